package com.selravel.velberia.model;

import java.io.Serializable;

/**
 * One book of a Bible version: its id, names, and the number of chapters and of verses in each
 * chapter ({@code verse_counts[chapter - 1]}).
 */
public class Book implements Serializable {
    public int bookId;
    public String shortName;
    public String abbreviation;
    public int chapter_count;
    public int[] verse_counts;
    /** The id of the text set (version and testament) the book belongs to. */
    public String dam_id;

    /** Whether reading of the book has started (a chapter is read) but not every chapter is. */
    public boolean isReadNoComplete() {
        int read = app.remind.VelbeRiaManager.getInstance().getCurrentChapter(this);
        return read > 0 && read < chapter_count;
    }

    /** "Name 3". */
    public String reference(int chapter) {
        return shortName + " " + chapter;
    }

    /** "Name 3:16". */
    public String reference(int chapter, int verse) {
        return shortName + " " + chapter + ":" + verse;
    }

    /** "Name 3:16-18, 20": the verses in the order given, runs of consecutive verses joined. */
    public String reference(int chapter, IntArrayList verses) {
        StringBuilder sb = new StringBuilder(shortName).append(' ').append(chapter);
        if (verses == null || verses.getSize() == 0) {
            return sb.toString();
        }
        sb.append(':');
        int size = verses.getSize();
        int i = 0;
        while (i < size) {
            int start = verses.get(i);
            int end = start;
            while (i + 1 < size && verses.get(i + 1) == end + 1) {
                end = verses.get(++i);
            }
            if (sb.charAt(sb.length() - 1) != ':') {
                sb.append(", ");
            }
            sb.append(start);
            if (end != start) {
                sb.append('-').append(end);
            }
            i++;
        }
        return sb.toString();
    }
}
