package com.selravel.result.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.amen.AmenInfoBiz;
import com.selravel.base.App;
import com.selravel.base.StartedApp;
import com.selravel.utils.DateUtils;

import java.time.Duration;

import kjv.bible.kingjamesbible.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job T4, the amen result screen of the other version: it counts the days with an amen, starts its
 * roll one below them with the card hidden, rolls up to them after the header and shows the card,
 * and the close button ends it; with no amen day it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultActivityTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void countsTheAmenDaysAndCloses() throws Exception {
        String today = DateUtils.getToday();
        AmenInfoBiz.recordAmen(DateUtils.getDateOffset(today, -1), "vod_morning_amen");
        AmenInfoBiz.recordAmen(today, "vod_morning_amen");

        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class,
                ResultActivity.createIntent(App.appContext, "vodThoughts", today)).setup().get();
        StartedApp.idle();

        assertEquals("two amen days: the roll starts at one", "1",
                ((TextView) activity.findViewById(R.id.daysCount)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.resultCard).getVisibility());
        // Robolectric reports every window GONE, so Lottie holds the header's play until its drawable is shown
        ((ImageView) activity.findViewById(R.id.headerAnimation)).getDrawable().setVisible(true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the header (1 s), then the roll
        assertEquals("the header done, it rolls to two", "2",
                ((TextView) activity.findViewById(R.id.daysCount)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.resultCard).getVisibility());
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noAmenDayClosesAtOnce() {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class,
                ResultActivity.createIntent(App.appContext, "devotion", DateUtils.getToday())).setup().get();
        assertTrue(activity.isFinishing());
    }
}
