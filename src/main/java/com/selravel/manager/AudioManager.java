package com.selravel.manager;

import app.audio.AudioPlayer;

/** The reader's audio: readies the shared player before a reading screen shows its controls. */
public final class AudioManager {
    private static final AudioManager INSTANCE = new AudioManager();

    private AudioManager() {
    }

    public static AudioManager getInstance() {
        return INSTANCE;
    }

    public void prepare() {
        AudioPlayer.getInstance();
    }

    public void start() {
        AudioPlayer.getInstance().play();
    }
}
