package com.selravel.utils;

/** Screen tracking for the analytics screen events. */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    /** Remembers the last screen the user left, reported as the origin of the next one. */
    public static final class ScreenTracker {
        private static String lastScreen = "";

        private ScreenTracker() {
        }

        /** The screen the user came from. */
        public static String getCurrentScreen() {
            return lastScreen;
        }

        /** The user left the screen. */
        public static void end(String screen) {
            lastScreen = screen == null ? "" : screen;
        }
    }
}
