/*
 * Adds markers through the Bible tab that TextServer hosts, then checks them in MarkerRepository
 * and in the marker list screens. Each case opens John 3 by posting the same entry a search hit
 * posts and taps verses to select them. It then posts the record the verse tool bar would post to
 * bookmark, colour or note them. The lists are read from fresh MarkerListActivity instances built
 * by open(), and later cases delete their own markers so the others start clean.
 */
package com.selravel.yuku.alkitab.base.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selravel.bean.ReadBook;
import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.Marker;
import com.selravel.velberia.view.activity.NoteActivity;
import com.selravel.yuku.alkitab.base.TextServer;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.reading.bean.ReadBookEntry;
import app.resources.ResourceIds;
import com.selravel.utils.BroadcastUtil;
import app.reading.bean.VelbeRiaRecord;
import events.EventBusUtils;
import kjv.bible.kingjamesbible.R;
import marker.MarkerRepository;

/** R4: verses selected in the Bible tab get a bookmark, a highlight and a note, which the marker lists show, search and delete. */
@RunWith(RobolectricTestRunner.class)
public class MarkerListActivityTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void markVersesThenBrowseThem() {
        VelbeRiaFragment bible = TextServer.openBibleTab();
        EventBusUtils.post(new ReadBookEntry(new ReadBook(42, 3, 16), "search_word")); // John 3:16, as a search hit opens it
        // shownVerses lays out the page the pager now shows, so its verse rows can be found and
        // tapped.
        VersesRecyclerView verses = TextServer.shownVerses(bible);

        // the verse tool bar lives in MainActivity's layout: its buttons post these records for the shown page
        ReadBook page = new ReadBook(42, 3, 16);
        TextServer.tapVerse(verses, 16);
        EventBusUtils.post(new VelbeRiaRecord(page, 1)); // bookmark
        TextServer.tapVerse(verses, 17);
        VelbeRiaRecord colour = new VelbeRiaRecord(page, 2);
        // progress carries the colour value for a colour record.
        colour.progress = 0xfffff59d;
        colour.bookIndex = 2; // apply
        EventBusUtils.post(colour);
        BroadcastUtil.broadcastUncheckedVerses(); // a colour also closes the bar, which unchecks the verses
        // Waiting until no verse is selected makes the next two taps select both verses, rather
        // than unselect one that is still checked.
        TextServer.idleUntil(() -> verses.getSelectedVerses().getSize() == 0);
        TextServer.tapVerse(verses, 16);
        TextServer.tapVerse(verses, 17);
        // With verses 16 and 17 selected, the note covers both, which gives verseCount 2 and the
        // caption range John 3:16-17 in the list below.
        EventBusUtils.post(new VelbeRiaRecord(page, 3)); // note
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_note)).setText("love and judgement");
        note.findViewById(R.id.tvSaveNote).performClick();

        int john316 = AriUtils.encode(42, 3, 16);
        // The bookmark is looked up on verse 16 and the highlight on verse 17, each by its encoded
        // position.
        assertEquals(1, MarkerRepository.getInstance().getMarkers(john316, Marker.Kind.bookmark).size());
        assertEquals(1, MarkerRepository.getInstance().getMarkers(AriUtils.encode(42, 3, 17), Marker.Kind.highlight).size());
        List<Marker> notes = MarkerRepository.getInstance().getMarkers(john316, Marker.Kind.note);
        assertEquals("love and judgement", notes.get(0).caption);
        assertEquals(2, notes.get(0).verseCount);

        // the lists, as the Me tab opens them
        assertEquals("John 3:16", firstRow(Marker.Kind.bookmark, R.id.lCaption));
        assertEquals("John 3:16-17", firstRow(Marker.Kind.note, R.id.lCaption));
        assertEquals("love and judgement", firstRow(Marker.Kind.note, R.id.lSnippet));
        // A highlight row's snippet is the verse text, which starts with the verse number 17.
        assertTrue(firstRow(Marker.Kind.highlight, R.id.lSnippet).startsWith("17 For God sent not his Son"));

        // deleting from the list asks first, then the bookmark is gone
        ListView bookmarks = open(Marker.Kind.bookmark);
        bookmarks.getChildAt(0).findViewById(R.id.highlightDelete).performClick();
        // The delete click opens a confirm dialog, and its left button confirms; after that the
        // repository no longer holds the bookmark.
        ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
        assertEquals(0, MarkerRepository.getInstance().getMarkers(john316, Marker.Kind.bookmark).size());
        // The list's rows are waited on separately, since the repository check alone does not show
        // that the open list has refreshed.
        TextServer.idleUntil(() -> bookmarks.getAdapter().getCount() == 0);
    }

    @Test
    public void aNoteTypedThenClosedWithBackIsKept() {
        VelbeRiaFragment bible = TextServer.openBibleTab();
        EventBusUtils.post(new ReadBookEntry(new ReadBook(42, 3, 16), "search_word"));
        VersesRecyclerView verses = TextServer.shownVerses(bible);
        TextServer.tapVerse(verses, 18);
        EventBusUtils.post(new VelbeRiaRecord(new ReadBook(42, 3, 16), 3)); // note
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_note)).setText("believeth on him");
        // Back is the only way the dialog is closed here, so the note must be saved when the
        // dialog is dismissed, not only by the save button.
        note.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        List<Marker> notes = MarkerRepository.getInstance().getMarkers(AriUtils.encode(42, 3, 18), Marker.Kind.note);
        assertEquals(1, notes.size());
        assertEquals("believeth on him", notes.get(0).caption);
        MarkerRepository.getInstance().deleteMarker(notes.get(0)._id); // the other case of this class starts with no note
    }

    @Test
    public void editingAHighlightShowsItsColourChosen() {
        VelbeRiaFragment bible = TextServer.openBibleTab();
        EventBusUtils.post(new ReadBookEntry(new ReadBook(42, 3, 16), "search_word"));
        VersesRecyclerView verses = TextServer.shownVerses(bible);
        TextServer.tapVerse(verses, 20);
        VelbeRiaRecord colour = new VelbeRiaRecord(new ReadBook(42, 3, 16), 2);
        colour.progress = 0xfffff59d; // the first colour of the bar
        colour.bookIndex = 2; // apply
        EventBusUtils.post(colour);
        BroadcastUtil.broadcastUncheckedVerses();

        ListView highlights = open(Marker.Kind.highlight);
        for (int i = 0; i < highlights.getChildCount(); i++) {
            View row = highlights.getChildAt(i);
            // Rows are matched by caption so that only the John 3:20 highlight is edited.
            if ("John 3:20".equals(((TextView) row.findViewById(R.id.lCaption)).getText().toString())) {
                row.findViewById(R.id.highlightEdit).performClick();
            }
        }
        ViewGroup swatches = ShadowDialog.getLatestDialog().findViewById(ResourceIds.color_group_fl);
        // The first swatch's tag holds its colour, the same value posted above, and a non-zero
        // stroke on its background marks it as the chosen one.
        assertEquals(0xfffff59d, (int) swatches.getChildAt(0).getTag());
        assertTrue("the passage's colour is marked as chosen",
                shadowOf((GradientDrawable) swatches.getChildAt(0).getBackground()).getStrokeWidth() > 0);
        MarkerRepository.getInstance().deleteMarker(MarkerRepository.getInstance()
                .getMarkers(AriUtils.encode(42, 3, 20), Marker.Kind.highlight).get(0)._id); // the other cases start without it
    }

    @Test
    public void aNoteEditedThenClosedWithTheTopBarBackIsSaved() {
        int john319 = AriUtils.encode(42, 3, 19);
        // The note is written straight to the repository and then read back for the id
        // NoteActivity is opened with.
        MarkerRepository.saveMarker("light is come", null, john319, 1);
        long id = MarkerRepository.getInstance().getMarkers(john319, Marker.Kind.note).get(0)._id;
        NoteActivity screen = Robolectric.buildActivity(NoteActivity.class, NoteActivity.createIntent(id)).setup().get();
        // The edit icon makes the caption editable before it is changed.
        screen.findViewById(R.id.editIv).performClick();
        ((EditText) screen.findViewById(R.id.tCaption)).setText("light is come into the world");
        // Leaving by the top bar's back icon finishes the screen and is expected to store the
        // edited caption.
        screen.findViewById(R.id.topBarBackIv).performClick();

        assertTrue(screen.isFinishing());
        assertEquals("light is come into the world", MarkerRepository.getInstance().getMarker(id).caption);
        MarkerRepository.getInstance().deleteMarker(id); // the other cases of this class start with no note
    }

    /**
     * Opens a new list of that kind and reads one field of its first row.
     */
    private static String firstRow(Marker.Kind kind, int field) {
        return ((TextView) open(kind).getChildAt(0).findViewById(field)).getText().toString();
    }

    /** The marker list of a kind, as the Me tab opens it, once it shows its rows. */
    private static ListView open(Marker.Kind kind) {
        // A new activity is built on each call from the intent the Me tab would use, so every read
        // sees the repository's current markers.
        MarkerListActivity list = Robolectric.buildActivity(MarkerListActivity.class,
                MarkerListActivity.newIntent(RuntimeEnvironment.getApplication(), kind)).setup().get();
        ListView rows = list.findViewById(R.id.contentListView);
        TextServer.idleUntil(() -> rows.getAdapter().getCount() > 0);
        // The wait ends when the adapter has items, and laying out then creates the row views that
        // getChildAt returns.
        TextServer.layout(rows);
        return rows;
    }
}
