package com.selravel.event;

/** Tells the voice survey that the clip of the given name was selected or unselected. */
public class AudioSelectEvent {
    public boolean selected;
    public String audioName;

    public AudioSelectEvent(boolean selected, String audioName) {
        this.selected = selected;
        this.audioName = audioName;
    }
}
