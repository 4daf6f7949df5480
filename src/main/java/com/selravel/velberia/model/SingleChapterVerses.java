package com.selravel.velberia.model;

/** The verses of one chapter as a reader loads them, verse_0 indexed. */
public abstract class SingleChapterVerses {
    public abstract String getVerse(int verse_0);

    public abstract int getVerseCount();
}
