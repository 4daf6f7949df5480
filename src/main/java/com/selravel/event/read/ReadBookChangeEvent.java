package com.selravel.event.read;

import com.selravel.bean.ReadBook;

import core.app.event.read.ReadPageSelectedEvent;

/** Posted by the reader when its current chapter changes; the pages read it as a page selection. */
public class ReadBookChangeEvent extends ReadPageSelectedEvent {
    public ReadBookChangeEvent(boolean autoScroll, ReadBook readBook) {
        super(readBook, autoScroll);
    }
}
