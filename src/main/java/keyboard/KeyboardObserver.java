package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's content for the soft keyboard opening or closing (the visible height of
 * the window shrinking by more than a quarter of the screen) and reports each change once.
 */
public class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Listener {
        void onVisibilityChanged(boolean visible);
    }

    private final View root;
    private final Listener listener;
    private final Rect visible = new Rect();
    private boolean keyboardShown;

    KeyboardObserver(Activity activity, Listener listener) {
        this.root = activity.getWindow().getDecorView();
        this.listener = listener;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getRootView().getHeight();
        if (screenHeight <= 0) {
            return;
        }
        boolean shown = screenHeight - visible.bottom > screenHeight / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            listener.onVisibilityChanged(shown);
        }
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    /** Stops watching. */
    public void unregister() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
