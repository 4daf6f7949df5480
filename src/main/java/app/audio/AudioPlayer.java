/*
 * Wraps a single, lazily created ExoPlayer in a singleton that loads a URI, plays and pauses it,
 * and reports back through two channels. One is the registered PlayerCallback list, which hears
 * explicit play and pause calls. The other is the one PlaybackListener, which hears completion,
 * the first readiness after each load, and errors. play requests audio focus and pause abandons
 * it; focus changes halve the volume, pause playback, or restore full volume. pause also cancels
 * the sleep timer. releaseAll frees the player, the focus, the timer and the callbacks, then drops
 * the singleton so that the next getInstance builds a fresh one.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.minovex.library.base.StringUtil;
import com.selravel.base.App;

import playback.PlaybackListener;

import java.util.ArrayList;

public class AudioPlayer {

    private final ArrayList<PlayerCallback> listeners = new ArrayList<>();
    /**
     * The method reference is kept in a field so that requestAudioFocus and abandonAudioFocus get
     * the same listener object.
     */
    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = this::onAudioFocusChange;
    private ExoPlayer player;
    private PlaybackListener playbackListener;
    /**
     * Set by playUrl and cleared on the first STATE_READY after it, so onPrepared fires once per
     * loaded item and not again when the player becomes ready after buffering or a seek.
     */
    private boolean pendingPrepare;
    private CountdownController sleepTimer;
    private AudioManager audioManager;
    private static AudioPlayer instance;

    private AudioPlayer() {
        audioManager = (AudioManager) App.appContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Creates the instance on first call without synchronization; it is created again after
     * releaseAll sets it to null.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /**
     * Does nothing when a player already exists, so the state listener is attached only once per
     * player.
     */
    private void initPlayer() {
        if (player == null) {
            player = new ExoPlayer.Builder(App.appContext).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == Player.STATE_ENDED) {
                        if (playbackListener != null) {
                            playbackListener.onCompletion();
                        }
                    } else if (pendingPrepare) {
                        // STATE_ENDED is handled before this check, so completion is reported even
                        // while a load is still pending.
                        if (playbackState == Player.STATE_READY) {
                            pendingPrepare = false;
                            if (playbackListener != null) {
                                playbackListener.onPrepared();
                            }
                        }
                    }
                }

                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    error.printStackTrace();
                    if (playbackListener != null) {
                        playbackListener.onError();
                    }
                }
            });
        }
    }

    /**
     * The argument is whatever AudioManager focus-change code arrives, gains included; other codes
     * leave the player unchanged.
     */
    private void onAudioFocusChange(int focusFail) {
        if (player == null) {
            return;
        }
        if (focusFail == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            player.setVolume(0.5f);
        } else if (focusFail == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusFail == AudioManager.AUDIOFOCUS_LOSS) {
            player.setPlayWhenReady(false);
        } else if (focusFail == AudioManager.AUDIOFOCUS_GAIN) {
            // Regaining focus restores the volume but does not resume playback that a loss had
            // paused.
            player.setVolume(1.0f);
        }
    }

    public void addListener(PlayerCallback listener) {
        listeners.add(listener);
    }

    public void setSpeed(float speed) {
        initPlayer();
        // Speeds of zero or below fall back to normal speed, so setSpeed(0) plays at 1.0x and
        // setSpeed(1.5f) at 1.5x; pitch is always kept at 1.0.
        if (speed <= 0) {
            speed = 1.0f;
        }
        player.setPlaybackParameters(new PlaybackParameters(speed, 1.0f));
    }

    public long getPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    public boolean isPlaying() {
        // Reports play-when-ready, so it is true while buffering and false after a focus loss has
        // paused playback.
        return player != null && player.getPlayWhenReady();
    }

    public void pause() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        for (PlayerCallback l : listeners) {
            l.onPause();
        }
        // Uses cancel rather than reset, so the remaining time is kept and a later start with
        // reset false resumes from it.
        stopSleepTimer();
    }

    public void stopSleepTimer() {
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
    }

    public void play() {
        initPlayer();
        if (audioManager != null) {
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        player.setPlayWhenReady(true);
        for (PlayerCallback l : listeners) {
            l.onPlay();
        }
    }

    public void releaseAll() {
        if (player != null) {
            // The playback listener and the sleep timer stay on this discarded instance; a new
            // instance starts without them.
            player.release();
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
        if (sleepTimer != null) {
            sleepTimer.reset();
        }
        listeners.clear();
        audioManager = null;
        player = null;

        instance = null;
    }

    public void playUrl(String tmpUrl) {
        if (StringUtil.isEmpty(tmpUrl)) {
            return;
        }
        initPlayer();
        // Loading only prepares the item; playback starts only when play() has set
        // play-when-ready.
        pendingPrepare = true;
        player.setMediaItem(MediaItem.fromUri(Uri.parse(tmpUrl)));
        player.prepare();
    }

    public void seekTo(long mills) {
        if (player != null) {
            player.seekTo(mills);
        }
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * With REPEAT_MODE_ONE the item loops, so STATE_ENDED is not reached and onCompletion is not
     * called.
     */
    public void setRepeat(boolean repeat) {
        if (repeat) {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
    }

    /**
     * The listener is used only when the controller is first created. While a countdown runs,
     * reset false leaves it alone; for example, after a pause with 30 s left, start(false, 600000)
     * resumes from 30 s.
     */
    public void startSleepTimer(boolean reset, long duration, CountdownController.CountdownListener listener) {
        if (sleepTimer == null) {
            sleepTimer = new CountdownController(listener);
        }
        sleepTimer.start(reset, duration);
    }

    /**
     * Unlike stopSleepTimer, this also zeroes the remaining time, so the next start always counts
     * the full duration.
     */
    public void cancelSleepTimer() {
        if (sleepTimer != null) {
            sleepTimer.reset();
        }
    }

    /**
     * Called only from play() and pause(), not when audio focus or the end of the media changes
     * playback.
     */
    public interface PlayerCallback {
        void onPlay();

        void onPause();
    }
}
