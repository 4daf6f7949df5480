/*
 * Shows one morning or evening devotional for a given day: its title, date, verse, reference, text
 * and an audio player. onCreate reads the type and day from the intent and themes the seek bar.
 * init then looks the podcast up in PodcastManager, fills the text and, through setupListeners,
 * wires play and seek, creates the download manager and dialog and calls loadAudio. loadAudio
 * starts and binds PodcastPlayerService and downloads the mp3 when no copy is on disk. Once bound,
 * the connection loads the local file, and the service's onPrepared sets up the seek bar and
 * starts playback. While playing, a Handler polls the position every second. Scrolling slides the
 * bottom player bar away or back, and onDestroy stops polling, releases and stops the service and
 * cancels downloads.
 */
package com.selravel.podcast.view.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.ToastUtil;
import com.minovex.library.base.ViewUtil;
import com.safedk.android.utils.Logger;
import com.selravel.base.BaseActivity;
import com.selravel.podcast.model.PodcastInfoModel;
import com.selravel.service.PlayerController;
import com.selravel.service.PodcastPlayerService;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.FileUtil;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadManager;

import player.PlayerListener;

import java.io.File;
import java.util.Calendar;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

import app.binding.PodcastDetailBinding;

import events.AppEventBus;
import events.PodcastDetailLoadEvent;

import podcast.manager.PodcastManager;

import theme2.ThemeHelper;

import prefs.PrefsHelper;

import app.remind.ThemeManager;

import app.storage.BibleAudioManager;

import logging2.Logger2;

import download.DownloadListener;
import download.DownloadRetryPolicy;

/**
 * Devotional Detail pages of morning and Night
 */

public class PodcastDetailActivity extends BaseActivity implements PlayerListener, PodcastPlayerService.PlaybackCallback {

    /**
     * Intent extra keys shared by start and onCreate.
     */
    private static final String KEY_TYPE = "keyType";

    /**
     * onCreate reads this with a default of 1 and raises 0 or negative values to 1.
     */
    private static final String KEY_DAY = "keyDay";

    /**
     * The ring inside the download dialog, moved by the download's onProgress callback.
     */
    private DonutProgress downloadProgress;

    private MaterialDialog downloadDialog;


    /**
     * Looked up in init; if none is found the activity finishes.
     */
    private PodcastInfoModel podcast;

    private int day;

    /**
     * The type string from the intent; only TYPE_MORNING and "night" are matched.
     */
    private String contentType;


    //audio
    private DownloadManager downloadManager;


    private PodcastDetailBinding binding;

    // Track player state
    private boolean playerHidden = false;

    /**
     * 72dp in pixels, set in init; the farthest the bottom bar slides down.
     */
    private int translationLimit;


    /**
     * Set in loadAudio before the service is bound, so onServiceConnected, onPlayClick and
     * downloadAudio all find a path.
     */
    private String audioPath;
    /**
     * True once the service has been given the file, so onPlayClick does not set the data source a
     * second time.
     */
    private boolean audioLoaded = false;

    /**
     * The bound service; null until onServiceConnected and again after a disconnect, hence the
     * null checks.
     */
    private PlayerController playerService;


    // Progress handling
    private final Handler progressHandler = new Handler();
    /**
     * Treats the track as finished when the position, rounded to the nearest second, equals the
     * duration in whole seconds. For duration 125400 ms: position 124600 gives (124600+500)/1000 =
     * 125, equal to 125, so the bar and left time reset to 0, the ic_stop image is set and polling
     * ends; position 124400 gives 124, so the labels update and it runs again in a second.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (playerService == null) return;

            long duration = playerService.getDuration();
            long position = playerService.getCurrentPosition();



            // Update UI based on playback state
            if ((int) (((position + 500) / 1000)) == (int) (duration / 1000)) {
                binding.audioSeekBar.setProgress(0);
                binding.leftTime.setText(BibleAudioManager.getInstance().formatDuration(0));
                binding.playControlImage.setImageResource(DrawableIds.ic_stop);
            } else {
                binding.rightTime.setText(BibleAudioManager.getInstance().formatDuration(duration));
                binding.leftTime.setText(BibleAudioManager.getInstance().formatDuration(position));
                binding.audioSeekBar.setProgress((int) position);
                // The only place it reschedules itself, so the loop ends when the track finishes
                // or stopProgressUpdates removes it.
                progressHandler.postDelayed(this, 1000);
            }
        }
    };


    // Service connection
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast straight to PlayerController, so the service must return a binder
            // of that type.
            playerService = (PlayerController) service;
            playerService.setListener(PodcastDetailActivity.this);

            // If not already playing, load the audio file
            if (!playerService.isPlaying()) {
                File file = new File(audioPath);

                //本地有文件，且当前界面未在销毁
                if (file.isFile() && file.exists() && !isFinishing()) {
                    if (isFinishing()) {
                        return;
                    }

                    //加载本地文件！！！
                    try {
                        playerService.setDataSource(audioPath);
                        audioLoaded = true;
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }

            // Registered whether or not a file was loaded, so onPrepared still arrives after a
            // later download or play tap loads one.
            playerService.setPlaybackCallback(PodcastDetailActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playerService = null;
        }
    };


    /**
     * Start the audio service and bind to it
     */
    private void startAndBindPlayerService() {
        // Started as well as bound, so it keeps running apart from the binding until
        // unbindPlayerService stops it.
        Intent serviceIntent = new Intent(this, PodcastPlayerService.class);
        startService(serviceIntent);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Order matters: the download manager and dialog must exist before loadAudio, since
     * downloadAudio returns early without the dialog and queues on the manager.
     */
    private void setupListeners() {


        //1. 【开始/停止】播放
        binding.playControlImage.setOnClickListener(this::onPlayClick);

        //2. seekTo
        binding.audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. Progress is in milliseconds because initProgress sets the
                // max to the duration, so the poller's own setProgress calls never seek.
                if (fromUser && playerService != null) {
                    playerService.seekTo(progress);
                    binding.leftTime.setText(BibleAudioManager.getInstance().formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        //3. audio下载
        // Initialize download manager
        downloadManager = new DownloadManager();

        // Create download dialog
        createDownloadDialog();


        // 加载本地音频，本地无文件时下载
        loadAudio();
    }


    /**
     * Create the download progress dialog
     */
    private void createDownloadDialog() {
        // The dialog cannot be closed by tapping outside; cancelling it, for example with back,
        // cancels every download through onDownloadCancel.
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.audio_download_dialog, (ViewGroup) ViewUtil.findView(this, ResourceIds.audioDownload));
        downloadProgress = (DonutProgress) ViewUtil.findView(dialogView, ResourceIds.donutProgress);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.theme(ThemeManager.getInstance().isDarkTheme() ? Theme.DARK : Theme.LIGHT)
                .customView(dialogView, false)
                .canceledOnTouchOutside(false);

        downloadDialog = builder.build();
        downloadDialog.setOnCancelListener(this::onDownloadCancel);
    }


    //-----------------------------------------以下是main 功能-----------------------------------------


    private void onScrollChanged(NestedScrollView view, int x, int y, int oX, int oY) {
        // The listener passes new then old scroll values, so they are swapped here to fit
        // animateTranslation's (oldY, y).
        animateTranslation(oY, y);
    }

    /**
     * With no file on disk a tap starts the download instead of playback. Otherwise the file is
     * handed to the service once, then play and pause are toggled.
     */
    private void onPlayClick(View v) {
        File file = new File(audioPath);
        if (!file.exists() || !file.isFile()) {
            downloadAudio();
            return;
        }

        // If not already playing, load the audio file
        if (!audioLoaded && playerService != null) {
            audioLoaded = true;
            playerService.setDataSource(audioPath);
        }

        // Toggle playback
        togglePlayback();
    }

    private void onDownloadCancel(DialogInterface dialogInterface) {
        if (downloadManager != null) {
            downloadManager.cancelAll();
        }
    }

    /**
     * Packs the type and day into the intent extras that onCreate reads back.
     */
    public static void start(Context context, String type, int day) {
        Intent intent = new Intent(context, PodcastDetailActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_DAY, day);
        safedkStartActivity(context, intent);
    }


    /**
     * init audio's progress
     */
    private void initProgress() {
        long duration = playerService.getDuration();
        long currentPosition = playerService.getCurrentPosition();

        binding.leftTime.setText(BibleAudioManager.getInstance().formatDuration(currentPosition));
        binding.rightTime.setText(BibleAudioManager.getInstance().formatDuration(duration));
        binding.audioSeekBar.setProgress(0);
        binding.audioSeekBar.setMax(playerService.getDuration());
    }

    /**
     * Animate translation of player container on scroll
     *
     * @param oldY old y
     * @param y    new y
     */
    private void animateTranslation(int oldY, int y) {
        ObjectAnimator animator = null;
        if (oldY - y > 0) {
            //show playerContainer（只有在playerHidden为true时才返回显示）
            if (playerHidden) {
                animator = ObjectAnimator.ofFloat(binding.bottomContainer, View.TRANSLATION_Y, translationLimit, 0);
            }
            playerHidden = false;
        } else {
            //hide playerContainer
            playerHidden = true;
            animator = ObjectAnimator.ofFloat(binding.bottomContainer, View.TRANSLATION_Y, Math.min(oldY, translationLimit), Math.min(y, translationLimit));
        }
        if (animator == null) return;
        animator.setRepeatCount(0);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setStartDelay(0);
        animator.start();
    }



    /**
     * Initialize podcast data
     */
    @SuppressLint("SetTextI18n")
    private void init() {
        if (PodcastInfoModel.TYPE_MORNING.equals(contentType)) {
            podcast = PodcastManager.getInstance().getMorningPodcast(day);
        } else if ("night".equals(contentType)) {
            podcast = PodcastManager.getInstance().getEveningPodcast(day);
        }

        if (podcast == null) {
            finish();
            return;
        }

        binding.disclaimer.setText(String.format(PodcastDetailActivity.this.getString(StringResources.vod_copyright), DateUtil.formatNow("yyyy")));
        binding.devotionTitle.setText(podcast.audioTitle);

        // Set date
        if (day > 1) {
            if (PrefsHelper.hasKey("podcastListInit")) {
                Calendar calendar = DateUtil.parseDate(PrefsHelper.getString("podcastListInit", DateUtil.getTodayString()));
                calendar.add(Calendar.DAY_OF_MONTH, day - 1);
                String dateStr = DateUtil.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
                binding.devotionDate.setText(dateStr);
            }
        } else {
            binding.devotionDate.setText(DateUtil.formatNow("yyyy-MM-dd"));
        }


        // Set content
        binding.devotionVerse.setText("“" + podcast.verse + "”");
        binding.devotionRefer.setText("--" + podcast.reference);
        binding.devotionContent.setText(podcast.content);


        // Must follow the null check, since loadAudio reads the podcast's audio URL.
        setupListeners();
        // Set after setupListeners but before the scroll listener exists, so every animation sees
        // the final limit.
        translationLimit = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        ((NestedScrollView) ViewUtil.findView(this, ResourceIds.nes_ScrollView))
                .setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
    }



    /**
     * Stops polling before the release so the poller does not keep querying the released player.
     */
    public void releasePlayer() {
        stopProgressUpdates();
        if (playerService != null) {
            playerService.release();
        }
    }

    /**
     * Does nothing when finishing, with no podcast or before the dialog exists. It makes the audio
     * folder, then downloads audioUrl to audioPath; a failed download deletes the partial file. On
     * success, a bound service gets the file at once; if the service is not bound yet,
     * onServiceConnected finds the file on disk and loads it.
     */
    public void downloadAudio() {
        if (isFinishing() || podcast == null || downloadDialog == null) {
            return;
        }
        downloadDialog.show();

        File downloadPath = new File(FileUtil.getMusicDir() + "/bible/audio");
        if (!downloadPath.exists()){
            downloadPath.mkdirs();
        }

        Uri downloadUri = Uri.parse(podcast.audioUrl);
        Uri destinationUri = Uri.parse(audioPath);

        try {
            DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                    .setRetryPolicy(new DownloadRetryPolicy(10000, 0, 1))
                    .setDeleteDestinationFileOnFailure(true)
                    .setDestinationURI(destinationUri)
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setStatusListener(new DownloadListener() {
                        @Override
                        public void onDownloadComplete(DownloadRequest downloadRequest) {
                            // Download completed successfully
                            if (downloadDialog != null && downloadDialog.isShowing()) {
                                downloadDialog.dismiss();
                            }

                            if (playerService != null) {
                                playerService.setDataSource(audioPath);
                                audioLoaded = true;
                            }
                        }

                        @Override
                        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                            // Update download progress
                            downloadProgress.setProgress(progress);
                        }

                        @Override
                        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                            // Download failed
                            if (downloadDialog != null && downloadDialog.isShowing()) {
                                downloadDialog.dismiss();
                            }

                            // Failure code 1008 closes the dialog with no toast; every other code
                            // shows one.
                            if (errorCode == 1008) {
                                return;
                            }

                            ToastUtil.showLongToast("download failed");
                        }
                    });

            // Errors while building or queuing the request go to Crashlytics instead of escaping.
            downloadManager.add(downloadRequest);
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    /**
     * updatePlayButton then matches the icon and starts or stops polling to the new state.
     */
    public void togglePlayback() {
        if (playerService == null) return;

        if (playerService.isPlaying()) {
            playerService.pause();
        } else {
            playerService.play();
        }
        updatePlayButton();
    }

    /**
     * 1 发送事件
     * 2 更新audioPath路径
     * 3 启动并绑定播放服务，加载本地存在的文件
     * 4 无文件时，开始下载
     */
    public void loadAudio() {
        AppEventBus.getBus().post(new PodcastDetailLoadEvent());

        // The file is named by the hash of audioUrl, the same rule HasDownloadPodcastActivity uses
        // when deleting.
        String audioName = String.format("%s.mp3", podcast.getAudioInfoId());
        audioPath = String.format("%s/%s/%s", FileUtil.getMusicDir(), "bible/audio", audioName);

        downloadProgress.setProgress(0);


        // Start and bind to audio service（后台服务开启、并绑定）
        startAndBindPlayerService();


        // Check if file exists locally
        File audioFile = new File(audioPath);
        if (audioFile.exists() && audioFile.isFile()) {
            if (playerService != null) {
                playerService.setDataSource(audioPath);
                audioLoaded = true;
            }
        } else {
            // No local file, download it
            downloadAudio();
        }

    }


    public void stopProgressUpdates() {
        progressHandler.removeCallbacks(progressUpdater);
    }

    /**
     * Unbinds and then stops the service. Throwable is caught because unbinding a connection that
     * is not bound throws.
     */
    public void unbindPlayerService() {
        Intent serviceIntent = new Intent(this, PodcastPlayerService.class);
        try {
            if (serviceConnection != null) {
                unbindService(serviceConnection);
            }
            stopService(serviceIntent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * While playing, the ic_start image is set and polling starts; otherwise ic_stop is set and
     * polling stops.
     */
    public void updatePlayButton() {
        if (playerService == null) return;

        if (playerService.isPlaying()) {
            binding.playControlImage.setImageResource(DrawableIds.ic_start);
            startProgressUpdates();
        } else {
            binding.playControlImage.setImageResource(DrawableIds.ic_stop);
            stopProgressUpdates();
        }
    }


    /**
     * The first position check comes one second after the call.
     */
    public void startProgressUpdates() {
        progressHandler.postDelayed(progressUpdater, 1000);
    }


    // Player callbacks
    @Override
    public void onStateChanged() {
        // Update UI based on playback state
        if (playerService != null) {
            updatePlayButton();
        }
    }

    @Override
    public void onCompletion() {
        // Playback completed
        Logger2.log("onCompletion", "onCompletion");
    }



    //-----------------------------------------以上是main 功能-----------------------------------------




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order: bind the layout, check the intent, theme the seek bar, read the extras, set the
        // title, then call init, which needs contentType and day.
        super.onCreate(savedInstanceState);
        binding = PodcastDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());


        //1. 校验&页面数据获取
        //(1) 页面跳转是否有【intent】
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }


        //2.control ui colors
        ThemeHelper theme = ThemeHelper.getInstance();
        theme.tintBackground(binding.titleBackground, AttrIds.commonBackgroundGray, true);

        Drawable seekBarDrawable = ContextCompat.getDrawable(this, DrawableIds.seek_bar_drawable_audio);
        int seekBarProgressColor = theme.getColor(AttrIds.commonProgressLine);
        int playedColor = theme.getColor(AttrIds.commonProgressLine);
        int thumbColor = theme.getColor(AttrIds.commonThemeGreen);
        // The progress and played layers get the same progress-line color, and the third layer
        // gets the theme green.
        theme.setDrawableColors(seekBarDrawable, new int[]{seekBarProgressColor, playedColor, thumbColor});
        binding.audioSeekBar.setProgressDrawable(seekBarDrawable);
        Drawable thumbDrawable = ContextCompat.getDrawable(this, DrawableIds.bg_audio_seekbar);
        if (thumbDrawable != null) {
            thumbDrawable.setColorFilter(theme.getColor(AttrIds.commonThemeGreen), PorterDuff.Mode.SRC_IN);
        }
        binding.audioSeekBar.setThumb(thumbDrawable);


        //(2) 标题栏返回
        binding.topBar.setBackListener(this::finish);


        //(3) 页面数据获取之---contentType：早晚的标识；day：第几天
        contentType = intent.getStringExtra(KEY_TYPE);
        // A missing extra gives day 1, and 0 or negative values are raised to 1, so the day is
        // never below 1.
        day = intent.getIntExtra(KEY_DAY, 1);
        if (day <= 0) {
            day = 1;
        }

        //(4) 标题栏（早间灵修/夜间回顾）
        if (PodcastInfoModel.TYPE_MORNING.equals(contentType)) {
            binding.topBar.setTitle(getResources().getString(StringResources.morning_devotional, "" + day));
        } else if ("night".equals(contentType)) {
            binding.topBar.setTitle(getResources().getString(StringResources.evening_devotional, "" + day));
        }


        //3.init----正式开始的一个方法总入口
        init();
    }

    @Override
    protected void onDestroy() {
        // Stops polling and the player before unbinding, then cancels and releases downloads so no
        // callback touches the closed dialog.
        super.onDestroy();

        // Release player resources
        releasePlayer();
        unbindPlayerService();

        // Clean up download manager
        if (downloadManager != null) {
            downloadManager.cancelAll();
            downloadManager.release();
            downloadManager = null;
        }

        // Clean up download dialog
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }

    }


    @Override
    public void onError(int i) {
    }

    @Override
    public void onPrepared() {
        //Prepared completed

        // Initialize progress data
        initProgress();

        // Start playback
        togglePlayback();
    }

    /**
     * Logs the call, then starts the activity; a null intent starts nothing.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
