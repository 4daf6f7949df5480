package app.bible.event.read;

import com.selravel.bean.ReadBook;

import app.reading.bean.VelbeRiaRecord;

/**
 * An action on the selected verses of book's page (1 to 5, as the bottom bar sends them): the
 * pages' VelbeRiaRecord, whose progress and bookIndex carry a highlight's colour and type (2).
 */
public class VerseActionEvent extends VelbeRiaRecord {
    public final ReadBook book;
    public final int action;

    public VerseActionEvent(ReadBook book, int action) {
        super(book, action);
        this.book = book;
        this.action = action;
    }
}
