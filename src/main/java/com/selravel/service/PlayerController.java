/*
 * The playback operations that clients of the player service call through its binder: callbacks,
 * data source, transport controls, position and release.
 */
package com.selravel.service;

import player.PlayerListener;

public interface PlayerController {
    void setPlaybackCallback(PodcastPlayerService.PlaybackCallback callback);

    void setListener(PlayerListener mPlayerListener);

    void setDataSource(String path);

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void pause();

    void play();

    void release();

    void seekTo(int position);
}
