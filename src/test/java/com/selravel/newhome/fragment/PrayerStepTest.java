package com.selravel.newhome.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.amen.AmenInfoBiz;
import com.selravel.base.App;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.utils.DateUtils;
import com.selravel.yuku.alkitab.base.util.FontManager;

import db2.DbManager;
import kjv.bible.kingjamesbible.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import theme2.ThemeColorProvider;
import theme2.ThemeHelper;

/**
 * Job T5: the task cards' prayer step (as the Today tab asks it after the streak dialog) opens today's
 * verse, whose amen the user says there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrayerStepTest {
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20); // work that the screens hand to io threads
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void prayerStepOpensTodaysVerseWithItsAmen() throws Exception {
        // as App and AppInitializer do at the app's start
        App.appContext = App.mContext = RuntimeEnvironment.getApplication();
        DbManager.init(App.appContext);
        ThemeHelper.getInstance().setup(RuntimeEnvironment.getApplication(), new ThemeColorProvider());
        FontManager.getInstance().init();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        MainDailyCardFragment cards = new MainDailyCardFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, cards).commitNow();
        idle();

        String today = DateUtils.getToday();
        boolean night = !DateUtils.isBeforeRefreshTime();
        cards.openPrayer(today, night);
        idle();
        Intent open = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(DetailEntry.HOME_CARD.name(), open.getStringExtra("detail_entry"));
        assertEquals(night, open.getBooleanExtra("is_night", !night));

        DetailActivity verse = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        idle();
        verse.findViewById(R.id.amenTv).performClick();
        idle();
        assertTrue("the prayer's amen is kept", AmenInfoBiz.hasAmenOnDateForType(today, night ? "vod_night_amen" : "vod_morning_amen"));
    }
}
