package app.bible.event.read;

import com.selravel.bean.ReadBook;

import app.reading.bean.ReadBookPosition;

/** Asks the page of book to show the verse with the given encoded index: the pages' ReadBookPosition. */
public class SwitchVerseEvent extends ReadBookPosition {
    public final ReadBook book;
    public final int verseIndex;
    public final int type;

    public SwitchVerseEvent(ReadBook book, int verseIndex, int type) {
        super(book, verseIndex, type);
        this.book = book;
        this.verseIndex = verseIndex;
        this.type = type;
    }
}
