/*
 * Date helpers for the reader: month lengths, whole-day differences between calendar dates, and a
 * relative label for a past timestamp (just now, minutes ago, today, yesterday or a medium date).
 * formatTimestamp builds its formats from App.mContext but reads its strings from the passed
 * context, so App.mContext must already be set. The theme and yyyyMMdd day-difference helpers hand
 * off to ThemeManager and DateUtils.
 */
package com.selravel.utils;

import android.content.Context;

import com.selravel.base.App;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import kjv.bible.kingjamesbible.R;

public class DateUtil {
    public static String DAY_FORMAT_YYYYMMDD = "yyyy-MM-dd";

    /**
     * Treats month as 1-based: Calendar months count from 0, so set(year, month, 1) lands on the
     * first day of the following month, and stepping back one day gives the last day of the wanted
     * one. Example: (2024, 2) gives March 1, then February 29, so 29. Month 12 rolls into January
     * of the next year and yields 31.
     */
    public static int getMaxDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Mutates both calendars, truncating each to midnight, so callers lose their time of day.
     */
    public static int calculateDaysDiff(Calendar today, Calendar target) {
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        target.set(Calendar.HOUR_OF_DAY, 0);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        // The two hours added before flooring absorb a daylight-saving shift. Midnights 23 hours
        // apart give 25/24, which floors to 1, and midnights 25 hours apart give 27/24, still 1. A
        // target one day earlier gives -22/24, which floors to -1.
        long day = (long) Math.floor((target.getTime().getTime() + 2 * 60 * 60 * 1000 - today.getTime().getTime()) / (double) (24 * 60 * 60 * 1000));
        return (int) day;
    }


    public static CharSequence formatTimestamp(Context context, long timestamp) {
        DateFormat dateFormat;
        DateFormat timeFormat;
        timeFormat = android.text.format.DateFormat.getTimeFormat(App.mContext);
        dateFormat = android.text.format.DateFormat.getMediumDateFormat(App.mContext);
        long delta = System.currentTimeMillis() - timestamp;
        // A future timestamp gives a negative delta and also reads as just now. Up to an hour
        // shows rounded minutes: 630000 ms is 10.5 minutes, shown as 11.
        if (delta <= 200 * 1000) {
            return context.getString(R.string.recentverses_just_now);
        } else if (delta <= 3600 * 1000 /* about an hour ago */) {
            return context.getString(R.string.recentverses_min_plural_ago, Math.round(delta / (60 * 1000.0)));
        } else {
            Calendar nowCal = GregorianCalendar.getInstance();
            Calendar thenCal = GregorianCalendar.getInstance();
            thenCal.setTimeInMillis(timestamp);
            // Today and yesterday are matched by day of year within the same year only, so
            // December 31 seen on January 1 falls through to the plain date.
            if (nowCal.get(Calendar.YEAR) == thenCal.get(Calendar.YEAR)) {
                if (nowCal.get(Calendar.DAY_OF_YEAR) == thenCal.get(Calendar.DAY_OF_YEAR)) {
                    return context.getString(R.string.recentverses_today_time, timeFormat.format(thenCal.getTime()));
                } else if (nowCal.get(Calendar.DAY_OF_YEAR) == thenCal.get(Calendar.DAY_OF_YEAR) + 1) {
                    return context.getString(R.string.recentverses_yesterday_time, timeFormat.format(thenCal.getTime()));
                }
            }
            return dateFormat.format(thenCal.getTime());
        }
    }

    /** Night as the reader's theme sets it (ThemeManager). */
    public static boolean isNight() {
        return app.remind.ThemeManager.getInstance().isNight();
    }

    /** Days from one yyyyMMdd date to another, negative when the second is earlier. */
    public static int getDaysBetween(String fromDate, String toDate) throws ParseException {
        return DateUtils.daysBetween(DateUtils.parseDate(fromDate, null).getTime(), DateUtils.parseDate(toDate, null).getTime());
    }
}
