/*
 * Writes debug lines to logcat under one tag, only while a global switch is on; the switch starts
 * off.
 */
package com.drarania.abcenter.util;

import android.util.Log;

/**
 * Debug log of the A/B center; silent unless turned on.
 */
public final class AbCenterLogUtil {
    private static final String TAG = "AbCenter";
    /**
     * volatile, so a switch flipped on one thread is seen by logging on others.
     */
    private static volatile boolean showLog = false;

    private AbCenterLogUtil() {
    }

    public static boolean isShowLog() {
        return showLog;
    }

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static void log(String message) {
        if (showLog) {
            Log.d(TAG, message);
        }
    }
}
