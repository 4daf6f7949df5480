package com.selravel.lock.event;

/** Asks the lock screen to switch page: 1 or 2. */
public class PageSwitchEvent {
    public int targetPage;

    public PageSwitchEvent(int targetPage) {
        this.targetPage = targetPage;
    }
}
