package com.selravel.event.read;

import com.selravel.bean.ReadBook;

import core.app.event.read.ReadMenuEvent;

/** Posted by the reader's tool bar; the page showing readBook carries out the action. */
public class MarkerActionEvent extends ReadMenuEvent {
    public MarkerActionEvent(ReadBook readBook, int action) {
        super(readBook, action);
    }
}
