/*
 * Drives the quiz tab end to end under Robolectric. quizTab hosts the daily puzzle fragment in a
 * bare FragmentActivity, follow turns the last start intent into a built activity, and answerRight
 * with settle taps an option and lets simulated and real time pass. Progress is read from the
 * DailyChallengeManager and FreeQuizHelper singletons, so every check rests on the taps having
 * gone through that shared state. The last test points RxJava's computation scheduler at a
 * TestScheduler so background work runs after the screen is destroyed, and any errors are
 * collected instead of thrown.
 */
package com.selravel.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.minovex.library.base.DateUtil;
import com.selravel.quiz.view.activity.QuizFreeLevelActivity;
import com.selravel.quiz.view.activity.QuizPuzzleChallengeActivity;
import com.selravel.quiz.view.activity.QuizPuzzleRecordActivity;
import com.selravel.quiz.view.entity.BibleQuiz;
import com.selravel.quiz.view.fragment.QuizDailyPuzzleFragment;
import com.selravel.utils.DateUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.init.AppInitializer;
import app.resources.ResourceIds;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import quiz3.DailyChallengeManager;
import quiz3.FreeQuizHelper;

/** Q1, Q2, Q3: the quiz tab's daily challenge, a free-practice level and the quiz collection. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {

    /**
     * Moves the paused main looper's clock forward by the given seconds and runs the messages due
     * in that span; no real time passes.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * commitNow attaches the fragment's views before the tab's buttons are looked up, and idle(2)
     * runs work the fragment posts with a delay on start.
     */
    private static FragmentActivity quizTab() {
        AppInitializer.initApp(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new QuizDailyPuzzleFragment(), QuizDailyPuzzleFragment.getTabTag()).commitNow();
        idle(2);
        return host;
    }

    /**
     * Consumes the next start intent and fails unless it targets the given class. The activity is
     * then built from that very intent, so its extras reach the screen.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle(2);
        return activity;
    }

    /** Lets the combo animation (loaded off the main thread) play to its end and the next question come. */
    private static void settle() {
        // Each round advances one simulated second for delayed messages and sleeps 50 ms of real
        // time for background threads to post back. Ten rounds come to about ten simulated
        // seconds.
        for (int i = 0; i < 10; i++) {
            idle(1);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the right option of the question on screen. */
    private static void answerRight(Activity screen, BibleQuiz quiz) {
        ViewGroup options = screen.findViewById(ResourceIds.quizAnswerMain);
        // rightIndex is used as a child position, so the option views must be laid out in the
        // order of the quiz's answers.
        options.getChildAt(quiz.rightIndex()).performClick();
        settle();
    }

    @Test
    public void dailyChallengeFromTheQuizTabIsPassedAndRecorded() {
        FragmentActivity tab = quizTab();
        tab.findViewById(ResourceIds.startPuzzleTv).performClick();
        QuizPuzzleChallengeActivity challenge = follow(tab, QuizPuzzleChallengeActivity.class);
        // The questions are read off the main thread: wait for them as the screen does.
        for (int i = 0; i < 100 && DailyChallengeManager.INSTANCE.getQuizCount() == 0; i++) {
            settle();
        }

        int count = DailyChallengeManager.INSTANCE.getQuizCount();
        assertEquals("three easy and two hard questions", 5, count);
        for (int i = 0; i < count; i++) {
            // Questions are answered in order, and the settle inside answerRight lets the next one
            // reach the screen before the next tap.
            answerRight(challenge, DailyChallengeManager.INSTANCE.getQuiz(i, 0));
        }
        assertEquals("3", ((TextView) challenge.findViewById(ResourceIds.shatterCountTv)).getText().toString());
        assertTrue(DailyChallengeManager.INSTANCE.isChallengePassed());
        assertTrue("today's challenge is stored", DailyChallengeManager.INSTANCE.hasChallengeOn(DateUtil.getTodayString()));
        // Passing the challenge finishes the screen.
        assertTrue(challenge.isFinishing());
    }

    @Test
    public void freeLevelAnswerCountsTowardsTheLevel() {
        FragmentActivity tab = quizTab();
        tab.findViewById(ResourceIds.freeQuizTv).performClick();
        QuizFreeLevelActivity level = follow(tab, QuizFreeLevelActivity.class);
        assertEquals("Level 1", ((TextView) level.findViewById(ResourceIds.titleTv)).getText().toString());

        answerRight(level, FreeQuizHelper.INSTANCE.getQuiz(0));
        // One right answer out of ten moves the progress to 1/10, sets the correct count to 1 and
        // moves the free index from 0 to 1.
        assertEquals("1/10", ((TextView) level.findViewById(ResourceIds.progressTv)).getText().toString());
        assertEquals(1, FreeQuizHelper.INSTANCE.getCorrectCount());
        assertEquals(1, FreeQuizHelper.INSTANCE.getFreeIndex());
    }

    @Test
    public void freeLevelEndsOnItsResult() {
        FragmentActivity tab = quizTab();
        tab.findViewById(ResourceIds.freeQuizTv).performClick();
        QuizFreeLevelActivity level = follow(tab, QuizFreeLevelActivity.class);
        // ten wrong answers: each moves on after a pause, and the tenth ends the level
        for (int i = 0; i < 10; i++) {
            ViewGroup options = level.findViewById(ResourceIds.quizAnswerMain);
            // The modulo keeps the wrong pick in range. For example, rightIndex 3 with four
            // options gives (3 + 1) % 4 = 0, so the pick wraps to the first option and is never
            // the right one.
            options.getChildAt((FreeQuizHelper.INSTANCE.getQuiz(i).rightIndex() + 1) % options.getChildCount()).performClick();
            settle();
        }
        TextView retry = level.findViewById(ResourceIds.resultBtnTv);
        // findViewById gives null when the result layout is not inflated, so that is checked
        // before isShown.
        assertNotNull("the level's result is shown", retry);
        assertTrue(retry.isShown());
        assertEquals("Retry", retry.getText().toString());
    }

    @Test
    public void collectionShowsTheWeekTrophyOnceFiveChallengesArePassed() {
        FragmentActivity tab = quizTab();
        tab.findViewById(ResourceIds.rewardIv).performClick();
        QuizPuzzleRecordActivity record = follow(tab, QuizPuzzleRecordActivity.class);
        ViewPager pager = record.findViewById(ResourceIds.viewPager);
        assertEquals("puzzle pictures and trophies", 2, pager.getAdapter().getCount());
        String today = DateUtil.getTodayString();
        // substring(4, 6) takes the two month digits of a yyyyMMdd string, and 1 is subtracted for
        // a zero-based month, so "03" gives 2. The month comes from the week's first day, which is
        // not always today's month.
        int month = Integer.parseInt(weekOf(today).get(0).substring(4, 6)) - 1;
        ImageView award = record.findViewById(ResourceIds.awardIv);
        // With no stored challenges the trophy shows the second icon of the pair; after five
        // passes it must show the first.
        assertEquals(DailyChallengeManager.INSTANCE.getAwardIcons(month).getSecond().intValue(),
                shadowOf(award.getDrawable()).getCreatedFromResId());
        record.finish();

        for (String day : weekOf(today).subList(0, 5)) {
            // The date is set before each save, so each trace is stored under its own day of the
            // current week.
            DailyChallengeManager.INSTANCE.setChallengeDate(day);
            DailyChallengeManager.INSTANCE.saveChallengeTrace();
        }
        // The collection is opened again so it reads the five new records.
        tab.findViewById(ResourceIds.rewardIv).performClick();
        QuizPuzzleRecordActivity again = follow(tab, QuizPuzzleRecordActivity.class);
        award = again.findViewById(ResourceIds.awardIv);
        assertEquals(DailyChallengeManager.INSTANCE.getAwardIcons(month).getFirst().intValue(),
                shadowOf(award.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void collectionLeftBeforeItsPicturesLoadIsLeftAlone() {
        AppInitializer.initApp(RuntimeEnvironment.getApplication());
        TestScheduler background = new TestScheduler();
        List<Throwable> errors = new ArrayList<>();
        // Every computation-scheduled task now waits for triggerActions, and errors go into the
        // list instead of crashing the run.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> background);
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // The whole lifecycle runs to destroy before any background action has run.
            Robolectric.buildActivity(QuizPuzzleRecordActivity.class).setup().pause().stop().destroy();
            // the pictures are read after the screen is gone
            background.triggerActions();
            idle(1);
            // Comparing with an empty list makes a failure print the errors that were caught.
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            // The reset sits in finally, so later tests get the real schedulers even when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }

    private static List<String> weekOf(String day) {
        try {
            // A ParseException becomes an AssertionError, so callers need not declare it.
            return DateUtils.getWeekDates(day);
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
    }
}
