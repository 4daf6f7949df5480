package com.selravel.velberia.model;

/** A verse's index (ari): book, chapter and verse packed in one int, as AriUtils packs them. */
public final class VerseIndexUtils {

    private VerseIndexUtils() {
    }

    public static int encode(int bookId, int chapter, int verse) {
        return AriUtils.encode(bookId, chapter, verse);
    }

    public static int book(int verseIndex) {
        return AriUtils.toBook(verseIndex);
    }

    public static int chapter(int verseIndex) {
        return AriUtils.toChapter(verseIndex);
    }

    public static int verse(int verseIndex) {
        return AriUtils.toVerse(verseIndex);
    }
}
