/*
 * Drives the Today tab through its three modes in a Robolectric host activity. With no A/B bucket
 * set it expects the daily pager, after forcing bucket 1 of home_amen_flow_0430 it expects the
 * immersive verse, and after recording today's amen and pausing and resuming the host it expects
 * the task cards. openToday sets up the app-wide context, database, theme and fonts, then commits
 * a fresh HomeAmenFlowFragment into a new host. shownChild polls the fragment's children while
 * draining the main looper, because the mode is chosen only after a database read on another
 * thread.
 */
package com.selravel.newhome.amenflow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.amen.AmenInfoBiz;
import app.config.AbTestHelper;
import com.selravel.abtest.AbTestKey;
import com.selravel.newhome.fragment.MainDailyCardFragment;
import com.selravel.newhome.fragment.MainDailyFragment;
import com.selravel.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.selravel.base.App;
import db2.DbManager;

import kjv.bible.kingjamesbible.R;
import theme2.ThemeColorProvider;
import theme2.ThemeHelper;
import com.selravel.yuku.alkitab.base.util.FontManager;

/** Job T1: the Today tab shows the daily pager, the immersive verse or the task cards, by flag and amen count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TodayTabTest {
    /**
     * Activity built by the latest openToday call; each call replaces it, so the pause and resume
     * later act on the host of the second fragment.
     */
    private ActivityController<FragmentActivity> host;

    /** The child shown once the mode's database read (on an io thread) has come back. */
    private static Fragment shownChild(HomeAmenFlowFragment today, Class<?> expected) throws InterruptedException {
        Fragment shown = null;
        // At most 50 rounds of a 20 ms sleep plus a looper idle, about one second in all, ending
        // early once the kept child is of the expected class.
        for (int i = 0; i < 50 && !expected.isInstance(shown); i++) {
            Thread.sleep(20);
            // Idling runs the main-thread posts, including the one that carries the io result
            // back, so the child transaction can land.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment child : today.getChildFragmentManager().getFragments()) {
                // The last added, non-detached child in list order is kept; if time runs out, that
                // child or null is returned and the caller's instanceof check fails.
                if (child.isAdded() && !child.isDetached()) shown = child;
            }
        }
        return shown;
    }

    private HomeAmenFlowFragment openToday() {
        // as App and AppInitializer do at the app's start (A/B config, which App starts, comes later here)
        App.appContext = App.mContext = RuntimeEnvironment.getApplication();
        DbManager.init(App.appContext);
        ThemeHelper.getInstance().setup(RuntimeEnvironment.getApplication(), new ThemeColorProvider());
        FontManager.getInstance().init();
        host = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup so the inflated views can resolve AppTheme's attributes.
        host.get().setTheme(R.style.AppTheme);
        host.setup().windowFocusChanged(true);
        HomeAmenFlowFragment today = new HomeAmenFlowFragment();
        // commitNow attaches the fragment at once, so its child fragment manager exists when
        // shownChild starts polling.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, today).commitNow();
        return today;
    }

    @Test
    public void modeFollowsFlagAndTodaysAmen() throws Exception {
        // The A/B helper has not been initialised yet here, and the tab is expected to show the
        // daily pager of the flag-off mode.
        assertTrue(shownChild(openToday(), MainDailyFragment.class) instanceof MainDailyFragment);

        AbTestHelper helper = AbTestHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication(), true);
        // Tries group ids 0, 1, 2 and on until the bucket reads 1; the loop has no upper bound and
        // ends only when some id maps to that bucket.
        for (int id = 0; helper.getIntValue(AbTestKey.home_amen_flow_0430, 0) != 1; id++) {
            helper.setGroupId(String.valueOf(id));
        }
        // A new fragment is opened so that it reads the flag after the bucket changed; with no
        // amen yet today, an amen count of 0 should give the immersive verse.
        HomeAmenFlowFragment today = openToday();
        assertTrue(shownChild(today, ImmersiveVerseHomeFragment.class) instanceof ImmersiveVerseHomeFragment);

        // The amen type follows the current half of the day, morning before the refresh time and
        // night after it, so it counts for today's verse.
        AmenInfoBiz.recordAmen(DateUtils.getToday(),
                DateUtils.isBeforeRefreshTime() ? "vod_morning_amen" : "vod_night_amen");
        host.pause().resume(); // back from the amen result screen
        // The same fragment, now with one amen, is expected to switch to the task cards.
        assertTrue(shownChild(today, MainDailyCardFragment.class) instanceof MainDailyCardFragment);
    }
}
