package com.selravel.velberia.presenter;

import com.selravel.velberia.contract.DirectJumpContract;
import com.selravel.velberia.model.Book;
import app.remind.VelbeRiaManager;

/** Loads the books of the version, then the chapter count of a book and the verse count of a chapter. */
public class DirectJumpPresenter {
    private final DirectJumpContract.DirectJumpView view;

    public DirectJumpPresenter(DirectJumpContract.DirectJumpView view) {
        this.view = view;
    }

    public void loadBooks() {
        view.showBooks(VelbeRiaManager.getInstance().getAllKJVBook());
    }

    public void loadChapters(Book book) {
        if (book != null) {
            view.showChapters(book.chapter_count);
        }
    }

    public void loadVerses(Book book, int chapter) {
        // Chapters are numbered from 1; a chapter outside the book shows no verses.
        if (book == null || chapter < 1 || chapter > book.verse_counts.length) {
            view.showVerses(0);
            return;
        }
        view.showVerses(book.verse_counts[chapter - 1]);
    }
}
