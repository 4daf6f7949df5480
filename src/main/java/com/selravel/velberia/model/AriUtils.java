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

    /** The same as {@link #encodeWithBc}: the verse of a book-and-chapter value. */
    public static int encode(int ariBc, int verse) {
        return encodeWithBc(ariBc, verse);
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

    /** An ari written as a decimal number, or a written reference such as "John 3:16". */
    public static int parseAri(String ari) {
        int parsed = parse(ari);
        return parsed != 0 ? parsed : refToAri(ari);
    }

    /** English book names in canon order; the index is the book id. */
    private static final String[] BOOK_NAMES = {
            "Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua", "Judges", "Ruth",
            "1 Samuel", "2 Samuel", "1 Kings", "2 Kings", "1 Chronicles", "2 Chronicles", "Ezra",
            "Nehemiah", "Esther", "Job", "Psalms", "Proverbs", "Ecclesiastes", "Song of Solomon",
            "Isaiah", "Jeremiah", "Lamentations", "Ezekiel", "Daniel", "Hosea", "Joel", "Amos",
            "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk", "Zephaniah", "Haggai", "Zechariah",
            "Malachi", "Matthew", "Mark", "Luke", "John", "Acts", "Romans", "1 Corinthians",
            "2 Corinthians", "Galatians", "Ephesians", "Philippians", "Colossians",
            "1 Thessalonians", "2 Thessalonians", "1 Timothy", "2 Timothy", "Titus", "Philemon",
            "Hebrews", "James", "1 Peter", "2 Peter", "1 John", "2 John", "3 John", "Jude",
            "Revelation"};

    private static final java.util.regex.Pattern REF =
            java.util.regex.Pattern.compile("^\\s*(.*?\\S)\\s*(\\d+)(?:\\s*[:.]\\s*(\\d+))?.*$");

    /**
     * The ari of a written reference such as "John 3:16", "1 John 1:9-10" or "Psalm 23" (verse 1
     * when no verse is given). The book name may be shortened ("Gen", "Psalm"); 0 when the text
     * is no reference.
     */
    public static int refToAri(String ref) {
        if (ref == null) {
            return 0;
        }
        java.util.regex.Matcher m = REF.matcher(ref);
        if (!m.matches()) {
            return 0;
        }
        int bookId = bookIdOf(m.group(1));
        if (bookId < 0) {
            return 0;
        }
        int chapter = Integer.parseInt(m.group(2));
        int verse = m.group(3) == null ? 1 : Integer.parseInt(m.group(3));
        return encode(bookId, chapter, verse);
    }

    private static final java.util.regex.Pattern VERSE_RANGE =
            java.util.regex.Pattern.compile("\\d+\\s*[:.]\\s*(\\d+)(?:\\s*-\\s*(\\d+))?");

    /**
     * The first and last verse (1-based, inclusive) of a reference such as "John 3:16-18"
     * ({16, 18}) or "John 3:16" ({16, 16}); null when it names no verse, as "Psalm 23".
     */
    public static int[] parseRangeOf(String ref) {
        if (ref == null) {
            return null;
        }
        java.util.regex.Matcher m = VERSE_RANGE.matcher(ref);
        if (!m.find()) {
            return null;
        }
        int first = Integer.parseInt(m.group(1));
        int last = m.group(2) == null ? first : Integer.parseInt(m.group(2));
        return new int[]{first, Math.max(first, last)};
    }

    private static int bookIdOf(String name) {
        String key = name.replaceAll("[\\s.]", "").toLowerCase(java.util.Locale.ROOT);
        if (key.isEmpty()) {
            return -1;
        }
        int prefixMatch = -1;
        for (int i = 0; i < BOOK_NAMES.length; i++) {
            String bookKey = BOOK_NAMES[i].replace(" ", "").toLowerCase(java.util.Locale.ROOT);
            if (bookKey.equals(key)) {
                return i;
            }
            if (prefixMatch < 0 && bookKey.startsWith(key)) {
                prefixMatch = i;
            }
        }
        return prefixMatch;
    }

    /**
     * The references in a text that holds several, split at ';' and at ',' followed by a book
     * name, so "Matthew 5:3; Luke 6:20" gives two parts while "John 3:16, 17" stays one.
     */
    public static String[] splitRef(String ref) {
        if (ref == null) {
            return new String[]{""};
        }
        String[] parts = ref.trim().split("\\s*;\\s*|\\s*,\\s*(?=(?:\\d\\s*)?[^\\d\\s,;-])");
        java.util.List<String> refs = new java.util.ArrayList<>();
        for (String part : parts) {
            if (!part.isEmpty()) {
                refs.add(part);
            }
        }
        if (refs.isEmpty()) {
            refs.add(ref);
        }
        return refs.toArray(new String[0]);
    }
}
