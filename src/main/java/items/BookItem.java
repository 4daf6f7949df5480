package items;

import com.selravel.velberia.audio.BookAudioInfo;

import java.util.List;

import model.DownloadGroup;

/** A book group of the batch download list, as the download screen builds it. */
public class BookItem extends DownloadGroup {
    public BookItem(BookAudioInfo sizeInfo, String title, boolean expanded, List<ChapterItem> chapters) {
        super(sizeInfo, title, expanded, chapters);
    }
}
