package common.app.bible.data.version;

import com.selravel.velberia.model.Book;
import com.selravel.yuku.alkitab.base.S;

/** The reader's active version under another name: the state held by S, and its books. */
public final class BibleVersionStore extends S {

    public static final BibleVersionStore instance = new BibleVersionStore();

    private BibleVersionStore() {
    }

    public Book getBook(int bookId) {
        return S.activeVersion.getBook(bookId);
    }
}
