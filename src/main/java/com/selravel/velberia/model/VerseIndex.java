package com.selravel.velberia.model;

/**
 * A verse as one int (an ari: book, chapter and verse packed as in {@link AriUtils}), made from a
 * "bookId:chapter:verse" reference and taken apart again.
 */
public final class VerseIndex {

    private VerseIndex() {
    }

    /** "bookId:chapter:verse", chapter and verse counted from 1, e.g. "42:3:16"; 0 when malformed. */
    public static int fromReference(String reference) {
        String[] parts = reference == null ? new String[0] : reference.trim().split(":");
        if (parts.length != 3) {
            return 0;
        }
        try {
            return AriUtils.encode(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int bookOf(int verseIndex) {
        return AriUtils.bookOf(verseIndex);
    }

    public static int chapterOf(int verseIndex) {
        return AriUtils.chapterOf(verseIndex);
    }

    public static int verseOf(int verseIndex) {
        return AriUtils.verseOf(verseIndex);
    }
}
