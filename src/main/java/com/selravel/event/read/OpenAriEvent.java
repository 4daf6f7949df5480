package com.selravel.event.read;

/** Asks the Bible tab to open the verse ari (book, chapter and verse packed together). */
public class OpenAriEvent {
    public final int ari;

    public OpenAriEvent(int ari) {
        this.ari = ari;
    }
}
