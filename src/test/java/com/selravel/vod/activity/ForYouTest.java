/*
 * Opens the daily For You page the way the app starts it, then checks that its verse text ends up
 * matching the verse VodManager loads for today.
 */
package com.selravel.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.selravel.base.StartedApp;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.utils.DateUtils;

import kjv.bible.kingjamesbible.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job T6: the "For You" page shows the day's verse content. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForYouTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void forYouPageShowsTodaysVerse() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        DailyForYouActivity.start(home);
        // The page is built from the intent start() issued, so it gets the same extras a real
        // launch would.
        DailyForYouActivity page = Robolectric.buildActivity(DailyForYouActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        String verse = VodManager.getInstance().loadVodInfo(page, DateUtils.getToday(), false).verse;
        String shown = "";
        // Polls for up to 50 rounds of 20 ms, idling the main looper each time so posted results
        // reach the view, and stops as soon as the shown text matches.
        for (int i = 0; i < 50 && !verse.equals(shown); i++) {
            Thread.sleep(20); // the day's content loads on an io thread
            shadowOf(Looper.getMainLooper()).idle();
            TextView verseText = page.findViewById(R.id.verseText);
            shown = verseText == null ? "" : verseText.getText().toString();
        }
        assertEquals(verse, shown);
    }
}
