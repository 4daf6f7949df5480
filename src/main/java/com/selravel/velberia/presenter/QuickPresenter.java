/*
 * Drives a quick-search view: it loads the book list, a book's chapter count and a chapter's verse
 * count, and shows either the saved quick-search history or an empty-history state, reading a
 * singleton or the given book and handing each result to the held view.
 */
package com.selravel.velberia.presenter;

import com.minovex.library.base.CollectionUtil;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.contract.QuickSearchContract;
import com.selravel.velberia.manager.SearchHistoryManager;
import com.selravel.velberia.model.Book;
import app.remind.VelbeRiaManager;

import java.util.ArrayList;

public class QuickPresenter {

    private QuickSearchContract.View mView;

    public QuickPresenter(QuickSearchContract.View view) {
        this.mView = view;
    }

    /**
     * There is no try block here, so a failure in the fetch propagates to the caller.
     */
    public void getAllBookOfVersion() {
        // 版本号先写死，有需要再从外部接收
        Book[] books = VelbeRiaManager.getInstance().getAllKJVBook();
        mView.showAllBookInfo(books);
    }

    public void getAllChapterOfBook(Book book) {
        // A null book sends nothing to the view.
        if (book != null) {
            int chapter = book.chapter_count;
            mView.showChapterOfBook(chapter);
        }
    }

    public void getVerseOfChapter(Book book, int chapter) {
        // A chapter past the end of the array, for example 51 for a book with 50 entries, shows 0
        // verses instead of indexing out of range.
        if (chapter < 0 || chapter > book.verse_counts.length) {
            // 该情况有可能为用户选中了某一书籍，改变了章节，但可能还没有选择章节
            mView.showVerseOfChapter(0);
            return;
        }
        int verse = book.verse_counts[chapter - 1];
        mView.showVerseOfChapter(verse);
    }

    public void getSearchHistory() {

        ArrayList<ReadBook> searchHistories = SearchHistoryManager.getInstance().getQuickSearchHistory();
        if (CollectionUtil.isEmpty(searchHistories)) {
            mView.showNoSearchHistory();
        } else {
            mView.showSearchHistory(searchHistories);
        }

    }

}
