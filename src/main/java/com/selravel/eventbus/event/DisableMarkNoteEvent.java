/*
 * Event carrying one flag that tells subscribers whether marking is disabled.
 */
package com.selravel.eventbus.event;

public class DisableMarkNoteEvent {
    public boolean disableMark;

    public DisableMarkNoteEvent(boolean disableMark) {
        this.disableMark = disableMark;
    }
}
