package com.selravel.event.model;

import com.selravel.bean.ReadBook;

/** Asks the reader to open a place in the Bible; from tells which screen asked ("quick", "direct", ...). */
public class ReadBookEvent {

    public final ReadBook book;
    public final String from;

    public ReadBookEvent(ReadBook readBook, String source) {
        this.book = readBook;
        this.from = source;
    }
}
