/*
 * Launches the daily verse widget's configuration activity for widget id 9 and clicks the first
 * version in its list, then OK. It then reads the stored config for id 9 and the activity's
 * result.
 */
package com.selravel.yuku.alkitab.base.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.selravel.deskwidget.WidgetConfigStore;
import com.selravel.yuku.alkitab.base.model.MVersionInternal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kjv.bible.kingjamesbible.R;

/** N11 (configuration, older screen): OK stays off until a version is picked, then saves it for the widget. */
@RunWith(RobolectricTestRunner.class)
public class DailyVerseAppWidgetConfigurationActivityTest {

    @Test
    public void pickingAVersionEnablesOkAndSavesIt() {
        // The same id, 9, is the key later passed to WidgetConfigStore.load to read what OK saved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyVerseAppWidgetConfigurationActivity.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9);
        DailyVerseAppWidgetConfigurationActivity activity =
                Robolectric.buildActivity(DailyVerseAppWidgetConfigurationActivity.class, intent).setup().get();
        assertFalse(activity.findViewById(R.id.bOk).isEnabled());

        ListView versions = activity.findViewById(R.id.lsVersionsAppWidget);
        // Robolectric creates no list rows on its own, so populateItems builds them to give the
        // item click below a row to hit.
        shadowOf(versions).populateItems();
        shadowOf(versions).performItemClick(0);
        assertTrue(activity.findViewById(R.id.bOk).isEnabled());
        activity.findViewById(R.id.bOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first row is expected to be the internal version, and the alpha to be 255, the full
        // opacity value, since no alpha was changed.
        assertEquals(MVersionInternal.getVersionInternalId(), WidgetConfigStore.load(9).versionId);
        assertEquals(255, WidgetConfigStore.load(9).alpha);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
