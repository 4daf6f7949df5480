package com.selravel.event.model;

import com.selravel.bean.ReadBook;

/** Asks the reader to open a place in the Bible; source tells which screen asked ("quick", "direct", ...). */
public class ReadBookEvent {

    public final ReadBook readBook;
    public final String source;

    public ReadBookEvent(ReadBook readBook, String source) {
        this.readBook = readBook;
        this.source = source;
    }
}
