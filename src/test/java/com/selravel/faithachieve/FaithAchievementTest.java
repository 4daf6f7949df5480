package com.selravel.faithachieve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.achievement3.AchievementAdapter;
import com.selravel.base.App;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.utils.DateUtils;
import com.selravel.yuku.alkitab.base.util.FontManager;
import faith.achievement2.FaithAchievementItemBean;
import faith.achievement2.FaithAchievementRewardBean;

import db2.DbManager;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import kjv.bible.kingjamesbible.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import theme2.ThemeColorProvider;
import theme2.ThemeHelper;

/** Job T7: liking three verses earns the favourite achievement, which the achievements page lists as reached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaithAchievementTest {
    @Before
    public void setUp() {
        // as App and AppInitializer do at the app's start
        App.appContext = App.mContext = RuntimeEnvironment.getApplication();
        DbManager.init(App.appContext);
        ThemeHelper.getInstance().setup(RuntimeEnvironment.getApplication(), new ThemeColorProvider());
        FontManager.getInstance().init();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20); // work that the screens hand to io threads
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void likingVersesEarnsTheCollectorAchievement() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        DetailActivity detail = null;
        // the collector's first stage: three verses kept
        LocalDate today = LocalDate.parse(DateUtils.getToday(), DateTimeFormatter.BASIC_ISO_DATE);
        for (int day = 0; day < 3; day++) {
            DetailActivity.startVodDetailByDate(home, today.minusDays(day).format(DateTimeFormatter.BASIC_ISO_DATE), false);
            detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            idle();
            detail.findViewById(R.id.likeAreaView).performClick();
            idle();
        }

        FaithAchievementActivity.Companion.start(detail, "me");
        FaithAchievementActivity page = Robolectric.buildActivity(FaithAchievementActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView groups = page.findViewById(R.id.achievementRv);
        for (int i = 0; i < 20 && groups.getAdapter() == null; i++) idle(); // the groups load on an io thread
        FaithAchievementRewardBean reached = ((AchievementAdapter) groups.getAdapter()).getData().get(0);
        assertTrue(reached.isReward());
        assertEquals("achievement_8", reached.getRewardList().get(0).getAchievementId());
    }
}
