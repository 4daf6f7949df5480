package app.bible.event.read;

import com.selravel.bean.ReadBook;

/** Tells the page of book whether auto scroll is on. */
public class AutoScrollEvent {
    public final boolean enabled;
    public final ReadBook book;

    public AutoScrollEvent(boolean enabled, ReadBook book) {
        this.enabled = enabled;
        this.book = book;
    }
}
