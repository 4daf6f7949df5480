/*
 * Event carrying an integer audio state to its subscribers.
 */
package com.selravel.eventbus.event;

public class AudioStateChangeEvent {
    public int state;

    public AudioStateChangeEvent(int state) {
        this.state = state;
    }
}
