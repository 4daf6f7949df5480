/*
 * Robolectric test that initializes the app, hosts a HomeOperationView in a bare FragmentActivity,
 * and clicks its quiz entry. It then follows the started intents to QuizPlayActivity and on to the
 * puzzle challenge. For each of the day's quizzes it clicks the option at the correct index that
 * DailyChallengeManager reports, and it finally checks that the manager stores a challenge for
 * today. The follow helper asserts each launched intent's class, builds and sets up that activity,
 * and gives the main looper two seconds before returning it.
 */
package com.selravel.game.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.minovex.library.base.DateUtil;
import com.selravel.home.view.widget.HomeOperationView;
import com.selravel.quiz.view.activity.QuizPuzzleChallengeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.init.AppInitializer;
import app.resources.ResourceIds;
import kjv.bible.kingjamesbible.R;
import quiz3.DailyChallengeManager;

/** Q4: the home shortcut row's quiz icon opens the quiz play screen, whose day's quiz is played through. */
@RunWith(RobolectricTestRunner.class)
public class QuizPlayActivityTest {

    private static void idle(int seconds) {
        // idleFor advances the main looper's clock by the given seconds and runs the tasks that
        // fall due, so delayed posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Consumes the next started activity of from, so each call must match the launch that just
     * happened; the intent's null check and class assert run before the activity is built.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle(2);
        return activity;
    }

    @Test
    public void quizShortcutOpensTheDaysQuizAndItsChallengeIsPassed() throws InterruptedException {
        AppInitializer.initApp(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setContentView(new HomeOperationView(host));
        host.findViewById(R.id.homeQuizContainer).performClick();

        QuizPlayActivity play = follow(host, QuizPlayActivity.class);
        play.findViewById(ResourceIds.startPuzzleTv).performClick();
        QuizPuzzleChallengeActivity challenge = follow(play, QuizPuzzleChallengeActivity.class);
        // The quiz count is read again on each pass, and getQuiz(i, 0).rightIndex() picks which
        // child of the options group is the correct answer to click.
        for (int i = 0; i < DailyChallengeManager.INSTANCE.getQuizCount(); i++) {
            ViewGroup options = challenge.findViewById(ResourceIds.quizAnswerMain);
            options.getChildAt(DailyChallengeManager.INSTANCE.getQuiz(i, 0).rightIndex()).performClick();
            // Each answer gets ten rounds of one second of looper time plus 50 ms of real sleep,
            // about 10 s simulated and 0.5 s real, so both delayed posts and background work can
            // advance to the next question.
            for (int s = 0; s < 10; s++) {
                idle(1);
                Thread.sleep(50);
            }
        }
        assertTrue("today's challenge is stored", DailyChallengeManager.INSTANCE.hasChallengeOn(DateUtil.getTodayString()));
    }
}
