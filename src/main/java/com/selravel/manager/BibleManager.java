package com.selravel.manager;

import app.remind.VelbeRiaManager;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.Book;
import com.selravel.yuku.alkitab.base.model.MVersion;

import java.util.Arrays;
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

    /** The first 39 books of the active version (the Old Testament). */
    public List<Book> getOldTestamentBooks() {
        Book[] all = getBooks();
        return Arrays.asList(all).subList(0, Math.min(39, all.length));
    }

    /** The books after the first 39 (the New Testament). */
    public List<Book> getNewTestamentBooks() {
        Book[] all = getBooks();
        return Arrays.asList(all).subList(Math.min(39, all.length), all.length);
    }

    /** The read share (0..1) of the chapters of all books. */
    public float getAllReadPercent() {
        return readPercent(Arrays.asList(getBooks()));
    }

    public float getOldReadPercent() {
        return readPercent(getOldTestamentBooks());
    }

    public float getNewReadPercent() {
        return readPercent(getNewTestamentBooks());
    }

    private float readPercent(List<Book> books) {
        int read = 0;
        int total = 0;
        for (Book book : books) {
            read += getCurrentChapter(book);
            total += book.chapter_count;
        }
        return total == 0 ? 0f : (float) read / total;
    }
}
