package com.selravel.event.read;

/** Turns the tool bar's bookmark and note actions off (e.g. for a selection with gaps) or on. */
public class DisableMarkNoteEvent {
    public final boolean disable;

    public DisableMarkNoteEvent(boolean disable) {
        this.disable = disable;
    }
}
