/*
 * Reads a Bible version from the database. The constructor stores the version's names and a dam6
 * id. loadBooks turns that id into two dam7 ids through DamId and joins the books BooksDB returns
 * for each. loadVerseText fetches one chapter's verse strings from VersesDB and wraps them in
 * DBChapterVerses. Footnote, cross-reference and pericope lookups return no data.
 */
package com.selravel.velberia.model;

import com.selravel.bean.DamId;
import com.selravel.velberia.util.io.BibleReader;
import com.selravel.storage.db.util.BooksDB;
import com.selravel.storage.db.util.VersesDB;

import java.util.ArrayList;
import java.util.List;

/**
 * From database
 */
public class DbReader implements BibleReader {
    private String versionLocale;
    private String versionShortName;
    private String versionLongName;
    private String dam6;

    public DbReader(String locale, String shortName, String longName, String dam6) {
        this.versionLocale = locale;
        this.versionShortName = shortName;
        this.versionLongName = longName;
        this.dam6 = dam6;
    }

    public String getLocale() {
        return versionLocale;
    }

    @Override
    public String getShortName() {
        return versionShortName;
    }

    @Override
    public String getLongName() {
        return versionLongName;
    }

    @Override
    public Book[] loadBooks() {
        List<Book> list = new ArrayList<>();
        // Books for the O-derived dam7 id go in first and those for the N-derived one follow, so
        // the returned array keeps that order.
        list.addAll(BooksDB.getBooksByDam7(DamId.getDam7OFrom6(dam6)));
        list.addAll(BooksDB.getBooksByDam7(DamId.getDam7NFrom6(dam6)));
        Book[] books = new Book[list.size()];
        for (int i = 0; i < list.size(); i++) {
            books[i] = list.get(i);
        }
        return books;

    }

    @Override
    public SingleChapterVerses loadVerseText(Book book, int chapter, boolean isRedWords, boolean hasVerseNumber) {
        // Verses are looked up by the book's own dam_id, not by the reader's dam6.
        return new DBChapterVerses(VersesDB.getVerses(book.dam_id, book, chapter, hasVerseNumber));
    }

    @Override
    public FootnoteEntry getFootnoteEntry(int ari) {
        return null;
    }

    @Override
    public XrefEntry getXrefEntry(int ari) {
        return null;
    }

    @Override
    public int loadPericope(int bookId, int chapter, int[] aris, PericopeBlock[] pericopeBlocks, int nbrBlocks) {
        return 0;
    }

    /**
     * A chapter of verses from the database.
     */
    static class DBChapterVerses extends SingleChapterVerses {
        /**
         * Index i holds the chapter's verse i counting from zero, so getVerse(0) is the first
         * verse and an index at or past the length throws.
         */
        private final String[] verses;

        public DBChapterVerses(String[] verses) {
            this.verses = verses;
        }

        public String getVerse(int i) {
            return verses[i];
        }

        public int getVerseCount() {
            return verses.length;
        }
    }
}
