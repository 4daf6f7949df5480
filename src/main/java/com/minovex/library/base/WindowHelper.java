/*
 * Sets a page up as full screen through UiUtil and tells from the root window insets whether the
 * soft keyboard is showing.
 */
package com.minovex.library.base;

import android.app.Activity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Window helpers of the full-screen pages: full-screen set-up and whether the keyboard shows. */
public final class WindowHelper {

    private WindowHelper() {
    }

    public static void setup(Activity activity) {
        UiUtil.setFullScreen(activity);
    }

    public static boolean isSoftInputVisible(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        // The insets are null until the decor view is attached, and that case answers false;
        // otherwise the IME inset type tells whether the keyboard is shown.
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }
}
