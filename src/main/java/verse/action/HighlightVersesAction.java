/*
 * Applies or removes a highlight on the selected verses of the current chapter, using
 * record.progress as the color. record.bookIndex 2 colors every selected verse, 1 clears the color
 * only from verses whose stored color matches, and other values change nothing. Any exception is
 * logged through CrashlyticsUtil instead of propagating.
 */
package verse.action;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.ToastUtil;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import app.resources.StringResources;

import app.reading.bean.VelbeRiaRecord;

import marker.MarkerRepository;

class HighlightVersesAction extends SelectedVerseAction {
    public HighlightVersesAction(VersesRecyclerView verses) {
        super(verses);
    }

    public void execute(VelbeRiaRecord record) {
        try {
            IntArrayList verseIndices = verses.getSelectedVerses();
            if (verseIndices.getSize() == 0) {
                return;
            }
            // Chapter-level key with verse 0; updateHighlight receives it alongside the list of
            // verse numbers.
            int ariBk = AriUtils.encode(MarkerRepository.activeBook.bookId, MarkerRepository.chapter, 0);
            if (record.bookIndex == 2) {
                AnalyzeHelper.getInstance().logButtonClick("highlight_btn", "verse_select_dlg");
                MarkerRepository.getDb().updateHighlight(ariBk, verseIndices, record.progress);
                ToastUtil.showShortResourceAlt(StringResources.highlight_succeed);
            } else if (record.bookIndex == 1) {
                // remove the highlight from every selected verse that carries this color
                for (int i = 0; i < verseIndices.getSize(); i++) {
                    int verse = verseIndices.get(i);
                    // A one-element list so the lookup and update touch only this verse.
                    IntArrayList singleVerse = new IntArrayList(1);
                    singleVerse.add(verse);

                    int ari = AriUtils.encode(MarkerRepository.activeBook.bookId, MarkerRepository.chapter, verse);

                    boolean unhighlight = MarkerRepository.getDb().getHighlightColor(ari, singleVerse) == record.progress;
                    if (unhighlight) {
                        // A verse colored differently keeps its highlight; only matches get -1.
                        MarkerRepository.getDb().updateHighlight(ariBk, singleVerse, -1);
                    }
                }
            }

        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }
}
