/*
 * Follows a jump from the Bible tab's locate button through the picker pages into the reader, then
 * through the jump history. The picker is built from a parcelled copy of the started intent, and
 * each page's list is laid out, scrolled and laid out again before a row is clicked. The test then
 * waits for the picker to finish. The saved place in settings shows where the reader went, and the
 * history screen's first row shows the kept jump. Clicking that row after moving a chapter on
 * brings the reader back.
 */
package com.selravel.velberia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.yuku.alkitab.base.TextServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.NewVelbeRiaBinding;
import app.velberia.ui.BibleLocateFragment;
import app.velberia.ui.ChapterFragment;
import app.velberia.ui.ChapterVerseFragment;
import kjv.bible.kingjamesbible.R;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import prefs.PrefsHelper;

/** R2: the Bible tab's locate button opens the book / chapter / verse pickers; a pick moves the reader there and joins the jump history. */
@RunWith(RobolectricTestRunner.class)
public class ReadSearchActivityTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void pickBookChapterVerseMovesTheReaderAndIsKeptInHistory() {
        VelbeRiaFragment bible = TextServer.openBibleTab();
        FragmentActivity host = bible.requireActivity();
        NewVelbeRiaBinding tab = NewVelbeRiaBinding.bind(bible.requireView());
        assertEquals("Genesis 1", tab.txtvChapter.getText().toString());

        tab.rlLocate.performClick();
        Intent locate = shadowOf(host).getNextStartedActivity();
        assertEquals(ReadSearchActivity.class.getName(), locate.getComponent().getClassName());

        ReadSearchActivity picker = Robolectric.buildActivity(ReadSearchActivity.class, delivered(locate)).setup().get();
        click(page(picker, BibleLocateFragment.class), 42); // John
        click(page(picker, ChapterFragment.class), 2);      // chapter 3
        click(page(picker, ChapterVerseFragment.class), 15); // verse 16
        // Waits until the picker closes itself after the verse pick.
        TextServer.idleUntil(picker::isFinishing);

        // the reader's page moved to John 3 and saved that place, from which it opens next time
        assertEquals(42, PrefsHelper.getInt(Prefkey.lastBookId, 0));
        assertEquals(3, PrefsHelper.getInt(Prefkey.lastChapter, 0));

        SearchHistoryActivity history = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        // A RecyclerView attaches rows only when laid out, so without this getChildAt(0) would
        // find no row.
        layout(rows);
        assertEquals("John  3 : 16", ((TextView) rows.getChildAt(0).findViewById(R.id.quickSearchItem)).getText().toString());

        // a past jump taken from the history brings the reader back there
        tab.right.performClick();
        // The next-chapter button moves 3 to 4, so the history click below has a different place
        // to restore.
        assertEquals(4, PrefsHelper.getInt(Prefkey.lastChapter, 0));
        rows.getChildAt(0).performClick();
        assertTrue(history.isFinishing());
        assertEquals(3, PrefsHelper.getInt(Prefkey.lastChapter, 0));
    }

    /** The intent as Android hands it to the started activity: through a parcel, so its extras are copies. */
    private static Intent delivered(Intent sent) {
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Writing left the position at the end, so it is rewound to 0 before the intent is read
        // back.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    private static RecyclerView page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView().findViewById(R.id.recycler_view);
        }
        // Fails the test when no fragment of that type is among the activity's fragments.
        throw new AssertionError(type + " not shown");
    }

    private static void layout(RecyclerView list) {
        // The exact 20000-pixel height gives room for many rows, so more of a long list such as
        // the books is attached at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private static void click(RecyclerView list, int position) {
        layout(list);
        // findViewHolderForAdapterPosition sees only attached rows, so the list is scrolled to the
        // position and laid out again before the lookup.
        list.scrollToPosition(position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
