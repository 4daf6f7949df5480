/*
 * Parses and formats dates held as compact yyyyMMdd strings, builds locale-dependent display
 * labels and counts the days between two such strings. A new SimpleDateFormat is built on every
 * call, so threads never share a formatter. Failures are handled differently by each entry point:
 * parseDate returns null, parseCompactDate returns a calendar set to now, and daysBetween throws
 * ParseException. formatDateLabel chains the steps: it pads the input to yyyyMMdd, parses it,
 * formats it with formatCalendar, then compares the result with today.
 */
package com.minovex.library.base;

import android.content.Context;

import androidx.annotation.Nullable;

import app.timeres.TimeStrings;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    @Nullable
    public static Calendar parseDate(String s) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date date = sdf.parse(s);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatTime(long time, String format) {

        Date date = new Date();
        date.setTime(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static Calendar parseCompactDate(String s) {
        return parseCalendar("yyyyMMdd", s);
    }

    private static String formatDate(Date d, DateFormat formatter) {
        return formatter.format(d);
    }

    private static Calendar parseCalendar(String format, String s) {
        DateFormat formatter = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If parsing fails, the calendar keeps the current time it got from getInstance, so a bad
        // string cannot be told apart from today.
        return calendar;
    }

    public static String formatDateLabel(Context context, String dailyDate) {

        // A four-character MMdd value gets the current year put in front, which gives the eight
        // characters that parseCompactDate expects.
        if (!StringUtil.isEmpty(dailyDate) && dailyDate.length() == 4) {   //当4位时，表示只有月和日
            String y = formatTime(Calendar.getInstance().getTimeInMillis(), "yyyy");
            dailyDate = y + dailyDate;
        }
        String str = formatCalendar(parseCompactDate(dailyDate));
        // The comparison is on the formatted text, so any time on the same calendar day counts as
        // today.
        if (str.equals(formatCalendar(Calendar.getInstance()))) {
            return context.getString(TimeStrings.today);
        } else {
            return str;
        }
    }

    public static String formatCalendar(Calendar calendar) {
        SimpleDateFormat sdf;
        String lang = Locale.getDefault().getLanguage();
        // Spanish and Portuguese get a day-first pattern with the word de; every other language
        // gets a month-first pattern.
        if (lang.equals("es") || lang.equals("pt")) {
            sdf = new SimpleDateFormat("dd 'de' MMM 'de' yyyy", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        }
        return sdf.format(calendar.getTime());
    }

    public static String getToday() {
        return getTodayString();
    }

    public static String getTodayString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return formatDate(new Date(System.currentTimeMillis()), sdf);
    }

    public static String formatNow(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Whole days from start to end, both yyyyMMdd (negative when end is earlier). A value that is
     * no such date throws.
     */
    public static int daysBetween(String start, String end) throws java.text.ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Strict parsing: a month of 13 or a day of 32 throws instead of rolling over.
        sdf.setLenient(false);
        if (start == null || end == null) {
            throw new java.text.ParseException("no date", 0);
        }
        long diff = sdf.parse(end).getTime() - sdf.parse(start).getTime();
        // Rounding absorbs clock changes: a 23-hour span is 0.958 days and rounds to 1.
        return (int) Math.round(diff / (double) (24L * 60 * 60 * 1000));
    }
}
