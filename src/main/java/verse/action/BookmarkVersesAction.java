/*
 * Saves the selected verses of the current chapter as one bookmark covering a contiguous run, then
 * broadcasts the change and clears the selection.
 */
package verse.action;

import com.selravel.base.App;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.velberia.model.Marker;
import com.selravel.utils.BroadcastUtil;
import com.selravel.utils.ToastUtil;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import java.util.Calendar;

import app.resources.StringResources;

import app.reading.bean.VelbeRiaRecord;

import marker.MarkerRepository;

class BookmarkVersesAction extends SelectedVerseAction {
    public BookmarkVersesAction(VersesRecyclerView verses) {
        super(verses);
    }

    public void execute(VelbeRiaRecord record) {
        IntArrayList verseIndices = verses.getSelectedVerses();
        if (verseIndices.getSize() == 0) {
            return;
        }

        // Only a gapless run is accepted: for sorted selections 3,4,5 the span 5-3=2 equals
        // size-1=2, while 3,5 gives 2 against 1 and shows a toast.
        if (verseIndices.get(verseIndices.getSize() - 1) - verseIndices.get(0) != verseIndices.getSize() - 1) {
            ToastUtil.showShortText(App.appContext.getString(StringResources.non_contiguous_bm) + " " + verseIndices);
            return;
        }
        int verseAri = AriUtils.encode(MarkerRepository.activeBook.bookId, MarkerRepository.chapter, verseIndices.get(0));
        int verseCount = verseIndices.getSize();
        long now = Calendar.getInstance().getTimeInMillis();
        // Stored at the first verse with the run length, an empty caption, and the same time for
        // both timestamps.
        MarkerRepository.getDb().insertMarker(verseAri, Marker.Kind.bookmark, "", verseCount, now, now);
        BroadcastUtil.broadcastAttributeMapChanged();
        refreshAdapter();
    }

}
