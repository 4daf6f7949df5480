package common.app.event;

/** Posted when a book was picked in the locate search. */
public class BookSelectedEvent {
    public final int bookId;

    public BookSelectedEvent(int bookId) {
        this.bookId = bookId;
    }
}
