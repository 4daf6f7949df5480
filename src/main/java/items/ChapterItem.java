package items;

import com.selravel.velberia.audio.ChapterAudioInfo;

import model.DownloadChapter;

/** A chapter row of the batch download list, as the download screen builds it. */
public class ChapterItem extends DownloadChapter {
    public ChapterItem(int chapterIndex, ChapterAudioInfo sizeInfo) {
        super(chapterIndex, sizeInfo);
    }
}
