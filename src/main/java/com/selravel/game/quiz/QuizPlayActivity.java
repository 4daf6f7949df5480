/*
 * Hosts the daily quiz fragment in fl_contentFrame and hands it the game date from the
 * "thisGameDate" extra. It also pre-requests the quiz ad group so an ad may be ready when
 * ChallengeSuccessActivity shows the same group. If a fragment is already in the container, as
 * after recreation, it is reused and no second one is added.
 */
package com.selravel.game.quiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minovex.adsdk.adsdk_lib.notify.IADGroupSet;
import com.minovex.analytics.core.Analytics;
import com.selravel.activity.ActivityHelper;
import com.selravel.ad.AdManager;
import com.selravel.base.BaseActivity;
import com.selravel.quiz.view.fragment.QuizDailyPuzzleFragment;
import com.tencent.bugly.crashreport.CrashReport;

import kjv.bible.kingjamesbible.R;

public class QuizPlayActivity extends BaseActivity {

    private String gameDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_quiz_play_activity);

        Intent intent = getIntent();
        if (intent != null) {
            // gameDate stays null when there is no intent or no extra, and it is passed on as is.
            gameDate = intent.getStringExtra("thisGameDate");
        }

        QuizDailyPuzzleFragment quizPlayFragment = (QuizDailyPuzzleFragment) getSupportFragmentManager().findFragmentById(R.id.fl_contentFrame);
        if (quizPlayFragment == null) {
            quizPlayFragment = QuizDailyPuzzleFragment.newInstance();
        }
        // Both a new and a restored fragment receive the current date.
        quizPlayFragment.setGameDate(gameDate);
        if (!quizPlayFragment.isAdded()) {
            ActivityHelper.addFragmentToActivity(getSupportFragmentManager(), quizPlayFragment, R.id.fl_contentFrame);
        }
        try {
            IADGroupSet adGroupSet = AdManager.getQuizAdGroup();
            // A request is started only when no ad is ready yet, so an ad that is already loaded
            // is not requested again.
            if (adGroupSet != null && !adGroupSet.IsCanShowAD()){
                adGroupSet.StartRequest();
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

        Analytics.sendEvent("screen_quiz");
    }

    /**
     * This launcher adds no "thisGameDate" extra, so the fragment gets a null date when the
     * activity is started this way.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, QuizPlayActivity.class);
        context.startActivity(intent);
    }
}
