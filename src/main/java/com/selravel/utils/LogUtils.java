package com.selravel.utils;

/**
 * Logs a caught error and sends it to the crash report (Crashlytics).
 */
public class LogUtils {

    public static void logException(Throwable throwable) {
        if (throwable != null) {
            CrashlyticsUtil.logException(throwable);
        }
    }

    public static void printException(Throwable throwable) {
        logException(throwable);
    }
}
