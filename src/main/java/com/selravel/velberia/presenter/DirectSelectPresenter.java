/*
 * Feeds a selection view in three steps: the book list from the VelbeRiaManager singleton, then a
 * book's chapter count, then a chapter's verse count, each pushed straight to the held view.
 */
package com.selravel.velberia.presenter;

import com.selravel.velberia.contract.DirectSelectContract;
import com.selravel.velberia.model.Book;
import app.remind.VelbeRiaManager;

public class DirectSelectPresenter {

    private DirectSelectContract.View mView;

    public DirectSelectPresenter(DirectSelectContract.View view) {
        mView = view;
    }

    public void getAllBookOfVersion() {
        // Any exception from the fetch or from the view is printed and swallowed, so on failure
        // the view gets no book list.
        try {
            // 版本号先写死，有需要再从外部接收
            Book[] books = VelbeRiaManager.getInstance().getAllKJVBook();
            mView.showAllBookInfo(books);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAllChapterOfBook(Book book) {
        int chapter = book.chapter_count;
        mView.showChapterOfBook(chapter);
    }

    public void getVerseOfChapter(Book book, int chapter) {
        if (chapter < 0) {
            // 该情况有可能为用户选中了某一书籍，改变了章节，但可能还没有选择章节
            mView.showVerseOfChapter(0);
            return;
        }
        // Chapters are 1-based, so chapter 3 reads verse_counts[2].
        int verse = book.verse_counts[chapter-1];
        mView.showVerseOfChapter(verse);
    }

}
