/*
 * Shows a prayer screen for the VodInfo passed in the intent. It first runs a countdown with
 * entrance animations and optional background sound, then revealContent fades in the content.
 * countdownRunnable, posted on MainHandler, counts down and calls revealContent, and the skip
 * button can call it early. The sound choice is saved in Preferences. Visible time is summed from
 * the reveal onward across pause and resume, then sent to analytics in onDestroy. A VodFinishEvent
 * closes the screen, and reaching the bottom of the scroll is reported once per date.
 */
package com.selravel.newhome.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.HtmlUtil;
import com.selravel.base.BaseActivity;
import com.selravel.bean.vod.VodReportState;
import com.selravel.home.model.VodInfo;
import com.selravel.newhome.vodview.content.VodContentView;
import com.selravel.utils.DateUtils;
import com.selravel.utils.ToastUtil;

import com.minovex.analytics.core.Analytics;
import anim.SimpleAnimatorListener;
import eventbus.core.EventBusHelper;
import core.app.event.VodFinishEvent;
import com.minovex.library.base.Preferences;

import java.util.Locale;

import bible.app.ui.databinding.ActivityVodAmenPrayerBinding;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VodAmenPrayerActivity extends BaseActivity {

    private ActivityVodAmenPrayerBinding binding;

    /**
     * Seconds left, shown as "Ns"; countdownRunnable lowers it and reveals the content once it
     * reaches 0.
     */
    private int countdown = 3;
    /**
     * Read from Preferences in onCreate with a default of true; flipped by the sound button.
     */
    private boolean soundOn = true;
    /**
     * Music-stream volume, read once in onCreate; a value of 0 with sound on makes revealContent
     * show a toast.
     */
    private int systemVolume;

    // Time tracking
    private long viewedMillis = 0;
    /**
     * Stays 0 until revealContent sets it, so onPause adds no time during the countdown.
     */
    private long resumedAtMillis = 0;

    /**
     * Created in onCreate only after vodInfo is found; the track depends on whether it is daytime.
     */
    SoundPlayer soundPlayer;
    VodContentView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVodAmenPrayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());

        // The isRegistered guard avoids registering twice; onDestroy unregisters with the same
        // check.
        if (!EventBusHelper.get().isRegistered(this)) {
            EventBusHelper.get().register(this);
        }

        Glide.with(this).load(R.drawable.icon_pray).into(binding.prayIcon);
        Glide.with(this).load(R.drawable.icon_back_black1).into(binding.closeButton);
        Glide.with(this).load(R.drawable.icon_back_black2).into(binding.backButton);
        Glide.with(this).load(R.drawable.icon_prayer_bg).into(binding.prayerBackground);

        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.skipButton.setOnClickListener(this::onSkipClick);
        binding.soundButton.setOnClickListener(this::onSoundToggleClick);

        // With no extra the screen finishes before soundPlayer exists; the click listeners above
        // are already attached.
        VodInfo vodInfo = (VodInfo) getIntent().getSerializableExtra("vod_info");
        if (vodInfo == null) {
            finish();
            return;
        }

        // Same key that onSoundToggleClick writes.
        soundOn = Preferences.getBoolean("vod_prayer_sound_status", true);
        // One daytime check picks both the sound track and the header's night flag (!isDay).
        boolean isDay = DateUtils.isDaytime();
        int soundRes = isDay ? R.raw.sound_vod_day_pray : R.raw.sound_vod_night_pray;
        soundPlayer = new SoundPlayer(soundRes);

        updateSoundIcon();
        showPrayerText();

        // "3s" shows at once, and the first tick a second later shows "3s" again before lowering
        // the count. Trace: ticks at 1, 2 and 3 s show 3s, 2s and 1s; at 4 s countdown is 0 and
        // the content is revealed.
        binding.countdownText.setText(String.format(Locale.getDefault(), "%ds", countdown));
        MainHandler.postDelayed(countdownRunnable, 1000);

        systemVolume = ((AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);

        contentView = new VodContentView(this, null);
        binding.contentContainer.addView(contentView);
        contentView.bindVodInfo(vodInfo, "prayer");
        // Double line breaks are merged before HTML parsing, e.g. "a<br><br>b" becomes "a<br>b".
        binding.prayerText.setText(HtmlUtil.fromHtml(vodInfo.prayer.replace("<br><br>", "<br>")));
        binding.vodHeader.open(this, vodInfo, "typeThoughts", !isDay);
        // The cast picks NestedScrollView's listener type; the lambda captures vodInfo for the
        // end-of-content report.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)(view, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onContentScrolled(vodInfo, view, scrollX, scrollY, oldScrollX, oldScrollY));

        startEntranceAnimations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending tick is removed so revealContent cannot run after destroy.
        MainHandler.removeCallbacks(countdownRunnable);
        if (soundPlayer != null) {
            soundPlayer.release();
        }

        if (EventBusHelper.get().isRegistered(this)) {
            EventBusHelper.get().unregister(this);
        }

        // Only time after the reveal is counted, so a screen closed during the countdown sends no
        // stay time.
        if (viewedMillis > 0) {
            Analytics.getInstance().trackStayTime("vod_prayer_scr", String.valueOf(viewedMillis));
        }
    }

    /**
     * Delivered on the main thread, so finish is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VodFinishEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        soundPlayer.pause();

        // Adds the time since the last resume or reveal.
        if (resumedAtMillis > 0) {
            viewedMillis += System.currentTimeMillis() - resumedAtMillis;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarted only once tracking has begun, so before the reveal it stays 0.
        if (resumedAtMillis > 0) {
            resumedAtMillis = System.currentTimeMillis();
        }

        // onResume also runs right after onCreate, so sound starts at launch when enabled.
        if (soundOn) {
            soundPlayer.play();
        }
    }

    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown == 0) {
                revealContent();
            } else {
                binding.countdownText.setText(String.format(Locale.getDefault(), "%ds", countdown));
                countdown--;
                MainHandler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    private void showPrayerText() {
        String godBeWithYou = getResources().getString(R.string.god_be_with_you);
        String amen = getResources().getString(R.string.amen);
        String viewText = godBeWithYou + "\n" + amen;
        binding.amenLayout.amenText.setText(viewText);
    }

    /**
     * The loading layer and icon fade in at once. The title animates only after layout, because
     * getY is only correct then. The pulse view grows 1 to 3 times while its alpha goes 0 to 0.12
     * to 0 over 1500 ms; repeated once, that is about 3000 ms, starting after 1000 ms.
     */
    private void startEntranceAnimations() {
        ObjectAnimator loadingView = ObjectAnimator.ofFloat(binding.loadingLayout, View.ALPHA, 0, 1);
        loadingView.setDuration(300);
        loadingView.start();

        ObjectAnimator endingShayView = ObjectAnimator.ofFloat(binding.prayIcon, View.ALPHA, 0, 1);
        endingShayView.setDuration(500);
        endingShayView.setStartDelay(300);
        endingShayView.start();

        binding.titleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener makes the animation run once, not on every later layout
                // pass.
                binding.titleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ObjectAnimator showText = ObjectAnimator.ofFloat(binding.titleText, View.ALPHA, 0, 1);
                showText.setStartDelay(400);
                showText.setDuration(600);
                showText.start();

                // The upward move by qb_px_9 starts at once, while the fade waits 400 ms.
                ObjectAnimator showTextY = ObjectAnimator.ofFloat(binding.titleText, View.Y, binding.titleText.getY(), binding.titleText.getY() - getResources().getDimension(R.dimen.qb_px_9));
                showTextY.setDuration(600);
                showTextY.start();
            }
        });

        LinearInterpolator interpolator = new LinearInterpolator();
        AnimatorSet appiarAnimator = new AnimatorSet();
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(binding.pulseView, View.SCALE_X, 1, 3);
        xAnimator.setRepeatCount(1);
        xAnimator.setDuration(1500);
        xAnimator.setInterpolator(interpolator);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(binding.pulseView, View.SCALE_Y, 1, 3);
        yAnimator.setRepeatCount(1);
        yAnimator.setDuration(1500);
        yAnimator.setInterpolator(interpolator);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.pulseView, View.ALPHA, 0, 0.12f, 0);
        alphaAnimator.setRepeatCount(1);
        alphaAnimator.setDuration(1500);
        alphaAnimator.setInterpolator(interpolator);
        appiarAnimator.playTogether(xAnimator, yAnimator, alphaAnimator);
        appiarAnimator.setStartDelay(1000);
        appiarAnimator.start();
    }

    private void revealContent() {
        if (soundOn && systemVolume == 0) {
            ToastUtil.showShortResource(R.string.vod_turn_on_sound_toast);
        }

        // Starts stay-time tracking; onPause and onResume use this value from here on.
        resumedAtMillis = System.currentTimeMillis();

        binding.soundButton.setVisibility(View.VISIBLE);
        ObjectAnimator loadingView = ObjectAnimator.ofFloat(binding.loadingLayout, View.ALPHA, 1, 0);
        loadingView.setDuration(300);
        loadingView.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE at the end, so the faded layer no longer covers the content.
                binding.loadingLayout.setVisibility(View.GONE);
            }
        });
        loadingView.start();

        ObjectAnimator showBackText = ObjectAnimator.ofFloat(binding.topBar, View.ALPHA, 0, 1);
        showBackText.setDuration(400);
        showBackText.setStartDelay(300);
        showBackText.start();

        ObjectAnimator showBackTextBg = ObjectAnimator.ofFloat(binding.prayerBackground, View.ALPHA, 0, 1);
        showBackTextBg.setDuration(400);
        showBackTextBg.setStartDelay(300);
        showBackTextBg.start();

        ObjectAnimator showContent = ObjectAnimator.ofFloat(binding.contentLayout, View.ALPHA, 0, 1);
        showContent.setDuration(700);
        showContent.setStartDelay(300);
        showContent.start();

        // The content rises by qb_px_6 from its laid-out position while it fades in.
        ObjectAnimator showContentY = ObjectAnimator.ofFloat(binding.contentLayout, View.Y, binding.contentLayout.getY(), binding.contentLayout.getY() - getResources().getDimension(R.dimen.qb_px_6));
        showContentY.setDuration(700);
        showContentY.setStartDelay(300);
        showContentY.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The one-pixel nudge fires the scroll listener when the view can scroll,
                // refreshing the content and header without a user scroll.
                binding.scrollView.smoothScrollBy(0, 1);
            }
        });
        showContentY.start();
    }

    private void updateSoundIcon() {
        if (soundOn) {
            Glide.with(this).load(R.drawable.icon_sound_open).into(binding.soundButton);
        } else {
            Glide.with(this).load(R.drawable.icon_sound_close).into(binding.soundButton);
        }
    }

    private void updatePlayback() {
        if (soundOn) {
            soundPlayer.play();
        } else {
            soundPlayer.pause();
        }
    }

    private void trackSoundToggle() {
        if (soundOn) {
            Analytics.getInstance().trackClick("bgm_on_btn", "vod_prayer_scr");
        } else {
            Analytics.getInstance().trackClick("bgm_off_btn", "vod_prayer_scr");
        }
    }

    public static Intent newIntent(Context context, VodInfo vodInfo) {
        Intent intent = new Intent(context, VodAmenPrayerActivity.class);
        intent.putExtra("vod_info", vodInfo);
        return intent;
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The pending tick is removed first, so the countdown cannot call revealContent a second time.
     */
    private void onSkipClick(View view) {
        Analytics.getInstance().trackClick("skip_btn", "vod_scr");
        MainHandler.removeCallbacks(countdownRunnable);
        revealContent();
    }

    /**
     * The new value is saved before the icon, playback and analytics update, so each of them sees
     * the flipped state.
     */
    private void onSoundToggleClick(View view) {
        soundOn = !soundOn;
        Preferences.putBoolean("vod_prayer_sound_status", soundOn);
        updateSoundIcon();
        updatePlayback();
        trackSoundToggle();
    }

    /**
     * Runs on every scroll change. The bottom is reached when y equals the child's height minus
     * the viewport's, e.g. 2400 - 1600 = 800 px. The exact match means a position short of that
     * does not count.
     */
    private void onContentScrolled(VodInfo vodInfo, NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        contentView.refreshContent();

        binding.vodHeader.refreshFlow();

        // report reaching the bottom once per day's content
        View child = scrollView.getChildAt(0);
        if (y == (child.getMeasuredHeight() - scrollView.getMeasuredHeight())) {
            // VodReportState.reportedEndDates is kept outside this activity, so each date reports
            // "end" once even across screens.
            if (!VodReportState.reportedEndDates.contains(vodInfo.fullDate)) {
                VodReportState.reportedEndDates.add(vodInfo.fullDate);
                Analytics.getInstance().trackVodProgress("vod_scr", vodInfo.id, vodInfo.isNight, "end");
            }
        }
    }
}
