package com.selravel.base;

import com.minovex.library.base.Prefs;

/**
 * The always-day setting: when it is on, the amen result screen keeps its day look whatever the
 * time. It is stored under "always_day_mode" and is off until set.
 */
public final class DayModeConfig {

    private DayModeConfig() {
    }

    public static boolean isAlwaysDay() {
        return Prefs.getBoolean("always_day_mode", false);
    }
}
