/*
 * Runs amen check-in flows on a plain Application with the StartedApp rule. setUp steps the A/B
 * helper through group ids until amen_result_streak_0420 reads 1. One case opens today's verse
 * detail, taps amen, and checks the stored amen, the streak dates and the streak result screen,
 * then reads the shown count back from PrefsHelper. The other sends AmenResult values straight to
 * AmenResultNavigator to see which of them start a result screen.
 */
package com.selravel.result.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import androidx.recyclerview.widget.RecyclerView;

import amen.result.AmenResultNavigator;
import app.amen.AmenInfoBiz;
import app.amen.FavoriteMarkerRepository;
import app.config.AbTestHelper;
import com.selravel.base.StartedApp;
import com.selravel.abtest.AbTestKey;
import com.selravel.base.App;
import com.selravel.detail.AmenResult;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.utils.DateUtils;

import kjv.bible.kingjamesbible.R;
import org.junit.Before;
import prefs.PrefsHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job T4: an amen on today's verse is stored, counts into the streak, and opens the amen result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AmenCheckInTest {
    /**
     * The rule prepares the started app around each case; its idle is used after every step below.
     */
    @Rule
    public final StartedApp app = new StartedApp();

    @Before
    public void setUp() {
        // an install in the A/B group that gets the streak result screen
        AbTestHelper helper = AbTestHelper.getInstance();
        // The helper is initialised before any group id is set, so getIntValue reads the live
        // configuration.
        helper.init(App.appContext, true);
        // Group ids "0", "1", ... are tried in turn; with no upper bound, the loop stops only once
        // some id makes the key read 1.
        for (int id = 0; helper.getIntValue(AbTestKey.amen_result_streak_0420, 0) != 1; id++) {
            helper.setGroupId(String.valueOf(id));
        }
    }

    @Test
    public void amenIsStoredCountsIntoStreakAndOpensResult() throws Exception {
        String today = DateUtils.getToday();
        Activity home = Robolectric.setupActivity(Activity.class);
        // The helper only records a start on home; the detail screen is built from that recorded
        // intent.
        DetailActivity.startVodDetailByDate(home, today, false);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        StartedApp.idle();
        RecyclerView verse = detail.findViewById(R.id.recyclerView);
        // The row must be laid out first, because findViewHolderForAdapterPosition gives null for
        // a row that is not bound.
        verse.scrollToPosition(2); // down to the amen row under the verse
        StartedApp.idle();
        verse.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.amenTv).performClick();
        StartedApp.idle();

        assertTrue(AmenInfoBiz.hasAmenOnDateForType(today, "vod_morning_amen"));
        // An amen counts toward the streak only if today is among its effective dates.
        assertTrue(AmenInfoBiz.getEffectiveAmenDatesForStreak().contains(today));
        Intent result = shadowOf(detail).getNextStartedActivity();
        assertEquals(AmenResultStreakActivity.class.getName(), result.getComponent().getClassName());
        Robolectric.buildActivity(AmenResultStreakActivity.class, result).setup();
        StartedApp.idle();
        // The stored value is keyed by the user id, so it is read back under the same id the
        // screen writes.
        assertEquals("the result screen shows, and keeps, a one-day streak", "1",
                PrefsHelper.getString("amen_result_streak_0420_last_displayed_days_" + FavoriteMarkerRepository.getUserId()));
    }

    @Test
    public void resultScreenOpensOnlyForAVerseOrDevotionOfARealDate() throws Exception {
        ComponentActivity verse = Robolectric.setupActivity(ComponentActivity.class);
        // Both calls come before one idle and one read, so a null shows that neither started a
        // screen.
        AmenResultNavigator.openAmenResult(verse, new AmenResult("typeThoughts", false, "20261340", DetailEntry.HOME_TAB, false));
        AmenResultNavigator.openAmenResult(verse, new AmenResult("typePlan", false, "20261215", DetailEntry.HOME_TAB, false));
        StartedApp.idle();
        assertNull("no 13th month, and no result for other pages", shadowOf(verse).getNextStartedActivity());

        // This uses the same date as the plan entry with a devotion type, so it is the type, not
        // the date, that kept the plan out.
        AmenResultNavigator.openAmenResult(verse, new AmenResult("typeDevotion", false, "20261215", DetailEntry.HOME_TAB, false));
        StartedApp.idle();
        assertEquals(AmenResultStreakActivity.class.getName(), shadowOf(verse).getNextStartedActivity().getComponent().getClassName());
    }
}
