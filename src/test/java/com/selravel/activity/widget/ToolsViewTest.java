package com.selravel.activity.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selravel.activity.MainActivity;
import com.selravel.bean.ReadBook;
import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.velberia.model.AriUtils;
import com.selravel.yuku.alkitab.base.TextServer;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import app.binding.NewVelbeRiaBinding;
import app.main.MainTabHelper;
import app.reading.bean.ReadBookEntry;
import app.remind.ThemeManager;
import events.EventBusUtils;
import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;

/** R6: the Bible tab's reading tools change the font size and turn night mode on (both are stored and the chapter shows them), and open the font chooser. */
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

    /** The Bible tab's tools panel, opened by its settings button in the home screen, opens the font chooser from its font row. */
    @Test
    public void fontRowOpensTheFontChooser() {
        ShadowSettings.setCanDrawOverlays(true); // no overlay guide over the home screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("ari", AriUtils.encode(42, 3, 16))).setup().get();
        TextServer.idleUntil(() -> "VelbeRiaFragment".equals(MainTabHelper.currentTabTag) && bibleTab(main) != null);
        NewVelbeRiaBinding tab = NewVelbeRiaBinding.bind(bibleTab(main).requireView());
        TextServer.idleUntil(() -> tab.txtvChapter.getText().length() > 0);

        tab.imgvSetting.performClick();
        ToolsView tools = find(main.getWindow().getDecorView(), ToolsView.class);
        assertTrue("the tools panel shows", tools.isShown());
        tools.binding.fontRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the font chooser shows", main.findViewById(R.id.selectFontView).isShown());
    }

    /** The first view of a class under a view. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static VelbeRiaFragment bibleTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VelbeRiaFragment && f.getView() != null) return (VelbeRiaFragment) f;
        }
        return null;
    }

    /** The text of the first verse row, once the list has redrawn. */
    private static TextView verse(VersesRecyclerView verses) {
        shadowOf(Looper.getMainLooper()).idle();
        TextServer.layout(verses);
        return verses.getChildAt(0).findViewById(R.id.lText);
    }
}
