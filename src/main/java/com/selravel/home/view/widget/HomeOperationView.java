/*
 * Builds the home screen's row of shortcut tiles. Each tile logs an analytics event and opens its
 * screen, except the audio tile, which starts playback and posts an AudioEvent instead. The
 * podcast tile also carries a red badge. Once the podcast tile has been tapped, a persisted
 * boolean preference keeps that badge from being shown again.
 */
package com.selravel.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.Prefs;
import com.selravel.utils.ViewFinder;
import com.selravel.activity.PlanActivity;
import com.selravel.devotion.activity.DodListActivity;
import com.selravel.event.AudioEvent;
import com.selravel.event.EventBusManager;
import com.selravel.game.quiz.QuizPlayActivity;
import com.selravel.manager.AudioManager;
import com.selravel.podcast.view.activity.PodcastListActivity;
import com.selravel.vod.activity.VodListActivity;

import kjv.bible.kingjamesbible.R;

public class HomeOperationView extends FrameLayout {

    private View podcastContainer, podcastRedDot;

    public HomeOperationView(Context context) {
        super(context);
        initViews();
    }

    public HomeOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor. Each call inflates and adds another copy of the layout and
     * wires new listeners, so it is meant to run once per view.
     */
    public void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_operation, this, false);
        addView(contentView);

        ViewFinder.find(contentView, R.id.homeVerseContainer).setOnClickListener(v -> onVerseClick(v));
        ViewFinder.find(contentView, R.id.homeDevotionContainer).setOnClickListener(v -> onDevotionClick(v));
        // onAudioClick is static because it uses no view state, so it is passed as a method
        // reference.
        ViewFinder.find(contentView, R.id.homeAudioContainer).setOnClickListener(HomeOperationView::onAudioClick);
        podcastContainer = ViewFinder.find(contentView, R.id.homePodcastContainer);
        podcastRedDot = ViewFinder.find(contentView, R.id.podcastRed);
        podcastContainer.setOnClickListener(v -> onPodcastClick(v));
        ViewFinder.find(contentView, R.id.homeQuizContainer).setOnClickListener(v -> onQuizClick(v));
        ViewFinder.find(contentView, R.id.homePlanContainer).setOnClickListener(v -> onPlanClick(v));
        updatePodcastBadge();
    }

    private void onVerseClick(View v) {
        Analytics.logEventWithValue("home_icon_click", "a1_verse");
        VodListActivity.start(getContext());
    }

    private void onDevotionClick(View v) {
        Analytics.logEventWithValue("home_icon_click", "a1_devotion");
        DodListActivity.start(getContext());
    }

    private static void onAudioClick(View v) {
        Analytics.logEventWithValue("home_icon_click", "a1_audio");
        Analytics.logKeyEvent("home_audio");
        // prepare runs before start on every tap. The AudioEvent lets other bus subscribers react
        // to playback starting.
        AudioManager.getInstance().prepare();
        AudioManager.getInstance().start();
        EventBusManager.getInstance().post(new AudioEvent());
    }

    private void onPodcastClick(View v) {
        Analytics.logEventWithValue("home_icon_click", "a1_podcast");
        Analytics.logKeyEvent("home_podcast");
        PodcastListActivity.start(getContext());
        // The flag is written as the podcast list opens. updatePodcastBadge shows the dot only
        // while the flag is false, so after this the badge stays off on later inflations too.
        Prefs.putBoolean("homeOperationPlanOperation", true);
        // Hides the dot at once in this instance, without waiting for a new inflation.
        if (podcastRedDot != null) {
            podcastRedDot.setVisibility(GONE);
        }
    }

    private void onQuizClick(View v) {
        Analytics.logEventWithValue("home_icon_click", "a1_quiz");
        Analytics.logKeyEvent("home_quiz");
        QuizPlayActivity.launch(getContext());
    }

    private void onPlanClick(View v) {
        Analytics.logEventWithValue("home_icon_click", "a1_plan");
        Analytics.logKeyEvent("home_plan");
        PlanActivity.start(getContext());
    }

    private void updatePodcastBadge() {
        // Runs once at inflation and only ever shows the dot. When the flag is true, the dot keeps
        // the visibility the layout gives it.
        if (!Prefs.getBoolean("homeOperationPlanOperation")) {
            podcastRedDot.setVisibility(VISIBLE);
        }
    }
}
