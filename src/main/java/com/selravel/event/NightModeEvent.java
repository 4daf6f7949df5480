package com.selravel.event;

/** Posted when a reader switches night mode; source names the poster so it can ignore its own event. */
public class NightModeEvent {
    public final String source;
    public final boolean nightMode;

    public NightModeEvent(String source, boolean nightMode) {
        this.source = source;
        this.nightMode = nightMode;
    }
}
