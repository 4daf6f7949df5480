package com.selravel.manager;

import com.minovex.library.base.Prefs;

/**
 * Whether the app runs in auto mode: the daily verse follows the install's start date on its own,
 * the first week shows the bundled local images, and manual prompts (night prayer dialog, font
 * dot) stay hidden. Off unless the "key_auto_mode" setting is on.
 */
public final class AutoModeManager {

    static final String KEY_AUTO_MODE = "key_auto_mode";

    private AutoModeManager() {
    }

    public static boolean isAutoMode() {
        return Prefs.getBoolean(KEY_AUTO_MODE, false);
    }

    public static boolean isEnabled() {
        return isAutoMode();
    }

    public static boolean canUseLocalImage() {
        return isAutoMode();
    }

    public static boolean isLocalImageEnabled() {
        return isAutoMode();
    }
}
