/*
 * Copies the selected verses to the clipboard, headed by their reference and version initials and
 * separated by newlines, then clears the selection and toasts the reference.
 */
package verse.action;

import com.selravel.velberia.model.IntArrayList;
import com.selravel.utils.ToastUtil;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import app.resources.StringResources;

import app.reading.bean.VelbeRiaRecord;

import marker.MarkerRepository;
import bible.VerseTextUtil;

class CopyVersesAction extends SelectedVerseAction {

    public CopyVersesAction(VersesRecyclerView verses) {
        super(verses);
    }

    public void execute(VelbeRiaRecord record) {
        IntArrayList verseIndices = verses.getSelectedVerses();
        if (verseIndices.getSize() == 0) {
            return;
        }

        CharSequence reference = buildReference(verseIndices, MarkerRepository.activeBook);
        String textToCopy = buildText(context, verseIndices, reference, "\n", true);
        VerseTextUtil.copyToClipboard(textToCopy);
        refreshAdapter();
        // The toast comes after refreshAdapter, reusing the reference that was built before the
        // selection was cleared.
        ToastUtil.showCenteredText(context.getString(StringResources.has_been_copied, reference));
    }

}
