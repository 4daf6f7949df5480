/*
 * Controls one audio player: load a resource by reference, play, pause, seek, read position and
 * duration, release, and attach a listener.
 */
package com.selravel.service;

public interface IPlayerService {

    void seekTo(int pos);

    void pause();

    void play();

    boolean isPlaying();

    void release();

    void resetResource(String audioRef);

    int getCurrentPosition();

    int getDuration();

    void setPlayPauseListener(IPlayPauseListener listener);
}
