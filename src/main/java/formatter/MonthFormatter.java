package formatter;

import java.util.Locale;

/**
 * Writes a 1-based month number as the two digits dates use (3 gives "03").
 */
public class MonthFormatter {

    public String formatMonth(int month) {
        return String.format(Locale.US, "%02d", month);
    }
}
