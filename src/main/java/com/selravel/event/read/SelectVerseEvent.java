package com.selravel.event.read;

import com.selravel.bean.ReadBook;

import core.app.event.read.CallAttentionEvent;

/** Posted by the reader after a jump; the page showing readBook selects the verses. */
public class SelectVerseEvent extends CallAttentionEvent {
    public SelectVerseEvent(ReadBook readBook, int ari, int verseCount) {
        super(readBook, ari, verseCount);
    }
}
