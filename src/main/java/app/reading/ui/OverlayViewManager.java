/*
 * Tracks the single overlay view currently shown on the reading screen. Switching to another view
 * first hides the old one through the given controller's slide animation, then shows the new one.
 * dismiss, hide and dismissIfCurrent clear the current view, while reset forgets it without hiding
 * it.
 */
package app.reading.ui;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * 用于管理阅读页面中当前显示的动态View
 */
public class OverlayViewManager {

    /**
     * The singleton holds a View in currentView; that is the static field this lint check flags.
     */
    @SuppressLint("StaticFieldLeak")
    private final static OverlayViewManager instance = new OverlayViewManager();

    private View currentView;

    public static OverlayViewManager getInstance() {
        return instance;
    }

    private OverlayViewManager() {

    }

    private void switchView(ViewStubController controller, View view) {

        controller.hideView(currentView);
        controller.showView(view);

        currentView = view;
    }

    public void dismiss(ViewStubController controller) {
        controller.hideView(currentView);
        currentView = null;
    }

    public void hide(ViewStubController controller) {
        dismiss(controller);
    }


    public void dismissIfCurrent(ViewStubController controller,View view){
        if(currentView==view){
            controller.hideView(currentView);
            currentView = null;
        }
    }

    public void reset() {
        currentView = null;
    }

    /**
     * 切换 view 的显示状态，同一 view 仅对 ReadingViews 生效
     */
    public void toggle(ViewStubController controller, View view) {
        // For the same view, ReadingViews toggles between hidden and shown, while any other
        // controller does nothing. A different view, including null, hides the current one and
        // becomes current.
        if (currentView == view) {
            if (view != null && controller instanceof ReadingViews) {
                if (view.isShown()) {
                    controller.hideView(currentView);
                    currentView = null;
                } else {
                    switchView(controller, view);
                }
            }
        } else {
            switchView(controller, view);
        }
    }
}
