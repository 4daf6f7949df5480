package com.selravel.event;

/** Asks the voice survey to play ("play") or stop (any other action) the clip of the given name. */
public class AudioPlayEvent {
    public String action;
    public String audioName;

    public AudioPlayEvent(String action, String audioName) {
        this.action = action;
        this.audioName = audioName;
    }
}
