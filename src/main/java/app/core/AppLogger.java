package app.core;

import ads.core.AdFlags;

/**
 * Logging helpers gated on the ad mediation debug flag.
 */
public class AppLogger {

    /**
     * Splits the message into chunks when ad mediation debug is enabled.
     *
     * @param tag The log tag identifier
     * @param message The message to handle
     */
    public static void logMessage(String tag, String message) {
        // Only proceed while ad mediation debug is enabled
        if (!AdFlags.isMediationEnabled()) {
            return;
        }
        // A null message throws here, since chunking reads its length.
        printInChunks(tag, message);
    }

    /**
     * Checks whether ad mediation debug is enabled.
     *
     * @return {@code true} if ad mediation debug is enabled, {@code false} otherwise
     */
    public static boolean isLoggable() {
        // Same check as logMessage, so callers can skip building a message when this is false.
        return AdFlags.isMediationEnabled();
    }

    public static void logDebug(String tag, String message) {
        if (!AdFlags.isMediationEnabled()) {
            return;
        }
    }

    public static void logInfo(String tag, String message) {
        if (!AdFlags.isMediationEnabled()) {
            return;
        }
    }

    public static void logError(String tag, String message) {
        if (!AdFlags.isMediationEnabled()) {
            return;
        }
    }

    /**
     * Splits messages longer than 4000 characters into chunks; the chunks are not written anywhere.
     *
     * @param tag The log tag identifier (unused)
     * @param message The message to chunk
     */
    private static void printInChunks(String tag, final String message) {
        final int MAX_CHUNK_SIZE = 4000;

        // Messages of 4000 characters or fewer are not split at all.
        if (message.length() > MAX_CHUNK_SIZE) {
            // Example: 9000 characters give chunks 0–4000, 4000–8000 and 8000–9000.
            for (int i = 0; i < message.length(); i += MAX_CHUNK_SIZE) {
                // Clamping keeps the last chunk's end within the string.
                int end = Math.min(message.length(), i + MAX_CHUNK_SIZE);
                String chunk = message.substring(i, end);
            }
        }
    }
}
