package com.selravel.lock.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up of the lock-screen pages: shown over the keyguard and turning the screen on; and
 * the plan reader's style (screen kept on while reading).
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    @SuppressWarnings("deprecation")
    public static void setupWindow(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    public static void applyWindowFlags(Window window) {
        setupWindow(window);
    }

    public static void applyWindowStyle(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
