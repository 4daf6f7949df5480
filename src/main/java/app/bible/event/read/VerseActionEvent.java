package app.bible.event.read;

import com.selravel.bean.ReadBook;

/**
 * An action on the selected verses of book's page (1 to 5, as the bottom bar sends them); a range
 * action (2) carries startVerse and endVerse.
 */
public class VerseActionEvent {
    public final ReadBook book;
    public final int action;
    public int startVerse;
    public int endVerse;

    public VerseActionEvent(ReadBook book, int action) {
        this.book = book;
        this.action = action;
    }
}
