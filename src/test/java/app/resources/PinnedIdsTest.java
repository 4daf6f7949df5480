package app.resources;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The numeric ids that the code holds by hand name the same resources as the app's R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedIdsTest {
    @Test
    public void handHeldIdsFindTheirResources() {
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        assertEquals("today", res.getResourceEntryName(StringResources.today));
        assertEquals("string", res.getResourceTypeName(StringResources.today));
        assertEquals("abc_action_bar_title_item", res.getResourceEntryName(LayoutIds.abc_action_bar_title_item));
        assertEquals("highlight_color_array", res.getResourceEntryName(ArrayRes.highlight_color_array));
        assertEquals("icon", res.getResourceEntryName(IdRes2.icon));
        assertEquals("mipmap", res.getResourceTypeName(IdRes2.icon));
    }
}
