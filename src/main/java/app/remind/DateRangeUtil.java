package app.remind;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Splits a span of days into weeks for the weekly study chart. */
final class DateRangeUtil {

    private static final int DAYS_PER_RANGE = 7;

    private DateRangeUtil() {
    }

    /**
     * The days from {@code start} to {@code end} (both yyyyMMdd, both included) in runs of seven,
     * the first run starting at {@code start}; the last run ends at {@code end} and may be shorter.
     * An end before the start gives no runs.
     */
    static List<List<String>> splitDateRanges(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Calendar day = Calendar.getInstance();
        day.setTime(format.parse(start));
        String last = format.format(format.parse(end));
        List<List<String>> ranges = new ArrayList<>();
        List<String> range = new ArrayList<>();
        String current = format.format(day.getTime());
        while (current.compareTo(last) <= 0) {
            range.add(current);
            if (range.size() == DAYS_PER_RANGE) {
                ranges.add(range);
                range = new ArrayList<>();
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
            current = format.format(day.getTime());
        }
        if (!range.isEmpty()) {
            ranges.add(range);
        }
        return ranges;
    }
}
