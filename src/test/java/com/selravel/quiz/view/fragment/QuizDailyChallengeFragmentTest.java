/*
 * Hosts QuizDailyChallengeFragment in a bare FragmentActivity and confirms the user is
 * unsubscribed with no lives used. It then taps a wrong option of the first question and checks
 * that DailyChallengeManager counts one used life and one attempt.
 */
package com.selravel.quiz.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.selravel.quiz.view.entity.BibleQuiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.init.AppInitializer;
import app.purchase.PurchaseHelper;
import app.resources.ResourceIds;
import quiz3.DailyChallengeManager;

/**
 * The older daily challenge page (nothing in the app hosts it, so a plain activity does): a wrong
 * answer costs a user without the subscription one life of the challenge.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizDailyChallengeFragmentTest {

    @Test
    public void aWrongAnswerCostsAnUnpaidUserALife() {
        AppInitializer.initApp(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new QuizDailyChallengeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Both starting states are asserted first, so a failure points at leftover state and not
        // at the tap.
        assertFalse(PurchaseHelper.isSubscribed());
        assertEquals(0, DailyChallengeManager.INSTANCE.getUsedLives());

        BibleQuiz quiz = DailyChallengeManager.INSTANCE.getQuiz(0, 1);
        ViewGroup options = host.findViewById(ResourceIds.quizAnswerMain);
        // (rightIndex + 1) modulo the option count always lands on another option when there are
        // at least two.
        options.getChildAt((quiz.rightIndex() + 1) % options.getChildCount()).performClick();

        // The looper is not idled after the tap, so these counts must already be updated when the
        // click handler returns.
        assertEquals(1, DailyChallengeManager.INSTANCE.getUsedLives());
        assertEquals(1, DailyChallengeManager.INSTANCE.getAttemptCount());
    }
}
