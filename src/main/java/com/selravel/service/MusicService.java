/*
 * Plays one audio file at a time for a client that drives it through started-service intents and
 * hears back through a Messenger. onStartCommand reads an "option" extra and dispatches to play,
 * pause, stop, resume or seek, keeping the first Messenger it receives for every later reply.
 * Loading is asynchronous: play resets the player and asks for preparation, then onPrepared starts
 * playback and a once-a-second progress timer, and the listener callbacks report completion and
 * errors. Each state change also writes a code to the shared MediaUtils.CURSTATE (501 playing, 502
 * paused, 503 stopped), which resume reads to decide whether the track must be reloaded.
 */
package com.selravel.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.selravel.utils.MediaUtils;

import java.util.Timer;
import java.util.TimerTask;

import logging.Logger;

public class MusicService extends Service
        implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    /**
     * Created in onCreate and released and cleared in onDestroy; the null checks below treat null
     * as no player.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Reply channel to the client, set from the first intent that carries one and not replaced by
     * later intents.
     */
    Messenger messenger;

    /**
     * Last position and duration, in milliseconds, read by the progress task and sent as arg1 and
     * arg2 of each 506 message.
     */
    int position = 0;
    int duration = 0;
    /**
     * Path of the current track, kept so resume can load it again after stop.
     */
    String path;
    /**
     * Drives the progress task; a cancelled Timer cannot schedule again, so onPrepared builds a
     * new one for each prepared track.
     */
    Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so every command has to arrive through
        // onStartCommand.
        return null;
    }

    private void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            // A stopped player cannot start before it is prepared again, so its path is loaded anew.
            if (MediaUtils.CURSTATE == 503 && path != null) {
                play(path);
                return;
            }
            mediaPlayer.start();
            MediaUtils.CURSTATE = 501; // 播放中
        }
    }

    private void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            MediaUtils.CURSTATE = 502; // 已暂停
        }
    }

    private void play(String path) {
        this.path = path;
        try {
            // reset returns the player to the idle state, which setDataSource requires, whatever
            // state the previous track left it in.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            Message msg = Message.obtain();
            msg.what = 504; // 准备播放
            // Cancelling here stops progress reports for the previous track before 504 announces
            // the new one.
            if (timer != null) {
                timer.cancel();
            }
            messenger.send(msg);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A path that cannot be set or prepared reaches the client as a playback error (508).
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void seekTo(int progress) {
        // Seeks only while playing, so a seek sent while paused or stopped leaves the position
        // unchanged.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(progress);
        }
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            MediaUtils.CURSTATE = 503; // 已停止
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Message message = Message.obtain();
        message.what = 507; // 播放完成
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {

        // The service registers itself for all three callbacks, so preparation, errors and
        // completion each become a message to the client.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);

        if (timer == null) {
            timer = new Timer();
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the player is released, so the progress task stops reading
        // the player before it is freed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Message message = Message.obtain();
        message.what = 508; // 播放出错
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Returning false means MediaPlayer also calls onCompletion after this, so on the player's
        // own errors the client receives 508 and then 507.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.debug("jdoe", "is ready");
        // The timer is scheduled with delay 0 and period 1000 ms, so the first 506 goes out at
        // once; about ten seconds in, arg1 is near 10000.
        mediaPlayer.start();
        MediaUtils.CURSTATE = 501;

        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                position = mediaPlayer.getCurrentPosition();
                duration = mediaPlayer.getDuration();
                Message msg = Message.obtain();
                msg.what = 506; // 进度更新
                msg.arg1 = position;
                msg.arg2 = duration;
                try {
                    messenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }, 0, 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, as when the system restarts the service, carries no command, so nothing
        // is dispatched.
        if (intent != null) {
            String option = intent.getStringExtra("option");
            if (messenger == null) {
                // Read under the key "messager"; once a Messenger is held, any sent with later
                // intents is ignored.
                messenger = (Messenger) intent.getExtras().get("messager");
            }
            if ("play".equals(option)) {
                String path = intent.getStringExtra("path");
                play(path);
            } else if ("pause".equals(option)) {
                pause();
            } else if ("stop".equals(option)) {
                stop();
            } else if ("continue".equals(option)) {
                resume();
            } else if ("seekTo".equals(option)) {
                // When the "progress" extra is missing, -1 is passed on to seekTo.
                int progress = intent.getIntExtra("progress", -1);
                seekTo(progress);
            }
            return super.onStartCommand(intent, flags, startId);
        } else {
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
