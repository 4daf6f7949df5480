package com.selravel.event.read;

import com.selravel.bean.ReadBook;

import core.app.event.read.SaveReadPositionEvent;

/** Posted (sticky) when the reader stores its place; the page showing the book saves its position. */
public class CurrentBookEvent extends SaveReadPositionEvent {
    public CurrentBookEvent(ReadBook readBook) {
        super(readBook);
    }
}
