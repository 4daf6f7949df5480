package com.selravel.service;

/**
 * What the player service tells the audio controls about the current track.
 */
public interface PlayerCallback {

    /** The track is ready and starts playing. */
    void onPrepared();

    /** The track could not be prepared for playing. */
    void onPlayerPrepareFailed();

    /** The downloaded audio of the chapter was deleted. */
    void onAudioDeleted(int chapterId);

    /** The track played to its end. */
    default void onCompletion() {
    }

    /** Playing failed with the given error code: the track could not be played. */
    default void onPlayError(int what) {
        onPlayerPrepareFailed();
    }
}
