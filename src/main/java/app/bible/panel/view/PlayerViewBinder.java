package app.bible.panel.view;

import android.view.View;

import app.reading.ui.OverlayViewManager;

/**
 * Shows one reader panel at a time: showing a panel hides the one shown before. The panel shown
 * is tracked by OverlayViewManager.
 */
public final class PlayerViewBinder {

    private static final PlayerViewBinder INSTANCE = new PlayerViewBinder();

    private PlayerViewBinder() {
    }

    public static PlayerViewBinder getInstance() {
        return INSTANCE;
    }

    /** Shows view (hiding the panel shown before); a panel already shown stays. */
    public void show(ReadViewFactory factory, View view) {
        if (view == null || view.isShown()) return;
        OverlayViewManager.getInstance().toggle(factory.getViews(), view);
    }

    /** Hides view if it is the panel shown. */
    public void hide(ReadViewFactory factory, View view) {
        OverlayViewManager.getInstance().dismissIfCurrent(factory.getViews(), view);
    }

    /** Hides the panel shown. */
    public void hideAll(ReadViewFactory factory) {
        OverlayViewManager.getInstance().dismiss(factory.getViews());
    }

    /** Forgets the panel shown (the screen is going away). */
    public void release() {
        OverlayViewManager.getInstance().reset();
    }
}
