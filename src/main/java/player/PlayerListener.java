package player;

/** Hears the audio player's events: prepared, finished, failed (with the player's error code). */
public interface PlayerListener {
    void onPrepared();

    void onCompletion();

    void onError(int what);
}
