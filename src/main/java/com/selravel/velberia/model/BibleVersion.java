package com.selravel.velberia.model;

/**
 * A Bible version: its names, its books and the text of its chapters. Subclasses supply the books
 * and load the chapters; references and single verses are worked out here.
 */
public abstract class BibleVersion {

    public abstract String getShortName();

    public abstract String getLongName();

    /** The books in reading order. */
    public abstract Book[] getConsecutiveBooks();

    /** The text of chapter_1 of book, or null when it can't be loaded. */
    public abstract ChapterText getChapter(Book book, int chapter_1);

    /** The short name, shown after copied verses. */
    public String getInitials() {
        return getShortName();
    }

    public Book getBook(int bookId) {
        for (Book book : getConsecutiveBooks()) {
            if (book != null && book.bookId == bookId) return book;
        }
        return null;
    }

    public Book bookById(int bookId) {
        return getBook(bookId);
    }

    public int getBookCount() {
        return getConsecutiveBooks().length;
    }

    public Book getFirstBook() {
        Book[] books = getConsecutiveBooks();
        return books.length == 0 ? null : books[0];
    }

    public Book firstBook() {
        return getFirstBook();
    }

    public Book getDefaultBook() {
        return getFirstBook();
    }

    /** "Name 3:16" for an ari with a verse, "Name 3" for one without; "" for an unknown book. */
    public String getReference(int ari) {
        Book book = getBook(AriUtils.toBook(ari));
        if (book == null) return "";
        int verse = AriUtils.toVerse(ari);
        return verse == 0 ? book.reference(AriUtils.toChapter(ari)) : book.reference(AriUtils.toChapter(ari), verse);
    }

    public String reference(int ari) {
        return getReference(ari);
    }

    /** The reference of verseCount verses starting at ari: "Name 3:16-18". */
    public String reference(int ari, int verseCount) {
        if (verseCount <= 1) return getReference(ari);
        return getReference(ari) + "-" + (AriUtils.toVerse(ari) + verseCount - 1);
    }

    public String referenceWithVerseCount(int ari, int verseCount) {
        return reference(ari, verseCount);
    }

    public String getVerseReference(int ari, int verseCount) {
        return reference(ari, verseCount);
    }

    public String formatReference(int ari, int verseCount) {
        return reference(ari, verseCount);
    }

    /** The text of the verse named by ari, or null. */
    public String getVerseText(int ari) {
        Book book = getBook(AriUtils.toBook(ari));
        if (book == null) return null;
        ChapterText chapter = getChapter(book, AriUtils.toChapter(ari));
        if (chapter == null) return null;
        return chapter.getVerseText(AriUtils.toVerse(ari) - 1);
    }

    public String getText(int ari) {
        return getVerseText(ari);
    }

    public String loadVerseText(int ari) {
        return getVerseText(ari);
    }

    public ChapterText loadChapterText(Book book, int chapter_1) {
        return getChapter(book, chapter_1);
    }

    public Book[] getBooks() {
        return getConsecutiveBooks();
    }

    public String getVersionName() {
        return getShortName();
    }

    /** The locale of the text, or null when the version names none (this model keeps none). */
    public String getLocale() {
        return null;
    }

    /**
     * Fills the section headings of a chapter (the ari of the verse each stands before, and the
     * heading) up to max and returns how many there are; this version model holds no headings.
     */
    public int loadPericope(int bookId, int chapter_1, int[] aris, PericopeBlock[] blocks, int max) {
        return 0;
    }

    /** The footnote of an inline link, or null: this version model holds no footnotes. */
    public FootnoteEntry getFootnoteEntry(int arif) {
        return null;
    }

    /** The cross references of an inline link, or null: this version model holds none. */
    public XrefEntry getXrefEntry(int arif) {
        return null;
    }
}
