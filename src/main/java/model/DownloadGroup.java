/*
 * Holds one book's row in the batch download list; only the open state changes after construction.
 */
package model;

import com.selravel.velberia.audio.BookAudioInfo;

import java.util.ArrayList;
import java.util.List;

/** One book's audio in the batch download list: its size, its chapters and whether it is open. */
public class DownloadGroup {
    private final BookAudioInfo sizeInfo;
    private final String title;
    private boolean expanded;
    private final ArrayList<DownloadChapter> chapters;

    public DownloadGroup(BookAudioInfo sizeInfo, String title, boolean expanded, List<? extends DownloadChapter> chapters) {
        this.sizeInfo = sizeInfo;
        this.title = title;
        this.expanded = expanded;
        // A null list becomes empty; the copy keeps later changes to the caller's list out of this
        // group.
        this.chapters = chapters == null ? new ArrayList<>() : new ArrayList<>(chapters);
    }

    public BookAudioInfo getSizeInfo() {
        return sizeInfo;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Returns the held list itself, so edits made through it change this group.
     */
    public ArrayList<DownloadChapter> getChapters() {
        return chapters;
    }
}
