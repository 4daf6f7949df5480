package com.selravel.velberia.view.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.NetworkUtil;
import com.selravel.activity.MainActivity;
import com.selravel.base.App;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.BibleAudioInfo;
import com.selravel.velberia.view.dialog.BibleAudioDialog;
import com.selravel.rxdownload.entity.DownloadStatus;
import com.selravel.service.player.PlayerNotificationService;
import com.selravel.utils.AppUtil;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.ToastUtil;
import com.selravel.yuku.alkitab.base.storage.Prefkey;

import app.audio.AudioPlayer;
import app.audio.CountdownController;

import app.config.LanguageUtils;

import app.binding.ViewPlayerControllerTestBinding;

import app.storage.AudioDownloader;
import app.storage.BibleAudioManager;

import events.AppEventBus;
import login2.ErrorEvent;
import login2.FlagMessageEvent;
import login2.MessageEvent;
import events.PlayCompleteEvent;
import events.ReplayAudioEvent;

import logging2.Logger2;

import app.remind.VelbeRiaManager;
import app.remind.StudyStatistics;
import app.remind.ThemeManager;

import app.reading.ui.AudioViews;
import app.reading.ui.OverlayViewManager;

import playback.PlaybackCallback;

import app.reading.bean.IntValueBean;

import prefs.PrefsHelper;

import app.amen.UserRecordRepository;

import app.init.RemoteConfigHelper;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

import theme2.ThemeHelper;

import login2.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.Calendar;

/**
 * Built from XML through the two- or three-argument constructor; each instance registers itself
 * with the shared AudioPlayer singleton when it is built.
 */
@SuppressLint("SetTextI18n")
public class AudioControlView extends ConstraintLayout implements PlaybackCallback {
    /** Set when the user pauses from the play button, cleared when the user plays again. */
    public static boolean pausedByUser;
    /**
     * Inflated in initView with this view as parent; almost every method reads it, so initView
     * must run first, which the constructor does before anything else.
     */
    private  ViewPlayerControllerTestBinding binding;
    /**
     * Chapter currently loaded or shown; show, hide and loadAudio set it, and resetUi,
     * refreshProgressUi and downloadAudio read its fields, so it must be set before those run.
     */
    public BibleAudioInfo audioInfo;
    /**
     * Local path last handed to the player; loadAudio compares the chapter's path against it to
     * resume the same file instead of loading it again.
     */
    private String currentPath = "";
    /**
     * Timer slot 1 means stop at the end of the current chapter; setPlayerTimer maps the other
     * slot numbers, and -1 is what is read when no slot is stored.
     */
    private boolean isChapterTimerSelected() {
        int select = PrefsHelper.getInt("key_record_select_timer", -1);
        return select == 1;
    }

    /**
     * True for any stored slot including 0, which setPlayerTimer treats as cancelling the timer;
     * only -1, written after a timer fires or the view detaches, counts as none.
     */
    private boolean hasSelectTimer() {
        int select = PrefsHelper.getInt("key_record_select_timer", -1);
        return select >= 0;
    }


    /**
     * Supplies the speed, timer and voice panels that OverlayViewManager toggles against the main
     * control panel.
     */
    private AudioViews audioViews;

    /**
     * When non-null, loadReadBook asks the downloader to preload this book's audio once the
     * current chapter starts.
     */
    public ReadBook nextBook;
    /**
     * These three panel references are kept so updateTheme can restyle whichever panels audioViews
     * reports as present.
     */
    public AudioSpeedView speedView;
    public AudioTimerView timerView;
    public AudioSoundChangeView soundChangeView;

    /**
     * Spinner for the loading overlay; created on the first startRotation and reused, and
     * cancelled once the file is ready or the download fails.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * Created on the first tap and reused for later taps.
     */
    private BibleAudioDialog downloadDialog;
    private void showDownloadDialog(View v) {
        AnalyzeHelper.getInstance().sendEvent("audio_download_btn", "bible_audio_dlg");
        if (downloadDialog == null) {
            downloadDialog = new BibleAudioDialog(getContext());
        }
        downloadDialog.show();
    }

    /**
     * Reached only when the local file is missing: downloads when a connection exists, otherwise
     * shows a toast and leaves the UI unchanged.
     */
    private void loadAudioIfNetworkAvailable() {
        if (NetworkUtil.isNetworkConnected(App.appContext)) {
            downloadAudio();
        } else {
            ToastUtil.showShortResourceAlt(StringResources.network_error);
        }
    }

    private void onPreviousClick(View view) {
        playPrevious();
    }

    private void onNextClick(View view) {
        playNext();
    }

    /**
     * Shared by the speed, timer and voice controls; while a download runs every tap only shows a
     * wait toast, otherwise the matching panel is fetched and toggled. ivLoading is also wired
     * here but matches no id branch, so a tap on it only performs the download check.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AudioDownloader.getInstance().getDownloading()) {
                ToastUtil.showShortResourceAlt(StringResources.audio_loading_wait);
                return;
            }
            if (v.getId() == (ResourceIds.tvSpeed)) {
                AnalyzeHelper.getInstance().sendEvent("audio_speed_btn", "bible_audio_dlg");
                speedView =  audioViews.getSpeedView(AudioControlView.this);
                OverlayViewManager.getInstance().toggle(audioViews, speedView);
            } else if (v.getId() == (ResourceIds.ivTimer) || v.getId() == (ResourceIds.tvTimer)) {
                AnalyzeHelper.getInstance().sendEvent("audio_timer_btn", "bible_audio_dlg");
                timerView = audioViews.getTimerView(AudioControlView.this);
                OverlayViewManager.getInstance().toggle(audioViews, timerView);
                // Called after the toggle so the timer panel's selection is refreshed each time it
                // is opened or closed.
                timerView.updateSelection();
            } else if (v.getId() == (ResourceIds.soundChangeIv)) {
                AnalyzeHelper.getInstance().sendEvent("audio_voice_btn", "bible_audio_dlg");
                soundChangeView = audioViews.getSoundChangeView(AudioControlView.this);
                OverlayViewManager.getInstance().toggle(audioViews, soundChangeView);
            }
        }
    };
    
    private void onStopClick(View view) {
        stopPlayback();
    }

    /**
     * Flips the single-chapter repeat preference, shows a toast naming the new mode (order play
     * when repeat was on, single loop when it was off), passes the new value to the player and
     * redraws the icon. The preference is the source of truth: the constructor and updateLoopIcon
     * read it back.
     */
    private void onLoopClick(View view) {
        AnalyzeHelper.getInstance().sendEvent("audio_loop_btn", "bible_audio_dlg");
        boolean prevRepeat = PrefsHelper.getBoolean("is_open_bible_audio_single_cycle", false);
        boolean repeat = !prevRepeat;
        PrefsHelper.putBoolean("is_open_bible_audio_single_cycle", repeat);
        if (prevRepeat) {
            ToastUtil.showCenteredResource(StringResources.bible_audio_order_play);
        } else {
            ToastUtil.showCenteredResource(StringResources.bible_audio_single_loop);
        }
        AudioPlayer.getInstance().setRepeat(repeat);
        updateLoopIcon();
    }


    /**
     * Puts the controller into its loading state before a download: spinner instead of play
     * button, 0% and zeroed times and seek bar. The view is only made visible, and the listener
     * only notified, when exactly one MainActivity instance is active.
     */
    private void resetUi() {
        if (MainActivity.activeInstances == 1) {
            setVisibility(VISIBLE);
            if (showListener != null){
                showListener.onShow();
            }
        }
        binding.bookName.setText(audioInfo.mBookName + " " + audioInfo.mAudioChapterId);
        binding.playControl.setVisibility(GONE);
        binding.rlLoading.setVisibility(VISIBLE);
        startRotation();
        binding.tvPercent.setText("0%");
        binding.leftTime.setText(BibleAudioManager.getInstance().formatDuration(0L));
        binding.rightTime.setText(BibleAudioManager.getInstance().formatDuration(0L));
        binding.seekBar.setProgress(0);
        // A max of 0 keeps the bar empty until refreshProgressUi sets the real duration.
        binding.seekBar.setMax(0);
    }

    private void initSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both drags and setProgress calls; the left label only follows while
                // more than 800 remain, so with max 60000 a progress of 59300 (700 left) leaves
                // the label as it was.
                if (binding.seekBar.getMax() - progress > 800) {
                    binding.leftTime.setText(BibleAudioManager.getInstance().formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, not during the drag. With the end-of-chapter
                // timer active the remaining time has changed, so a FlagMessageEvent with flag
                // true is sent, the same kind onEvent passes to setPlayerTimer to recompute the
                // countdown.
                AudioPlayer.getInstance().seekTo(seekBar.getProgress());
                if (isChapterTimerSelected()) {
                    AppEventBus.dispatch(new FlagMessageEvent("action_select_timer", true));
                }
                if (AudioDownloader.getInstance().getDownloading()) {
                    ToastUtil.showShortResourceAlt(StringResources.audio_loading_wait);
                }
            }
        });
    }

    /**
     * Start time of the current listening session, 0 when not playing.
     */
    private long pauseStartTime;

    /**
     * Closes an open listening session: the milliseconds since pauseStartTime are saved as today's
     * listen time, e.g. a start of 1000 and an end of 151000 saves 150000. In the background the
     * span since App's audio start time also goes to study statistics and that start is reset.
     * With no open session it does nothing, so onPause followed by detach does not count twice.
     */
    private void recordListenTime() {
        if (pauseStartTime != 0) {
            long pauseEndTime = System.currentTimeMillis();
            long offsetTime = pauseEndTime - pauseStartTime;
            Logger2.logError("AudioControlNewView", "pause: offsetTime = " + offsetTime);
            UserRecordRepository.saveReadTime("listen", DateUtil.getTodayString(), offsetTime);
            if (App.isAppInBackground()) {
                long appEndTime = System.currentTimeMillis();
                long listenOffset = appEndTime - App.getAudioStartTime();
                StudyStatistics.getInstance().saveTodayStudyTime(listenOffset);
                App.setAudioStartTime(0);
            }
            pauseStartTime = 0;
        }
    }

    /**
     * Refreshes labels and seek bar once a second while playing, and stops rescheduling once
     * playback has stopped or the position passes the duration. A zero duration skips the UI
     * update but keeps polling until the player reports a length.
     */
    private final Runnable progressTask = new Runnable() {

        @Override
        public void run() {
            if (!AudioPlayer.getInstance().isPlaying()) return;
            long duration = AudioPlayer.getInstance().getDuration();
            if (duration != 0) {
                long currentPos = AudioPlayer.getInstance().getPosition();
                // A negative duration becomes 0, so any positive position makes the next check end
                // the loop.
                if (duration < 0) duration = 0;

                if (duration - currentPos < 0) {
                    MainThread.removeCallbacks(this);
                    return;
                }
                String durationContent = BibleAudioManager.getInstance().formatDuration(duration);
                String currentPosContent = BibleAudioManager.getInstance().formatDuration(currentPos);
                binding.rightTime.setText(durationContent);
                binding.leftTime.setText(currentPosContent);
                // The bar works in the same units the player reports for position and that seekTo
                // receives, so a dragged progress value maps straight to a seek.
                binding.seekBar.setMax((int) duration);
                binding.seekBar.setProgress((int) currentPos);
            }
            MainThread.postDelayed(this, 1000);
        }
    };


    /**
     * The next and previous buttons are disabled on tap and re-enabled by these tasks one second
     * later, so rapid taps cannot fire several chapter changes; onDetachedFromWindow removes both.
     */
    private final Runnable enableNextTask = new Runnable() {
        @Override
        public void run() {
            binding.moveNext.setClickable(true);
        }
    };

    private final Runnable enablePreviousTask = new Runnable() {
        @Override
        public void run() {
            binding.movePre.setClickable(true);
        }
    };

    /**
     * Does not change chapters itself: it cancels any running download and posts "next" for the
     * host to load the following chapter, as playPrevious does with "pre".
     */
    private void playNext() {
        binding.moveNext.setClickable(false);
        MainThread.postDelayed(enableNextTask, 1000);
        // pausePlayback only cancels the current download; it does not touch the player.
        pausePlayback();
        AppEventBus.getBus().post(new MessageEvent("next"));

    }

    private void playPrevious() {
        binding.movePre.setClickable(false);
        MainThread.postDelayed(enablePreviousTask, 1000);
        pausePlayback();
        AppEventBus.getBus().post(new MessageEvent("pre"));
    }

    /**
     * Delegates with a default style of 0.
     */
    public AudioControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers like this one run right after super() and before the constructor body, so
     * initView's updateTheme can already use it, and playCallback exists before the constructor
     * registers it.
     */
    ThemeHelper themeHelper = ThemeHelper.getInstance();


    /**
     * Inflates the UI first, then pushes the stored speed (1 when never chosen) and repeat setting
     * into the shared player and registers this view for both kinds of player callback.
     */
    public AudioControlView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
        float speed = PrefsHelper.getFloat("bible_audio_play_speed", 1f);
        AudioPlayer.getInstance().setSpeed(speed);
        AudioPlayer.getInstance().setPlaybackListener(this);
        AudioPlayer.getInstance().addListener(playCallback);
        boolean isOpenRepeat = PrefsHelper.getBoolean("is_open_bible_audio_single_cycle", false);
        AudioPlayer.getInstance().setRepeat(isOpenRepeat);
    }

    // Change timer
    Runnable timerSelectTask = () -> {
        // Posted 100 ms after playback starts when a slot is stored, so the slot is re-applied
        // through onEvent and setPlayerTimer now that isPlaying is true; setChapterTimer and
        // setTimerMinutes only start a countdown while playing.
        FlagMessageEvent selectedEvent = new FlagMessageEvent("action_select_timer");
        AppEventBus.dispatch(selectedEvent);
    };

    private final OnClickListener loopClickListener = v -> onLoopClick(v);
    
    /**
     * When the countdown ends: pause, hide the label and cancel the timer, hide the panels through
     * stopPlayback, then for the end-of-chapter slot only post a completion event so the host
     * advances; onCompletion skips its own post in that slot so it happens once. The slot is then
     * reset to -1 so the next play does not re-arm it.
     */
    CountdownController.CountdownListener timerCallback = new CountdownController.CountdownListener() {
        @Override
        public void onFinish() {
            Logger2.logInfo("AudioControlNewView", "timer onFinish");
            AudioPlayer.getInstance().pause();
            hideTimerAndStop();
            stopPlayback();
            // Target auto Next
            if (isChapterTimerSelected()) {
                Logger2.logInfo("AudioControlNewView", "auto to next chapter");
                postCompletionEvent();
            }
            PrefsHelper.putInt("key_record_select_timer", -1);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            showCountdown(millisUntilFinished);
        }
    };

    private void hideTimerAndStop() {
        binding.tvTimer.setVisibility(GONE);
        AudioPlayer.getInstance().cancelSleepTimer();
    }

    AudioPlayer.PlayerCallback playCallback = new AudioPlayer.PlayerCallback() {
        @Override
        public void onPlay() {
            // IntValueBean 1 is posted on play and 4 on pause as codes for other subscribers; 5 is
            // posted by the cancel button and stopPlayback.
            AppEventBus.getBus().post(new IntValueBean(1));
            if (hasSelectTimer()) {
                MainThread.postDelayed(timerSelectTask, 100);
            }
            // Starts the once-a-second progress loop; onPause removes it.
            MainThread.postDelayed(progressTask, 1000);
            updatePlayButton();
            updateNotification();

            // Removing first keeps only one pending ping across repeated onPlay calls, and since
            // onPause removes it too, it fires only after five seconds of uninterrupted play.
            MainThread.removeCallbacks(statsTask);
            MainThread.postDelayed(statsTask, 5000);

            // The start is only taken when no session is open; onPause records the session and
            // recordListenTime clears it.
            if (pauseStartTime == 0) {
                pauseStartTime = Calendar.getInstance().getTimeInMillis();
                // In the background the same start is also stored on App, so recordListenTime can
                // add the span to study statistics.
                if (App.isAppInBackground()) {
                    App.setAudioStartTime(pauseStartTime);
                }
            }
            // update playicon
            binding.audioPlayAnimatorIv.setVisibility(VISIBLE);
            // The image must hold an AnimationDrawable; updatePlayIcon sets the day or night frame
            // animation resource.
            AnimationDrawable anim = (AnimationDrawable) (binding.audioPlayAnimatorIv.getDrawable());
            anim.start();
        }

        @Override
        public void onPause() {
            AppEventBus.getBus().post(new IntValueBean(4));
            MainThread.removeCallbacks(progressTask);

            updatePlayButton();
            updateNotification();

            MainThread.removeCallbacks(statsTask);
            // Closes the session opened in onPlay and saves its length.
            recordListenTime();
            // update playicon
            binding.audioPlayAnimatorIv.setVisibility(GONE);
            AnimationDrawable anim = (AnimationDrawable) (binding.audioPlayAnimatorIv.getDrawable());
            anim.stop();
        }
    };

    /**
     * Logs the last-read book and chapter from prefs rather than audioInfo; skipped when the
     * stored book id has no name.
     */
    private final Runnable statsTask = () -> {
        int bookId = PrefsHelper.getIntValue(Prefkey.lastBookId, 0);
        int chapterId = PrefsHelper.getIntValue(Prefkey.lastChapter, 0);
        String name = VelbeRiaManager.getInstance().getBookName(bookId);
        if (!TextUtils.isEmpty(name)) {
            AnalyzeHelper.getInstance().logEvent("bible_audio_5s", name + " " + chapterId);
        }
    };

    /**
     * With the end-of-chapter timer active, completion is left to timerCallback.onFinish so
     * PlayCompleteEvent goes out once; otherwise the host is told right away.
     */
    @Override
    public void onCompletion() {
        if (!isChapterTimerSelected()) {
            postCompletionEvent();
        }
    }

    private void postCompletionEvent() {
        AppEventBus.getBus().post(new PlayCompleteEvent());
    }

    /**
     * Returns without effect if no chapter is loaded or the notification service is not running;
     * the title uses the same book and chapter form as the on-screen label and the play state
     * comes from the player.
     */
    private void updateNotification() {
        String title;
        if (audioInfo == null || PlayerNotificationService.getInstance() == null) {
            return;
        }
        title = audioInfo.mBookName + " " + audioInfo.mAudioChapterId;
        // The static audio version string is what the service receives as its media URL argument.
        String mediaUrl = BibleAudioInfo.mAudioVersion;
        PlayerNotificationService.getInstance().updateNotification(title, mediaUrl, isPlaying());
    }


    /**
     * Only the end-of-chapter slot is re-applied here, because its length depends on the file just
     * loaded and the current speed; minute slots are left as they are.
     */
    private void applySavedTimer() {
        if (isChapterTimerSelected()) {
            setPlayerTimer(new FlagMessageEvent("action_select_timer", true));
        }
    }

    /**
     * Toggles back to the control panel, then maps the stored slot to a timer: -1 or 0 cancel, 1
     * counts down the rest of the chapter, and 2 to 6 arm 10, 15, 30, 60 or 120 minutes. Any other
     * slot does nothing, and an event with different text only causes the panel toggle.
     */
    private void setPlayerTimer(FlagMessageEvent event) {
        OverlayViewManager.getInstance().toggle(audioViews, binding.playerControlView);
        if ("action_select_timer".equals(event.text)) {
            // Handle timer restore
            int savedSelect = PrefsHelper.getInt("key_record_select_timer", -1);
            switch (savedSelect) {
                case -1:
                case 0:
                    hideTimerAndStop();
                    break;
                case 1:
                    setChapterTimer(event.flag);
                    break;
                case 2:
                    setTimerMinutes(event.flag, 10);
                    break;
                case 3:
                    setTimerMinutes(event.flag, 15);
                    break;
                case 4:
                    setTimerMinutes(event.flag, 30);
                    break;
                case 5:
                    setTimerMinutes(event.flag, 60);
                    break;
                case 6:
                    setTimerMinutes(event.flag, 120);
                    break;
            }
        }
    }

    /**
     * Remaining real time is remaining media time divided by speed: 120000 left at speed 1.5 gives
     * 80000. While downloading nothing happens; when paused the value is only shown, not started.
     */
    private void setChapterTimer(boolean hasStart) {
        long timeToNext = 0;
        if (!AudioDownloader.getInstance().getDownloading()) {
            float speed = PrefsHelper.getFloat("bible_audio_play_speed", 1f);
            timeToNext = (long) ((AudioPlayer.getInstance().getDuration() - AudioPlayer.getInstance().getPosition()) / speed);
            if (!isPlaying()) {
                showCountdown(timeToNext);
                return;
            }
            AudioPlayer.getInstance().startSleepTimer(hasStart, timeToNext, timerCallback);
        }
    }

    /**
     * 30 minutes gives 30 × 60 × 1000 = 1800000 ms. When paused only the label shows the full
     * span; timerSelectTask re-applies the slot once playback starts.
     */
    private void setTimerMinutes(boolean start, long minutes) {
        long millisInFuture = minutes * 60 * 1000;
        if (!isPlaying()) {
            showCountdown(millisInFuture);
            return;
        }
        AudioPlayer.getInstance().startSleepTimer(start, millisInFuture, timerCallback);
    }

    /**
     * Picks the day or night frame animation and runs it only while playing; called from
     * updateTheme so the animation matches after a theme switch.
     */
    private void updatePlayIcon() {
        boolean isNight = ThemeManager.getInstance().isNightMode();
        if (isPlaying()) {
            if (isNight) {
                binding.audioPlayAnimatorIv.setImageResource(DrawableIds.audio_start_night);
            } else {
                binding.audioPlayAnimatorIv.setImageResource(DrawableIds.audio_start);
            }
            binding.audioPlayAnimatorIv.setVisibility(VISIBLE);
            AnimationDrawable anim = (AnimationDrawable) (binding.audioPlayAnimatorIv.getDrawable());
            anim.start();
        } else {
            binding.audioPlayAnimatorIv.setVisibility(GONE);
            AnimationDrawable anim = (AnimationDrawable) (binding.audioPlayAnimatorIv.getDrawable());
            anim.stop();
        }
    }

    /**
     * Called from onPrepared once the player has the file: hides the spinner, shows the play
     * button, sets the labels and sizes the seek bar to the duration, with a negative duration
     * clamped to 0. Progress restarts at 0 and progressTask fills it in after play starts.
     */
    private void refreshProgressUi() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        binding.rlLoading.setVisibility(GONE);
        binding.playControl.setVisibility(VISIBLE);
        binding.bookName.setText(audioInfo.mBookName + " " + audioInfo.mAudioChapterId);
        long duration = AudioPlayer.getInstance().getDuration();
        long currentPosition = AudioPlayer.getInstance().getPosition();
        binding.leftTime.setText(BibleAudioManager.getInstance().formatDuration(currentPosition));
        if (duration < 0) duration = 0;
        binding.rightTime.setText(BibleAudioManager.getInstance().formatDuration(duration));
        binding.seekBar.setProgress(0);
        binding.seekBar.setMax((int) duration);
    }

    /**
     * Makes the timer label visible if hidden and shows the remaining time in the same format as
     * the track times.
     */
    private void showCountdown(long millis) {
        if (binding.tvTimer.getVisibility() == GONE) binding.tvTimer.setVisibility(VISIBLE);
        binding.tvTimer.setText(BibleAudioManager.getInstance().formatDuration(millis));
    }


    /**
     * Starts the notification service only if it is not already running. From Android 12 (API 31)
     * on it is skipped while the app is in the background, where starting a foreground service is
     * restricted; any failure is logged rather than thrown.
     */
    private void startPlayerService() {
        PlayerNotificationService service = PlayerNotificationService.getInstance();
        if (service != null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && App.isAppInBackground()) {
            return;
        }
        try {
            Intent intent = new Intent(App.appContext, PlayerNotificationService.class);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            ContextCompat.startForegroundService(App.appContext, intent);
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    /**
     * One full turn every 1200 ms at constant speed, repeated until cancelled.
     */
    private void startRotation() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0, 360);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setDuration(1200);
        }
        rotateAnimator.start();
    }

    public void setCallBack(ShowListener showListener) {
        this.showListener = showListener;
    }

    private ShowListener showListener;

    public interface ShowListener {
        void onShow();
    }

    /**
     * Inflates the layout and wires listeners; batch download is hidden for Portuguese speakers
     * and the voice switch shown only when RemoteConfigHelper.shouldUseMaleAudio returns true.
     * updateTheme runs inside, so audioViews must be created before it.
     */
    public void initView() {
        binding = ViewPlayerControllerTestBinding.inflate(LayoutInflater.from(getContext()),this);
        audioViews = new AudioViews();
        if (LanguageUtils.isPortugueseSpeaker()) {
            binding.batchDownload.setVisibility(GONE);
        } else {
            binding.batchDownload.setVisibility(VISIBLE);
        }

        if (RemoteConfigHelper.shouldUseMaleAudio()) {
            binding.soundChangeIv.setVisibility(View.VISIBLE);
        } else {
            binding.soundChangeIv.setVisibility(View.GONE);
        }

        binding.batchDownload.setOnClickListener(v -> showDownloadDialog(v));
        binding.movePre.setOnClickListener(v -> onPreviousClick(v));
        binding.moveNext.setOnClickListener(v -> onNextClick(v));
        binding.playControl.setOnClickListener(v -> onPlayClick(v));
        initSeekBar();
        // The cancel button only posts code 5; whoever handles that code decides what closes.
        binding.audioCancel.setOnClickListener(view -> AppEventBus.getBus().post(new IntValueBean(5)));
        updateTheme();
        binding.closeTv.setOnClickListener(v -> onStopClick(v));

        binding.tvSpeed.setText(AudioSpeedView.getSpeedTextByFloat());
        binding.tvSpeed.setOnClickListener(clickListener);
        binding.ivTimer.setOnClickListener(clickListener);
        binding.ivLoading.setOnClickListener(clickListener);
        binding.tvTimer.setOnClickListener(clickListener);
        binding.soundChangeIv.setOnClickListener(clickListener);

        binding.singleChapterCycleIv.setOnClickListener(loopClickListener);
        // A clickable view consumes touches on its background, so taps on the panel do not fall
        // through to views behind it.
        this.setClickable(true);
        updateLoopIcon();
    }



    public boolean isPlaying() {
        return AudioPlayer.getInstance().isPlaying();
    }

    /**
     * pausedByUser becomes true only when this tap pauses. When not playing, the tap goes through
     * loadAudio, so a loaded file resumes and a missing one is downloaded.
     */
    private void onPlayClick(View view) {
        pausedByUser = isPlaying();
        if (isPlaying()) {
            togglePlayPause();
        } else {
            loadAudio(audioInfo,false);
        }
    }

    public void resumeIfPaused() {
        if (!isPlaying()) {
            AudioPlayer.getInstance().play();
        }
    }

    /**
     * Same steps as the speed branch in onEvent: stored speed to player and label, then the
     * chapter timer is recomputed since the remaining real time changed.
     */
    public void applySpeed() {
        float speed = PrefsHelper.getFloat("bible_audio_play_speed", 1f);
        AudioPlayer.getInstance().setSpeed(speed);
        binding.tvSpeed.setText(AudioSpeedView.getSpeedTextByFloat());
        applySavedTimer();
    }

    public void togglePlayPause() {
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().pause();
        } else {
            AudioPlayer.getInstance().play();
        }
    }

    public void pausePlayback() {
        AudioDownloader.getInstance().cancelDownload();
    }

    /**
     * Posts code 5 through EventBus.getDefault(), hides the panels and stops the notification
     * service only when nothing is playing or downloading.
     */
    public void stopPlayback() {
        EventBus.getDefault().post(new IntValueBean(5));
        unregisterPlayer();
        if (!isPlaying() && !AudioDownloader.getInstance().getDownloading()) {
            stopService();
        }
    }

    @Override
    public void deleteAudioFile() {
        if (audioInfo != null) {
            File file = new File(BibleAudioManager.getInstance().getLocalAudioPath(audioInfo));
            if (file.exists()) {
                file.delete();
                stopPlayback();
                unregisterPlayer();
            }
        }
    }
    
    private void updateLoopIcon() {
        // Icon follows the stored repeat preference, the same key onLoopClick writes.
        boolean isOpenRepeat = PrefsHelper.getBoolean("is_open_bible_audio_single_cycle", false);
        if (isOpenRepeat) {
            binding.singleChapterCycleIv.setImageResource(DrawableIds.icon_bible_single_cycle_open);
        } else {
            binding.singleChapterCycleIv.setImageResource(DrawableIds.icon_bible_single_cycle);
        }

    }

    public void updateTheme() {
        // Restyles everything from the current night-mode flag and theme colours; panels are
        // restyled only if audioViews reports them present.
        boolean isNight = ThemeManager.getInstance().isNightMode();
        
        // 更新子视图主题
        if (audioViews.isViewPresent(speedView)){
            speedView.setUIStyle(isNight);
        }
        if (audioViews.isViewPresent(timerView)){
            timerView.setUIStyle(isNight);
        }
        if (audioViews.isViewPresent(soundChangeView)){
            soundChangeView.applyTheme();
        }

        // 更新 颜色
        int tintColorC222 = themeHelper.getColor(AttrIds.commonTextInstructionDark);
        int tintColor999 = themeHelper.getColor(AttrIds.imageColor999);

        binding.singleChapterCycleIv.setColorFilter(tintColor999, PorterDuff.Mode.SRC_IN);
        binding.soundChangeIv.setColorFilter(tintColor999,PorterDuff.Mode.SRC_IN);
        binding.batchDownload.setColorFilter(tintColor999, PorterDuff.Mode.SRC_IN);
        binding.ivTimer.setColorFilter(tintColor999, PorterDuff.Mode.SRC_IN);

        binding.tvSpeed.setTextColor(tintColorC222);
        binding.tvTimer.setTextColor(tintColorC222);

        binding.leftTime.setTextColor(tintColorC222);
        binding.rightTime.setTextColor(tintColorC222);
        binding.playerControlView.setBackgroundColor(themeHelper.getColor(AttrIds.bibleAlertBackground));

        binding.audioHeadBgIv.setImageResource(isNight ? DrawableIds.icon_bible_audio_bg_night : DrawableIds.icon_bible_audio_bg);
        int themeColor = themeHelper.getColor(AttrIds.commonThemeGreen);
        themeHelper.tintImagesSrcIn(new ImageView[]{binding.movePre, binding.moveNext}, AttrIds.commonThemeGreen, true);
        Drawable unselectedDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.seek_bar_drawable_audio);

        int unselectedColor = themeHelper.getColor(AttrIds.commonProgressLine);
        // The progress drawable takes three colours: the line colour twice and the theme green
        // last.
        themeHelper.setDrawableColors(unselectedDrawable, new int[]{unselectedColor, unselectedColor, themeColor});
        binding.seekBar.setProgressDrawable(unselectedDrawable);

        // seek bar thumb
        Drawable progressDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.bg_audio_seekbar);
        // The thumb is tinted green only if the drawable was found; a null thumb is still passed
        // to setThumb.
        if (progressDrawable != null) {
            progressDrawable.setColorFilter(themeHelper.getColor(AttrIds.commonThemeGreen), PorterDuff.Mode.SRC_IN);
        }
        
        binding.seekBar.setThumb(progressDrawable);
        updatePlayButton();
        updatePlayIcon();

        binding.lineView.setBackgroundColor(themeHelper.getColor(AttrIds.commonDivideLine));
        binding.closeTv.setTextColor( themeHelper.getColor(AttrIds.commonTextBtnBlack));

        binding.audioPlayAnimatorIv.setAlpha(themeHelper.resolveFloat(getContext(), AttrIds.imageAlpha));
    }

    /** The hosting screen; the view reaches it through its own context. */
    public void setActivity(Activity activity) {
    }

    /** Shows the controls for info and starts its audio. */
    public void show(BibleAudioInfo info) {
        // isShow true makes the view visible and notifies the listener before the file is looked
        // up.
        loadAudio(info, true);
    }

    /** Hides the controls; playback goes on until stopped. */
    public void hide(BibleAudioInfo info) {
        // Only records the chapter and hides the view; a later play tap or ReplayAudioEvent loads
        // this info.
        audioInfo = info;
        setVisibility(GONE);
    }

    public void refresh() {
        updateTheme();
    }

    public void registerPlayer() {
        OverlayViewManager.getInstance().toggle(audioViews, binding.playerControlView);
    }

    public void unregisterPlayer() {
        OverlayViewManager.getInstance().hide(audioViews);
    }

    /**
     * Main entry for playing a chapter: remembers info, makes sure the notification service runs,
     * then plays the local file if present, resuming when its path equals currentPath and loading
     * it otherwise, and preloads nextBook. Without a local file it downloads when online. A null
     * info is ignored and exceptions are logged.
     */
    public void loadAudio(BibleAudioInfo info,boolean isShow) {
        if (info == null) {
            return;
        }
        audioInfo = info;
        startPlayerService();
        String audioPath = BibleAudioManager.getInstance().getLocalAudioPath(info);
        try {
            if (isShow) {
                setVisibility(VISIBLE);
                if (showListener != null) {
                    showListener.onShow();
                }
            }
            File file = new File(audioPath);
            if (file.exists()) {
                if (currentPath.equals(audioPath)) {
                    AudioPlayer.getInstance().play();
                } else {
                    currentPath = audioPath;
                    AudioPlayer.getInstance().playUrl(currentPath);
                }
                loadReadBook();
            }  else {
                loadAudioIfNetworkAvailable();
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    private void loadReadBook() {
        if (nextBook != null) {
            AudioDownloader.getInstance().preloadNextAudio(nextBook);
        }
    }

    public void stopService() {
        Intent intent = new Intent(App.appContext, PlayerNotificationService.class);
        App.appContext.stopService(intent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded so attaching again does not register twice, which the EventBus library rejects
        // with an exception.
        if (!AppEventBus.getBus().isRegistered(this)) {
            AppEventBus.getBus().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Tears down what this view started: bus registration, the shared player and service, the
        // stored timer slot, pending tasks, the open listening session and all downloads.
        super.onDetachedFromWindow();
        if (AppEventBus.getBus().isRegistered(this)) {
            AppEventBus.getBus().unregister(this);
        }
        releaseResources();
        // release handler
        MainThread.removeCallbacks(statsTask);
        MainThread.removeCallbacks(enableNextTask);
        MainThread.removeCallbacks(enablePreviousTask);
        MainThread.removeCallbacks(timerSelectTask);
        recordListenTime();
        AudioDownloader.getInstance().cancelAll();
    }
    
    private void releaseResources() {
        AudioPlayer.getInstance().releaseAll();
        stopService();
        PrefsHelper.putInt("key_record_select_timer", -1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof ReplayAudioEvent) {
            OverlayViewManager.getInstance().toggle(audioViews, binding.playerControlView);
            loadAudio(audioInfo,false);
        } else if (event instanceof ErrorEvent) {
            OverlayViewManager.getInstance().toggle(audioViews, binding.playerControlView);
            String tag = ((ErrorEvent) event).message;
            if ("action_select_speed".equals(tag)) {
                float speed = PrefsHelper.getFloat("bible_audio_play_speed", 1f);
                AudioPlayer.getInstance().setSpeed(speed);
                binding.tvSpeed.setText(AudioSpeedView.getSpeedTextByFloat());
                applySavedTimer();
            }
        } else if (event instanceof FlagMessageEvent) {
            FlagMessageEvent msg = (FlagMessageEvent) event;
            setPlayerTimer(msg);
        }
    }


    @Override
    public void onPrepared() {
        // Runs once the player has loaded a file: marks downloading done, sizes the UI, starts
        // playback if it is not running, refreshes the notification and re-applies an
        // end-of-chapter timer for the new length.
        AudioDownloader.getInstance().setDownloading(false);

        refreshProgressUi();
        resumeIfPaused();
        updateNotification();
        applySavedTimer();

    }


    // update Play Button
    public void updatePlayButton() {
        // Shows pause while playing and play otherwise, resolving the drawable from the theme each
        // call so it follows theme changes.
        if (isPlaying()) {
            binding.playControl.setImageDrawable(themeHelper.getDrawable2(getContext(), AttrIds.bibleAudioPause));
        } else {
            binding.playControl.setImageDrawable(themeHelper.getDrawable2(getContext(), AttrIds.bibleAudioPlay));
        }


    }

    /**
     * Downloads the current chapter's audio and plays it when done. Progress updates the percent
     * label; errors clear the downloading flag, hide the spinner and bring back the play button;
     * exceptions are logged.
     */
    public void downloadAudio() {
        try {
            String url = BibleAudioManager.getInstance().getAudioUrl(audioInfo.mAudioBookId,audioInfo.mAudioChapterId);

            Context mContext = getContext();
            // The loading UI is reset when the activity is still alive, or whenever audio is
            // playing.
            if (!AppUtil.isActivityDestroyed(mContext) || isPlaying()) {
                resetUi();
            }
            if (isPlaying()) {
                AudioPlayer.getInstance().pause();
            }

            File targetDir = new File(BibleAudioManager.getInstance().getAudioDir());
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            // The finished file is read from getLastAudioPath rather than built from the URL.
            File targetFile = new File(BibleAudioManager.getInstance().getLastAudioPath());
            AudioDownloader.getInstance().download(mContext, url, new rx.Subscriber<DownloadStatus>() {
                @Override
                public void onNext(DownloadStatus downloadStatus) {
                    if (downloadStatus.getTotalSize() <= 0) return;
                    // Float math keeps the ratio from truncating to 0: 2500000 of 10000000 gives
                    // 0.25 × 100 = 25. A total of 0 or less returns first, so there is no division
                    // by zero.
                    int percent = (int) (downloadStatus.getDownloadSize() * 1f / downloadStatus.getTotalSize() * 100);
                    binding.tvPercent.setText(percent + "%");
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    AudioDownloader.getInstance().setDownloading(false);
                    if (rotateAnimator != null && rotateAnimator.isRunning()) {
                        rotateAnimator.cancel();
                    }
                    binding.rlLoading.setVisibility(GONE);
                    binding.playControl.setVisibility(VISIBLE);
                }

                @Override
                public void onCompleted() {
                    try {
                        if (rotateAnimator != null && rotateAnimator.isRunning()) {
                            rotateAnimator.cancel();
                        }
                        AudioPlayer.getInstance().playUrl(targetFile.getPath());
                        // currentPath is set after playUrl so a later play tap on the same chapter
                        // resumes instead of loading again.
                        currentPath = targetFile.getPath();
                        loadReadBook();
                    } catch (Exception e) {
                        CrashlyticsUtil.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }


}
