package com.minovex.abtest.util;

import android.util.Log;

/**
 * Debug log of the A/B test SDK; silent unless the host turns it on.
 */
public final class AbTestLog {
    private static final String TAG = "AbTest";
    private static volatile boolean showLog = false;

    private AbTestLog() {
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
