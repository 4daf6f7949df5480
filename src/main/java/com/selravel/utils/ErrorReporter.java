package com.selravel.utils;

/**
 * Sends a caught error to the crash report (Crashlytics).
 */
public class ErrorReporter {

    public static void report(Throwable throwable) {
        if (throwable != null) {
            CrashlyticsUtil.logException(throwable);
        }
    }
}
