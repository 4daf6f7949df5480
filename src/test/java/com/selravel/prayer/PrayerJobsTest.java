package com.selravel.prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.selravel.prayer.activity.PrayerActivity;
import com.selravel.prayer.activity.PrayerShareActivity;
import com.selravel.utils.DateUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.amen.AmenInfoBiz;
import app.init.AppInitializer;
import app.resources.ResourceIds;

/** M3: the prayers page shows today's prayers done, opens on the time tab from study time, and shares. */
@RunWith(RobolectricTestRunner.class)
public class PrayerJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** As the splash screen starts the app, then a screen of the app to start the job from. */
    @Before
    public void startApp() {
        AppInitializer.initApp(app);
        idle();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    @Test
    public void prayersOfTodayShowAsDoneAndTheMonthIsShared() throws InterruptedException {
        AmenInfoBiz.recordAmen(DateUtils.getTodayString(), "vod_morning_amen");

        PrayerActivity.startPrayer(host);
        PrayerActivity prayers = follow(host, PrayerActivity.class);
        View morning = prayers.findViewById(ResourceIds.morning);
        View night = prayers.findViewById(ResourceIds.night);
        assertEquals(View.VISIBLE, morning.findViewById(ResourceIds.stateIv).getVisibility());
        assertEquals(View.GONE, night.findViewById(ResourceIds.stateIv).getVisibility());

        prayers.findViewById(ResourceIds.iv_share).performClick();
        PrayerShareActivity share = follow(prayers, PrayerShareActivity.class);
        share.findViewById(ResourceIds.moreView).performClick();
        Intent sent = null;
        for (int i = 0; i < 50 && sent == null; i++) {
            // the card image is written off the main thread before the share sheet opens
            Thread.sleep(100);
            idle();
            sent = shadowOf(share).getNextStartedActivity();
        }
        assertNotNull("the share sheet opens", sent);
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
    }

    @Test
    public void studyTimeOpensTheTimeTab() {
        PrayerActivity.startFromStudyTime(host);
        PrayerActivity time = follow(host, PrayerActivity.class);
        assertEquals(1, ((ViewPager) time.findViewById(ResourceIds.view_pager)).getCurrentItem());
    }
}
