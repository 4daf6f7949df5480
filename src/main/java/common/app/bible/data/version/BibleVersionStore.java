package common.app.bible.data.version;

import com.selravel.velberia.model.Book;
import com.selravel.yuku.alkitab.base.S;

/** The books of the reader's active version (the state held by S). */
public final class BibleVersionStore {

    public static final BibleVersionStore instance = new BibleVersionStore();

    private BibleVersionStore() {
    }

    public Book getBook(int bookId) {
        return S.activeVersion.getBook(bookId);
    }
}
