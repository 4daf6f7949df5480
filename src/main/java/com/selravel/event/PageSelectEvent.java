package com.selravel.event;

/** Posted when a reader's chapter pager selects a page; source names the poster. */
public class PageSelectEvent {
    public final String source;
    public final int position;

    public PageSelectEvent(String source, int position) {
        this.source = source;
        this.position = position;
    }
}
