/*
 * Reads and writes strings in one private preferences file, always opened through the application
 * context.
 */
package com.drarania.abcenter.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The A/B center's stored values (kept experiment hits, server tags...), in its own preferences.
 */
public final class AbCenterSharedUtil {
    private static final String PREFS = "abcenter";

    private AbCenterSharedUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key) {
        // An absent key reads as an empty string, never null.
        return prefs(context).getString(key, "");
    }

    public static void setStringValue(Context context, String key, String value) {
        // apply() writes to disk asynchronously, but a read right after in the same process
        // already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }
}
