package playback;

/** What AudioPlayer tells its listener about the sound it plays. */
public interface PlaybackListener {
    void onPrepared();

    void onCompletion();

    void onError();
}
