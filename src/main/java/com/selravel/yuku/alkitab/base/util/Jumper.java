package com.selravel.yuku.alkitab.base.util;

import com.selravel.velberia.model.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a typed reference such as "John 3:16", "John 3 16", "1 John 3" or "John" into its book
 * part and its chapter and verse (0 when not given).
 */
public class Jumper {
    private String unparsedBook;
    private int chapter;
    private int verse;
    private boolean parseSucceeded;

    public static class BookCandidate {
        public final String name;
        public final int bookId;

        BookCandidate(String name, int bookId) {
            this.name = name;
            this.bookId = bookId;
        }
    }

    public Jumper(String text) {
        String[] tokens = text.trim().replaceAll("(\\p{L})(\\d)", "$1 $2").split("[\\s:.]+");
        int end = tokens.length;
        List<Integer> numbers = new ArrayList<>();
        // Up to two trailing numbers are chapter and verse; at least one token stays for the book.
        while (end > 1 && numbers.size() < 2 && tokens[end - 1].matches("\\d{1,4}")) {
            numbers.add(0, Integer.parseInt(tokens[end - 1]));
            end--;
        }
        StringBuilder book = new StringBuilder();
        for (int i = 0; i < end; i++) {
            if (i > 0) book.append(' ');
            book.append(tokens[i]);
        }
        if (numbers.size() > 0) chapter = numbers.get(0);
        if (numbers.size() > 1) verse = numbers.get(1);
        unparsedBook = book.toString();
        parseSucceeded = unparsedBook.matches(".*\\p{L}.*");
    }

    public boolean getParseSucceeded() {
        return parseSucceeded;
    }

    public String getUnparsedBook() {
        return unparsedBook;
    }

    public int getChapter() {
        return chapter;
    }

    public int getVerse() {
        return verse;
    }

    /** The id of the book whose name starts with, then contains, then is nearest the typed book part. */
    public int getBookId(Book[] books) {
        String query = normalize(unparsedBook);
        for (Book book : books) {
            if (normalize(book.shortName).startsWith(query)) return book.bookId;
        }
        for (Book book : books) {
            if (normalize(book.shortName).contains(query)) return book.bookId;
        }
        int bestId = -1;
        int best = Integer.MAX_VALUE;
        for (BookCandidate candidate : createBookCandidates(books)) {
            int dist = Levenshtein.distance(query, normalize(candidate.name));
            if (dist < best) {
                best = dist;
                bestId = candidate.bookId;
            }
        }
        return bestId;
    }

    public static List<BookCandidate> createBookCandidates(Book[] books) {
        List<BookCandidate> candidates = new ArrayList<>();
        for (Book book : books) {
            if (book.shortName != null) candidates.add(new BookCandidate(book.shortName.toLowerCase(), book.bookId));
            if (book.abbreviation != null) candidates.add(new BookCandidate(book.abbreviation.toLowerCase(), book.bookId));
        }
        return candidates;
    }

    private static String normalize(String name) {
        return name == null ? "" : name.toLowerCase().replace(" ", "");
    }
}
