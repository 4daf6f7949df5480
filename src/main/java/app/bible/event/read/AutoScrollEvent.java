package app.bible.event.read;

import com.selravel.bean.ReadBook;

import app.reading.bean.ReadBookState;

/** Tells the page of book whether auto scroll is on: the pages' ReadBookState. */
public class AutoScrollEvent extends ReadBookState {
    public final boolean enabled;
    public final ReadBook book;

    public AutoScrollEvent(boolean enabled, ReadBook book) {
        super(enabled, book);
        this.enabled = enabled;
        this.book = book;
    }
}
