/*
 * Keeps a process-wide debug flag, and log passes messages to chunking only while it is set.
 */
package app.util2;

public class DebugLog {

    /**
     * Volatile so that a change made by setEnabled on one thread is seen by log on other threads.
     */
    private static volatile boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }

    public static void log(String tag, String message) {
        if (enabled) logChunked(tag, message);
    }

    // Splits long messages into 3000-character chunks; the chunks are not output anywhere.
    private static void logChunked(String tag, String content) {
        // Messages of 3000 characters or fewer are skipped. For 7000 characters, chunkCount is 2
        // and the chunks are [0,3000), [3000,6000) and [6000,7000). For exactly 6000 the last
        // chunk is empty.
        if (content.length() > 3000) {
            int chunkCount = content.length() / 3000;

            for (int i = 0; i <= chunkCount; i++) {
                int max = 3000 * (i + 1);
                if (max >= content.length()) {
                    content.substring(3000 * i);
                } else {
                    content.substring(3000 * i, max);
                }
            }
        }
    }
}
