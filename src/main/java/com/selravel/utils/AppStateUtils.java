package com.selravel.utils;

/**
 * The app's notification state: reminders post nothing while the current state is the silent
 * one. The state starts normal; nothing in the app switches it yet.
 */
public final class AppStateUtils {
    private static final String STATE_NORMAL = "normal";
    private static final String STATE_SILENT = "silent";

    private static String currentState = STATE_NORMAL;

    private AppStateUtils() {
    }

    public static String getCurrentState() {
        return currentState;
    }

    public static String getSilentState() {
        return STATE_SILENT;
    }
}
