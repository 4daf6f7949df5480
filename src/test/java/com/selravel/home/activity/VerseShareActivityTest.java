/*
 * Drives the Bible tab through TextServer's helpers. A ReadBookEntry posted on the event bus opens
 * the page that the assertions read as John 3:16, and taps on verses select them. VelbeRiaRecord
 * events carry the tool bar's copy and share actions for the shown page. A copy must put the
 * verse, with its reference and version, into the clipboard and clear the selection. A share of
 * two verses must start VerseShareActivity, whose card joins the verses with a blank line and
 * whose more view ends in a chooser for an image send intent.
 */
package com.selravel.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import com.selravel.bean.ReadBook;
import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.yuku.alkitab.base.TextServer;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reading.bean.ReadBookEntry;
import app.reading.bean.VelbeRiaRecord;
import events.EventBusUtils;
import kjv.bible.kingjamesbible.R;

/** R5: selected verses of the Bible tab are copied to the clipboard, or shared as a verse card through the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class VerseShareActivityTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void copyAndShareSelectedVerses() {
        VelbeRiaFragment bible = TextServer.openBibleTab();
        EventBusUtils.post(new ReadBookEntry(new ReadBook(42, 3, 16), "search_word"));
        VersesRecyclerView verses = TextServer.shownVerses(bible);
        ReadBook page = new ReadBook(42, 3, 16); // the tool bar's buttons (MainActivity's layout) post records for the shown page

        TextServer.tapVerse(verses, 16);
        EventBusUtils.post(new VelbeRiaRecord(page, 4)); // copy
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("John 3:16 (KJV)  For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.", copied);
        // Nothing is idled between the post and this check, so the test expects the copy to be
        // handled, and the selection cleared, before post returns.
        assertEquals("the selection is cleared", 0, verses.getSelectedVerses().getSize());

        // Verses 16 and 17 are tapped after the selection was emptied, giving the range that the
        // card's reference shows as John 3:16-17.
        TextServer.tapVerse(verses, 16);
        TextServer.tapVerse(verses, 17);
        EventBusUtils.post(new VelbeRiaRecord(page, 5)); // share
        Intent card = shadowOf(bible.requireActivity()).getNextStartedActivity();
        assertEquals(VerseShareActivity.class.getName(), card.getComponent().getClassName());

        // The card is built from a parcelled copy of the recorded intent, so it gets only what
        // survives a write to a parcel, as it would on a real launch.
        VerseShareActivity share = Robolectric.buildActivity(VerseShareActivity.class, delivered(card)).setup().get();
        assertEquals("John 3:16-17", ((TextView) share.findViewById(R.id.tv_ref)).getText().toString());
        // The end of verse 16 must be followed by two newlines and then the start of verse 17, so
        // the verses are joined with one blank line.
        assertTrue(((TextView) share.findViewById(R.id.tv_content)).getText().toString().contains("perish, but have everlasting life.\n\nFor God sent not his Son"));
        // The card's container is laid out before the share tap, so the card already has a size
        // when its picture is made.
        TextServer.layout(share.findViewById(R.id.ll_container));
        share.findViewById(R.id.moreView).performClick();
        // peek leaves the queued intent in place, so the getNext call that follows still returns
        // it.
        TextServer.idleUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
    }

    /** The intent as Android hands it to the started activity: through a parcel, so its extras are copies. */
    private static Intent delivered(Intent sent) {
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start so that createFromParcel reads what writeToParcel just
        // wrote; otherwise reading would begin at the end of the data.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }
}
