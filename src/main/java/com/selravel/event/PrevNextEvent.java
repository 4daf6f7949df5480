package com.selravel.event;

/** Asks the reader to go to the previous ("pre") or next ("next") chapter. */
public class PrevNextEvent {
    public final String direction;

    public PrevNextEvent(String direction) {
        this.direction = direction;
    }
}
