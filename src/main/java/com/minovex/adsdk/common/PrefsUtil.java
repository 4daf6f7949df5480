package com.minovex.adsdk.common;

import android.content.Context;

import prefs.PrefsHelper;

/**
 * Reads and writes the app's preference store ({@link PrefsHelper}); the context parameter is kept
 * for the callers that pass one.
 */
public final class PrefsUtil {

    private PrefsUtil() {
    }

    public static String getString(Context context, String key, String def) {
        return PrefsHelper.getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        PrefsHelper.putString(key, value);
    }

    public static void putLong(String key, long value) {
        PrefsHelper.putLong(key, value);
    }
}
