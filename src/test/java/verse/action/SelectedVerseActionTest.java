/*
 * Drives the Bible tab through events. A ReadBookEntry opens book 42 chapter 3 at a verse,
 * TextServer taps verses into the selection, and VelbeRiaRecord events carry the action bar's
 * choices, told apart by their second argument. Each test then reads the outcome back from the
 * MarkerRepository singleton, from the latest toast or from a laid-out verse row.
 */
package verse.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.selravel.bean.ReadBook;
import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.velberia.model.Marker;
import com.selravel.yuku.alkitab.base.TextServer;
import com.selravel.yuku.alkitab.base.util.Highlights;
import com.selravel.yuku.alkitab.base.widget.verses.VerseAdapter;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.reading.bean.ReadBookEntry;
import app.reading.bean.VelbeRiaRecord;
import app.resources.ResourceIds;
import events.EventBusUtils;
import kjv.bible.kingjamesbible.R;
import marker.MarkerRepository;

/** The verse actions' rules: a bookmark needs one run of verses; the same colour again takes a highlight off. */
@RunWith(RobolectricTestRunner.class)
public class SelectedVerseActionTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void bookmarkNeedsContiguousVersesAndSameColourUnhighlights() {
        VelbeRiaFragment bible = TextServer.openBibleTab();
        EventBusUtils.post(new ReadBookEntry(new ReadBook(42, 3, 16), "search_word"));
        VersesRecyclerView verses = TextServer.shownVerses(bible);
        // This is the same position the entry above opened; the action events below are posted
        // against it.
        ReadBook page = new ReadBook(42, 3, 16);

        // Tapping 16 and 18 leaves 17 out, so the selection is not one run and action 1 must
        // refuse to bookmark.
        TextServer.tapVerse(verses, 16);
        TextServer.tapVerse(verses, 18);
        EventBusUtils.post(new VelbeRiaRecord(page, 1));
        assertEquals(0, MarkerRepository.getInstance().getMarkers(AriUtils.encode(42, 3, 16), Marker.Kind.bookmark).size());
        // The expected toast is the message followed by the selected verse numbers in brackets.
        assertEquals(bible.getString(kjv.bible.kingjamesbible.R.string.non_contiguous_bm) + " [16, 18]", ShadowToast.getTextOfLatestToast());

        // Verse 0 gives the chapter-level key, which getHighlightColor and loadHighlightData both
        // take.
        int chapter = AriUtils.encode(42, 3, 0);
        IntArrayList v16 = new IntArrayList(1);
        v16.add(16);
        // With action 2, progress holds the colour; bookIndex 2 applies it and bookIndex 1 takes
        // the same colour off, as the two asserts below show.
        VelbeRiaRecord apply = new VelbeRiaRecord(page, 2);
        apply.progress = 0xfffff59d; // the palette's first colour (#FFF59D)
        apply.bookIndex = 2;
        VelbeRiaRecord remove = new VelbeRiaRecord(page, 2);
        remove.progress = 0xfffff59d;
        remove.bookIndex = 1;
        EventBusUtils.post(apply);
        assertEquals(0xfffff59d, MarkerRepository.getInstance().getHighlightColor(chapter, v16));
        EventBusUtils.post(remove);
        // The asserts show that -1 is what getHighlightColor gives once verse 16 has no highlight
        // left.
        assertEquals(-1, MarkerRepository.getInstance().getHighlightColor(chapter, v16));
    }

    /** R4: a verse highlighted in the Bible tab comes back at that verse among its chapter's marks. */
    @Test
    public void highlightLoadsAtItsVerse() {
        VelbeRiaFragment bible = TextServer.openBibleTab();
        EventBusUtils.post(new ReadBookEntry(new ReadBook(42, 3, 16), "search_word"));
        VersesRecyclerView verses = TextServer.shownVerses(bible);
        TextServer.tapVerse(verses, 16);
        VelbeRiaRecord apply = new VelbeRiaRecord(new ReadBook(42, 3, 16), 2);
        apply.progress = 0xfffff59d; // the palette's first colour (#FFF59D)
        apply.bookIndex = 2;
        EventBusUtils.post(apply);

        int n = 36; // John 3
        // The arrays hold one slot per verse and are indexed from 0, so verse 16 is slot 15 and
        // verse 3 is slot 2.
        Highlights.Info[] highlights = new Highlights.Info[n];
        // Only highlights is checked afterwards; the other arrays are passed with the same length
        // n.
        MarkerRepository.getInstance().loadHighlightData(AriUtils.encode(42, 3, 0), new int[n], new int[n], highlights, new int[n], new int[n], new long[n]);
        assertNotNull("verse 16", highlights[15]);
        // Masking with 0xffffff drops the alpha byte: 0xfffff59d & 0xffffff is 0xfff59d, the
        // colour applied above.
        assertEquals(0xfff59d, highlights[15].colorRgb & 0xffffff);
        assertNull("verse 3", highlights[2]);
    }

    /** A note written on a verse in the Bible tab shows its note mark beside that verse. */
    @Test
    public void aNotedVerseShowsItsNoteMarkInTheReader() {
        VelbeRiaFragment bible = TextServer.openBibleTab();
        EventBusUtils.post(new ReadBookEntry(new ReadBook(42, 3, 18), "search_word"));
        VersesRecyclerView verses = TextServer.shownVerses(bible);
        TextServer.tapVerse(verses, 18);
        EventBusUtils.post(new VelbeRiaRecord(new ReadBook(42, 3, 18), 3)); // the bar's Note
        // The latest dialog is the one the Note action has just opened.
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_note)).setText("believe");
        note.onBackPressed(); // closing the dialog saves the note
        // Runs the work queued on the main looper so that the saved note reaches the reader before
        // its row is looked up.
        ShadowLooper.idleMainLooper();

        int position = ((VerseAdapter) verses.getAdapter()).findItemPosition(18);
        // The row is laid out before the holder lookup, so findViewHolderForAdapterPosition has a
        // view holder to return for verse 18.
        TextServer.layout(verses);
        View row = verses.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(View.VISIBLE, row.findViewById(ResourceIds.ll_note).getVisibility());
        // get(0) takes the first note marker at verse 18, which is the one written above when no
        // other note exists there.
        MarkerRepository.getInstance().deleteMarker(MarkerRepository.getInstance()
                .getMarkers(AriUtils.encode(42, 3, 18), Marker.Kind.note).get(0)._id); // the other cases start with no note
    }
}
