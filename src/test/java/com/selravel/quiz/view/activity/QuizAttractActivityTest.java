/*
 * Checks the single true/false question from two ways in. From a push, the screen is started with
 * a quiz id extra, False is tapped, the right and wrong counters are read from PrefsHelper, and
 * after two simulated seconds the daily challenge screen must be started. From a result card,
 * ResultQuizJudgeView is mounted in a bare activity, its title must be one of the repository's
 * quizzes, and a tap on True must hand that pick to the quiz screen in an extra while the host
 * finishes.
 */
package com.selravel.quiz.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.init.AppInitializer;
import com.selravel.quiz.view.view.ResultQuizJudgeView;
import core.app.quiz.data.manager.QuizRecordManager;
import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;
import quiz2.BibleQuizRepository;

/** Q5: one true/false question, from a quiz push or from the quiz card of a result screen. */
@RunWith(RobolectricTestRunner.class)
public class QuizAttractActivityTest {

    @Test
    public void pushQuizIsShownAnsweredAndRecorded() {
        AppInitializer.initApp(RuntimeEnvironment.getApplication());
        Intent push = new Intent(RuntimeEnvironment.getApplication(), QuizAttractActivity.class)
                .putExtra("push_quiz_id", "q01");
        QuizAttractActivity screen = Robolectric.buildActivity(QuizAttractActivity.class, push).setup().get();
        // Running the posted work binds the question before its title is read.
        shadowOf(Looper.getMainLooper()).idle();

        // q01 of assets/data/quiz_en.json; its answer is not "True", so False is the right pick.
        assertEquals("Who built the ark?", ((TextView) screen.findViewById(R.id.tvQuizTitle)).getText().toString());
        screen.findViewById(R.id.falseCl).performClick();

        // The false mark becomes visible on the option that was picked.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.falseIv).getVisibility());
        // Both counters read 0 when unset, so a single right answer gives exactly one right and
        // none wrong.
        assertEquals(1, PrefsHelper.getInt(QuizRecordManager.KEY_RIGHT, 0));
        assertEquals(0, PrefsHelper.getInt(QuizRecordManager.KEY_WRONG, 0));

        // Two simulated seconds let the delayed hand-off to the next screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(QuizPuzzleChallengeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void resultCardShowsAQuizAndHandsThePickToTheQuizScreen() {
        AppInitializer.initApp(RuntimeEnvironment.getApplication());
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        result.setContentView(new ResultQuizJudgeView(result, null));
        shadowOf(Looper.getMainLooper()).idle();
        String title = ((TextView) result.findViewById(R.id.resultQuizTitleTv)).getText().toString();
        // Any quiz in the repository passes, because the card's question is matched by title only.
        assertTrue(BibleQuizRepository.INSTANCE.getQuizzes().stream().anyMatch(q -> title.equals(q.quizTitle)));

        result.findViewById(R.id.resultQuizTrueBtn).performClick();

        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(QuizAttractActivity.class.getName(), next.getComponent().getClassName());
        // The default false means a missing extra fails this check, as a False pick would.
        assertTrue(next.getBooleanExtra("user_select_answer", false));
        assertTrue(result.isFinishing());
    }
}
