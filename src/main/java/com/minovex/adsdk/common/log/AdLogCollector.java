package com.minovex.adsdk.common.log;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.Locale;

/**
 * Keeps the latest ad SDK log lines in memory (at most MAX_LINES), so the ad log screen can show
 * them and write them to a text file.
 */
public final class AdLogCollector {

    private static final int MAX_LINES = 2000;
    private static final Deque<String> lines = new ArrayDeque<>();

    private AdLogCollector() {
    }

    public static void append(String tag, String message) {
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        synchronized (lines) {
            lines.addLast(time + " " + tag + ": " + message);
            while (lines.size() > MAX_LINES) lines.removeFirst();
        }
    }

    /** Every kept line, oldest first, one per line. */
    public static String getLogContent() {
        StringBuilder sb = new StringBuilder();
        synchronized (lines) {
            for (String line : lines) sb.append(line).append('\n');
        }
        return sb.toString();
    }
}
