package model;

import com.selravel.velberia.audio.ChapterAudioInfo;

/** One chapter's audio in the batch download list: its 0-based index and its size. */
public class DownloadChapter {
    private final int chapterIndex;
    private final ChapterAudioInfo sizeInfo;

    public DownloadChapter(int chapterIndex, ChapterAudioInfo sizeInfo) {
        this.chapterIndex = chapterIndex;
        this.sizeInfo = sizeInfo;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public ChapterAudioInfo getSizeInfo() {
        return sizeInfo;
    }
}
