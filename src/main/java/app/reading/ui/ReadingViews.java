/*
 * Lazily inflates the reading screen's activity-level panels (audio control, tools, bottom bar,
 * font selector) from ViewStubs in the host activity, and caches each one. Inflation happens only
 * when the fragment is attached to a MainActivity. Otherwise each getter returns whatever is
 * already cached, possibly null, so callers must handle null. OverlayViewManager.toggle gives
 * instances of this class show/hide toggling for the same view.
 */
package app.reading.ui;

import androidx.fragment.app.Fragment;

import com.selravel.activity.MainActivity;
import com.selravel.activity.widget.SelectFontView;
import com.selravel.activity.widget.ToolsView;
import com.selravel.velberia.view.widget.AudioControlView;
import com.selravel.widget.ReadBottomBar;

import app.resources.ResourceIds;

/**
 * 用于管理阅读页面中所有的动态View
 */
public class ReadingViews extends ViewStubController {
    private AudioControlView audioControlView;
    private ToolsView toolsView;
    private ReadBottomBar bottomBar;
    private SelectFontView fontSelectView;

    private boolean isMainActivity(Fragment fragment) {
        return fragment.getActivity() instanceof MainActivity;
    }

    /**
     * A fragment that is not attached has a null activity and skips inflation. Once a view is
     * cached, it is returned even when a later fragment comes from another activity.
     */
    public AudioControlView getAudioControlView(Fragment fragment) {
        if (audioControlView == null
                && fragment.getActivity() != null
                && isMainActivity(fragment)) {
            audioControlView = (AudioControlView) inflateActivityStub(fragment.getActivity(), ResourceIds.audioControlView);
        }
        return audioControlView;
    }

    public ToolsView getToolsView(Fragment fragment) {
        if (toolsView == null
                && fragment.getActivity() != null
                && isMainActivity(fragment)) {
            toolsView = (ToolsView) inflateActivityStub(fragment.getActivity(), ResourceIds.toolView);
        }
        return toolsView;
    }

    public ReadBottomBar getBottomBar(Fragment fragment) {
        if (bottomBar == null
                && fragment.getActivity() != null
                && isMainActivity(fragment)) {
            bottomBar = (ReadBottomBar) inflateActivityStub(fragment.getActivity(), ResourceIds.ralel_BottomBar);
        }
        return bottomBar;
    }

    public SelectFontView getFontSelectView(Fragment fragment) {
        if (fontSelectView == null
                && fragment.getActivity() != null
                && isMainActivity(fragment)) {
            fontSelectView = (SelectFontView) inflateActivityStub(fragment.getActivity(), ResourceIds.selectFontView);
        }
        return fontSelectView;
    }
}
