package app.core.event.player;

/** A playback command for the audio player (5 closes it). */
public class PlaybackEvent {
    public final int action;

    public PlaybackEvent(int action) {
        this.action = action;
    }
}
