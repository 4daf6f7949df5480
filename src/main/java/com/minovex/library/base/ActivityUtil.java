package com.minovex.library.base;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/** Window set-up shared by the app's screens. */
public final class ActivityUtil {
    private ActivityUtil() {
    }

    /** Lays the activity's content out inside the system bars (below the status bar). */
    public static void setup(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), true);
    }
}
