/*
 * Drives the older go-to screen, opened with a ReadBook extra, through its Direct Jump page. The
 * test finds that page's fragment, types a reference into its input, clicks OK and waits until the
 * screen finishes. The first entry of the direct-search history then shows the parsed book and
 * chapter.
 */
package com.selravel.velberia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selravel.bean.ReadBook;
import com.selravel.velberia.manager.SearchHistoryManager;
import com.selravel.velberia.view.fragment.OverViewFragment;
import com.selravel.yuku.alkitab.base.TextServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kjv.bible.kingjamesbible.R;

/** R2 on the older tabbed go-to screen: a reference typed on the Direct Jump page is parsed to its book and chapter, kept in the jump history, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ReadSearchBActivityTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void typedReferenceJumpsAndIsKeptInHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadSearchBActivity.class)
                .putExtra("search_information_read", new ReadBook(0, 1, 1));
        ReadSearchBActivity screen = Robolectric.buildActivity(ReadSearchBActivity.class, intent).setup().get();
        OverViewFragment direct = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // There is no break, so the last matching fragment is the one kept.
            if (f instanceof OverViewFragment) direct = (OverViewFragment) f;
        }
        direct.referenceInput.setText("John 3:16");
        direct.requireView().findViewById(R.id.bOk).performClick();
        // Waits until the screen finishes after the OK click, so the history is read only after
        // the screen has closed.
        TextServer.idleUntil(screen::isFinishing);

        // The test expects this jump at index 0 of the history.
        ReadBook jump = SearchHistoryManager.getInstance().getDirectSearchHistory().get(0);
        assertEquals("John", jump.getBookName());
        assertEquals(3, jump.chapter);
        assertTrue(screen.isFinishing());
    }
}
