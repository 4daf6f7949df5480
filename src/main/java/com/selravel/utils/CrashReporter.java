package com.selravel.utils;

/**
 * Sends a caught error to the crash report, through {@link ErrorLogger}.
 */
public class CrashReporter {

    public static void report(Throwable throwable) {
        if (throwable != null) {
            ErrorLogger.logException(throwable);
        }
    }
}
