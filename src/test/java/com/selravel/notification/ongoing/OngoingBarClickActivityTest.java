package com.selravel.notification.ongoing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selravel.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** N5: a button of the ongoing bar opens the app at that button's route. */
@RunWith(RobolectricTestRunner.class)
public class OngoingBarClickActivityTest {

    @Test
    public void quizButtonLandsInTheAppWithItsRoute() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // as OngoingBarManager builds the quiz button's intent
        Intent click = new Intent(RuntimeEnvironment.getApplication(), OngoingBarClickActivity.class)
                .setAction(pkg + ".ongoing_bar.ongoing_quiz")
                .putExtra("push_landing_route", "ongoing_quiz")
                .putExtra("ongoing_source", "quiz_btn")
                .putExtra("ongoing_red_dot", "QUIZ");
        OngoingBarClickActivity activity = Robolectric.buildActivity(OngoingBarClickActivity.class, click).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ongoing_quiz", next.getStringExtra("push_landing_route"));
        assertTrue(next.getBooleanExtra("ongoing_click_recorded", false));
        assertTrue(activity.isFinishing());
    }
}
