package common.app.event;

/** Posted when a chapter of a book was picked in the locate search. */
public class ChapterSelectedEvent {
    public final int bookId;
    public final int chapterId;

    public ChapterSelectedEvent(int bookId, int chapterId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
    }
}
