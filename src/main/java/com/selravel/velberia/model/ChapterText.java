package com.selravel.velberia.model;

/** The verses of one chapter, verse_0 indexed. */
public class ChapterText {

    private final String[] verses;

    public ChapterText(String[] verses) {
        this.verses = verses == null ? new String[0] : verses;
    }

    public int getVerseCount() {
        return verses.length;
    }

    /** The text of verse_0, or null when out of range. */
    public String getVerseText(int verse_0) {
        if (verse_0 < 0 || verse_0 >= verses.length) return null;
        return verses[verse_0];
    }

    /** The number shown before verse_0: its 1-based number. */
    public String getVerseLabel(int verse_0) {
        return String.valueOf(verse_0 + 1);
    }
}
