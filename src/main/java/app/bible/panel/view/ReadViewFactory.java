package app.bible.panel.view;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.selravel.activity.widget.SelectFontView;
import com.selravel.activity.widget.ToolsView;
import com.selravel.velberia.view.widget.AudioControlView;
import com.selravel.widget.ReadBottomBar;

import app.reading.ui.ReadingViews;

/**
 * The reader's panels (audio control, verse bottom bar, font and tools panels), inflated from the
 * main screen's stubs by ReadingViews the first time each is asked for.
 */
public class ReadViewFactory {

    private final ReadingViews views = new ReadingViews();

    public ReadingViews getViews() {
        return views;
    }

    public AudioControlView createAudioControlView(Fragment fragment) {
        return views.getAudioControlView(fragment);
    }

    public AudioControlView createAudioView(Fragment fragment) {
        return createAudioControlView(fragment);
    }

    public ReadBottomBar createBottomBar(Fragment fragment) {
        return views.getBottomBar(fragment);
    }

    public SelectFontView createFontView(Fragment fragment) {
        return views.getFontSelectView(fragment);
    }

    public ToolsView createToolsView(Fragment fragment) {
        return views.getToolsView(fragment);
    }

    /** Whether the panel has been inflated. */
    public boolean isAttached(View view) {
        return views.isViewPresent(view);
    }

    public boolean contains(View view) {
        return isAttached(view);
    }
}
