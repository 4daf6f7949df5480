package com.selravel.velberia.model;

/**
 * An ari packs a verse address into one int: book id in bits 16-23, chapter in bits 8-15 and
 * verse in bits 0-7, so (book << 16) | (chapter << 8) | verse. Verse 0 stands for the whole
 * chapter, and {@code ari & 0xffff00} (the "ari_bc") for the book and chapter alone.
 */
public class AriUtils {

    protected AriUtils() {
    }

    public static int encode(int bookId, int chapter, int verse) {
        return ((bookId & 0xff) << 16) | ((chapter & 0xff) << 8) | (verse & 0xff);
    }

    public static int toAri(int bookId, int chapter, int verse) {
        return encode(bookId, chapter, verse);
    }

    /** The book id put in front of a chapter-and-verse value. */
    public static int encodeWithBook(int bookId, int chapterVerse) {
        return ((bookId & 0xff) << 16) | (chapterVerse & 0xffff);
    }

    /** The verse put after a book-and-chapter value. */
    public static int encodeWithBc(int ariBc, int verse) {
        return (ariBc & 0xffff00) | (verse & 0xff);
    }

    public static int toBook(int ari) {
        return (ari >> 16) & 0xff;
    }

    public static int toBookId(int ari) { return toBook(ari); }
    public static int getBook(int ari) { return toBook(ari); }
    public static int getBookId(int ari) { return toBook(ari); }
    public static int getBookIndex(int ari) { return toBook(ari); }
    public static int bookOf(int ari) { return toBook(ari); }

    public static int toChapter(int ari) {
        return (ari >> 8) & 0xff;
    }

    public static int getChapter(int ari) { return toChapter(ari); }
    public static int chapterOf(int ari) { return toChapter(ari); }

    public static int toVerse(int ari) {
        return ari & 0xff;
    }

    public static int getVerse(int ari) { return toVerse(ari); }
    public static int verseOf(int ari) { return toVerse(ari); }

    /** The ari of the first verse of the ari's chapter. */
    public static int getFirstAri(int ari) {
        return encodeWithBc(ari, 1);
    }

    /** An ari written as a decimal number; 0 for null or other text. */
    public static int parse(String ari) {
        if (ari == null) {
            return 0;
        }
        try {
            return Integer.parseInt(ari.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseAri(String ari) {
        return parse(ari);
    }
}
