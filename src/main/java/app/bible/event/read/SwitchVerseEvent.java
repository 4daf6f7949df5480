package app.bible.event.read;

import com.selravel.bean.ReadBook;

/** Asks the page of book to show the verse with the given encoded index. */
public class SwitchVerseEvent {
    public final ReadBook book;
    public final int verseIndex;
    public final int type;

    public SwitchVerseEvent(ReadBook book, int verseIndex, int type) {
        this.book = book;
        this.verseIndex = verseIndex;
        this.type = type;
    }
}
