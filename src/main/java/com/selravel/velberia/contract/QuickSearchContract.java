/*
 * Callbacks a view implements to receive book data, a chapter, a verse, and either the saved
 * search history or notice that none exists.
 */
package com.selravel.velberia.contract;

import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.Book;

import java.util.ArrayList;

public class QuickSearchContract {
    public interface View{
        void showAllBookInfo(Book[] books);
        void showChapterOfBook(int chapter);
        void showVerseOfChapter(int verse);
        void showSearchHistory(ArrayList<ReadBook> readBooks);
        void showNoSearchHistory();
    }

}
