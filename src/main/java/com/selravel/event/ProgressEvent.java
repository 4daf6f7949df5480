package com.selravel.event;

/** Posted when the reading progress has been reloaded, so the progress tabs redraw. */
public class ProgressEvent {
}
