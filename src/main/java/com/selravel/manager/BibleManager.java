package com.selravel.manager;

import app.remind.VelbeRiaManager;
import com.selravel.bean.ReadBook;
import com.selravel.yuku.alkitab.base.model.MVersion;

import java.util.List;

/** The reader's books and read chapters under another name: the state of VelbeRiaManager. */
public final class BibleManager extends VelbeRiaManager {

    private static final BibleManager INSTANCE = new BibleManager();

    private BibleManager() {
    }

    public static BibleManager getInstance() {
        return INSTANCE;
    }

    /** The chapter list's position of ari in version (see findIndex). */
    public int findPosition(MVersion version, int ari) {
        return findIndex(version, ari);
    }

    /** Keeps books as the reader's chapter list. */
    public synchronized void setBooks(List<ReadBook> books) {
        List<ReadBook> own = getReadBooks();
        if (own != books) {
            own.clear();
            own.addAll(books);
        }
    }
}
