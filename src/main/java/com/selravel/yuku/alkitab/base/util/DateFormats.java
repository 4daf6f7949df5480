package com.selravel.yuku.alkitab.base.util;

import java.text.DateFormat;
import java.util.Date;

/** Dates and times of markers, in the device's locale. */
public final class DateFormats {
    private DateFormats() {
    }

    /** E.g. "Dec 15, 2026". */
    public static String formatDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    /** E.g. "2:30 PM". */
    public static String formatTime(Date date) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }
}
