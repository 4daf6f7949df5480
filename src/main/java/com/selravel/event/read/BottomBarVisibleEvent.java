package com.selravel.event.read;

/** Shows or hides the reader's verse tool bar. */
public class BottomBarVisibleEvent {
    public final boolean visible;
    /** The highlight colour of the selected verses, shown as checked in the tool bar. */
    public int highlightColor;

    public BottomBarVisibleEvent(boolean visible) {
        this.visible = visible;
    }
}
