package com.selravel.activity.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selravel.bean.ReadBook;
import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.yuku.alkitab.base.TextServer;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reading.bean.ReadBookEntry;
import app.remind.ThemeManager;
import events.EventBusUtils;
import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;

/** R6: the Bible tab's reading tools change the font size and turn night mode on; both are stored and the chapter shows them. */
@RunWith(RobolectricTestRunner.class)
public class ToolsViewTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void fontSizeAndNightModeAreStoredAndApplied() {
        VelbeRiaFragment bible = TextServer.openBibleTab();
        EventBusUtils.post(new ReadBookEntry(new ReadBook(42, 3, 16), "search_word"));
        VersesRecyclerView verses = TextServer.shownVerses(bible);
        // the tools panel, as the Bible tab's "more" button inflates it from MainActivity's stub
        ViewGroup content = bible.requireActivity().findViewById(android.R.id.content);
        ToolsView tools = (ToolsView) LayoutInflater.from(bible.requireActivity()).inflate(R.layout.layout_tool_view_stub, content, false);
        content.addView(tools);

        ((SeekBar) tools.findViewById(R.id.bubbleSeekBar)).setProgress(20);
        assertEquals(20f, PrefsHelper.getFloat(Prefkey.ukuranHuruf2, 0), 0);
        float density = verses.getResources().getDisplayMetrics().density;
        assertEquals(20 * density, verse(verses).getTextSize(), 0.01);

        tools.findViewById(R.id.tvBlack).performClick();
        assertTrue(ThemeManager.getInstance().isDarkMode());
        assertEquals("night mode outlives the screen", ThemeManager.THEME_NIGHT, ThemeManager.getInstance().getBibleTheme());
        assertEquals(0xffd8d8d8, verse(verses).getCurrentTextColor());
    }

    /** The text of the first verse row, once the list has redrawn. */
    private static TextView verse(VersesRecyclerView verses) {
        shadowOf(Looper.getMainLooper()).idle();
        TextServer.layout(verses);
        return verses.getChildAt(0).findViewById(R.id.lText);
    }
}
