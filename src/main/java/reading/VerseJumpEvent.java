package reading;

/** Asks the Bible tab to open the given book, chapter and verse. */
public class VerseJumpEvent {
    public final int bookId;
    public final int chapter;
    public final int verse;

    public VerseJumpEvent(int bookId, int chapter, int verse) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.verse = verse;
    }
}
