/*
 * Reads a boolean setting straight from PrefsHelper, with the given default.
 */
package com.selravel.storage;

import prefs.PrefsHelper;

/** The app's stored settings. */
public final class SettingStorage {
    private SettingStorage() {
    }

    public static boolean getBoolean(String key, boolean def) {
        return PrefsHelper.getBoolean(key, def);
    }
}
