package timeformat;

import java.util.Locale;

/**
 * Formats a countdown as hours, minutes and seconds, e.g. "01:05:09".
 */
public final class TimeFormatter {

    private static final TimeFormatter INSTANCE = new TimeFormatter();

    private TimeFormatter() {
    }

    public static TimeFormatter getInstance() {
        return INSTANCE;
    }

    /** "HH:mm:ss" of the remaining time; zero or less gives "00:00:00". */
    public String formatCountdown(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
