package com.selravel.utils;

import logging2.Logger2;

/**
 * Log lines of the app and its ad adapters, written through {@link Logger2}.
 */
public class LogUtil {

    public static boolean isShowLog() {
        return Logger2.isDebug();
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    public static void d(Object message) {
        Logger2.debug(message);
    }

    public static void d(String tag, Object message) {
        Logger2.debug(tag, message);
    }

    public static void debug(String tag, Object message) {
        Logger2.debug(tag, message);
    }

    public static void i(String tag, Object message) {
        Logger2.info(tag, message);
    }

    public static void info(String tag, Object message) {
        Logger2.info(tag, message);
    }

    public static void warn(String tag, Object message) {
        Logger2.warn(tag, message);
    }

    /** Logs the parts separated by spaces. */
    public static void log(String tag, Object... parts) {
        Logger2.info(tag, join(parts));
    }

    public static void logException(Throwable throwable) {
        if (throwable != null) {
            CrashlyticsUtil.logException(throwable);
        }
    }

    public static void printException(Throwable throwable) {
        logException(throwable);
    }
}
