/*
 * A bound Android service that plays audio from a path through one MediaPlayer and manages audio
 * focus. onBind creates or resets the player, and clients then drive it through PlayerBinder's
 * PlayerController methods. Player events are forwarded to the PlayerListener, while focus changes
 * pause or duck playback and notify the PlaybackCallback. setDataSource resets and prepares
 * asynchronously, and onPrepared records the duration and tells the listener that playback can
 * start. onDestroy drops both callbacks, abandons focus and releases the player.
 */
package com.selravel.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.minovex.library.base.StringUtil;

import player.PlayerListener;
import logging2.Logger2;

import java.io.IOException;

public class PodcastPlayerService extends Service implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {
    public PlayerBinder binder = new PlayerBinder();
    /**
     * Set in onPrepared, in milliseconds; it stays 0 until a source has been prepared.
     */
    public int duration;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;

    /**
     * Responds to the focus requested in setDataSource and play. Ducking halves the volume,
     * transient or permanent loss pauses playback and notifies the callback, and regaining focus
     * restores full volume but does not restart playback.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (null != mediaPlayer) {
                        // Undone by setVolume(1, 1) when focus is gained again.
                        mediaPlayer.setVolume(0.5f, 0.5f);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        if (playbackCallback != null) {
                            playbackCallback.onStateChanged();
                        }
                    }
                    break;
                }
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        if (playbackCallback != null) {
                            playbackCallback.onStateChanged();
                        }
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (null != mediaPlayer) {
                        mediaPlayer.setVolume(1, 1);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        // A later bind stops current playback rather than creating a second player; the listeners
        // are attached only when the player is first created.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        } else {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
        // Both branches end in the idle state, so setDataSource can be called next.
        mediaPlayer.reset();
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first so that no events reach clients while the player is torn down.
        playbackCallback = null;
        listener = null;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // After this the binder's null checks make calls no-ops, and getCurrentPosition and
            // getDuration return 0.
            mediaPlayer = null;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onError(what);
        }
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                Logger2.warn("binder", "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK" + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Logger2.warn("binder", "MEDIA_ERROR_SERVER_DIED" + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Logger2.warn("binder", "MEDIA_ERROR_UNKNOWN" + extra);
                break;

        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        duration = mp.getDuration();
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private PodcastPlayerService.PlaybackCallback playbackCallback;
    private PlayerListener listener;

    public interface PlaybackCallback {
        void onStateChanged();
    }

    /**
     * Returned from onBind; its methods read and write the service's fields directly, so they
     * share the player and callbacks with the media and focus listeners.
     */
    private class PlayerBinder extends Binder implements PlayerController {

        @Override
        public void setPlaybackCallback(PlaybackCallback callback) {
            playbackCallback = callback;
        }

        @Override
        public void setListener(PlayerListener mPlayerListener) {
            listener = mPlayerListener;
        }

        @Override
        public void setDataSource(String path) {
            // An empty path, or a missing player before onBind or after onDestroy, makes this call
            // a no-op.
            if (!StringUtil.isEmpty(path) && mediaPlayer != null) {
                try {
                    // setDataSource is valid only in the idle state, so without the reset a second
                    // source would throw IllegalStateException.
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(path);
                    // Focus is requested before preparing, so focus changes can arrive while
                    // prepareAsync is still running.
                    audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    // Returns at once; onPrepared signals when the player is ready to start.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    Logger2.error("binder", e.getMessage());
                }
            }
        }

        @Override
        public int getCurrentPosition() {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
            return 0;
        }

        @Override
        public int getDuration() {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
            return 0;

        }

        @Override
        public boolean isPlaying() {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        }

        @Override
        public void pause() {
            if (audioManager != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            if (playbackCallback != null) {
                playbackCallback.onStateChanged();
            }
        }

        @Override
        public void play() {
            if (audioManager != null) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            if (playbackCallback != null) {
                playbackCallback.onStateChanged();
            }
        }

        @Override
        public void release() {
            if (audioManager != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
        }

        @Override
        public void seekTo(int position) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(position);
            }
        }

    }
}
