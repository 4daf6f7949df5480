package com.selravel.event;

/**
 * A change of the Bible audio: type 1 play, 2 next chapter, 3 previous chapter, 4 pause; 0 when a
 * screen just asks for the audio controls.
 */
public class AudioEvent {

    public final int type;

    public AudioEvent() {
        this(0);
    }

    public AudioEvent(int type) {
        this.type = type;
    }
}
