package com.selravel.yuku.alkitab.base;

import com.selravel.velberia.model.Book;

/** The books of the version the reader shows (S.activeVersion). */
public final class BibleSource {

    public static final BibleSource current = new BibleSource();

    private BibleSource() {
    }

    public Book getBook(int bookId) {
        return S.activeVersion.getBook(bookId);
    }
}
