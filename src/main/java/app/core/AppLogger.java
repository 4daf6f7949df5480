package app.core;

import ads.core.AdFlags;
import com.minovex.adsdk.common.log.AdLogCollector;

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
        AdLogCollector.append(tag, message);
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

    public static boolean isDebugEnabled() {
        return isLoggable();
    }

    public static boolean isEnabled() {
        return isLoggable();
    }

    private static final String DEFAULT_TAG = "AppLogger";

    private static void write(int priority, String tag, String message) {
        if (!isLoggable()) {
            return;
        }
        android.util.Log.println(priority, tag, String.valueOf(message));
    }

    public static void log(String message) {
        write(android.util.Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void log(String tag, String message) {
        write(android.util.Log.DEBUG, tag, message);
    }

    public static void logWithTag(String tag, String message) {
        log(tag, message);
    }

    public static void logTagged(String tag, String message) {
        log(tag, message);
    }

    public static void logEvent(String tag, String message) {
        write(android.util.Log.INFO, tag, message);
    }

    public static void d(String message) {
        log(message);
    }

    public static void d(String tag, String message) {
        log(tag, message);
    }

    public static void debug(String message) {
        log(message);
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }

    public static void i(String tag, String message) {
        write(android.util.Log.INFO, tag, message);
    }

    public static void info(String message) {
        write(android.util.Log.INFO, DEFAULT_TAG, message);
    }

    public static void info(String tag, String message) {
        write(android.util.Log.INFO, tag, message);
    }

    public static void w(String tag, String message) {
        write(android.util.Log.WARN, tag, message);
    }

    public static void warn(String message) {
        write(android.util.Log.WARN, DEFAULT_TAG, message);
    }

    public static void e(String message) {
        write(android.util.Log.ERROR, DEFAULT_TAG, message);
    }

    public static void e(String tag, String message) {
        write(android.util.Log.ERROR, tag, message);
    }

    public static void error(String message) {
        write(android.util.Log.ERROR, DEFAULT_TAG, message);
    }

    public static void error(String tag, String message) {
        write(android.util.Log.ERROR, tag, message);
    }

    public static void print(String message) {
        log(message);
    }

    /** Logs where it is called from. */
    public static void trace() {
        trace("trace");
    }

    public static void trace(String message) {
        write(android.util.Log.DEBUG, DEFAULT_TAG, message + "\n" + android.util.Log.getStackTraceString(new Throwable()));
    }

    public static void printTrace() {
        trace();
    }

    public static void printError() {
        write(android.util.Log.ERROR, DEFAULT_TAG, android.util.Log.getStackTraceString(new Throwable()));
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
