/*
 * Follows the task cards' prayer step to its amen. The StartedApp rule supplies a started app, the
 * cards fragment is committed into a bare activity, and openPrayer is called for today and the
 * current half of the day. The started intent must target the detail screen with the home-card
 * entry and the same night flag. That intent then builds the detail activity, and a click on its
 * amen button must store an amen of the matching type on today's date. StartedApp.idle runs after
 * each step so posted work can settle.
 */
package com.selravel.newhome.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.amen.AmenInfoBiz;
import com.selravel.base.StartedApp;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.utils.DateUtils;

import kjv.bible.kingjamesbible.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * Job T5: the task cards' prayer step (as the Today tab asks it after the streak dialog) opens today's
 * verse, whose amen the user says there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrayerStepTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void prayerStepOpensTodaysVerseWithItsAmen() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup so the host's views resolve AppTheme's attributes.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        MainDailyCardFragment cards = new MainDailyCardFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, cards).commitNow();
        StartedApp.idle();

        String today = DateUtils.getToday();
        // Night means the refresh time has passed; the same value picks the amen type checked at
        // the end.
        boolean night = !DateUtils.isBeforeRefreshTime();
        cards.openPrayer(today, night);
        StartedApp.idle();
        Intent open = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(DetailEntry.HOME_CARD.name(), open.getStringExtra("detail_entry"));
        // The default is the opposite of night, so a missing extra fails the check instead of
        // passing by chance.
        assertEquals(night, open.getBooleanExtra("is_night", !night));

        // The captured intent is replayed, so the detail screen gets exactly the extras the cards
        // sent.
        DetailActivity verse = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        StartedApp.idle();
        verse.findViewById(R.id.amenTv).performClick();
        StartedApp.idle();
        assertTrue("the prayer's amen is kept", AmenInfoBiz.hasAmenOnDateForType(today, night ? "vod_night_amen" : "vod_morning_amen"));
    }
}
