/*
 * Plays audio on an ExoPlayer inside a bound service and exposes it to clients through
 * PlayerBinder, whose methods load media and start, pause and release playback. onBind builds the
 * player on first bind; play prepares a URL, and the player listener reports readiness, completion
 * and errors through the PlayerCallback a client sets. resume and pause take and give up audio
 * focus, mirror the playing flag into AudioStateManager, notify the PlaybackListener, post
 * AudioEvents and open and close a listening-time session. Notification broadcasts handled by
 * ActionReceiver and audio-focus changes feed into the same binder and player calls, and a static
 * instance lets other code reach the running service.
 */
package com.selravel.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.minovex.library.base.MainHandler;
import logging2.StringUtils;
import com.selravel.utils.TimeUtils;
import com.selravel.base.App;
import com.selravel.bean.stats.StatsRecorder;
import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.yuku.alkitab.base.storage.Prefkey;

import java.util.Calendar;

import kjv.bible.kingjamesbible.R;
import com.minovex.analytics.core.Analytics;
import lib.app.audio.control.AudioStateManager;
import lib.app.data.BookRepository;
import lib.app.data.ListenTimeRepository;
import bus.EventPoster;
import events.AppEventBus;
import login2.MessageEvent;
import com.selravel.event.AudioEvent;
import com.minovex.library.base.Preferences;
import logging.Logger;

public class PlayerService extends Service {
    /**
     * Static copy of the latest value computed by PlayerBinder.isPlaying, refreshed each time that
     * method runs.
     */
    public static boolean playing = false;
    /**
     * Set by the constructor and cleared in onDestroy only while it still points to the service
     * being destroyed.
     */
    private static PlayerService instance;
    /**
     * Null until the first onBind and again after PlayerBinder.release; each method below checks
     * for null before using it.
     */
    private SimpleExoPlayer player;
    private AudioManager audioManager;
    public PlayerBinder binder = new PlayerBinder();
    private PlaybackListener serviceListener;
    private ActionReceiver receiver;
    private PlayerCallback playbackCallback;
    /**
     * Set by play and cleared on the next STATE_READY, so onPrepared fires once per loaded source
     * rather than on each later return to ready after buffering or a seek.
     */
    private boolean awaitingPrepare = false;
    //标志是否需要进行期待重试播放
    private boolean awaitingRetry = false;
    //播放开始时间
    long playStartTime;
    //播放器播放时长
    public long mediaDuration;
    //记录听书进度task
    private Runnable saveProgressTask = new Runnable() {
        @Override
        public void run() {
            // Runs five seconds after play or resume unless pause or release removes it first, and
            // logs the book and chapter last stored in preferences; for a book name N and chapter
            // 3 the event value is "N:3". Missing keys read as 0, and nothing is logged when the
            // repository gives an empty name.
            int bookId = Preferences.getInt(Prefkey.lastBookId, 0);
            int chapter = Preferences.getInt(Prefkey.lastChapter, 0);
            String bookName = BookRepository.getInstance().getBookName(bookId);
            if (!TextUtils.isEmpty(bookName)) {
                Analytics.getInstance().logEvent("bible_audio_5s", bookName + ":" + chapter);
            }
        }
    };
/** 参数focusChange - 焦点变化的类型. 可能的类型值为:

    AUDIOFOCUS_GAIN: 失去焦点之后又获得了焦点，可能是通话或者导航完成后

    AUDIOFOCUS_LOSS: 已经永久失去焦点，比如被其他播放器抢占了

    AUDIOFOCUS_LOSS_TRANSIENT: 暂时失去焦点，如播放过程中来了电话

    AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: 暂时失去焦点，但是可以继续播放，不过要在降低音量状态下播放，如来了一条通知消息

    AUDIOFOCUS_REQUEST_FAILED: 焦点请求失败

    AUDIOFOCUS_REQUEST_GRANTED: 焦点请求成功

 */

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Gaining focus only restores the volume; playback paused by a loss stays paused until
            // resume runs. Both loss cases pause the player directly rather than through
            // PlayerBinder.pause, so focus is not abandoned, listening time is not recorded and no
            // AudioEvent is posted.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (player != null) {
                        //恢复正常音量
                        player.setVolume(1.0f);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        updatePlaybackState(false);

                        if (serviceListener != null)
                            serviceListener.onPlaybackChanged();

                    } //失去焦点，停止播放
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        updatePlaybackState(false);

                            if(serviceListener != null)
                                serviceListener.onPlaybackChanged();
                    } //暂时被其它应用获得焦点，暂停播放,如电话来了
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (player != null) {
                        // Half volume stays in effect until the next AUDIOFOCUS_GAIN sets it back
                        // to 1.0.
                        player.setVolume(0.5f);
                    } //其它应用获得焦点，并且需要两个应用共存，降低音量
                    break;
                default:
                    break;
            }
        }
    };

    public PlayerService() {
        // Each construction overwrites the static reference, so getInstance returns the most
        // recently constructed service, or null before any exists.
        instance = this;
    }

    public static PlayerService getInstance() {
        return instance;
    }

    /**
     * 注册广播
     */
    private void registerActionReceiver() {
        // Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired
        // across the service's life.
        receiver = new ActionReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kjv.audio.action.FASTPRE");
        intentFilter.addAction("com.kjv.audio.action.FASTNEXT");
        intentFilter.addAction("com.kjv.audio.action.PLAY");
        intentFilter.addAction("com.kjv.audio.action.Close");
        registerReceiver(receiver, intentFilter);
    }

    private void releaseAudio() {
        // Clears the shared AudioStateManager state; called on destroy, on task removal and on the
        // Close action.
        AudioStateManager.getInstance().release();
    }

    /**
     * 启动Service时,让Service处于前台运行
     */
    private void startForegroundNotification() {
        try {
            // The channel and foreground start happen only on Android 8.0 (API 26) and later; on
            // earlier versions the service runs without this notification. Any exception is
            // printed and swallowed so onCreate still completes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String CHANNEL_ID = "app_play_channel_id";
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "app_play_channel_name", NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
                builder.setOngoing(true);
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setCategory(Notification.CATEGORY_SERVICE);
                builder.setOnlyAlertOnce(true);
                builder.setSound(null);
                Notification notification = builder.build();
                // 10 is the id of the ongoing notification that keeps the service in the
                // foreground.
                startForeground(10, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 解除广播绑定
     */
    private void unregisterActionReceiver() {
        unregisterReceiver(receiver);
    }

    private void updatePlaybackState(boolean playing) {
        // Writes the flag to the shared AudioStateManager singleton, kept in step with
        // playWhenReady by resume, pause and focus loss.
        AudioStateManager.getInstance().setPlaying(playing);
    }

    /**
     * 构建播放源
     */
    public MediaSource buildMediaSource(Uri uri) {
        //播放流程：DataSourceFactory -> ExtractorFactory -> MediaSourceFactory
        //设置数据加载工厂，用于读取不同来源的数据
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                App.context,
                Util.getUserAgent(App.context, "yourApplicationName"));
        //设置数据提取工厂，用于提取不同封装的媒体
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // A progressive source reads one media file from the URI through the data-source factory,
        // and the default extractors detect its container format.
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The first bind builds the player and its listener; a bind while a player exists only
        // stops current playback and keeps the player, its speed and its listener.
        if (player == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(App.context).build();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(App.context, videoTrackSelectionFactory);
            player = new SimpleExoPlayer.Builder(App.context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            // Speed comes from the saved preference, default 1.0, while pitch stays at 1.0, so a
            // saved speed of 1.5 plays 50% faster at normal pitch.
            PlaybackParameters _defaultPlaybackParameters = new PlaybackParameters(Preferences.getFloat("bible_audio_play_speed", 1.0f), 1.0f);
            player.setPlaybackParameters(_defaultPlaybackParameters);
            player.addListener(new Player.Listener() {
                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Logger.debug("ExoPlayer", "onPlayerStateChanged");
                    // Completion is reported each time a source ends; READY is acted on only while
                    // awaitingPrepare is set.
                    if (playbackState == Player.STATE_ENDED) {
                        if (playbackCallback != null) {
                            playbackCallback.onCompletion();
                        }
                    } else if (awaitingPrepare && playbackState == Player.STATE_READY) {
                        awaitingPrepare = false;
                        if (playbackCallback != null) {
                            // The duration in milliseconds is stored only when a callback is set;
                            // otherwise mediaDuration keeps its previous value.
                            mediaDuration = player.getDuration();
                            playbackCallback.onPrepared();
                        }
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    Logger.error("play error :" + error.getMessage());
                    // Only the first error after each play call reaches the callback, with code 0;
                    // later errors for that source are only logged until play sets the flag again.
                    if (awaitingRetry && playbackCallback != null) {
                        playbackCallback.onPlayError(0);
                        awaitingRetry = false;
                    }
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }
            });
        } else {
            player.stop();
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // audioManager is used by resume and pause for focus; without it they skip focus handling
        // but still change playback.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        registerActionReceiver();
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        // Drops the listener, releases the shared audio state and unregisters the receiver
        // registered in onCreate.
        super.onDestroy();
        if (serviceListener != null) {
            serviceListener = null;
        }

        releaseAudio();
        unregisterActionReceiver();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Runs when the app's task is removed; it releases the shared audio state and the player,
        // ignoring any exception from release.
        releaseAudio();
        try {
            if (player != null) {
                player.release();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public long getPlayerPosition() {
        if (player != null) {
            return (player.getCurrentPosition());
        }
        return 0;
    }

    /**
     * 判断当前播放状态:是否真在播放的状态
     */
    public boolean isPlaying() {
        // Reflects playWhenReady through the binder, so it is true while the player is asked to
        // play, including while buffering.
        return binder != null && binder.isPlaying();
    }

    public void setServiceListener(PlaybackListener serviceListener) {
        // Holds one listener; a later call replaces the earlier one and null clears it.
        this.serviceListener = serviceListener;
    }

    /**
     * onPlaybackChanged follows each pause, resume and focus-driven pause; onPlayerClosed follows
     * the Close action.
     */
    public interface PlaybackListener {
        void onPlaybackChanged();

        void onPlayerClosed();
    }

    public class PlayerBinder extends Binder implements AudioPlayer {

        @Override
        public void setPlaybackCallback(PlayerCallback playbackCallback) {
            // Receives onPrepared, onCompletion and onPlayError from the player listener; one
            // callback at a time, replaced by each call.
            PlayerService.this.playbackCallback = playbackCallback;
        }

        /**
         * 播放音频
         */
        @Override
        public void play(String url) {
            // An empty URL changes nothing: no source is loaded and neither flag is set.
            if (StringUtils.isEmpty(url)) {
                return;
            }
            if (player != null) {
                // prepare loads the new source in place of the old one; playback starts by itself
                // only if playWhenReady is still true from an earlier resume, and the two flags
                // arm one onPrepared and one error report.
                player.prepare(buildMediaSource(Uri.parse(url)));
                awaitingPrepare = true;
                awaitingRetry = true;
            }
            // The five-second task is scheduled here only when playback is already requested;
            // otherwise resume schedules it later.
            if (this.isPlaying()) { //5秒后记录听书进度
                MainHandler.removeCallbacks(saveProgressTask);
                MainHandler.postDelayed(saveProgressTask, 5 * 1000);
            }
        }

        /**
         * 更换播放速度
         */
        @Override
        public void updatePlaybackSpeed() {
            if (player != null) {
                // Rereads the preference so a changed speed applies to the current playback at
                // once, with pitch kept at 1.0.
                PlaybackParameters _defaultPlaybackParameters = new PlaybackParameters(Preferences.getFloat("bible_audio_play_speed", 1.0f), 1.0f);
                player.setPlaybackParameters(_defaultPlaybackParameters);
            }
        }

        /**
         * 恢复播放
         */
        @Override
        public void resume() {
            if (audioManager != null) {
                // Requests full audio focus on the music stream so later focus changes reach
                // audioFocusListener.
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }
            if (player != null) {
                player.setPlayWhenReady(true);
                updatePlaybackState(true);
            }

            if (serviceListener != null)
                serviceListener.onPlaybackChanged();

            // Removing before posting restarts the delay, so the analytics event fires only after
            // five seconds since the latest play or resume.
            MainHandler.removeCallbacks(saveProgressTask);
            MainHandler.postDelayed(saveProgressTask, 5 * 1000);
            // playStartTime of 0 marks no open session; a resume while a session is open keeps the
            // first start time, so time is counted from the first resume after the last pause or
            // release.
            if (playStartTime == 0) {
                playStartTime = Calendar.getInstance().getTimeInMillis();
                if (App.isListenRecordEnabled()) {
                    App.setListenStartTime(playStartTime);
                }
            }
            // AudioEvent 1 marks play; pause posts 4, and ActionReceiver posts 3 and 2 for
            // previous and next chapter.
            EventPoster.getInstance().post(new AudioEvent(1)); // 播放
        }

        @Override
        public long getCurrentPosition() {
            if (player != null) {
                return player.getCurrentPosition();
            } else {
                return 0;
            }
        }

        @Override
        public long getDuration() {
            if (player != null) {
                return player.getDuration();
            } else {
                return 0;
            }
        }

        @Override
        public void seekTo(long position) {
            if (player != null) {
                player.seekTo(position);
            }
        }

        /**
         * 当前服务是否在播放
         */
        @Override
        public boolean isPlaying() {
            // playWhenReady is true when playback has been requested, even if the player is still
            // buffering; the result is also stored in the static playing field.
            playing = player != null && player.getPlayWhenReady();
            return playing;
        }

        /**
         * 暂停播放
         */
        @Override
        public void pause() {
            if (audioManager != null) {
                // Giving up focus means audioFocusListener gets no further changes until the next
                // resume requests focus again.
                audioManager.abandonAudioFocus(audioFocusListener);
            }
            if (player != null) {
                player.setPlayWhenReady(false);
                updatePlaybackState(false);
            }
            if (serviceListener != null)
                serviceListener.onPlaybackChanged();

            MainHandler.removeCallbacks(saveProgressTask);
            recordListenTime();
            EventPoster.getInstance().post(new AudioEvent(4)); // 暂停
        }

        /**
         * 暂停或者关闭时，更新听书时长
         */
        private void recordListenTime() {
            // If resume opened the session at 10,000 ms and pause comes at 70,000 ms, 60,000 ms is
            // recorded under today's "listen" stat. The separate start time kept in App goes to
            // ListenTimeRepository and is reset to 0 so it is added only once.
            if (playStartTime != 0) {
                long offsetTime = System.currentTimeMillis() - playStartTime;
                Logger.info("PlayerService", "pause: offsetTime = " + offsetTime);
                StatsRecorder.record("listen", TimeUtils.today(), offsetTime);
                if (App.isListenRecordEnabled() && App.getListenStartTime() != 0) {
                    offsetTime = (System.currentTimeMillis() - App.getListenStartTime());
                    ListenTimeRepository.getInstance().addListenTime(offsetTime);
                    App.setListenStartTime(0);
                }
                // Zero closes the session, so the next resume opens a new one and a second pause
                // in a row records nothing.
                playStartTime = 0;
            }
        }

        @Override
        public void release() {
            // After release the getters return 0, and play and resume leave the player untouched
            // until a later onBind builds a new one.
            if (PlayerService.this.player != null) {
                PlayerService.this.player.stop();
                PlayerService.this.player.release();
                PlayerService.this.player = null;
            }
            MainHandler.removeCallbacks(saveProgressTask);
            recordListenTime();
        }
    }

    public class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Toggles through the binder, so a notification tap goes through the same focus, state
            // and listening-time handling as the binder calls.
            switch (intent.getAction()) {
                case "com.kjv.audio.action.PLAY":
                    if (binder.isPlaying()) {
                        binder.pause();
                    } else {
                        binder.resume();
                    }
                    break;
                case "com.kjv.audio.action.FASTPRE":
                    // When the reading screen is showing, it handles the chapter change through
                    // the event. Otherwise the change is posted as AudioControlView's previous and
                    // next buttons post it, and the audio state is released.
                    if (VelbeRiaFragment.alive) {
                        EventPoster.getInstance().post(new AudioEvent(3)); // 上一章
                    } else {
                        AppEventBus.getBus().post(new MessageEvent("pre"));
                        AudioStateManager.getInstance().release();
                    }
                    break;
                case "com.kjv.audio.action.Close":
                    // Both branches release the audio state and stop the service; the listener,
                    // when set, is told after stopSelf.
                    if (serviceListener == null) {
                        releaseAudio();
                        PlayerService.this.stopSelf();
                    } else {
                        releaseAudio();
                        PlayerService.this.stopSelf();
                        serviceListener.onPlayerClosed();
                    }
                    break;
                case "com.kjv.audio.action.FASTNEXT":
                    // Mirrors the previous-chapter case, with AudioEvent 2 and the "next" message.
                    if (VelbeRiaFragment.alive) {
                        EventPoster.getInstance().post(new AudioEvent(2)); // 下一章
                    } else {
                        AppEventBus.getBus().post(new MessageEvent("next"));
                        AudioStateManager.getInstance().release();
                    }
                    break;
            }
        }
    }
}
