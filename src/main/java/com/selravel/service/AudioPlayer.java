package com.selravel.service;

/** The controls of the Bible audio player that PlayerService hands to its clients. */
public interface AudioPlayer {

    void setPlaybackCallback(PlayerCallback playbackCallback);

    /** Plays the audio at url (a local path or an address). */
    void play(String url);

    /** Applies the stored playback speed. */
    void updatePlaybackSpeed();

    void resume();

    long getCurrentPosition();

    long getDuration();

    void seekTo(long position);

    boolean isPlaying();

    void pause();

    void release();
}
