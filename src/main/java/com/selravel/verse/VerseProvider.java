package com.selravel.verse;

import com.selravel.velberia.model.AriHelper;
import com.selravel.velberia.model.Book;
import com.selravel.yuku.alkitab.base.S;

import java.util.Random;

/**
 * Verses of the active Bible version for screens that show one at a time (the after-call screen).
 */
public final class VerseProvider {
    private static final Random RANDOM = new Random();

    private VerseProvider() {
    }

    /** A verse picked at random: a book, one of its chapters, one of that chapter's verses. */
    public static int nextAri() {
        Book[] books = S.activeVersion.getConsecutiveBooks();
        Book book = books[RANDOM.nextInt(books.length)];
        int chapter = 1 + RANDOM.nextInt(Math.max(1, book.chapter_count));
        // A chapter whose verses are not counted yet gives its first verse.
        int verse = 1 + RANDOM.nextInt(Math.max(1, book.verse_counts[chapter - 1]));
        return AriHelper.encode(book.bookId, chapter, verse);
    }

    public static String getVerseText(int ari) {
        return S.activeVersion.getVerseText(ari);
    }
}
