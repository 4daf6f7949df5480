/*
 * Drives an in-page audio player bar for Bible chapters. It binds to PlayerService through a
 * ServiceConnection and plays a chapter's file when it is already on disk; otherwise it downloads
 * the file with DownloadManager, plays it, and then preloads the chapter held in readBook. A
 * main-thread Handler polls the player each second to move the seek bar and time labels, while
 * MainHandler runs delayed tasks for downloads, panels and the sleep timer. The sleep-timer type
 * lives in the preference key_record_select_timer, which onEvent, the progress poll and the timer
 * runnables all read. Static fields hold the binder, the current chapter and the loading flag, so
 * every instance of the view shares them.
 */
package com.selravel.velberia.view.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.minovex.library.base.MainHandler;
import com.minovex.library.base.NetworkUtil;
import logging2.StringUtils;
import com.selravel.utils.ToastUtils;
import com.selravel.activity.MainActivity;
import com.selravel.base.App;
import com.selravel.base.AppUtils;
import app.remind.FeatureFlags;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.BibleAudioInfo;
import com.selravel.velberia.view.dialog.BibleAudioDialog;
import com.selravel.service.PlayerService.PlayerBinder;
import com.selravel.service.PlayerCallback;
import com.selravel.service.PlayerService;
import com.selravel.utils.AnimUtils;
import com.selravel.utils.ErrorLogger;
import com.selravel.utils.StorageDir;

import com.minovex.analytics.core.Analytics;
import app.core.bible.audio.AudioHelper;
import app.core.event.ActionEvent;
import app.core.event.Bus;
import app.core.event.NavigateEvent;
import login2.RefreshEvent;
import app.core.event.ShowPlayerEvent;
import app.core.event.TimerEvent;
import app.core.event.player.PlaybackEvent;
import app.core.net.DownloadConfig;
import app.core.prefs.PrefsUtils;
import app.remind.ThemeManager;
import app.core.ui.audio.AudioViewFactory;
import logging.Logger;

import java.io.File;
import java.util.ArrayList;

import kjv.bible.kingjamesbible.R;

import layout.audio.view.binding.ViewAudioControlBinding;

import media.audio.download.DownloadManager;
import media.audio.download.service.DownloadCanceller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.selravel.rxdownload.entity.DownloadStatus;

/**
 * The binder's setPlaybackCallback and the service's setServiceListener both receive this view
 * once the connection comes up, so service events arrive through the overridden callbacks below.
 */
public class AudioControlNewView extends ConstraintLayout
        implements PlayerCallback, PlayerService.PlaybackListener {
    private ViewAudioControlBinding binding;
    public ReadBook readBook;
    /**
     * Static, so all instances share it and it outlives this view. playAudio and syncPlayerState
     * set it; the title text, savePlayState and onAudioDeleted read it.
     */
    public static BibleAudioInfo currentAudioInfo;

    public AudioSoundChangeView soundChangeView;
    private DownloadManager downloadManager;
    /**
     * Last URL or path handed to the player or the downloader. playAudio compares it with the new
     * chapter's URL to choose between resume and a fresh play. onServiceConnected plays it when it
     * names an existing file.
     */
    private String audioUrl = "";
    /**
     * Created in the constructor on the constructing thread's looper and used only for
     * progressRunnable, so stopProgressUpdates removes the poll without touching other tasks.
     */
    private Handler handler;
    private BibleAudioDialog dialog;

    /**
     * Static binder, set in onServiceConnected and cleared in onServiceDisconnected and
     * unbindPlayerService. Uses of it are guarded by null checks because it stays null until the
     * connection comes up and again after unbinding.
     */
    private static PlayerBinder playerBinder;
    private ServiceConnection serviceConnection;

    private boolean isNight = false;


    /**
     * Subscription of the current chapter download. While it is still subscribed, startDownload
     * returns early instead of starting a second one; cancelDownload unsubscribes it.
     */
    private Subscription downloadSubscription;
    /**
     * Subscription and URL of the background download of the next chapter. startDownload cancels
     * both the subscription and the manager task for preloadUrl before it begins a chapter
     * download.
     */
    private Subscription preloadSubscription;
    private String preloadUrl;

    /**
     * Logs a timeout analytics event if it is still queued 5000 ms after a chapter download or
     * preload begins. Each completion and failure handler removes it first, so it fires only for
     * slow transfers.
     */
    Runnable timeoutRunnable = () -> Analytics.getInstance().logEvent("timeout");

    private Callback callBack;

    /**
     * Static time of the last end-of-track handling in progressRunnable. The 5000 ms check against
     * it lets that handling run at most once in any five seconds, even if the poll enters the last
     * second more than once.
     */
    private static long lastProgressUpdate;
    /**
     * Slides out whichever of the speed, timer and sound panels is on screen. onContainerClick
     * posts it 300 ms after a tap, and onDetachedFromWindow removes it.
     */
    private Runnable hideViewsRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewHelper.canShow(speedView) && speedView.getVisibility() == VISIBLE) {
                AnimUtils.slideOut(speedView);
            }
            if (viewHelper.canShow(timerView) && timerView.getVisibility() == VISIBLE) {
                AnimUtils.slideOut(timerView);

            }
            // 隐藏音效视图
            if (viewHelper.canShow(soundChangeView) && soundChangeView.getVisibility() == VISIBLE) {
                AnimUtils.slideOut(soundChangeView);
            }
        }
    };

    /**
     * Book and chapter of the current audio, copied from the BibleAudioInfo in playAudio and
     * syncPlayerState; loadAudio uses them to fetch the chapter URL.
     */
    private int audioBookId;
    private int audioChapterId;
    /**
     * Panels that viewHelper builds anew on each tap of their button, so these fields hold the
     * latest instance and stay null until first shown. Code reaches them only after
     * viewHelper.canShow accepts them.
     */
    public AudioSpeedView speedView;
    public AudioTimerView timerView;
    private AudioViewFactory viewHelper;


    /**
     * Records the current chapter as "book chapter" together with the static audio version and
     * whether the binder is playing. It does nothing until both a chapter and a bound binder
     * exist.
     */
    private void savePlayState() {
        if (currentAudioInfo != null && playerBinder != null) {
            AudioHelper.getInstance().recordPlayState(
                    currentAudioInfo.mBookName + " " + currentAudioInfo.mAudioChapterId,
                    BibleAudioInfo.mAudioVersion,
                    playerBinder.isPlaying()
            );
        }
    }

    /**
     * When online, it stores the URL for audioBookId and audioChapterId in audioUrl and starts the
     * download. When offline, it shows a network toast and, if something is playing, stops it
     * through pausePlayback, which also unbinds the service.
     */
    private void loadAudio() {
        if (NetworkUtil.isConnected(App.instance)) {
            String url = AudioHelper.getInstance().getChapterUrl(audioBookId, audioChapterId);
            audioUrl = url;
            startDownload();
        } else {
            ToastUtils.show(R.string.network_error);
            if (playerBinder != null && playerBinder.isPlaying()) {
                pausePlayback();
            }
        }
    }

    /**
     * Starts PlayerService (as a foreground service from Android O on, via ContextCompat) and
     * binds to it with the application context. Any exception is printed and ignored, which leaves
     * playerBinder unchanged.
     */
    private void bindPlayerService() {
        // 如果 serviceConnection 为空，不要尝试绑定服务
        if (serviceConnection == null) {
            return;
        }
        
        try {
            Intent intent = new Intent(App.instance, PlayerService.class);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(App.instance, intent);
            } else {
                App.instance.startService(intent);
            }
            App.instance.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Makes audioInfo the current chapter and starts it. When the downloaded file exists, or the
     * manager returns no file, the player resumes if the URL equals audioUrl and plays the new URL
     * otherwise; the next chapter is then preloaded. A missing file goes through loadAudio
     * instead. With richShow the bar is shown and the callback fired first. A null audioInfo does
     * nothing.
     */
    public void playAudio(BibleAudioInfo audioInfo, final boolean richShow) {
        if (audioInfo == null) {
            return;
        }
        currentAudioInfo = audioInfo;
        audioBookId = audioInfo.mAudioBookId;
        audioChapterId = audioInfo.mAudioChapterId;

        // Binding is asynchronous, so playerBinder may still be null in the lines below. Once
        // connected, onServiceConnected plays audioUrl itself if nothing is playing and audioUrl
        // is an existing file.
        bindPlayerService();
        AudioHelper audioHelper = AudioHelper.getInstance();
        String url = audioHelper.getAudioUrl(audioInfo);

        try {
            File destinationFile = new File(audioHelper.getLocalFilePath());
            // Only the first entry of the manager's getRealFiles result is checked; a null entry
            // is handled the same as an existing file.
            File downloadFile = downloadManager.getRealFiles(destinationFile.getName(),
                                destinationFile.getParent())[0];
            if (richShow) {
                setVisibility(VISIBLE);
                if (callBack != null) {
                    callBack.onCallback();
                }
            }
            if (downloadFile == null || downloadFile.exists()) {
                if (audioUrl.equals(url)) {
                    if (playerBinder != null) {
                        playerBinder.resume();
                    }
                } else {
                    audioUrl = url;
                    if (playerBinder != null) {
                        playerBinder.play(audioUrl);
                    }
                }
                preloadNextAudio();
            } else {
                loadAudio();
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        // onEvent handles this timer event and recomputes the sleep timer for the new track. With
        // the end-of-track timer (type 1) the event is delayed by 2000 / 20 = 100 ms; otherwise it
        // is posted at once.
        if (isTimerEndOfChapter()) {
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bus.post(new TimerEvent("action_select_speed"));
                }
            }, 2000 / 20);
        } else {
            Bus.post(new TimerEvent("action_select_speed"));
        }

    }

    /**
     * Calls playAudio without showing the bar only when a binder is bound and the static isLoading
     * flag is set. In every other case it tears playback down with pausePlayback.
     */
    public void playAudioIfReady(BibleAudioInfo audioInfo) {
        if (playerBinder != null && isLoading) {
            playAudio(audioInfo, false);
        } else {
            pausePlayback();
        }
    }


    /**
     * Sends the "next" navigation event on the bus; onRetreatClick calls it.
     */
    private void playNext() {
        Bus.getInstance().send(new NavigateEvent("next"));
    }

    /**
     * Removes pending progressRunnable posts from handler. progressRunnable also stops reposting
     * itself once the binder is no longer playing.
     */
    public void stopProgressUpdates() {
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * Unbinding happens only when the bindService call here returns true. The service is then
     * stopped and the static binder cleared in either case.
     */
    public void unbindPlayerService() {
        Intent intent = new Intent(App.instance, PlayerService.class);
        if (serviceConnection != null) {
            if (App.instance.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                App.instance.unbindService(serviceConnection);
            }
        }
        App.instance.stopService(intent);
        playerBinder = null;
    }

    /**
     * Sends the "pre" navigation event on the bus; onAdvanceClick calls it.
     */
    private void playPrevious() {
        Bus.getInstance().send(new NavigateEvent("pre"));
    }


    /**
     * Picks one of four drawables from night mode and isPlaying2, so the icon follows the
     * service's state even when this view holds no binder.
     */
    public void updatePlayIcon() {
        if (binding.playButton != null) {
            if(ThemeManager.getInstance().isNightMode()) {
                if (isPlaying2()) {
                    binding.playButton.setImageResource(R.drawable.icon_audio_stop_night);
                } else {
                    binding.playButton.setImageResource(R.drawable.icon_audio_play_night);
                }
            } else {
                if (isPlaying2()) {
                    binding.playButton.setImageResource(R.drawable.icon_audio_stop_day);
                } else {
                    binding.playButton.setImageResource(R.drawable.icon_audio_play_day);
                }
            }
        }
    }


    /**
     * Only 100 and 101 are handled. Both refresh the icon; 100 starts the one-second progress poll
     * and 101 stops it. Any other value does nothing.
     */
    public void onPlayStateChanged(int type) {
        switch (type) {
            case 100:
                updatePlayIcon();
                startProgressUpdates();
                break;
            case 101:
                updatePlayIcon();
                stopProgressUpdates();
                break;
        }
    }

    /**
     * Schedules the first poll one second ahead; progressRunnable posts each later poll itself.
     */
    public void startProgressUpdates() {
        if (handler != null) {
            handler.postDelayed(progressRunnable, 1000);
        }
    }

    /**
     * Runs each second while the binder plays. It copies duration and position to the labels and
     * seek bar, and when the position is within one second of the end it queues a check 500 ms
     * later. When the binder is not playing it does not repost, so polling ends until
     * startProgressUpdates is called again.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (playerBinder != null && playerBinder.isPlaying()) {
                long total = playerBinder.getDuration();
                // A zero duration leaves the labels and seek bar untouched, but polling still
                // continues.
                if (total != 0) {
                    long current = playerBinder.getCurrentPosition();

                    if (binding.totalTimeText != null) {
                        // A negative duration is clamped to zero here, inside the label check,
                        // before the label and the seek bar use it.
                        if (total < 0) {
                            total = 0;
                        }

                        binding.totalTimeText.setText(AudioHelper.getInstance().formatTime(total));
                    }

                    if (binding.currentTimeText != null) {
                        binding.currentTimeText.setText(AudioHelper.getInstance().formatTime(current));
                    }

                    Logger.debug("total time : " + AudioHelper.getInstance().formatTime(total) + ", current time : " + AudioHelper.getInstance().formatTime(current));

                    if (binding.seekBar != null) {
                        binding.seekBar.setMax((int) total);
                        binding.seekBar.setProgress((int) current);
                    }

                    // Example: total 180000 ms and current 179500 ms leave 500 < 1000, so the
                    // end-of-track check is queued. A current of 0 is excluded, so a track that
                    // has not started never triggers it.
                    if (current != 0 && total - current < 1000) {

                        MainHandler.getInstance().postDelayed(() -> {
                            // Comparing against the static lastProgressUpdate with a 5000 ms gap
                            // lets this block run once per track end, even if several checks were
                            // queued.
                            if (System.currentTimeMillis() - lastProgressUpdate > 5000) {
                                lastProgressUpdate = System.currentTimeMillis();
                                if (binding.seekBar != null) {
                                    binding.seekBar.setProgress(0);
                                }

                                if (binding.currentTimeText != null) {
                                    binding.currentTimeText.setText(AudioHelper.getInstance().formatTime(0));
                                }
                                updatePlayIcon();
                                // Timer type 0 is consumed here. The preference is reset to -1,
                                // playback stops, and 300 ms later the speed and timer panels are
                                // hidden and the controls row is put back in place. Any other type
                                // posts ShowPlayerEvent instead.
                                if (PrefsUtils.getInt("key_record_select_timer", -1) == 0) {
                                    PrefsUtils.putInt("key_record_select_timer", -1);
                                    pausePlayback();
                                    MainHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (viewHelper.canShow(speedView)) {
                                                speedView.setVisibility(GONE);
                                            }
                                            if (viewHelper.canShow(timerView)) {
                                                timerView.setVisibility(GONE);
                                            }
                                            if (binding.controlsLayout != null) {
                                                binding.controlsLayout.setVisibility(VISIBLE);
                                                binding.controlsLayout.setTranslationY(0);
                                            }
                                        }
                                    }, 300);
                                } else {
                                    postEvent();
                                }
                            }

                        }, 500);

                    }
                }
                if (handler != null) {
                    handler.postDelayed(this, 1000);
                }


            }

        }
    };

    /**
     * Recolors the controls background, the advance and retreat icons and the seek bar for the
     * current theme, then ends with updatePlayIcon so the play icon follows too.
     */
    public void applyNightMode() {
        final boolean isNightMode = ThemeManager.getInstance().isNightMode();
        if (binding.controlsLayout != null) {
            binding.controlsLayout.setBackgroundResource(ThemeManager.getInstance().isNightMode() ? R.color.kjv_main_bg_color_night_3 : R.color.kjv_main_bg_color);
        }

        if (binding.advanceButton != null) {
            binding.advanceButton.setImageResource(isNightMode ? R.drawable.icon_advance_night : R.drawable.icon_advance);
        }

        if (binding.retreatButton != null) {
            binding.retreatButton.setImageResource(isNightMode ? R.drawable.icon_retreat_night : R.drawable.icon_retreat);
        }

        if (binding.seekBar != null) {
            binding.seekBar.setProgressDrawable(getResources().getDrawable(isNightMode ? R.drawable.seek_bar_drawable_night_audio_test : R.drawable.seek_bar_drawable_audio_test));
            binding.seekBar.setThumb(getResources().getDrawable(isNightMode ? R.drawable.bg_audio_seekbar_night : R.drawable.bg_audio_seekbar));
        }

        updatePlayIcon();
    }

    public AudioControlNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates handler on the thread that builds the view, then inflates and wires everything in
     * initViews, so the view is fully set up when the constructor returns.
     */
    public AudioControlNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new SparseArray<>();
        new ArrayList<>();
        handler = new Handler();
        initViews();
    }

    /**
     * Unsubscribes the chapter download if it is still active; the preload subscription is not
     * touched here.
     */
    public void cancelDownload() {
        if (downloadSubscription != null) {
            if (!downloadSubscription.isUnsubscribed()) {
                downloadSubscription.unsubscribe();
            }
        }
    }

    /**
     * Tears playback down rather than pausing it. A playing binder is paused and released, the
     * controls slide out, the service is unbound and stopped, and PlaybackEvent(5) is sent on the
     * bus.
     */
    public void pausePlayback() {
        if (playerBinder != null && playerBinder.isPlaying()) {
            playerBinder.pause();
            playerBinder.release();
        }
        hideControls();
        unbindPlayerService();
        Bus.getInstance().send(new PlaybackEvent(5));
    }

    /**
     * While audio plays or loads, it only posts PlaybackEvent(5) on EventBus's default bus;
     * otherwise it tears playback down with pausePlayback. In both cases any open panel slides out
     * 300 ms later.
     */
    public void onContainerClick() {
        if (isPlaying2() || isLoading) {
            EventBus.getDefault().post(new PlaybackEvent(5));
        } else {
            pausePlayback();
        }
        MainHandler.postDelayed(hideViewsRunnable, 300);
    }

    /**
     * Shows the loading state, makes sure the audio folder exists and pauses current playback. It
     * then downloads audioUrl to the local file path on an IO thread, with callbacks on the main
     * thread. isLoading is set before the early return, so a second call while a download runs
     * still marks the view as loading.
     */
    public void startDownload() {
        try {
            Context context = getContext();

            if (context != null && context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    showPlayer();
                }
            }
            File dir = new File(AudioHelper.getInstance().getAudioDir());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Uri.parse(audioUrl);
            Uri.parse(AudioHelper.getInstance().getLocalFilePath());
            // Anything already playing is paused and its saved play info cleared before the new
            // chapter loads, and the icon switches to the paused image.
            if (isPlaying2()) {
                onPlayStateChanged(101);
                if (playerBinder != null) {
                    playerBinder.pause();
                }
                showPlayer();

                AudioHelper.getInstance().clearPlayInfo();

            }

            isLoading = true;

            File destinationFile = new File(AudioHelper.getInstance().getLocalFilePath());

            if (downloadSubscription != null) {
                if (!downloadSubscription.isUnsubscribed()) {
                    return;
                }
            }

            // The manager was limited to one task in initViews. Here the preload's subscription is
            // dropped and its task cancelled by URL before the chapter download is queued.
            if (preloadSubscription != null) {
                preloadSubscription.unsubscribe();
                DownloadCanceller.getInstance(getContext()).cancel(preloadUrl);
            }
            MainHandler.postDelayed(timeoutRunnable, 5000);

            downloadManager.setRetryCount(3);
            downloadSubscription = downloadManager
                    .download(audioUrl, destinationFile.getName(), destinationFile.getParent())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DownloadStatus>() {
                        // On success the loader visuals stop and the downloaded file path, not the
                        // URL, goes to the player; the next chapter preload starts afterwards.
                        // Exceptions here are printed and go no further.
                        @Override
                        public void onCompleted() {
                            try {
                                MainHandler.removeCallbacks(timeoutRunnable);
                                isLoading = false;
                                if (progressAnimator != null && progressAnimator.isRunning()) {
                                    progressAnimator.cancel();
                                }
                                if (rotateAnimator != null && rotateAnimator.isRunning()) {
                                    rotateAnimator.cancel();
                                }
                                Analytics.getInstance().logEvent("success");
                                if (playerBinder != null) {
                                    playerBinder.play(destinationFile.getPath());
                                }
                                if (isTimerEndOfChapter()) {
                                    MainHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Bus.post(new TimerEvent("action_select_speed"));
                                        }
                                    }, 2000 / 20);
                                }
                                preloadNextAudio();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // On failure the loader gives way to the play button, the icon shows the
                        // paused image, and the destination file is deleted if present.
                        @Override
                        public void onError(Throwable e) {
                            Logger.debug(e.getMessage());
                            MainHandler.removeCallbacks(timeoutRunnable);
                            isLoading = false;
                            Analytics.getInstance().logEvent("failed");
                            ToastUtils.showLong(getResources().getString(R.string.donwload_failed));
                            if (progressAnimator != null && progressAnimator.isRunning()) {
                                progressAnimator.cancel();
                            }
                            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                                rotateAnimator.cancel();
                            }

                            if (binding.loadingLayout != null) {
                                binding.loadingLayout.setVisibility(GONE);
                            }
                            if (binding.playButton != null) {
                                binding.playButton.setVisibility(VISIBLE);
                            }
                            onPlayStateChanged(101);
                            if (destinationFile != null && destinationFile.exists()) {
                                destinationFile.delete();
                            }
                        }

                        @Override
                        public void onNext(DownloadStatus downloadStatus) {
                            downloadStatus.getDownloadSize();
                            downloadStatus.getTotalSize();
                        }
                    });
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }


    /**
     * Slides the controls row out only when it is currently visible.
     */
    public void hideControls() {
        if (binding.controlsLayout.getVisibility() == VISIBLE) {
            AnimUtils.slideOut(binding.controlsLayout);
        }

    }


    /**
     * True only when the timer preference is 1, the type that onEvent counts down from the rest of
     * the current track.
     */
    private boolean isTimerEndOfChapter() {
        return PrefsUtils.getInt("key_record_select_timer", -1) == 1;
    }

    /**
     * Any value from 0 up means a timer type is selected; -1 is the stored default, meaning none.
     */
    private boolean isTimerSet() {
        return PrefsUtils.getInt("key_record_select_timer", -1) >= 0;
    }

    /**
     * The dialog is created on first use and reused on later taps; the clicked view is not used.
     */
    private void showDialog(final View v) {
        if (dialog == null) {
            dialog = new BibleAudioDialog(getContext());
        }
        dialog.show();
    }

    private void enableAdvance() {
        binding.advanceButton.setClickable(true);
    }

    /**
     * Locks the advance button for 1000 ms so repeat taps within that second are ignored. It then
     * drops any running chapter download and sends the "pre" navigation event.
     */
    private void onAdvanceClick(final View v) {
        binding.advanceButton.setClickable(false);
        MainHandler.postDelayed(() -> enableAdvance(), 1000);
        cancelDownload();
        playPrevious();
    }

    private void enableRetreat() {
        binding.retreatButton.setClickable(true);
    }

    /**
     * Follows the same pattern as onAdvanceClick for the retreat button, but sends the "next"
     * navigation event.
     */
    private void onRetreatClick(final View v) {
        binding.retreatButton.setClickable(false);
        MainHandler.postDelayed(() -> enableRetreat(), 1000);
        cancelDownload();
        playNext();
    }

    /**
     * While playing, it pauses through togglePlayback. Otherwise it resumes when the chapter file
     * is on disk (or the manager returns none) and downloads it when missing, then refreshes any
     * selected sleep timer.
     */
    private void onPlayClick(final View v) {
        if (isPlaying2()) {
            togglePlayback();
        } else {
            AudioHelper audioHelper = AudioHelper.getInstance();
            audioHelper.getAudioUrl(currentAudioInfo);
            try {
                File destinationFile = new File(audioHelper.getLocalFilePath());

                File downloadFile = downloadManager.getRealFiles(destinationFile.getName(),
                        destinationFile.getParent())[0];

                if (downloadFile == null || downloadFile.exists()) {
                    togglePlayback();
                } else {
                    loadAudio();
                }
            } catch (Exception e) {
                Logger.debug(e);
            }

            if (isTimerSet()) {
                Bus.post(new TimerEvent("action_select_speed"));
            }
        }
    }

    /**
     * Sends ShowPlayerEvent; the progress poll calls it when a track ends with no end-of-track
     * timer set.
     */
    private void postEvent() {
        Bus.getInstance().send(new ShowPlayerEvent());
    }


    /**
     * Downloads the chapter held in readBook into the bible/kjv folder under StorageDir when that
     * file does not exist yet. Nothing is played here; a failed preload deletes whatever was
     * written.
     */
    private void preloadNextAudio() {
        if (this.readBook != null) {
            ReadBook read = this.readBook;
            String fileName = AudioHelper.getChapterFileName(read.bookId, read.chapter);
            final File nextFile = new File(StorageDir.getPath() + "/bible/kjv/",fileName);
            if (!nextFile.exists()) {
                Logger.debug("next info: " + nextFile.getPath());
                String audioUrl = AudioHelper.getInstance().getChapterUrl(this.readBook.bookId, this.readBook.chapter);
                Logger.info("preloadNextAudio: " + audioUrl);
                preloadUrl = audioUrl;
                MainHandler.postDelayed(timeoutRunnable, 5000);

                downloadManager.setRetryCount(3);
                preloadSubscription = downloadManager
                        .download(audioUrl, nextFile.getName(), nextFile.getParent())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DownloadStatus>() {
                            @Override
                            public void onCompleted() {
                                Logger.debug("next audio load success");
                                MainHandler.removeCallbacks(timeoutRunnable);
                                Analytics.getInstance().logEvent("success");
                            }

                            @Override
                            public void onError(Throwable e) {
                                MainHandler.removeCallbacks(timeoutRunnable);
                                Logger.debug("next audio load fail");
                                Analytics.getInstance().logEvent("failed");
                                if (nextFile != null && nextFile.exists()) {
                                    nextFile.delete();
                                }
                            }

                            @Override
                            public void onNext(DownloadStatus downloadStatus) {

                            }
                        });
            }
        }
    }

    /**
     * Loader animations built in initViews. The rotation spins the loading icon without end, and
     * the value animator counts a displayed percentage from 1 to 99 over ten seconds.
     */
    private ObjectAnimator rotateAnimator;
    private ValueAnimator progressAnimator;
    /**
     * Milliseconds left on the sleep timer; onEvent sets it and each countdown tick lowers it by
     * 1000.
     */
    private long remainingTime;
    /**
     * Seconds counted while playing under a fixed-length timer. onEvent subtracts them from the
     * period, so a later TimerEvent without reset continues where it was: 30 counted under type 2
     * gives 600000 - 30000 = 570000 ms.
     */
    private int secondCount;
    /**
     * Static and public. True from startDownload until the download completes or fails or the
     * player reports onPrepared; while it is set, the timer and sound buttons show a wait toast
     * instead of opening.
     */
    public static boolean isLoading = false;


    /**
     * Shows the bar only when MainActivity.activeInstances is 1, then switches the control row to
     * its loading look. When a binder is bound, it also zeroes the time labels and seek bar.
     * currentAudioInfo must be set first, since the title reads it directly.
     */
    private void showPlayer() {
        if (MainActivity.activeInstances == 1) {
            setVisibility(View.VISIBLE);
            if (callBack != null) {
                callBack.onCallback();
            }
        }

        if (binding.titleText != null) {
            binding.titleText.setText(currentAudioInfo.mBookName + " " + currentAudioInfo.mAudioChapterId);
        }

        if (binding.playButton != null) {
            binding.playButton.setVisibility(View.GONE);
        }

        if (binding.loadingLayout != null) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
        }

        if (rotateAnimator != null) {
            rotateAnimator.start();
        }

        if (progressAnimator != null) {
            if (progressAnimator.getListeners() != null) {
                progressAnimator.getListeners().clear();
            }
            // The percentage shown comes only from this ten-second animation from 1 to 99;
            // download status from onNext does not feed it.
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int percent = (int) animation.getAnimatedValue();
                    if (binding.progressText != null) {
                        binding.progressText.setText(percent + "%");
                    }
                }
            });
            progressAnimator.start();
        }

        if (playerBinder != null) {
            if (binding.currentTimeText != null) {
                binding.currentTimeText.setText(AudioHelper.getInstance().formatTime(0));
            }

            if (binding.totalTimeText != null) {
                binding.totalTimeText.setText(AudioHelper.getInstance().formatTime(0));
            }

            if (binding.seekBar != null) {
                binding.seekBar.setProgress(0);
                binding.seekBar.setMax(0);
            }
        }

    }


    /**
     * Resumes the binder when nothing is playing and records the play state; with no binder it
     * does nothing.
     */
    public void startPlayback() {
        if (playerBinder == null) {
            return;
        }
            if (!isPlaying2()) {
                onPlayStateChanged(100);
                if (playerBinder != null) {
                    playerBinder.resume();
                }
            }
            savePlayState();

    }


    /**
     * Called from onPrepared. It stops the loader, shows 100% and the play button, and fills the
     * labels and seek bar from the prepared player, with the seek bar restarting at zero.
     */
    private void updateProgressUi() {

        if (progressAnimator != null) {
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
        }

        if (binding.progressText != null) {
            binding.progressText.setText("100%");
        }

        if (rotateAnimator != null) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
            }
        }

        if (binding.loadingLayout != null) {
            binding.loadingLayout.setVisibility(View.GONE);
        }

        if (binding.playButton != null) {
            binding.playButton.setVisibility(View.VISIBLE);
        }

        if (binding.titleText != null) {
            binding.titleText.setText(currentAudioInfo.mBookName + " " + currentAudioInfo.mAudioChapterId);
        }

        if (playerBinder != null) {
            long duration = playerBinder.getDuration();
            long currentPosition = playerBinder.getCurrentPosition();

            if (binding.currentTimeText != null) {
                binding.currentTimeText.setText(AudioHelper.getInstance().formatTime(currentPosition));
            }

            if (binding.totalTimeText != null) {
                duration = duration < 0 ? 0 : duration;
                binding.totalTimeText.setText(AudioHelper.getInstance().formatTime(duration));
            }

            if (binding.seekBar != null) {
                binding.seekBar.setProgress(0);
                binding.seekBar.setMax((int) playerBinder.getDuration());
            }
        }
    }

    /**
     * Seeks while the user drags. startSeek is true only between touch start and touch stop, so
     * the poll's own setProgress calls do not cause seeks.
     */
    private void initSeekBar() {
        if (binding.seekBar == null) {
            return;
        }

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            boolean startSeek = false;
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (startSeek && binding.seekBar != null) {
                    // Positions within 800 ms of the end are not sought: max 180000 and progress
                    // 179300 leave 700, so that drag position is ignored.
                    if (binding.seekBar.getMax() - progress > 800) {
                        if (playerBinder != null) {
                            long pos = progress;
                            playerBinder.seekTo(pos);
                            if (binding.currentTimeText != null) {
                                binding.currentTimeText.setText(AudioHelper.getInstance()
                                        .formatTime(pos));
                            }
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startSeek = true;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb refreshes the end-of-track timer, since onEvent computes its
                // remaining time from the new position. It also warns when audio is still loading.
                startSeek = false;
                if (isTimerEndOfChapter()) {
                    Bus.post(new TimerEvent("action_select_speed"));
                }
                if (playerBinder != null && isLoading) {
                    ToastUtils.show(R.string.audio_loading_wait);
                }
            }
        });
    }

    /**
     * Order matters here. The binding must exist before anything reads it, viewHelper before
     * refreshTheme checks the panels, and the animators before showPlayer or the download
     * callbacks use them. The service connection is made last; until then, bindPlayerService
     * returns without binding.
     */
    public void initViews() {
        binding = ViewAudioControlBinding.inflate(LayoutInflater.from(getContext()), this);

        viewHelper = new AudioViewFactory();

        updateViewVisibility();


        // The shared manager is configured with the default download config and set to one task at
        // a time.
        downloadManager = DownloadManager.getInstance();
        downloadManager.setConfig(DownloadConfig.getDefault());
        downloadManager.setMaxTasks(1);


        // 初始化播放进度动画
        progressAnimator = ValueAnimator.ofInt(1, 99);
        progressAnimator.setDuration(10000);

        // 初始化旋转动画
        rotateAnimator = ObjectAnimator.ofFloat(binding.loadingIcon, "rotation", 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setDuration(1200);

        binding.optionsButton.setOnClickListener(this::showDialog);
        binding.advanceButton.setOnClickListener(this::onAdvanceClick);
        binding.retreatButton.setOnClickListener(this::onRetreatClick);
        binding.playButton.setOnClickListener(this::onPlayClick);
        initSeekBar();
        //初始close view

        binding.closeButton.setOnClickListener(view -> Bus.getInstance().send(new PlaybackEvent(5)));


        new com.thin.downloadmanager.DownloadManager();

        refreshTheme();


        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onContainerClick();
            }
        });

        // The label shows the stored speed; formatSpeed turns unknown values into 1x.
        binding.speedText.setText(formatSpeed(PrefsUtils.getFloat("bible_audio_play_speed", 1.0f)));
        binding.speedText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh speed panel is created on each tap; the controls row slides out while
                // the panel slides in.
                speedView = viewHelper.createSpeedView(AudioControlNewView.this);
                AnimUtils.slideOut(binding.controlsLayout);
                if (viewHelper.canShow(speedView)) {
                    speedView.setVisibility(VISIBLE);
                    AnimUtils.slideIn(speedView);
                }


            }
        });

        binding.timerIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer panel opens only with a bound, non-loading player, because onEvent's
                // type 1 reads the player's duration and position.
                if (playerBinder == null || isLoading) {
                    ToastUtils.show(R.string.audio_loading_wait);
                } else {
                    timerView = viewHelper.createTimerView(AudioControlNewView.this);
                    AnimUtils.slideOut(binding.controlsLayout);
                    if (viewHelper.canShow(timerView)) {
                        timerView.updateSelection();
                        timerView.setVisibility(VISIBLE);
                        AnimUtils.slideIn(timerView);
                    }
                }

            }
        });

        binding.loadingIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerBinder != null && isLoading) {
                    ToastUtils.show(R.string.audio_loading_wait);
                }
            }
        });

        // Behaves the same as the timer icon, for when the countdown text is shown in its place.
        binding.timerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerBinder == null || isLoading) {
                    ToastUtils.show(R.string.audio_loading_wait);
                } else {
                    timerView = viewHelper.createTimerView(AudioControlNewView.this);
                    AnimUtils.slideOut(binding.controlsLayout);
                    if (viewHelper.canShow(timerView)) {
                        timerView.updateSelection();
                        timerView.setVisibility(VISIBLE);
                        AnimUtils.slideIn(timerView);
                    }
                }
            }
        });

        // Opens the sound panel under the same bound-and-not-loading rule as the timer.
        binding.soundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerBinder == null || isLoading) {
                    ToastUtils.show(R.string.audio_loading_wait);
                } else {
                    soundChangeView = viewHelper.createSoundChangeView(AudioControlNewView.this);
                    AnimUtils.slideOut(binding.controlsLayout);
                    if (viewHelper.canShow(soundChangeView)) {
                        soundChangeView.setVisibility(VISIBLE);
                        AnimUtils.slideIn(soundChangeView);
                    }
                }
            }
        });

        setupServiceConnection();
    }

    /**
     * Hides the options button for VIP users and shows the sound button only when the feature flag
     * is on; both are re-evaluated on each call.
     */
    public void updateViewVisibility() {
        if (AppUtils.isVipUser()) {
            binding.optionsButton.setVisibility(GONE);
        } else {
            binding.optionsButton.setVisibility(VISIBLE);
        }
        
        if(FeatureFlags.isEnabled()) {
            binding.soundButton.setVisibility(VISIBLE);
        } else {
            binding.soundButton.setVisibility(GONE);
        }

    }

    /**
     * Service callback on a playback change. It maps the binder's state to 100 or 101 and saves
     * the play state.
     */
    @Override
    public void onPlaybackChanged() {
        if (playerBinder != null) {
            if (playerBinder.isPlaying()) {
                onPlayStateChanged(100);
            } else {
                onPlayStateChanged(101);
            }
            savePlayState();
        }
    }

    /**
     * Flips between pause and resume based on isPlaying2, updating the icon and the polling before
     * it calls the binder, then saves state. With no binder, nothing happens.
     */
    public void togglePlayback() {
        if (playerBinder == null) {
            return;
        }

            if (isPlaying2()) {
                onPlayStateChanged(101);
                if (playerBinder != null) {
                    playerBinder.pause();
                }
            } else {
                onPlayStateChanged(100);
                if (playerBinder != null) {
                    playerBinder.resume();
                }

            }
            savePlayState();
        
    }

    /**
     * Checks both the binder and the PlayerService singleton, so a playing service counts as
     * playing even before this view's binder connects.
     */
    public boolean isPlaying2() {
        boolean localPlaying = playerBinder != null && playerBinder.isPlaying();
        boolean servicePlaying = PlayerService.getInstance() != null && PlayerService.getInstance().isPlaying();
        return localPlaying || servicePlaying;
    }

    public void setCallBack(Callback callBack) {
        this.callBack = callBack;
    }

    /**
     * Ignores calls that keep the current value. Any change made while the bar is not VISIBLE
     * starts AnimUtils.slideIn before the new value is applied, whatever that value is.
     */
    @Override
    public void setVisibility(int visibility) {

        if (getVisibility() == visibility) {
            return;
        }

        if (getVisibility() != VISIBLE) {
            AnimUtils.slideIn(this);
        }
        super.setVisibility(visibility);

    }

    public interface Callback {
        void onCallback();
    }

    /**
     * Service callback when the player closes. It releases the binder, unbinds and stops the
     * service, hides the controls and sends PlaybackEvent(5).
     */
    @Override
    public void onPlayerClosed() {
        if (playerBinder != null) {
            playerBinder.release();
        }
        unbindPlayerService();
        hideControls();
        Bus.getInstance().send(new PlaybackEvent(5));
    }

    /**
     * Deletes the current chapter's downloaded file when it exists and stops playback. After 300
     * ms it hides the speed and timer panels and restores the controls row.
     */
    @Override
    public void onAudioDeleted(int chapterId) {

        if(currentAudioInfo == null) {
            return;
        }
        AudioHelper audioHelper = AudioHelper.getInstance();
        audioHelper.getAudioUrl(currentAudioInfo);

        try {
            File destinationFile = new File(audioHelper.getLocalFilePath());

            File[] files = downloadManager.getRealFiles(destinationFile.getName(),
                    destinationFile.getParent());
            File downloadFile = files[0];
            if (downloadFile != null && downloadFile.exists()) {
                downloadFile.delete();
                pausePlayback();
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (viewHelper.canShow(speedView)) {
                            speedView.setVisibility(GONE);
                        }
                        if (viewHelper.canShow(timerView)) {
                            timerView.setVisibility(GONE);
                        }
                        if (binding.controlsLayout != null) {
                            binding.controlsLayout.setVisibility(VISIBLE);
                            binding.controlsLayout.setTranslationY(0);
                        }
                    }
                }, 300);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * When the player cannot prepare and a URL has been set, AudioHelper marks the audio as
     * unavailable.
     */
    @Override
    public void onPlayerPrepareFailed() {
        if (!StringUtils.isEmpty(audioUrl)) {
            AudioHelper.getInstance().setAudioAvailable(false);
        }
    }

    /**
     * On connect, the binder is stored, this view registers for its callbacks, and audioUrl is
     * played if nothing is playing and it names an existing file. On disconnect, the static binder
     * is cleared.
     */
    private void setupServiceConnection() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                playerBinder = (PlayerBinder) service;
                if (playerBinder == null) {
                    return;
                }
                playerBinder.setPlaybackCallback(AudioControlNewView.this);

                if (!isPlaying2()) {
                    File destinationFile = new File(audioUrl);
                    if (destinationFile.exists()) {
                        playerBinder.play(audioUrl);
                    }

                }
                PlayerService.getInstance().setServiceListener(AudioControlNewView.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                playerBinder = null;
            }
        };
    }

    /**
     * Consumes every touch event that reaches the bar itself, so those touches do not pass to
     * views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Subscribes onEvent to the app bus while the view is attached; onDetachedFromWindow undoes
     * this.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 只在未注册时注册EventBus
        if (!Bus.getInstance().isRegistered(this)) {
            Bus.getInstance().register(this);
        }

    }

    /**
     * Tears playback down when the view leaves the window. The player is stopped, the service
     * unbound, and the timer preference reset to -1. The timeout, panel and countdown tasks are
     * removed, and both downloads are cancelled.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 只在已注册时才注销EventBus
        if (Bus.getInstance().isRegistered(this)) {
            Bus.getInstance().unregister(this);
        }
        
        if (playerBinder != null && playerBinder.isPlaying()) {
            playerBinder.pause();
            playerBinder.release();
        }
        unbindPlayerService();
        
        PrefsUtils.putInt("key_record_select_timer", -1);

        // 取消所有未执行的Handler任务
        MainHandler.removeCallbacks(timeoutRunnable);
        MainHandler.removeCallbacks(hideViewsRunnable);
        MainHandler.removeCallbacks(countdownRunnable);
        cancelDownload();
        if (preloadSubscription != null && !preloadSubscription.isUnsubscribed()) {
            preloadSubscription.unsubscribe();
        }
    }

    /**
     * Handles bus events on the main thread. RefreshEvent replays the current chapter. ActionEvent
     * closes the speed panel, and any action other than "action_back" also releases the binder and
     * relabels the speed. TimerEvent recomputes the sleep timer from the stored type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object o) {
        if (o instanceof RefreshEvent) {
            if (viewHelper.canShow(soundChangeView)) {
                AnimUtils.slideOut(soundChangeView);
            }
            if (binding.controlsLayout != null) {
                binding.controlsLayout.setVisibility(VISIBLE);
                AnimUtils.slideIn(binding.controlsLayout);
            }
            // setAudioInfo calls playAudio without showing the bar; a null currentAudioInfo makes
            // it return at once.
            setAudioInfo(currentAudioInfo);
        } else if (o instanceof ActionEvent) {
            if ("action_back".equals(((ActionEvent) o).action)) {
                if (viewHelper.canShow(speedView)) {
                    AnimUtils.slideOut(speedView);
                }
                if (binding.controlsLayout != null) {
                    binding.controlsLayout.setVisibility(VISIBLE);
                    AnimUtils.slideIn(binding.controlsLayout);
                }
            } else {
                if (playerBinder != null) {
                    playerBinder.release();
                }
                if (viewHelper.canShow(speedView)) {
                    AnimUtils.slideOut(speedView);
                }
                if (binding.controlsLayout != null) {
                    binding.controlsLayout.setVisibility(VISIBLE);
                    AnimUtils.slideIn(binding.controlsLayout);
                }

                if (binding.speedText != null) {
                    binding.speedText.setText(formatSpeed(PrefsUtils.getFloat("bible_audio_play_speed", 1.0f)));
                }
            }
        } else if (o instanceof TimerEvent) {
            TimerEvent timerEvent = (TimerEvent) o;

            if ("action_back".equals(timerEvent.action)) {

                if (viewHelper.canShow(timerView)) {
                    AnimUtils.slideOut(timerView);
                }
                if (binding.controlsLayout != null) {
                    binding.controlsLayout.setVisibility(VISIBLE);
                    AnimUtils.slideIn(binding.controlsLayout);
                }
            } else {

                // The timer panel slides out only while fully on screen (translationY 0), and the
                // controls slide in only while displaced, so repeated timer events do not animate
                // a second time.
                if (viewHelper.canShow(timerView) && timerView.getTranslationY() == 0) {
                    AnimUtils.slideOut(timerView);
                }
                if (binding.controlsLayout != null && binding.controlsLayout.getTranslationY() != 0) {
                    binding.controlsLayout.setVisibility(VISIBLE);
                    AnimUtils.slideIn(binding.controlsLayout);
                }

                // A reset event restarts the fixed-length countdown from its full period.
                if (timerEvent.reset) {
                    secondCount = 0;
                }
                // Every branch clears pending timer and countdown posts first, so a new selection
                // replaces the old one instead of running alongside it.
                int timerType = PrefsUtils.getInt("key_record_select_timer", -1);
                switch (timerType) {
                    // Types -1 and 0 have no countdown here (type 0 is handled by the progress
                    // poll at track end), so the timer text gives way to the icon.
                    case -1:
                        MainHandler.removeCallbacks(timerRunnable);
                        MainHandler.removeCallbacks(countdownRunnable);
                        if (binding.timerIcon != null) {
                            binding.timerIcon.setVisibility(VISIBLE);
                        }
                        if (binding.timerText != null) {
                            binding.timerText.setVisibility(GONE);
                        }
                        break;
                    case 0:
                        MainHandler.removeCallbacks(timerRunnable);
                        MainHandler.removeCallbacks(countdownRunnable);
                        if (binding.timerIcon != null) {
                            binding.timerIcon.setVisibility(VISIBLE);
                        }
                        if (binding.timerText != null) {
                            binding.timerText.setVisibility(GONE);
                        }
                        break;
                    case 1:
                        MainHandler.removeCallbacks(timerRunnable);
                        MainHandler.removeCallbacks(countdownRunnable);

                        // Type 1 counts down the rest of the track, scaled by speed: duration
                        // 300000 and position 60000 at speed 1.5 give 240000 / 1.5 = 160000 ms.
                        // Without a ready binder, the method returns before any countdown is
                        // shown.
                        if (playerBinder == null || isLoading) {
                            return;
                        } else {
                            float speed = PrefsUtils.getFloat("bible_audio_play_speed", 1.0f);
                            remainingTime = (long) ((playerBinder.getDuration() - playerBinder.getCurrentPosition()) / speed);
                            showCountdown();
                            MainHandler.postDelayed(timerRunnable, remainingTime);
                            MainHandler.postDelayed(countdownRunnable, 1000);
                        }
                        break;
                    // Types 2 to 5 count down fixed periods of 600000, 900000, 1800000 and 3600000
                    // ms (10, 15, 30 and 60 minutes), minus the secondCount seconds already
                    // played.
                    case 2:
                        MainHandler.removeCallbacks(timerRunnable);
                        MainHandler.removeCallbacks(countdownRunnable);
                        remainingTime = 600000 - secondCount * 1000;
                        showCountdown();
                        MainHandler.postDelayed(timerRunnable, remainingTime);
                        MainHandler.postDelayed(countdownRunnable, 1000);
                        break;
                    case 3:
                        MainHandler.removeCallbacks(timerRunnable);
                        MainHandler.removeCallbacks(countdownRunnable);
                        remainingTime = 900000 - secondCount * 1000;
                        showCountdown();
                        MainHandler.postDelayed(timerRunnable, remainingTime);
                        MainHandler.postDelayed(countdownRunnable, 1000);
                        break;
                    case 4:
                        MainHandler.removeCallbacks(timerRunnable);
                        MainHandler.removeCallbacks(countdownRunnable);
                        remainingTime = 1800000 - secondCount * 1000;
                        showCountdown();
                        MainHandler.postDelayed(timerRunnable, remainingTime);
                        MainHandler.postDelayed(countdownRunnable, 1000);
                        break;
                    case 5:
                        MainHandler.removeCallbacks(timerRunnable);
                        MainHandler.removeCallbacks(countdownRunnable);
                        remainingTime = 3600000 - secondCount * 1000;
                        showCountdown();
                        MainHandler.postDelayed(timerRunnable, remainingTime);
                        MainHandler.postDelayed(countdownRunnable, 1000);
                        break;
                }
            }
        }
    }

    /**
     * Stores the theme in isNight, restyles any existing speed and timer panels, then recolors the
     * bar.
     */
    public void refreshTheme() {
        isNight = ThemeManager.getInstance().isNightMode();

        if (viewHelper.canShow(speedView)) {
            speedView.setUIStyle(isNight);
        }

        if (viewHelper.canShow(timerView)) {
            timerView.setUIStyle(isNight);
        }

        applyNightMode();

    }

    /**
     * Re-attaches to audio that is already playing. It rebinds, adopts audioInfo, and fills the
     * labels, seek bar and title from the PlayerService singleton. It does nothing when nothing
     * plays or audioInfo is null.
     */
    public void syncPlayerState(BibleAudioInfo audioInfo) {

        if (isPlaying2() && audioInfo != null) {
            bindPlayerService();
            currentAudioInfo = audioInfo;
            audioBookId = audioInfo.mAudioBookId;
            audioChapterId = audioInfo.mAudioChapterId;

            if (PlayerService.getInstance() == null) return;
            // Duration and position come from the service instance, so these values are available
            // before the new binder connects.
            long total = PlayerService.getInstance().mediaDuration;
            long current = PlayerService.getInstance().getPlayerPosition();

            if (binding.currentTimeText != null) {
                binding.currentTimeText.setText(AudioHelper.getInstance().formatTime(current));
            }

            if (binding.totalTimeText != null) {
                total = total < 0 ? 0 : total;
                binding.totalTimeText.setText(AudioHelper.getInstance().formatTime(total));
            }

            if (binding.seekBar != null) {
                binding.seekBar.setProgress((int) current);
                binding.seekBar.setMax((int) total);
            }

            if (currentAudioInfo != null) {
                if (binding.titleText != null) {
                    String bookName = currentAudioInfo.mBookName;
                    int chapterId = currentAudioInfo.mAudioChapterId;
                    binding.titleText.setText(bookName + " " + chapterId);
                }
            }

            if (isPlaying2()) {
                onPlayStateChanged(100);
            } else {
                onPlayStateChanged(101);
            }

        }
    }


    /**
     * Slides the controls row back in only when it is GONE; a row hidden any other way is left as
     * it is.
     */
    public void showControls() {
        if (View.GONE == binding.controlsLayout.getVisibility()) {
            binding.controlsLayout.setVisibility(VISIBLE);
            AnimUtils.slideIn(binding.controlsLayout);
        }
    }

    public void setAudioInfo(BibleAudioInfo audioInfo) {
        playAudio(audioInfo, false);
    }

    /**
     * Player callback once the source is ready. It ends loading, swaps the loader for the play
     * button with real times, and resumes playback.
     */
    @Override
    public void onPrepared() {
        isLoading = false;
        updateProgressUi();
        startPlayback();
    }



    /**
     * Fires when the sleep timer's delay ends. If a timer is still selected, it clears
     * secondCount, stops playback through pausePlayback and resets the preference to -1.
     */
    private Runnable timerRunnable = new Runnable() {
        public void run() {
            int timerType = PrefsUtils.getInt("key_record_select_timer", -1);
            if (timerType >= 0) {
                secondCount = 0;
                pausePlayback();
                PrefsUtils.putInt("key_record_select_timer", -1);
            }
        }
    };

    /**
     * Ticks once a second, lowering remainingTime by 1000 and showing it. It reposts only while
     * audio plays, so a pause freezes the displayed count. When the preference shows no timer, it
     * swaps the text back for the icon.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug("------------------------------mSecondCount = " + secondCount + "-------------------------");
            int timerType = PrefsUtils.getInt("key_record_select_timer", -1);

            if (timerType >= 0) {
                if (binding.timerIcon.getVisibility() == View.VISIBLE) {
                    binding.timerIcon.setVisibility(View.GONE);
                }
                remainingTime -= 1000;
                binding.timerText.setText(AudioHelper.getInstance().formatTime(remainingTime));

                if (isPlaying2()) {
                    secondCount++;
                    MainHandler.postDelayed(this, 1000 );
                }
            } else {
                if (binding.timerIcon != null) {
                    binding.timerIcon.setVisibility(View.VISIBLE);
                }
                if (binding.timerText != null) {
                    binding.timerText.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Swaps the timer icon for the remainingTime text; onEvent calls it right after setting
     * remainingTime.
     */
    private void showCountdown() {
        if (binding.timerIcon != null) {
            binding.timerIcon.setVisibility(View.GONE);
        }
        if (binding.timerText != null) {
            binding.timerText.setVisibility(View.VISIBLE);
            binding.timerText.setText(AudioHelper.getInstance().formatTime(remainingTime));
        }
    }

    /**
     * Compares against values a float holds exactly (0.5, 0.75, 1.0, 1.5, 2.0); any other speed,
     * such as 1.25, is labelled 1x.
     */
    private String formatSpeed(float speed) {
        if (speed == 0.5) {
            return "0.5x";
        } else if (speed == 0.75) {
            return "0.75x";
        } else if (speed == 1.0) {
            return "1x";
        } else if (speed == 1.5) {
            return "1.5x";
        } else if (speed == 2.0) {
            return "2x";
        } else {
            return "1x"; // 默认返回1x
        }
    }

}
