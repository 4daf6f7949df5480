/*
 * Returns book names for a book id by asking VelbeRiaManager's shared instance.
 */
package lib.app.data;

import app.remind.VelbeRiaManager;

/** The books of the active version, by id. */
public final class BookRepository {

    private static final BookRepository INSTANCE = new BookRepository();

    private BookRepository() {
    }

    public static BookRepository getInstance() {
        return INSTANCE;
    }

    public String getBookName(int bookId) {
        return VelbeRiaManager.getInstance().getBookName(bookId);
    }
}
