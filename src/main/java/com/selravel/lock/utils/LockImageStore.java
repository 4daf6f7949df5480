package com.selravel.lock.utils;

import com.minovex.library.base.Prefs;

/** The lock screen's stored state: its background image URL and whether it is switched on. */
public class LockImageStore {
    private static final String KEY_IMAGE_URL = "key_lock_image_url";
    private static final String KEY_ENABLED = "key_lock_enabled";

    public static String getImageUrl() {
        return Prefs.getString(KEY_IMAGE_URL, DateUtils.getImageUrl(com.minovex.library.base.DateUtils.getCurrentDate()));
    }

    public static void setImageUrl(String url) {
        Prefs.putString(KEY_IMAGE_URL, url);
    }

    public static boolean isEnabled() {
        return Prefs.getBoolean(KEY_ENABLED, true);
    }

    public static void disable() {
        Prefs.putBoolean(KEY_ENABLED, false);
    }
}
