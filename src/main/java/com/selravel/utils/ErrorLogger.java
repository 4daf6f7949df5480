package com.selravel.utils;

import logging2.Logger2;

/**
 * Logs messages and errors; errors also go to the crash report (Crashlytics).
 */
public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static boolean isDebug() {
        return Logger2.isDebug();
    }

    public static void log(Object message) {
        if (message instanceof Throwable) {
            logException((Throwable) message);
        } else {
            Logger2.info(TAG, message);
        }
    }

    /** Records an error whose cause the caller did not keep: the report shows where it was called. */
    public static void logError() {
        logException(new Throwable("error reported without a cause"));
    }

    public static void logError(Throwable throwable) {
        logException(throwable);
    }

    public static void logException(Throwable throwable) {
        if (throwable != null) {
            CrashlyticsUtil.logException(throwable);
        }
    }
}
