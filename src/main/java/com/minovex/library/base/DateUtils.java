package com.minovex.library.base;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Dates as the app keeps them: "yyyyMMdd" strings in the default time zone. */
public final class DateUtils {

    private static final String DAY_PATTERN = "yyyyMMdd";

    private DateUtils() {
    }

    public static String getTodayDate() {
        return DateUtil.getTodayString();
    }

    public static String getToday() {
        return DateUtil.getTodayString();
    }

    public static String today() {
        return DateUtil.getTodayString();
    }

    public static String getCurrentDate() {
        return DateUtil.getTodayString();
    }

    public static String now() {
        return DateUtil.getTodayString();
    }

    public static String getCurrentYear() {
        return DateUtil.formatNow("yyyy");
    }

    public static String formatNow(String pattern) {
        return DateUtil.formatNow(pattern);
    }

    public static String formatCurrentDate(String pattern) {
        return DateUtil.formatNow(pattern);
    }

    /** Now, in the given pattern. */
    public static String format(String pattern) {
        return DateUtil.formatNow(pattern);
    }

    public static String format(long millis, String pattern) {
        return DateUtil.formatTime(millis, pattern);
    }

    public static String format(Calendar calendar) {
        return formatDate(calendar);
    }

    public static String formatDate(Calendar calendar) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.US).format(calendar.getTime());
    }

    public static Calendar parse(String date) {
        return DateUtil.parseCompactDate(date);
    }

    public static Calendar parseDate(String date) {
        return DateUtil.parseCompactDate(date);
    }

    public static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** Whole days from start to end (negative when end is earlier). */
    public static int daysBetween(String start, String end) throws ParseException {
        long diff = dayStart(parseStrict(end)) - dayStart(parseStrict(start));
        return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
    }

    /** Negative, zero or positive as date a is before, on or after date b. */
    public static int compare(String a, String b) throws ParseException {
        return Long.compare(dayStart(parseStrict(a)), dayStart(parseStrict(b)));
    }

    public static int compareDate(String a, String b) throws ParseException {
        return compare(a, b);
    }

    public static String getNextDate(String date) throws ParseException {
        return addDays(date, 1);
    }

    public static String getPreviousDate(String date) throws ParseException {
        return addDays(date, -1);
    }

    /** "Today" for today's date, else the date in the reader's locale. */
    public static String getFriendlyDate(Context context, String date) {
        return DateUtil.formatDateLabel(context, date);
    }

    public static String formatDisplayDate(Context context, String date) {
        return DateUtil.formatDateLabel(context, date);
    }

    private static String addDays(String date, int days) throws ParseException {
        Calendar calendar = parseStrict(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return formatDate(calendar);
    }

    /** Parses a yyyyMMdd date; a value that is no such date throws. */
    private static Calendar parseStrict(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("no date", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.US);
        format.setLenient(false);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(date));
        return calendar;
    }

    private static long dayStart(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
