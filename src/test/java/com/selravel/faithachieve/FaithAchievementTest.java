/*
 * Robolectric test that likes the verse of the day on three consecutive dates, each in a freshly
 * built DetailActivity, and then opens the achievements page from the last detail screen. It waits
 * for the page's io-thread load to set the RecyclerView adapter. It then checks that the first
 * group reports a reward and that the group's first reward entry carries the expected achievement
 * id.
 */
package com.selravel.faithachieve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import app.achievement3.AchievementAdapter;
import com.selravel.base.StartedApp;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.utils.DateUtils;
import faith.achievement2.FaithAchievementItemBean;
import faith.achievement2.FaithAchievementRewardBean;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import kjv.bible.kingjamesbible.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job T7: liking three verses earns the favourite achievement, which the achievements page lists as reached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaithAchievementTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void likingVersesEarnsTheCollectorAchievement() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        // Holds the last detail activity built in the loop, which then launches the achievements
        // page.
        DetailActivity detail = null;
        // the collector's first stage: three verses kept
        LocalDate today = LocalDate.parse(DateUtils.getToday(), DateTimeFormatter.BASIC_ISO_DATE);
        // Days 0, 1 and 2 give today, yesterday and the day before, formatted back in
        // BASIC_ISO_DATE (yyyyMMdd), the same format DateUtils.getToday is parsed with, so each
        // like lands on a distinct date.
        for (int day = 0; day < 3; day++) {
            DetailActivity.startVodDetailByDate(home, today.minusDays(day).format(DateTimeFormatter.BASIC_ISO_DATE), false);
            detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            StartedApp.idle();
            detail.findViewById(R.id.likeAreaView).performClick();
            StartedApp.idle();
        }

        // The page is started from the last detail activity, so its intent is read from that
        // activity's shadow.
        FaithAchievementActivity.Companion.start(detail, "me");
        FaithAchievementActivity page = Robolectric.buildActivity(FaithAchievementActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView groups = page.findViewById(R.id.achievementRv);
        // Up to 20 rounds; getAdapter stays null until the load finishes, and the getData call
        // below would throw on a null adapter.
        for (int i = 0; i < 20 && groups.getAdapter() == null; i++) StartedApp.idle(); // the groups load on an io thread
        FaithAchievementRewardBean reached = ((AchievementAdapter) groups.getAdapter()).getData().get(0);
        assertTrue(reached.isReward());
        assertEquals("achievement_8", reached.getRewardList().get(0).getAchievementId());
    }
}
