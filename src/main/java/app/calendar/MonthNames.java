package app.calendar;

import java.text.DateFormatSymbols;

import app.config.LanguageUtils;

/** Month names in the app's language. */
public final class MonthNames {

    private MonthNames() {
    }

    /** The full name of a month, 0 for January to 11 for December. */
    public static String getMonthName(int month) {
        return new DateFormatSymbols(LanguageUtils.getSupportedLocale()).getMonths()[month];
    }
}
