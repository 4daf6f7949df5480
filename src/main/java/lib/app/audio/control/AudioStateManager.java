/*
 * Holds one shared playing flag and a list of listeners, and tells each listener when the flag
 * flips. SetPlaying is the only place the flag changes, and release goes through it as well.
 */
package lib.app.audio.control;

import java.util.ArrayList;
import java.util.List;

/** Whether the Bible audio plays; listeners hear each change. */
public final class AudioStateManager {

    public interface Listener {
        void onPlayingChanged(boolean playing);
    }

    private static final AudioStateManager INSTANCE = new AudioStateManager();

    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Starts as false, so the first setPlaying(false) notifies no one.
     */
    private boolean playing;

    private AudioStateManager() {
    }

    public static AudioStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        // No listener is called when the value has not changed.
        if (this.playing == playing) return;
        this.playing = playing;
        // Iterates over a copy, so a listener may add or remove listeners during the callback
        // without a ConcurrentModificationException.
        for (Listener l : new ArrayList<>(listeners)) l.onPlayingChanged(playing);
    }

    public void addListener(Listener listener) {
        // Adding the same listener twice keeps one entry, so it is called once per change.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The player is gone: audio no longer plays. */
    public void release() {
        // Notifies listeners only if audio was playing.
        setPlaying(false);
    }
}
