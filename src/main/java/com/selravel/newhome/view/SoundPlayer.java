package com.selravel.newhome.view;

import android.media.MediaPlayer;

import com.selravel.base.App;

/** Plays one raw sound in a loop: the background music of the prayer step. */
class SoundPlayer {
    private final MediaPlayer player;

    SoundPlayer(int rawRes) {
        player = MediaPlayer.create(App.context, rawRes);
        if (player != null) {
            player.setLooping(true);
        }
    }

    void play() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    void release() {
        if (player != null) {
            player.release();
        }
    }
}
