/*
 * Base for actions on the verses selected in a VersesRecyclerView: dispatch picks a subclass from
 * record.chapter and runs it. The helpers build a reference, assemble verse text and reset the
 * selection. Each action reads the active book, version and chapter from MarkerRepository.
 */
package verse.action;

import android.content.Context;
import android.text.TextUtils;

import app.reading.bean.VelbeRiaRecord;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import marker.MarkerRepository;
import bible.VerseTextUtil;

public abstract class SelectedVerseAction {
    protected VersesRecyclerView verses;
    protected Context context;

    public SelectedVerseAction(VersesRecyclerView verses) {
        this.verses = verses;
        this.context = verses.getContext();
    }

    public static void dispatch(VersesRecyclerView verses, VelbeRiaRecord record) {
        // 1 bookmark, 2 highlight, 3 note, 4 copy, 5 share; any other value does nothing.
        switch (record.chapter) {
            case 1:
                BookmarkVersesAction action = new BookmarkVersesAction(verses);
                action.execute(record);
                break;
            case 2:
                HighlightVersesAction action2 = new HighlightVersesAction(verses);
                action2.execute(record);
                break;
            case 3:
                NoteVersesAction action3 = new NoteVersesAction(verses);
                action3.execute(record);
                break;
            case 4:
                CopyVersesAction action4 = new CopyVersesAction(verses);
                action4.execute(record);
                break;
            case 5:
                ShareVersesAction action5 = new ShareVersesAction(verses);
                action5.execute(record);
                break;
        }
    }

    /**
     * With includeVersionSign, the text starts with the reference, then " (initials)" when the
     * version has initials, then two spaces, e.g. "Gen 1:1-2 (XY)  " before the verses.
     */
    protected String buildText(Context context, IntArrayList verseIndices, CharSequence reference, String lineSeparator, boolean includeVersionSign) {
        StringBuilder sb2 = new StringBuilder();
        if (includeVersionSign) {
            sb2.append(reference);
            String versionInitials = MarkerRepository.activeVersion.getInitials();
            if (versionInitials != null) {
                sb2.append(" (");
                sb2.append(versionInitials);
                sb2.append(")");
            }
            sb2.append("  ");
        }
        for (int i = 0; i < verseIndices.getSize(); i++) {
            int verse = verseIndices.get(i);
            String verseText = verses.getVerseText(verse);
            // Verses with empty text are skipped; special codes are removed from the rest.
            if (!TextUtils.isEmpty(verseText)) {
                String verseTrimmed = VerseTextUtil.removeSpecialCodes(verseText);
                // The separator depends on loop position, so it goes before every appended verse
                // except index 0, even if index 0 was skipped.
                if (i != 0) {
                    sb2.append(lineSeparator);
                }
                sb2.append(verseTrimmed);
            }
        }
        return sb2.toString();
    }

    protected CharSequence buildReference(IntArrayList verseIndices, Book book) {
        CharSequence reference;
        // No selection gives a chapter reference, one verse a single-verse reference, and more a
        // reference over the whole list.
        if (verseIndices.getSize() == 0) {
            reference = book.reference(MarkerRepository.chapter);
        } else if (verseIndices.getSize() == 1) {
            reference = book.reference(MarkerRepository.chapter, verseIndices.get(0));
        } else {
            reference = book.reference(MarkerRepository.chapter, verseIndices);
        }
        return reference;
    }

    protected void refreshAdapter() {
        // Without an adapter nothing is cleared; otherwise the checks are removed and all rows
        // rebind.
        if (verses != null && verses.getAdapter() != null) {
            verses.uncheckAllVerses(true);
            verses.getAdapter().notifyDataSetChanged();
        }
    }
}
