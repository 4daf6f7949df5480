/*
 * Declares what the jump screen's view shows: book lists, chapter counts and verse counts.
 */
package com.selravel.velberia.contract;

import com.selravel.velberia.model.Book;

public class DirectJumpContract {
    public interface DirectJumpView {
        void showBooks(Book[] books);
        void showChapters(int chapterCount);
        void showVerses(int verseCount);
    }
}
