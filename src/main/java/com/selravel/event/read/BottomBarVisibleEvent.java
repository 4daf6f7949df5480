package com.selravel.event.read;

/** Shows or hides the reader's verse tool bar. */
public class BottomBarVisibleEvent {
    public final boolean visible;

    public BottomBarVisibleEvent(boolean visible) {
        this.visible = visible;
    }
}
