package com.selravel.base;

import com.minovex.library.base.Prefs;

/**
 * App-wide display switches read by the splash. The faith-days counter shows unless it has been
 * hidden; the choice is stored under "is_counter_hidden".
 */
public final class AppStatus {
    private static final AppStatus INSTANCE = new AppStatus();

    private AppStatus() {
    }

    public static AppStatus getInstance() {
        return INSTANCE;
    }

    public boolean isCounterHidden() {
        return Prefs.getBoolean("is_counter_hidden", false);
    }
}
