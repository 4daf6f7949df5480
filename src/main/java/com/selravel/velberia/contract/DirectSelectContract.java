/*
 * Callbacks a view implements to receive book data, a chosen chapter and a chosen verse.
 */
package com.selravel.velberia.contract;

import com.selravel.velberia.model.Book;

public class DirectSelectContract {
    public interface View{
        void showAllBookInfo(Book[] books);
        void showChapterOfBook(int chapter);
        void showVerseOfChapter(int verse);

    }

}
