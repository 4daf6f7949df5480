package app.reading.bean;

import com.selravel.velberia.model.IntArrayList;

/**
 * Bean containing a list of read book chapters.
 */
public class ReadChapterList {
    public IntArrayList chapters;

    /**
     * Keeps the caller's list reference, so later changes to it show here.
     */
    public ReadChapterList(IntArrayList chapters) {
        this.chapters = chapters;
    }
}
