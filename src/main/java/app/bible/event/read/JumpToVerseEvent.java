package app.bible.event.read;

import com.selravel.bean.ReadBook;

/** Asks the reader to jump to the book, chapter and verse of book; from names the sender. */
public class JumpToVerseEvent {
    public final ReadBook book;
    public final String from;

    public JumpToVerseEvent(ReadBook book, String from) {
        this.book = book;
        this.from = from;
    }
}
