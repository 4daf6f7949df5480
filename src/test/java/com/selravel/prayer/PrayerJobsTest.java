/*
 * Checks the prayers page through the AppHost rule. Today's recorded morning amen marks the
 * morning card as done and leaves the night card unmarked. The share button leads to a share
 * screen whose more button ends in a chooser intent. Opening from study time lands on the time tab
 * with its day chart laid out.
 */
package com.selravel.prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selravel.base.AppHost;
import com.selravel.prayer.activity.PrayerActivity;
import com.selravel.prayer.activity.PrayerShareActivity;
import com.selravel.utils.DateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.amen.AmenInfoBiz;
import app.resources.ResourceIds;

/** M3: the prayers page shows today's prayers done, opens on the time tab from study time, and shares. */
@RunWith(RobolectricTestRunner.class)
public class PrayerJobsTest {
    @Rule
    public final AppHost started = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void prayersOfTodayShowAsDoneAndTheMonthIsShared() throws InterruptedException {
        // Recorded before the page opens, so the first render already reads it; only the morning
        // card's state icon is then expected.
        AmenInfoBiz.recordAmen(DateUtils.getTodayString(), "vod_morning_amen");

        PrayerActivity.startPrayer(started.host);
        PrayerActivity prayers = AppHost.follow(started.host, PrayerActivity.class);
        View morning = prayers.findViewById(ResourceIds.morning);
        View night = prayers.findViewById(ResourceIds.night);
        assertEquals(View.VISIBLE, morning.findViewById(ResourceIds.stateIv).getVisibility());
        assertEquals(View.GONE, night.findViewById(ResourceIds.stateIv).getVisibility());

        prayers.findViewById(ResourceIds.iv_share).performClick();
        PrayerShareActivity share = AppHost.follow(prayers, PrayerShareActivity.class);
        share.findViewById(ResourceIds.moreView).performClick();
        Intent sent = null;
        // At most 50 rounds of 100 ms, about 5 s. Each round idles the main looper and stops once
        // a started activity has been recorded.
        for (int i = 0; i < 50 && sent == null; i++) {
            // the card image is written off the main thread before the share sheet opens
            Thread.sleep(100);
            AppHost.idle();
            sent = shadowOf(share).getNextStartedActivity();
        }
        assertNotNull("the share sheet opens", sent);
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
    }

    @Test
    public void studyTimeOpensTheTimeTab() {
        PrayerActivity.startFromStudyTime(started.host);
        PrayerActivity time = AppHost.follow(started.host, PrayerActivity.class);
        // Index 1 is the time tab.
        assertEquals(1, ((ViewPager) time.findViewById(ResourceIds.view_pager)).getCurrentItem());
        // the tabs' pager takes the room under the top bar, so the day chart shows its days
        RecyclerView chart = time.findViewById(ResourceIds.recyclerView);
        // Both a nonzero height and at least one child are required; a chart with no height would
        // lay out no day rows.
        assertTrue("the chart is laid out with its days", chart.getHeight() > 0 && chart.getChildCount() > 0);
    }
}
