/*
 * Writes adapter log lines to logcat under the caller's tag, at debug, info, warn or error level;
 * the several names for one level behave the same. No log method checks the switches itself, so
 * callers gate on isEnabled() or isDebug().
 */
package com.minovex.adsdk.common.util;

import android.util.Log;

import com.minovex.adsdk.common.DebugConfig;

/**
 * Log of the mediation adapters, written to logcat under the caller's tag. Callers ask
 * isEnabled() or isDebug() before building costly messages.
 */
public final class AdLog {

    private AdLog() {
    }

    /**
     * True when DebugConfig turns on logging or debug; with both switches false, as DebugConfig
     * sets them, it returns false.
     */
    public static boolean isEnabled() {
        return DebugConfig.isLogEnabled() || DebugConfig.isDebug();
    }

    public static boolean isDebug() {
        return DebugConfig.isDebug();
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log.d always gets a string.
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
