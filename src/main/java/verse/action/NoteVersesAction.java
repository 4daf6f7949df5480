/*
 * Opens the note dialog for a contiguous run of selected verses in the current chapter, editing
 * the existing note when exactly one is stored at the first verse.
 */
package verse.action;

import com.selravel.base.App;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.velberia.model.Marker;
import com.selravel.utils.ToastUtil;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import java.util.List;

import app.resources.StringResources;

import app.reading.bean.VelbeRiaRecord;

import app.span.NoteDialog;

import marker.MarkerRepository;

class NoteVersesAction extends SelectedVerseAction {
    public NoteVersesAction(VersesRecyclerView verses) {
        super(verses);
    }

    public void execute(VelbeRiaRecord record) {
        IntArrayList selectedVerses = verses.getSelectedVerses();
        if (selectedVerses.getSize() == 0) {
            return;
        }

        // Same gapless test as bookmarking: last minus first must equal the count minus one, so
        // 7,8 passes and 7,9 is rejected.
        if (selectedVerses.get(selectedVerses.getSize() - 1) - selectedVerses.get(0) != selectedVerses.getSize() - 1) {
            ToastUtil.showShortText(App.appContext.getString(StringResources.non_contiguous_note) + " " + selectedVerses);
            return;
        }
        int ari = AriUtils.encode(MarkerRepository.activeBook.bookId, MarkerRepository.chapter, selectedVerses.get(0));
        int verseCount = selectedVerses.getSize();

        List<Marker> notes = MarkerRepository.getDb().getMarkers(ari, Marker.Kind.note);
        // With no note or with several at this position, the dialog gets 0L instead of a stored
        // note id.
        if (notes.size() == 1) {
            NoteDialog dialog = new NoteDialog(context, notes.get(0)._id, MarkerRepository.activeVersion.reference(ari, verseCount), ari, verseCount);
            dialog.show();
        } else {
            NoteDialog dialog = new NoteDialog(context, 0L, MarkerRepository.activeVersion.reference(ari, verseCount), ari, verseCount);
            dialog.show();
        }
        // Runs right after show, so the selection is cleared while the dialog is still open.
        refreshAdapter();
    }
}
