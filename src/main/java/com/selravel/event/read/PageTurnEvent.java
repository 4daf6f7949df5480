package com.selravel.event.read;

/** Asks the reader to turn the page: action 1 forward, 2 back. */
public class PageTurnEvent {
    public final int action;

    public PageTurnEvent(int action) {
        this.action = action;
    }
}
