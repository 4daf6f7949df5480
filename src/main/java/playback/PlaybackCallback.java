package playback;

/**
 * A player view that AudioPlayer reports to. A playback error means the local audio file can't
 * be played, so the view deletes it (it is fetched again next time).
 */
public interface PlaybackCallback extends PlaybackListener {

    /** Deletes the local audio file of the chapter shown. */
    void deleteAudioFile();

    @Override
    default void onError() {
        deleteAudioFile();
    }
}
