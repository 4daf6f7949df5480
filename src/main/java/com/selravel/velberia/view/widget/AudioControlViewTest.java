/*
 * Implements a media-player panel that plays chapter audio through the shared AudioPlayerManager
 * singleton, downloading a chapter's file first when no local copy exists. The constructor
 * inflates the layout, restores the saved speed and single-cycle preferences, and registers this
 * view as both the player listener and a state callback. playBibleAudio either starts or prepares
 * a local file or calls downloadAndPlay, and onPrepared then fills the UI and starts playback. The
 * onPlay and onPause callbacks drive the one-second progress loop, the play icon, the
 * notification, analytics and listening-time tracking, while a sleep timer whose choice is kept in
 * the "key_record_select_timer" preference pauses playback when it ends. Sub-panel results reach
 * onEvent through the event bus while the view is attached, and detaching releases the player,
 * stops the service and records listening time.
 */
package com.selravel.velberia.view.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.minovex.library.base.AppSession;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.NetworkUtil;
import com.selravel.activity.MainActivity;
import com.selravel.base.App;
import com.selravel.base.DeviceUtil;
import com.selravel.base.config.FeatureConfig;
import com.selravel.bean.ReadBook;
import com.selravel.bean.stats.ListenStats;
import com.selravel.velberia.model.BibleAudioInfo;
import com.selravel.velberia.view.dialog.AudioSettingsDialog;
import com.selravel.service.AudioPlayerListener;
import com.selravel.service.player.PlayerNotificationService;
import com.selravel.service.player.AudioPlayerManager;
import com.selravel.service.player.PlayerTimer;
import com.selravel.utils.ToastUtil;
import com.selravel.utils.ConnectionUtil;
import com.selravel.utils.ColorUtil;
import com.selravel.utils.ErrorReporter;
import com.selravel.yuku.alkitab.base.storage.Prefkey;

import com.minovex.analytics.core.Analytics;
import common.app.prefs.AppPrefs;
import common.core.audio.helper.AudioFileHelper;
import common.core.audio.helper.AudioDownloadManager;
import common.core.event.AudioFinishedEvent;
import common.core.event.PageSwipeEvent;
import common.core.event.AudioReloadEvent;
import common.core.event.AudioPanelBackEvent;
import common.core.event.AudioListBackEvent;
import bus.EventPoster;
import common.core.event.audio.AudioActionEvent;
import common.core.player.panel.AudioViewTarget;
import common.core.player.panel.PlayerViewBinder;
import app.common.theme.NightModeManager;
import common.core.manager.BibleManager;
import common.core.manager.ListenTimeRecorder;
import logging.Logger;

import java.io.File;
import java.util.Calendar;

import app.main.view.databinding.AudioControlBinding;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.selravel.rxdownload.entity.DownloadStatus;

@SuppressLint("SetTextI18n")
public class AudioControlViewTest extends ConstraintLayout implements AudioPlayerListener {
    /**
     * Built lazily in startRotation to spin the loading icon during a download; updateProgressUi,
     * onCompleted and onError cancel it when it is running.
     */
    private ObjectAnimator rotateAnimator;
    /**
     * The speed, timer and sound-change panels are recreated on each toolbar click; applyNightMode
     * themes the speed and timer panels only while playerViewBinder contains them.
     */
    public AudioSpeedView speedView;
    public AudioTimerView timerView;
    public AudioSoundChangeView soundChangeView;
    /**
     * Created in initView; PlayerViewBinder shows either panelContainer or one sub-panel through
     * this target, and unregisterPlayerView dismisses it.
     */
    private AudioViewTarget playerViewBinder;
    /**
     * Path last handed to prepare; playBibleAudio compares it to choose between start and prepare,
     * and the empty start value makes the first file go through prepare.
     */
    private String currentPath = "";
    public BibleAudioInfo audioInfo;
    public ReadBook readBook;
    /**
     * Wall-clock ms of the first onPlay since the last pauseAndRecord; 0 means no listening
     * session is open, and only pauseAndRecord resets it.
     */
    private long startTime;
    private AudioControlBinding binding;
    private AudioControlCallback callBack;
    private AudioSettingsDialog settingsDialog;
    /**
     * While a download is running, every toolbar tap only shows a wait toast; otherwise a fresh
     * panel is created and swapped in through the binder, and the timer panel is refreshed after
     * it is shown.
     */
    private final View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AudioDownloadManager.getInstance().isDownloading()) {
                switch (v.getId()) {
                    case R.id.tvSpeed:
                        speedView = playerViewBinder.createSpeedView(AudioControlViewTest.this);
                        PlayerViewBinder.getInstance().show(playerViewBinder, speedView);
                        break;
                    case R.id.ivTimer:
                    case R.id.tvTimer:
                        timerView = playerViewBinder.createTimerView(AudioControlViewTest.this);
                        PlayerViewBinder.getInstance().show(playerViewBinder, timerView);
                        timerView.refresh();
                        break;
                    case R.id.soundChangeIv:
                        soundChangeView = playerViewBinder.createSoundChangeView(AudioControlViewTest.this);
                        PlayerViewBinder.getInstance().show(playerViewBinder, soundChangeView);
                        break;
                }
            } else {
                ToastUtil.show(R.string.audio_loading_wait);
            }
        }
    };
    private final View.OnClickListener singleCycleClickListener = view -> toggleSingleCycle(view);
    /**
     * Self-rescheduling one-second loop started by onPlay and removed by onPause; it also ends by
     * itself once the player stops playing. A duration of 0 means the length is not yet known, so
     * it retries without touching the UI. Example: total 90000 and played 30000 set the seek bar
     * max to 90000 and progress to 30000, both in milliseconds cast to int.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (!AudioPlayerManager.getInstance().isPlaying()) return;

            long total = AudioPlayerManager.getInstance().getDuration();
            if (total == 0) {
                MainHandler.postDelayed(this, 1000);
                return;
            }
            long played = AudioPlayerManager.getInstance().getCurrentPosition();
            if (total < 0) total = 0;
            // A position past the duration ends the loop without updating the labels.
            if (total - played < 0) {
                MainHandler.removeCallbacks(this);
                return;
            }
            String totalText = AudioFileHelper.getInstance().formatTime(total);
            String playedText = AudioFileHelper.getInstance().formatTime(played);
            binding.tvDuration.setText(totalText);
            binding.tvCurrentTime.setText(playedText);
            binding.seekBar.setMax((int) total);
            binding.seekBar.setProgress((int) played);
            MainHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Undoes the one-second click lock that playNext puts on the next button.
     */
    private final Runnable enableNextRunnable = new Runnable() {
        @Override
        public void run() {
            binding.ivNext.setClickable(true);
        }
    };
    /**
     * Undoes the one-second click lock that playPrevious puts on the previous button.
     */
    private final Runnable enablePreRunnable = new Runnable() {
        @Override
        public void run() {
            binding.ivPrevious.setClickable(true);
        }
    };
    /**
     * Passed to every startTimer call. When the timer ends it pauses, hides the countdown and
     * closes the panels, and for the end-of-chapter choice it also posts AudioFinishedEvent. It
     * then writes -1 so hasTimerSelected turns false and later plays do not re-arm it.
     */
    PlayerTimer.TimerCallback timerListener = new PlayerTimer.TimerCallback() {
        @Override
        public void onFinish() {
            Logger.info("AudioControlNewView", "timer onFinish");
            AudioPlayerManager.getInstance().pause();
            hideTimer();
            stopAll();
            if (isChapterTimer()) {
                Logger.info("AudioControlNewView", "auto to next chapter");
                nextChapter();
            }
            AppPrefs.putInt("key_record_select_timer", -1);
        }

        @Override
        public void onTick(long time) {
            showTimerCountdown(time);
        }
    };
    /**
     * Posts a select-timer AudioListBackEvent, which onEvent routes to setPlayerTimer; onPlay
     * posts it 100 ms after playback starts, so a timer chosen while paused is started then.
     */
    Runnable selectTimerRunnable = () -> EventPoster.post(new AudioListBackEvent("action_select_timer"));
    AudioPlayerManager.PlayerStateCallback playerStateListener = new AudioPlayerManager.PlayerStateCallback() {
        @Override
        public void onPlay() {
            // Posts an AudioActionEvent with code 1 on the bus so other subscribers learn of the
            // play.
            EventPoster.getBus().post(new AudioActionEvent(1));
            if (hasTimerSelected()) {
                MainHandler.postDelayed(selectTimerRunnable, 100);
            }
            MainHandler.postDelayed(progressUpdater, 1000L);
            updatePlayIcon();
            updateNotification();
            // Removing before posting keeps a single pending analytics run; since onPause also
            // removes it, the event fires only after five seconds of continuous play.
            MainHandler.removeCallbacks(saveLastPlayedRunnable);
            MainHandler.postDelayed(saveLastPlayedRunnable, 5000L);
            // Only the first play sets startTime, and nothing but pauseAndRecord clears it, so one
            // session runs from first play until the view is detached.
            if (startTime == 0) {
                startTime = Calendar.getInstance().getTimeInMillis();
                if (App.isListenTimingOn())
                    App.setListenStartTime(startTime);
            }
            binding.ivPlayingAnim.setVisibility(View.VISIBLE);
            ((AnimationDrawable) binding.ivPlayingAnim.getDrawable()).start();
        }

        @Override
        public void onPause() {

            // Posts an AudioActionEvent with code 4 on the bus so other subscribers learn of the
            // pause.
            EventPoster.getBus().post(new AudioActionEvent(4));

            MainHandler.removeCallbacks(progressUpdater);
            updatePlayIcon();
            updateNotification();
            MainHandler.removeCallbacks(saveLastPlayedRunnable);

            binding.ivPlayingAnim.setVisibility(View.GONE);
            ((AnimationDrawable) binding.ivPlayingAnim.getDrawable()).stop();
        }
    };
    /**
     * Reads the last book id and chapter from the preferences rather than from audioInfo and sends
     * them as "name:chapter", so book name X at chapter 3 gives "X:3"; an empty book name skips
     * the event.
     */
    private final Runnable saveLastPlayedRunnable = () -> {
        int bookId = AppPrefs.getPrefInt(Prefkey.lastBookId, 0);
        int chapter = AppPrefs.getPrefInt(Prefkey.lastChapter, 0);
        String bookName = BibleManager.getInstance().getBookName(bookId);
        if (!TextUtils.isEmpty(bookName)) {
            // 5s听读进度
            Analytics.getInstance().sendEvent("bible_audio_5s", bookName + ":" + chapter);
        }
    };

    /**
     * Delegates with defStyleAttr 0.
     */
    public AudioControlViewTest(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * initView runs first so binding and playerViewBinder exist before anything else uses them.
     * The speed defaults to 1.0 and single-cycle to off when nothing is saved, and
     * setPlayerListener makes the player call back onPrepared, deleteAudioFile and autoNext on
     * this view.
     */
    public AudioControlViewTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        float bibleAudioSpeed = AppPrefs.getFloat("bible_audio_play_speed", 1.0f);
        AudioPlayerManager.getInstance().setSpeed(bibleAudioSpeed);
        AudioPlayerManager.getInstance().setPlayerListener(this);
        AudioPlayerManager.getInstance().addStateCallback(playerStateListener);
        boolean isSingleCycle = AppPrefs.getBoolean("is_open_bible_audio_single_cycle", false);
        AudioPlayerManager.getInstance().setSingleCycle(isSingleCycle);
    }

    /**
     * Preference value 1 is the end-of-chapter timer; -1 and 0 mean no timer, and 2 to 5 are the
     * fixed minute choices handled in setPlayerTimer.
     */
    private boolean isChapterTimer() {
        return AppPrefs.getInt("key_record_select_timer", -1) == 1;
    }

    /**
     * True for 0 as well, although setPlayerTimer treats 0 like -1 and just hides the timer.
     */
    private boolean hasTimerSelected() {
        return AppPrefs.getInt("key_record_select_timer", -1) >= 0;
    }

    /**
     * Only the end-of-chapter timer is re-armed, because its delay comes from the current
     * position, duration and speed; fixed-minute timers are left running.
     */
    private void sendSelectTimer() {
        if (isChapterTimer()) {
            setPlayerTimer(new AudioListBackEvent("action_select_timer", true));
        }
    }

    /**
     * The dialog is created once and reused on later clicks.
     */
    private void onSettingsClick(View v) {
        if (settingsDialog == null) {
            settingsDialog = new AudioSettingsDialog(getContext());
        }
        settingsDialog.show();
    }

    private void onPreClick(View v) {
        playPrevious();
    }

    private void onNextClick(View v) {
        playNext();
    }

    /**
     * When idle, playback goes through playBibleAudio, which starts the prepared file when
     * currentPath matches, prepares a new file, or downloads a missing one.
     */
    private void onPlayClick(View v) {
        if (isPlaying()) {
            togglePlayPause();
        } else {
            playBibleAudio(audioInfo, false);
        }
    }

    /**
     * A tap on the panel background closes any open sub-panel through stopAll.
     */
    private void onRootClick(View v) {
        stopAll();
    }

    /**
     * isSingle holds the old value, so !isSingle is the new mode that is saved, announced in a
     * toast, passed to the player and drawn on the icon.
     */
    private void toggleSingleCycle(View view) {
        boolean isSingle = AppPrefs.getBoolean("is_open_bible_audio_single_cycle", false);
        AppPrefs.putBoolean("is_open_bible_audio_single_cycle", !isSingle);
        if (!isSingle) {
            ToastUtil.showCenter(R.string.bible_audio_single_loop);
        } else {
            ToastUtil.showCenter(R.string.bible_audio_order_play);
        }
        AudioPlayerManager.getInstance().setSingleCycle(!isSingle);
        updateSingleCycleIcon();
    }

    private void updateSingleCycleIcon() {
        if (AppPrefs.getBoolean("is_open_bible_audio_single_cycle", false)) {
            binding.ivSingleCycle.setImageResource(R.drawable.icon_bible_single_cycle_open);
        } else {
            binding.ivSingleCycle.setImageResource(R.drawable.icon_bible_single_cycle);
        }
    }

    /**
     * Downloads only when a network is available; otherwise it shows a toast and leaves the UI as
     * it is.
     */
    private void checkNetworkAndDownload() {
        boolean isConnected = NetworkUtil.isNetworkAvailable(App.context);
        if (isConnected) {
            downloadAndPlay();
        } else {
            ToastUtil.show(R.string.network_error);
        }
    }

    /**
     * Puts the panel into its loading state before a download: spinner on, play button hidden, 0%,
     * zero times and a seek bar with max 0. It makes itself visible only when
     * MainActivity.currentTab is 1, and it needs a non-null audioInfo.
     */
    private void updateUi() {
        if (MainActivity.currentTab == 1) {
            setVisibility(VISIBLE);
            if (callBack != null) {
                callBack.onVisible();
            }
        }
        binding.tvChapter.setText(audioInfo.mBookName + " " + audioInfo.mAudioChapterId);
        binding.ivPlay.setVisibility(GONE);
        binding.loadingLayout.setVisibility(View.VISIBLE);
        startRotation();
        binding.tvDownloadProgress.setText(0 + "%");
        binding.tvCurrentTime.setText(AudioFileHelper.getInstance().formatTime(0));
        binding.tvDuration.setText(AudioFileHelper.getInstance().formatTime(0));
        binding.seekBar.setProgress(0);
        binding.seekBar.setMax(0);

    }

    private void hideTimer() {
        binding.tvTimer.setVisibility(GONE);
        AudioPlayerManager.getInstance().cancelTimer();
    }

    /**
     * Adds the ms since startTime to ListenStats under today's date key, so a start at 1000 and an
     * end at 61000 record 60000. With listen timing on, it also adds the interval since App's
     * listen start and clears that start. It does nothing when startTime is 0.
     */
    private void pauseAndRecord() {
        if (startTime != 0) {

            long pauseTime = System.currentTimeMillis();
            long offsetTime = pauseTime - startTime;
            Logger.debug("AudioControlNewView", "pause: offsetTime = " + offsetTime);
            ListenStats.record("listen", AppSession.getDateKey(), offsetTime);
            if (App.isListenTimingOn()) {
                long intervalTime = pauseTime - App.getListenStartTime();
                ListenTimeRecorder.getInstance().addListenTime(intervalTime);
                App.setListenStartTime(0L);
            }
            startTime = 0;
        }
    }

    /**
     * Converts minutes to ms, so 10 gives 600000. When not playing it only shows the countdown
     * text; the preference is still at least 0, so onPlay's delayed selectTimerRunnable starts the
     * real timer later.
     */
    private void startDelayTimer(boolean isSelectTimer, long minute) {
        long time = minute * 60 * 1000L;
        if (!isPlaying()) {
            showTimerCountdown(time);
            return;
        }

        AudioPlayerManager.getInstance().startTimer(isSelectTimer, time, timerListener);
    }

    /**
     * Chooses the night or day frame animation before starting it; the casts require the image
     * drawable to be an AnimationDrawable.
     */
    private void updatePlayButton() {
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        if (isPlaying()) {
            if (isNightMode) {
                binding.ivPlayingAnim.setImageResource(R.drawable.audio_start_night);
            } else {
                binding.ivPlayingAnim.setImageResource(R.drawable.audio_start);
            }
            binding.ivPlayingAnim.setVisibility(View.VISIBLE);
            ((AnimationDrawable) binding.ivPlayingAnim.getDrawable()).start();
        } else {
            binding.ivPlayingAnim.setVisibility(View.GONE);
            ((AnimationDrawable) binding.ivPlayingAnim.getDrawable()).stop();
        }
    }

    /**
     * Called from onPrepared to leave the loading state: it stops the spinner, shows the play
     * button and fills the times. A negative duration becomes 0, and progress is reset to 0 for
     * progressUpdater to move forward.
     */
    private void updateProgressUi() {
        if (null != rotateAnimator && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        binding.loadingLayout.setVisibility(GONE);
        binding.ivPlay.setVisibility(View.VISIBLE);
        binding.tvChapter.setText(audioInfo.mBookName + " " + audioInfo.mAudioChapterId);
        long duration = AudioPlayerManager.getInstance().getDuration();
        long playProgress = AudioPlayerManager.getInstance().getCurrentPosition();
        binding.tvCurrentTime.setText(AudioFileHelper.getInstance().formatTime(playProgress));
        if (duration < 0) {
            duration = 0;
        }
        binding.tvDuration.setText(AudioFileHelper.getInstance().formatTime(duration));
        binding.seekBar.setProgress(0);
        binding.seekBar.setMax((int) duration);
    }

    /**
     * Shows the countdown label the first time it is needed and formats the remaining ms into it.
     */
    private void showTimerCountdown(long time) {
        if (binding.tvTimer.getVisibility() == GONE) {
            binding.tvTimer.setVisibility(View.VISIBLE);
        }
        binding.tvTimer.setText(AudioFileHelper.getInstance().formatTime(time));
    }

    /**
     * The remaining wall time is (duration − position) / speed, so 300000 total, 120000 played and
     * speed 1.5 give 180000 / 1.5 = 120000 ms. Nothing happens while a download is running, and
     * when paused only the text is shown.
     */
    private void setChapterTimer(boolean isSelectTimer) {
        if (!AudioDownloadManager.getInstance().isDownloading()) {
            float playSpeed = AppPrefs.getFloat("bible_audio_play_speed", 1.0f);
            long totalDuration = AudioPlayerManager.getInstance().getDuration();
            long playedDuration = AudioPlayerManager.getInstance().getCurrentPosition();
            long delay = (long) ((totalDuration - playedDuration) / playSpeed);
            if (!isPlaying()) {
                showTimerCountdown(delay);
                return;
            }
            AudioPlayerManager.getInstance().startTimer(isSelectTimer, delay, timerListener);
        }
    }

    /**
     * First returns the main panel to the container. For the select-timer action, preference -1 or
     * 0 hides and cancels the timer, 1 arms the end-of-chapter timer, and 2, 3, 4 and 5 arm 10,
     * 15, 30 and 60 minutes; other values do nothing.
     */
    private void setPlayerTimer(AudioListBackEvent event) {
        PlayerViewBinder.getInstance().show(playerViewBinder, binding.panelContainer);
        if ("action_select_timer".equals(event.action)) {
            int timer = AppPrefs.getInt("key_record_select_timer", -1);
            switch (timer) {
                case -1:
                case 0:
                    hideTimer();
                    break;
                case 1:
                    setChapterTimer(event.isSelectTimer);
                    break;
                case 2:
                    startDelayTimer(event.isSelectTimer, 10L);
                    break;
                case 3:
                    startDelayTimer(event.isSelectTimer, 15L);
                    break;
                case 4:
                    startDelayTimer(event.isSelectTimer, 30L);
                    break;
                case 5:
                    startDelayTimer(event.isSelectTimer, 60L);
                    break;
            }
        }
    }

    /**
     * Starts the notification foreground service only when no instance exists; a failure to start
     * is reported rather than thrown.
     */
    private void startPlayerService() {
        if (PlayerNotificationService.getInstance() != null)
            return;

        try {
            Intent intent = new Intent(App.context, PlayerNotificationService.class);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            ContextCompat.startForegroundService(App.context, intent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

    }

    /**
     * Built once as a linear 0 to 360 degree turn every 1200 ms that repeats without end; later
     * calls only restart it.
     */
    private void startRotation() {
        if (null == rotateAnimator) {
            rotateAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation",
                    0, 360);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setDuration(1200);
        }
        rotateAnimator.start();
    }

    /**
     * Moving to the next chapter is left to subscribers of AudioFinishedEvent.
     */
    private void nextChapter() {
        EventPoster.getBus().post(new AudioFinishedEvent());
    }

    /**
     * Needs both audioInfo and a running service; the title is "book chapter" and the version
     * comes from the static mAudioVersion field.
     */
    private void updateNotification() {
        if (audioInfo == null) return;
        if (PlayerNotificationService.getInstance() == null) return;
        boolean isPlaying = isPlaying();
        PlayerNotificationService.getInstance().updateNotification(audioInfo.mBookName + " " + audioInfo.mAudioChapterId, BibleAudioInfo.mAudioVersion, isPlaying);
    }

    /**
     * Records the current book with the download manager when one is set.
     */
    private void playBook() {
        if (null != readBook) {
            AudioDownloadManager.getInstance().recordReadBook(readBook);
        }
    }

    /**
     * Locks the next button for one second against repeated taps, cancels any download and posts a
     * "next" PageSwipeEvent for the page to change chapter.
     */
    private void playNext() {
        binding.ivNext.setClickable(false);
        MainHandler.postDelayed(enableNextRunnable, 1000);
        stopPlayback();
        EventPoster.getBus().post(new PageSwipeEvent("next"));
    }


    /**
     * Mirror of playNext for the previous button, posting a "pre" PageSwipeEvent.
     */
    private void playPrevious() {
        binding.ivPrevious.setClickable(false);
        MainHandler.postDelayed(enablePreRunnable, 1000);
        stopPlayback();
        EventPoster.getBus().post(new PageSwipeEvent("pre"));
    }

    /**
     * Inflates the layout into this view and creates playerViewBinder before applyNightMode, which
     * calls contains on it. The settings and sound-change icons are shown or hidden by device and
     * feature flags.
     */
    private void initView() {
        binding = AudioControlBinding.inflate(LayoutInflater.from(getContext()), this);
        playerViewBinder = new AudioViewTarget();

        if (DeviceUtil.isSettingsHidden()) {
            binding.ivSettings.setVisibility(View.GONE);
        } else {
            binding.ivSettings.setVisibility(View.VISIBLE);
        }

        if (FeatureConfig.isSoundChangeEnabled()) {
            binding.soundChangeIv.setVisibility(VISIBLE);
        } else {
            binding.soundChangeIv.setVisibility(GONE);
        }

        binding.ivSettings.setOnClickListener(v -> onSettingsClick(v));
        binding.ivPrevious.setOnClickListener(v -> onPreClick(v));
        binding.ivNext.setOnClickListener(v -> onNextClick(v));
        binding.ivPlay.setOnClickListener(v -> onPlayClick(v));
        setupSeekBar();
        binding.ivClose.setOnClickListener(v -> EventPoster.getBus().post(new AudioActionEvent(5)));
        applyNightMode();
        // Root taps close sub-panels; see onRootClick.
        setOnClickListener(v -> {
            onRootClick(v);
        });
        // Shows the saved speed as text before the toolbar listeners are attached.
        binding.tvSpeed.setText(AudioSpeedView.getSpeedTextByFloat());
        binding.tvSpeed.setOnClickListener(toolbarClickListener);
        binding.ivTimer.setOnClickListener(toolbarClickListener);
        binding.ivLoading.setOnClickListener(toolbarClickListener);
        binding.tvTimer.setOnClickListener(toolbarClickListener);
        binding.soundChangeIv.setOnClickListener(toolbarClickListener);
        binding.ivSingleCycle.setOnClickListener(singleCycleClickListener);
        updateSingleCycleIcon();
    }

    public boolean isPlaying() {
        return AudioPlayerManager.getInstance().isPlaying();
    }

    @Override
    public void deleteAudioFile() {
        if (audioInfo != null) {
            File file = new File(AudioFileHelper.getInstance().getFilePath(audioInfo));
            if (file.exists()) {
                file.delete();
                stopAll();
                unregisterPlayerView();
            }
        }
    }

    @Override
    public void autoNext() {
        if (!isChapterTimer()) {
            nextChapter();
        }
    }

    /**
     * Cancels only the download; the player is left as it is.
     */
    public void stopPlayback() {
        AudioDownloadManager.getInstance().cancel();
    }

    /**
     * Posts AudioActionEvent code 5 on the default EventBus and dismisses the panels; the service
     * is stopped only when nothing is playing and no download is running.
     */
    public void stopAll() {
        EventBus.getDefault().post(new AudioActionEvent(5));
        unregisterPlayerView();
        if (!isPlaying() && !AudioDownloadManager.getInstance().isDownloading()) {
            stopService();
        }
    }

    /**
     * Starts the player only when it is not already playing.
     */
    public void resumePlayback() {
        if (!isPlaying()) {
            AudioPlayerManager.getInstance().start();
        }
    }

    /**
     * Shows the loading UI when off Wi-Fi or while playing, pauses any current audio, creates the
     * download folder if needed and starts the download. onNext shows the percentage, onCompleted
     * prepares the file so onPrepared starts playback, and onError restores the play button. Setup
     * failures are reported.
     */
    public void downloadAndPlay() {
        try {
            AudioFileHelper audioPlayUtil = AudioFileHelper.getInstance();
            String urlPath = audioPlayUtil.getDownloadUrl(audioInfo.mAudioBookId, audioInfo.mAudioChapterId);
            Context context = getContext();
            if (!ConnectionUtil.isWifiConnected(context) || isPlaying()) {
                updateUi();
            }
            if (isPlaying()) {
                AudioPlayerManager.getInstance().pause();
            }
            File dir = new File(AudioFileHelper.getInstance().getDownloadDir());
            if (!dir.exists()) dir.mkdirs();
            File targetFile = new File(AudioFileHelper.getInstance().getDownloadFilePath());

            AudioDownloadManager.getInstance().download(context, urlPath, new rx.j_2<DownloadStatus>() {

                @Override
                public void onNext(DownloadStatus downloadStatus) {
                    long total = downloadStatus.getTotalSize();
                    long loaded = downloadStatus.getDownloadSize();
                    // A total of 0 or less would divide by zero, so such updates are skipped.
                    if (total <= 0) return;
                    // Example: 512 of 2048 bytes gives 0.25 × 100 = 25%.
                    int progress = (int) (loaded * 1.0f / total * 100);
                    binding.tvDownloadProgress.setText(progress + "%");
                }

                @Override
                public void onCompleted() {
                    try {
                        if (null != rotateAnimator && rotateAnimator.isRunning()) {
                            rotateAnimator.cancel();
                        }
                        AudioPlayerManager.getInstance().prepare(targetFile.getPath());
                        // Keeping the prepared path lets the next playBibleAudio call compare
                        // against it.
                        currentPath = targetFile.getPath();
                        playBook();
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // Clears the downloading flag so the toolbar and seek bar stop showing the
                    // wait toast.
                    AudioDownloadManager.getInstance().setDownloading(false);
                    if (null != rotateAnimator && rotateAnimator.isRunning()) {
                        rotateAnimator.cancel();
                    }
                    binding.loadingLayout.setVisibility(GONE);
                    binding.ivPlay.setVisibility(View.VISIBLE);
                    ToastUtil.show(R.string.network_error);
                }
            });
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public void unregisterPlayerView() {
        PlayerViewBinder.getInstance().dismiss(playerViewBinder);
    }

    /**
     * Picks the night or day palette and applies it to icons, text, background, seek bar and the
     * two open sub-panels, then redraws the play icon and the playing animation.
     */
    public void applyNightMode() {
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        if (playerViewBinder.contains(speedView)) {
            speedView.setNight(isNightMode);
        }
        if (playerViewBinder.contains(timerView)) {
            timerView.setNight(isNightMode);
        }

        int color999999 = isNightMode ? ColorUtil.getColor(R.color.color_ffffff_25) : ColorUtil.getColor(R.color.color_999999);
        binding.ivSingleCycle.setColorFilter(color999999, PorterDuff.Mode.SRC_IN);
        binding.soundChangeIv.setColorFilter(color999999, PorterDuff.Mode.SRC_IN);
        binding.ivSettings.setColorFilter(color999999, PorterDuff.Mode.SRC_IN);
        binding.ivTimer.setColorFilter(color999999, PorterDuff.Mode.SRC_IN);
        binding.tvSpeed.setTextColor(color999999);
        binding.tvTimer.setTextColor(color999999);
        binding.tvCurrentTime.setTextColor(color999999);
        binding.tvDuration.setTextColor(color999999);

        binding.ivBackground.setImageResource(isNightMode ? R.drawable.icon_bible_audio_bg_night : R.drawable.icon_bible_audio_bg);
        binding.panelContainer.setBackgroundResource(isNightMode ? R.color.kjv_main_bg_color_night_3 : R.color.kjv_main_bg_color);
        binding.ivPrevious.setImageResource(isNightMode ? R.drawable.icon_advance_night : R.drawable.icon_advance);
        binding.ivNext.setImageResource(isNightMode ? R.drawable.icon_retreat_night : R.drawable.icon_retreat);

        Drawable progress = ResourcesCompat.getDrawable(getResources(), isNightMode ? R.drawable.seek_bar_drawable_night_audio : R.drawable.seek_bar_drawable_audio, null);
        binding.seekBar.setProgressDrawable(progress);
        Drawable drawableSave = ResourcesCompat.getDrawable(getResources(), isNightMode ? R.drawable.bg_audio_seekbar_night_test : R.drawable.bg_audio_seekbar_test, null);
        binding.seekBar.setThumb(drawableSave);

        updatePlayIcon();
        updatePlayButton();


        binding.divider.setBackgroundColor(isNightMode ? ColorUtil.getColor(R.color.color_ffffff_8) : ColorUtil.getColor(R.color.color_e6e6e6));
        binding.tvTitle.setTextColor(isNightMode ? ColorUtil.getColor(R.color.color_ffffff_65) : ColorUtil.getColor(R.color.color_333333));

    }

    public void setCallBack(AudioControlCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Plain play/pause switch based on the player's current state.
     */
    public void togglePlayPause() {
        if (isPlaying()) {
            AudioPlayerManager.getInstance().pause();
        } else {
            AudioPlayerManager.getInstance().start();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventPoster.getBus().isRegistered(this)) {
            EventPoster.getBus().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventPoster.getBus().isRegistered(this)) {
            EventPoster.getBus().unregister(this);
        }
        AudioPlayerManager.getInstance().release();
        stopService();
        AppPrefs.putInt("key_record_select_timer", -1);

        MainHandler.removeCallbacks(saveLastPlayedRunnable);
        MainHandler.removeCallbacks(enableNextRunnable);
        MainHandler.removeCallbacks(enablePreRunnable);
        MainHandler.removeCallbacks(selectTimerRunnable);

        pauseAndRecord();
        AudioDownloadManager.getInstance().release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof AudioReloadEvent) {
            PlayerViewBinder.getInstance().show(playerViewBinder, binding.panelContainer);
            playBibleAudio(audioInfo, false);
        } else if (event instanceof AudioPanelBackEvent) {
            PlayerViewBinder.getInstance().show(playerViewBinder, binding.panelContainer);
            if ("action_select_speed".equals(((AudioPanelBackEvent) event).action)) {
                float bibleAudioSpeed = AppPrefs.getFloat("bible_audio_play_speed", 1.0f);
                AudioPlayerManager.getInstance().setSpeed(bibleAudioSpeed);
                binding.tvSpeed.setText(AudioSpeedView.getSpeedTextByFloat());
                sendSelectTimer();
            }
        } else if (event instanceof AudioListBackEvent) {
            setPlayerTimer((AudioListBackEvent) event);
        }
    }

    @Override
    public void onPrepared() {
        AudioDownloadManager.getInstance().setDownloading(false);
        updateProgressUi();
        resumePlayback();
        updateNotification();
        sendSelectTimer();
    }

    /**
     * Puts the main control panel back into the binder's container.
     */
    public void attachPlayerView() {
        PlayerViewBinder.getInstance().show(playerViewBinder, binding.panelContainer);
    }

    /**
     * A null argument is ignored. The service is started before playback, and showView makes the
     * panel visible and notifies the callback. An existing file starts when it is already the
     * current path and is otherwise prepared, with onPrepared then starting it; a missing file
     * goes to the network check and download.
     */
    public void playBibleAudio(BibleAudioInfo bibleAudioInfo, boolean showView) {
        if (null == bibleAudioInfo) return;
        audioInfo = bibleAudioInfo;

        startPlayerService();//开启后台播放服务

        String fileName = AudioFileHelper.getInstance().getFilePath(bibleAudioInfo);
        try {
            if (showView) {
                setVisibility(VISIBLE);
                if (callBack != null) {
                    callBack.onVisible();
                }
            }
            File file = new File(fileName);
            if (file.exists()) { //文件存在
                if (currentPath.equals(fileName)) {
                    AudioPlayerManager.getInstance().start();
                } else {
                    currentPath = fileName;
                    AudioPlayerManager.getInstance().prepare(currentPath);
                }
                playBook();
            } else {
                checkNetworkAndDownload();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Stops the notification service through the application context whether or not it is running.
     */
    public void stopService() {
        Intent intent = new Intent(App.context, PlayerNotificationService.class);
        App.context.stopService(intent);
    }

    /**
     * Chooses among four icons by night mode and by whether the player is playing.
     */
    public void updatePlayIcon() {
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        if (isNightMode) {
            if (isPlaying()) {
                binding.ivPlay.setImageResource(R.drawable.icon_stop_night);
            } else {
                binding.ivPlay.setImageResource(R.drawable.icon_start_night);
            }
        } else {
            if (isPlaying()) {
                binding.ivPlay.setImageResource(R.drawable.icon_stop);
            } else {
                binding.ivPlay.setImageResource(R.drawable.icon_start);
            }
        }
    }


    /**
     * While dragging, the time label follows the thumb unless it is within 800 ms of the end, so
     * max 60000 and progress 59500 leave it unchanged. On release it seeks to that ms position,
     * re-arms the end-of-chapter timer and shows a wait toast if a download is running.
     */
    private void setupSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.seekBar.getMax() - progress > 800) {
                    binding.tvCurrentTime.setText(AudioFileHelper.getInstance().formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AudioPlayerManager.getInstance().seekTo(seekBar.getProgress());
                if (isChapterTimer()) {
                    EventPoster.post(new AudioListBackEvent("action_select_timer", true));//重置倒计时
                }
                if (AudioDownloadManager.getInstance().isDownloading()) {
                    ToastUtil.show(R.string.audio_loading_wait);
                }
            }
        });
    }

    /**
     * Called when the panel makes itself visible, from updateUi on tab 1 and from playBibleAudio
     * when showView is true.
     */
    public interface AudioControlCallback {
        void onVisible();
    }
}
