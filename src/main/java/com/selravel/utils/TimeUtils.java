package com.selravel.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date in the app's date form (yyyyMMdd) and the time of day.
 */
public class TimeUtils {

    public static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** The key of today's date, e.g. "20240101". */
    public static String getTodayKey() {
        return today();
    }

    /** True from 05:00 until 17:59. */
    public static boolean isDaytime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 5 && hour < 18;
    }
}
