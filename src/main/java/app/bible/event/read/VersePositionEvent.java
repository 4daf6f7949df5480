package app.bible.event.read;

/** Asks the reader to move to the given book, chapter and verse. */
public class VersePositionEvent {
    public final int bookId;
    public final int chapter;
    public final int verse;

    public VersePositionEvent(int bookId, int chapter, int verse) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.verse = verse;
    }
}
