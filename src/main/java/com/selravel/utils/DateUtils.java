/*
 * Converts between yyyyMMdd or yyyyMM text, Calendar objects and epoch milliseconds, and derives
 * day, week and month boundaries, day counts and display strings from them. Calendars and
 * formatters are created per call rather than shared, so the only shared state is the mutable
 * datePattern field. Times are computed in the device's default time zone through
 * Calendar.getInstance. Parse failures are often caught and turned into a fallback such as 0,
 * null, today or an empty list, while some methods let ParseException reach the caller. The
 * install-based dates read the package's first install time and a stored preference. The refresh
 * time reads the night reminder's settings.
 */
package com.selravel.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.minovex.library.base.StringUtil;
import com.selravel.base.App;

import app.config.LanguageUtils;
import app.notification.AmenNightReminder;
import app.resources.StringResources;
import logging2.Logger2;
import prefs.PrefsHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * Milliseconds in a 24-hour day, 86,400,000; the int product fits in int range before it is
     * widened to long.
     */
    public static long dayMillis = 1000 * 60 * 60 * 24;
    /**
     * Default pattern read by getToday, getDateAfterDays, getDateOffsetFromMillis,
     * parseCalendarDefault and formatCalendarDefault; it is public and not final, so reassigning
     * it changes the output of all of them.
     */
    public static String datePattern = "yyyyMMdd";
    /**
     * Fixed copy of the same pattern, used for strict validation in isCalendarDate.
     */
    public static final String DATE_PATTERN = "yyyyMMdd";

    /**
     * 获取当前yyyyMM日期的每月最后一天的结束时间
     */
    public static long monthEndMillis(String yyyyMM) {
        // Text shorter than six characters gives 0 instead of a time; longer text such as yyyyMMdd
        // is accepted and only its first six characters are read.
        if (yyyyMM.length() < 6) {
            return 0;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.parseInt(yyyyMM.substring(0, 4)));
        calendar.set(Calendar.MONTH, Integer.parseInt(yyyyMM.substring(4, 6)) - 1);
        // Day 1 is set before asking for the month length so that today's day number cannot push
        // the calendar into the following month; setting February while today is the 31st would
        // otherwise be resolved as early March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Hour, minute and second go to their maxima, 23:59:59, and MILLISECOND keeps the current
        // clock's value because it is never set; for February of a non-leap year the result is the
        // 28th at 23:59:59 local time.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(
            Calendar.MINUTE,
            calendar.getActualMaximum(
                Calendar.MINUTE));
        calendar.set(
            Calendar.SECOND,
            calendar.getActualMaximum(
                Calendar.SECOND));

        return calendar.getTimeInMillis();
    }

    /**
     * 按本地化格式格式化yyyyMMdd日期
     */
    public static String formatDateLocalized(String yyyyMMdd, String formatStr) throws ParseException {
        // The input is parsed with the yyyyMMdd pattern, and month and weekday names in the output
        // come from LanguageUtils.getSupportedLocale().
        Date date = DateUtils.parseDate(yyyyMMdd, null);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        DateFormat simpleDateFormat = new SimpleDateFormat(formatStr, LanguageUtils.getSupportedLocale());
        return simpleDateFormat.format(cal.getTime());
    }

    public static String formatMonthAbbr(String yyyyMM) throws ParseException {
        return formatDateLocalized(yyyyMM, "MMM");
    }

    /**
     * 获取今天的刷新时间（默认20时）
     *
     * @return 可用时间
     */
    public static long getRefreshTime() {
        AmenNightReminder reminder = AmenNightReminder.getInstance();
        // The reminder's own hour and minute are used only when the reminder reports itself
        // enabled and its stored enabled preference is also true; otherwise the refresh time is
        // 20:00.
        boolean enabled = reminder.isEnabled() && PrefsHelper.getBoolean(reminder.getEnabledKey());
        final int defHour = 20;
        final int defMinute = 0;
        // Only the time fields change, so the result is today's date at that hour and minute with
        // seconds and milliseconds zeroed, and it may already lie in the past.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, enabled ? reminder.getHour() : defHour);
        cal.set(Calendar.MINUTE, enabled ? reminder.getMinute() : defMinute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    @Deprecated
    public static String getDateAfterDays(int number) {
        Calendar cal = Calendar.getInstance();
        // Adding days rolls across month and year ends, so 31 December plus 1 gives the next
        // year's 0101; the formatter uses the device default locale.
        cal.add(Calendar.DAY_OF_MONTH, number);
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        return sdf.format(cal.getTime());
    }

    @Deprecated
    public static String getDateOffsetFromMillis(long currentMillis, int offsetDays) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentMillis);
        cal.add(Calendar.DAY_OF_MONTH, offsetDays);
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        return sdf.format(cal.getTime());
    }

    @Deprecated
    public static String getDateOffset(String dateString, int offsetDays) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            // If the text does not parse, the stack trace is printed and the calendar stays at the
            // current moment, so the offset is then applied to today.
            cal.setTime(sdf.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return addDaysToCalendar(cal, offsetDays);
    }

    @Deprecated
    public static String addDaysToCalendar(Calendar calendar, int days) {
        // Mutates the caller's calendar, which is left moved by the given number of days after the
        // call.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(calendar.getTime());
    }

    @Deprecated
    public static String getMonthOffset(String yymm, int numMonth) {
        Calendar c = Calendar.getInstance();
        // The 1-based month is passed as Calendar's 0-based month, which is the following month,
        // and day 0 of that month is the last day of the requested one; for "202602", set(2026, 2,
        // 0) lands on the last day of February and adding one month gives "202603".
        c.set(
            Integer.parseInt(yymm.substring(0, 4)),
            Integer.parseInt(yymm.substring(4, 6)),
            0);

        c.add(Calendar.MONTH, numMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        return sdf.format(c.getTime());
    }

    public static String getToday() {
        return getTodayFormatted(datePattern);
    }

    public static String getTodayString() {
        return getToday();
    }

    /**
     * Day of the week of a yyyyMMdd date, 0 for Sunday through 6 for Saturday.
     */
    public static int getDayIndex(String yyyyMMdd) {
        // Unparseable text falls back to the current date through parseCalendarDefault, so it
        // returns today's weekday index instead of failing.
        return parseCalendarDefault(yyyyMMdd).get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Short month name of a yyyyMMdd date in the device language, e.g. "Mar".
     */
    public static String getMonthSimpleName(String yyyyMMdd) {
        // Uses the device default locale, not the supported locale used by formatDateLocalized.
        return new SimpleDateFormat("MMM", Locale.getDefault()).format(parseCalendarDefault(yyyyMMdd).getTime());
    }

    /**
     * The first day study statistics count from: the install date.
     */
    public static String getDefaultStartDate() {
        return getInstallDate();
    }

    /**
     * Day content is shown until the night refresh time.
     */
    public static boolean isDaytime() {
        return isBeforeRefreshTime();
    }

    public static String getTodayFormatted(String pattern) {
        // Locale.US keeps the digits in ASCII, so the result can be compared and parsed as
        // yyyyMMdd text whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        return formatWith(Calendar.getInstance().getTime(), sdf);
    }

    /**
     * 得到这一星期的日期
     *
     * @param yyyyMMdd 天
     * @return 一周的日期
     */
    public static ArrayList<String> getWeekDates(String yyyyMMdd) throws ParseException {
        ArrayList<String> listDates = new ArrayList<>();
        DateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date date = DateUtils.parseDate(yyyyMMdd, null);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        System.out.println(cal.get(Calendar.DAY_OF_WEEK));
        // Steps back one day at a time until Sunday, so the week always runs Sunday to Saturday
        // regardless of the locale's first day of week; a Thursday steps back four days to the
        // preceding Sunday.
        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }

        String todayString = sdf.format(cal.getTime());
        listDates.add(todayString);
        // Six more days after that Sunday give exactly seven entries in ascending order.
        for (int i = 0; i < 6; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            listDates.add(sdf.format(cal.getTime()));
        }

        return listDates;
    }

    /**
     * 得到这一星期的日期和星期
     *
     * @param yyyyMMdd 天
     * @return 一周的日期和星期<日期,星期>
     */
    public static ArrayList<Pair<String, String>> getWeekDatesWithDay(String yyyyMMdd) throws ParseException {
        ArrayList<Pair<String, String>> listDates = new ArrayList<>();
        DateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);

        Date date = DateUtils.parseDate(yyyyMMdd, null);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        System.out.println(cal.get(Calendar.DAY_OF_WEEK));
        // Same Sunday-first walk as getWeekDates; each pair then holds the yyyyMMdd date and its
        // short weekday name in the supported locale.
        while (cal
            .get(
                Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            cal.add(
                Calendar.DAY_OF_MONTH,
                -1);
        }

        DateFormat dayFormat = new SimpleDateFormat(
            "EEE",
            LanguageUtils.getSupportedLocale());
        String todayStr = sdf.format(cal.getTime());
        String dayStr = dayFormat.format(cal.getTime());
        Pair<String, String> todayPair = new Pair<>(todayStr, dayStr);
        listDates.add(todayPair);
        for (int i = 0; i < 6; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            todayStr = sdf.format(cal.getTime());
            dayStr = dayFormat.format(cal.getTime());
            Pair<String, String> pair = new Pair<>(todayStr, dayStr);
            listDates.add(pair);
        }

        return listDates;
    }

    /**
     * 获取这个日期所在周的结尾的毫秒时间
     */
    public static long getWeekEndMillis(String yyyyMMdd) {
        System.out.println(yyyyMMdd);
        if (yyyyMMdd.length() < 6) {
            return 0;
        }

        // The calendar is not cleared, so hours, minutes, seconds and milliseconds keep the
        // current clock values and only the date moves.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, Integer.parseInt(yyyyMMdd.substring(0, 4)));
        cal.set(Calendar.MONTH, Integer.parseInt(yyyyMMdd.substring(4, 6)) - 1);
        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(yyyyMMdd.substring(6, 8)));
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        // With Sunday as 1, adding 1 + 6 - DAY_OF_WEEK moves to Saturday: a Wednesday (4) gets 3
        // added and a Saturday (7) gets 0.
        cal.add(Calendar.DAY_OF_MONTH, cal.getFirstDayOfWeek() + 6 - cal.get(Calendar.DAY_OF_WEEK));
        return cal.getTimeInMillis();
    }

    /**
     * 获取这个日期所在周的开始的毫秒时间
     */
    public static long getWeekStartMillis(String yyyyMMdd) {
        System.out.println(yyyyMMdd);
        if (yyyyMMdd.length() < 6) {
            return 0;
        }

        Calendar cal = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight at the start of that Sunday.
        cal.clear();
        cal.set(Calendar.YEAR, Integer.parseInt(yyyyMMdd.substring(0, 4)));
        cal.set(Calendar.MONTH, Integer.parseInt(yyyyMMdd.substring(4, 6)) - 1);
        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(yyyyMMdd.substring(6, 8)));
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        final int weekDay = cal.get(Calendar.DAY_OF_WEEK);
        // Adding 1 - DAY_OF_WEEK goes back to Sunday: a Wednesday (4) moves back 3 days, and a
        // Sunday does not move.
        cal.add(Calendar.DAY_OF_MONTH, cal.getFirstDayOfWeek() - weekDay);
        return cal.getTimeInMillis();
    }

    public static int getWeekOfYear(String yyyyMMdd) {
        // A parse failure yields 0 millis, so the week of the epoch instant is returned; week
        // numbering follows the default locale's first-day-of-week and minimal-days rules.
        long dateTime = DateUtils.parseDateMillis(yyyyMMdd);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateTime);
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    public static String formatCalendarDefault(Calendar cal) {
        return formatMillis(cal.getTimeInMillis(), datePattern);
    }

    public static int getYear(String yyyyMMdd) {
        // Reads the first four characters with no format check; non-digit text throws
        // NumberFormatException.
        return Integer.parseInt(yyyyMMdd.substring(0, 4));
    }

    /**
     * The dates of the current calendar year, as yyyyMMdd text: "20260101".."20261231". The text
     * form orders like the dates themselves.
     */
    public static ClosedRange<String> calendarDateRange() {
        String year = getTodayFormatted("yyyy");
        // Both ends are built from the current year, so the range moves forward each 1 January.
        return RangesKt.rangeTo(year + "0101", year + "1231");
    }

    /**
     * Whether the text is a real yyyyMMdd date (no "20260231") of the current calendar year.
     */
    public static boolean isCalendarDate(String yyyyMMdd) {
        // The cheap checks run first: null, anything other than exactly eight digits, and text
        // outside the current year's range are rejected before parsing. Plain string comparison
        // works for the range because every value is eight ASCII digits.
        if (yyyyMMdd == null || !yyyyMMdd.matches("[0-9]{8}") || !calendarDateRange().contains(yyyyMMdd)) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        // Non-lenient parsing rejects out-of-range month or day numbers instead of rolling them
        // into the next month.
        sdf.setLenient(false);
        try {
            sdf.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isNextDay(String yyyyMMdd0, String yyyyMMdd1) {
        int days = 0;
        try {
            // A parse failure leaves days at 0, so unreadable input gives false. Order matters: 31
            // December then 1 January of the next year gives 1 and true, while the reverse gives
            // -1.
            days = DateUtils.daysBetweenStrings(yyyyMMdd0, yyyyMMdd1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days == 1;
    }

    public static boolean isBeforeRefreshTime() {
        // True until today's refresh time and false from then until midnight, after which
        // getRefreshTime moves to the new day.
        return System.currentTimeMillis() < getRefreshTime();
    }

    public static boolean isSameWeek(String yyyyMMdd1, String yyyyMMdd2) throws ParseException {
        Date date1 = DateUtils.parseDate(yyyyMMdd1, null);
        Date date2 = DateUtils.parseDate(yyyyMMdd2, null);
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        // In the same year, the week numbers are compared. For adjacent years they are compared
        // only when the earlier date is in December, which covers a week spanning the new year; 31
        // December and 1 January of the next year both get week 1 when weeks start on Sunday.
        int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
        if (subYear == 0) {
            return cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR);
        } else {
            if (1 == subYear && Calendar.DECEMBER == cal2.get(Calendar.MONTH)) {
                return cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR);
            } else if (-1 == subYear && Calendar.DECEMBER == cal1.get(Calendar.MONTH)) {
                return cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR);
            }
        }

        // Dates more than one year apart, or in adjacent years where the earlier one is not in
        // December, are never treated as the same week.
        return false;
    }

    public static String formatDateTime(Long dateTime) {
        // Formats with the device locale and zone; a null Long throws on unboxing.
        return formatDate(new Date(dateTime), "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatMillis(Long millis, @Nullable String format) {
        return formatDate(new Date(millis), format);
    }

    /**
     * 格式化间隔毫秒数
     */
    /**
     * Remaining time as HH:mm:ss.
     */
    public static String formatCountDown(long millis) {
        // Negative input is clamped to 0, and hours are not wrapped at 24, so 90,000,000 ms gives
        // "25:00:00".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    public static String formatDuration(long intervalMilliseconds) {

        // Anything longer than one day returns 00:00:00 rather than a count; exactly 24 hours
        // still formats as 24:00:00.
        if (intervalMilliseconds > 1000 * 60 * 60 * 24) {
            return "00:00:00";
        }
        final int millisPerHours = 1000 * 60 * 60;
        final long character = 10;
        // Whole hours come first, then minutes and seconds from the remainders, each padded to two
        // digits when under 10; 3,723,000 ms gives 1 h, 2 min and 3 s, printed as 01:02:03.
        int hours = (int) (intervalMilliseconds / millisPerHours);
        final int millisPerMinute = 1000 * 60;
        long intervalLeft = (intervalMilliseconds % millisPerHours);
        int minutes = (int) intervalLeft / millisPerMinute;

        intervalLeft = intervalLeft % millisPerMinute;
        final int millisPerSecond = 1000;
        int seconds = (int) (intervalLeft / millisPerSecond);

        String strSeconds = seconds < character ? "0" + seconds : "" + seconds;
        String strMinutes = minutes < character ? "0" + minutes : "" + minutes;
        String strHours = hours < character ? "0" + hours : "" + hours;
        return strHours + ":" + strMinutes + ":" + strSeconds;
    }

    @Deprecated
    public static Date parseDate(String date, @Nullable String format) throws ParseException {
        SimpleDateFormat sdf;
        // A null format means yyyyMMdd; both branches use the device default locale and
        // SimpleDateFormat's default lenient mode, and text that does not parse throws
        // ParseException.
        if (format == null) {
            sdf = new SimpleDateFormat("yyyyMMdd");
        } else {
            sdf = new SimpleDateFormat(format);
        }

        return sdf.parse(date);
    }

    public static long parseDateMillis(String dateString) {
        return DateUtils.parseMillis(dateString, null);
    }

    public static String formatDate(Date date, @Nullable String format) {
        SimpleDateFormat sdf;
        if (format == null) {
            sdf = new SimpleDateFormat("yyyyMMdd");
        } else {
            sdf = new SimpleDateFormat(format);
        }

        return sdf.format(date);
    }

    public static long parseMillis(String dateString, @Nullable String format) {
        SimpleDateFormat sdf;
        if (format == null) {
            sdf = new SimpleDateFormat("yyyyMMdd");
        } else {
            sdf = new SimpleDateFormat(format);
        }

        // A parse failure prints the stack trace and returns 0.
        try {
            return sdf.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 计算两个日期之间相差的天数
    public static int daysBetween(long smdate, long bdate) {
        // Both instants are cut to local midnight first, so only calendar dates count: 23:00 and
        // 01:00 on the next day give 1, and a later first argument gives a negative result.
        // Rounding the quotient absorbs the 23- or 25-hour days at daylight-saving changes, which
        // plain division would truncate to one day too few.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(smdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long time1 = cal.getTimeInMillis();
        cal.setTimeInMillis(bdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long time2 = cal.getTimeInMillis();
        long betweenDays = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        return Integer.parseInt(String.valueOf(betweenDays));
    }

    public static int daysBetween(Calendar smdate, Calendar bdate) {
        return daysBetween(smdate.getTimeInMillis(), bdate.getTimeInMillis());
    }

    // month is 1-based.
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear() removes the current time and other fields so that set(year, month - 1, 1) is
        // exact: (2024, 2) gives 29 and (2026, 2) gives 28.
        cal.clear();
        cal.set(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // 计算两个时间相差的天数
    public static int daysBetweenStrings(String smdate, String bdate) throws ParseException {
        // Both dates parse to local midnight, and the signed difference is rounded for the same
        // daylight-saving reason as in daysBetween: dates a week apart give 7, and reversed they
        // give -7. Unparseable text throws ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(smdate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(bdate));
        long time2 = cal.getTimeInMillis();
        long betweenDays = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        return Integer.parseInt(String.valueOf(betweenDays));
    }

    /**
     * 计算两日期之间有多少个月, 返回list格式为yyyyMM
     *
     * @param dateFrom yyyyMM
     * @param dateTo yyyyMM
     */
    public static List<String> getMonthsBetween(String dateFrom, String dateTo) {
        try {
            // Only six-character input is parsed; other lengths log a warning and return an empty
            // list, as does a ParseException.
            if (dateFrom.length() == 6 && dateTo.length() == 6) {
                Date from = DateUtils.parseDate(dateFrom, "yyyyMM");
                Date to = DateUtils.parseDate(dateTo, "yyyyMM");
                return listMonthsBetween(from, to);
            } else {
                Logger2.warn("请输入争取的日期格式：yyyyMM");
                return new ArrayList<>();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static List<String> listMonthsBetween(Date from, Date to) {
        List<String> monthList = new ArrayList<>();
        Date dateTemp = from;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTemp);
        // Both ends are included: "202511" to "202602" gives 202511, 202512, 202601 and 202602,
        // and a start after the end gives an empty list.
        while (dateTemp.getTime() <= to.getTime()) {
            monthList.add(DateUtils.formatDate(calendar.getTime(), "yyyyMM"));
            calendar.add(Calendar.MONTH, 1);
            dateTemp = calendar.getTime();
        }
        return monthList;
    }

    /**
     * 格式为yyyyMMdd
     *
     * @param date20170101 格式为yyyyMMdd
     */
    @Nullable
    public static Calendar parseCalendar(String date20170101) {
        // Stays null when the text does not parse, unlike parseCalendarDefault, which falls back
        // to the current time.
        Calendar calendar = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date date = sdf.parse(date20170101);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar;
    }

    @Deprecated
    public static String addDays(String yyyyMMdd, int delta) throws ParseException {
        DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = DateUtils.parseDate(yyyyMMdd, null);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Adding to DAY_OF_WEEK moves the date by whole days, the same as DAY_OF_MONTH, and rolls
        // across month and year ends.
        cal.add(Calendar.DAY_OF_WEEK, delta);
        return sdf.format(cal.getTime());
    }

    @Deprecated
    public static String getDateNextWeek(String yyyyMMdd) throws ParseException {
        return addDays(yyyyMMdd, 7);
    }

    public static String formatMillisWithPattern(long millis, String pattern) {
        Date date = new Date();
        date.setTime(millis);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        return formatWith(date, sdf);
    }

    @Deprecated
    public static String getDatePreviousWeek(String yyyyMMdd) throws ParseException {
        return addDays(yyyyMMdd, -7);
    }

    public static int getDay(String dateString) {
        // Characters 6 to 8 are the day of month; text shorter than eight characters throws.
        return Integer.parseInt(dateString.substring(6, 8));
    }

    public static Calendar parseCalendarDefault(String dateStr) {
        return parseCalendarWith(datePattern, dateStr);
    }

    /**
     * 获取本年年初的毫秒时间
     */
    public static long getYearStartMillis() {
        Calendar calendar = Calendar.getInstance();
        // Only the day of the year and the time fields are reset, giving 1 January of the current
        // year at 00:00:00.000 local time.
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getNewVersionDate() {
        try {
            String installDate = formatMillis(getInstallNewVersionTime(), "yyyyMMdd");
            // A stored time that lands after today, for example after the clock was set back, is
            // replaced by today. A missing value reads as 0 and formats to the epoch date, which
            // is kept because it is earlier than today.
            return DateUtils.daysBetweenStrings(installDate, getToday()) < 0 ? getToday() : installDate;
        } catch (Exception e) {
            e.printStackTrace();
            return getToday();
        }
    }

    public static long getInstallNewVersionTime() {
        // Returns 0 when the preference has never been written.
        return PrefsHelper.getLong("key_install_new_version_time", 0L);
    }

    public static String formatWith(Date date, DateFormat sdf) {
        return sdf.format(date);
    }

    private static Calendar parseCalendarWith(String format, String dateStr) {
        DateFormat sdf = new SimpleDateFormat(format, Locale.US);
        Calendar cal = Calendar.getInstance();
        try {
            // A parse failure prints the stack trace and keeps the calendar at the current moment
            // rather than returning null.
            cal.setTime(sdf.parse(dateStr));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cal;
    }

    public static String getDisplayDate(Context context, String dateStr) {
        // Four-character text is taken as MMdd and prefixed with the current year, so "0315"
        // becomes the current year followed by "0315".
        if (!StringUtil.isEmpty(dateStr) && dateStr.length() == 4) {
            long currentMillis = Calendar.getInstance().getTimeInMillis();
            String currentYear = DateUtils.formatMillisWithPattern(currentMillis, "yyyy");
            dateStr = currentYear + dateStr;
        }

        String displayDate = DateUtils.formatCalendarLocalized(DateUtils.parseCalendarDefault(dateStr));
        String today = DateUtils.formatCalendarLocalized(Calendar.getInstance());
        // Both sides go through the same localized format, so any date falling on the current day
        // is shown as the localized "today" string.
        if (displayDate.equals(today)) {
            displayDate = context.getString(StringResources.today);
        }

        return displayDate;
    }

    public static String formatCalendarWithPattern(Calendar validDate, String formatResId) {
        Logger2.debug(validDate.getTime());
        String language = Locale.getDefault().getLanguage();
        DateFormat dateFormat;
        // Spanish and Portuguese device languages get a fixed day 'de' month 'de' pattern and
        // ignore the passed pattern; other languages use the passed pattern in the device locale.
        if (language.equals("es") || language.equals("pt")) {
            String format = "dd 'de' MMM 'de'";
            dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        } else {
            dateFormat = new SimpleDateFormat(formatResId, Locale.getDefault());
        }

        return dateFormat.format(validDate.getTime());
    }

    /**
     * 统一日期显示格式
     */
    public static String formatCalendarLocalized(Calendar calendar) {
        Logger2.debug(calendar.getTime());
        String language = Locale.getDefault().getLanguage();

        final String defFormatResId = "MMM dd, yyyy";
        DateFormat dateTimeFormat;
        // Same language split as formatCalendarWithPattern, with the year added to both patterns.
        if (language.equals("es") || language.equals("pt")) {
            String specialFormatResId = "dd 'de' MMM 'de', yyyy";
            dateTimeFormat = new SimpleDateFormat(specialFormatResId, Locale.getDefault());
        } else {
            dateTimeFormat = new SimpleDateFormat(defFormatResId, Locale.getDefault());
        }

        return dateTimeFormat.format(calendar.getTime());
    }

    /**
     * 当前小时
     *
     * @return 小时
     */
    public static int getCurrentHour() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public static int getHourOfDay() {
        return getCurrentHour();
    }

    /**
     * 获取安装日期.
     */
    public static String getInstallDate() {
        try {
            String installDate = formatMillis(getFirstInstallTime(), "yyyyMMdd");
            // An install date after today is replaced by today, and today is also returned if
            // anything throws.
            return DateUtils.daysBetweenStrings(installDate, getToday()) < 0 ? getToday() : installDate;
        } catch (Exception e) {
            e.printStackTrace();
            return getToday();
        }
    }

    /**
     * 距离安装已经过去的天数，安装当天为0.
     * @return days
     */
    public static int getDaysSinceInstall() {
        try {
            // Counts from the date returned by getInstallDate, which is never later than today, so
            // the install day gives 0; a parse failure also gives 0.
            return DateUtils.daysBetweenStrings(getInstallDate(), getToday());
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long getFirstInstallTime() {
        long result = 0;
        try {
            // Reads the package's first install time in epoch millis; if the package lookup fails,
            // 0 is returned.
            result = App.appContext.getPackageManager()
                .getPackageInfo(App.appContext.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * yyyyMM或者yyyyMMdd格式的日期获取月份数字，
     *
     * @param yyyyMM2Len yyyyMM或者yyyyMMdd
     * @return 月份
     */
    public static int getMonth(String yyyyMM2Len) {
        final int startIndex = 4;
        final int endIndex = 6;
        // Reads characters 4 to 6, so both yyyyMM and yyyyMMdd work; the result is 1-based, with
        // March as 3.
        return Integer.parseInt(yyyyMM2Len.substring(startIndex, endIndex));
    }

    /**
     * 获取当前yyyyMM日期的每月开始时间
     */
    public static long getMonthStartMillis(String yyyyMM) {
        if (yyyyMM.length() < 6) {
            return 0;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.parseInt(yyyyMM.substring(0, 4)));
        calendar.set(Calendar.MONTH, Integer.parseInt(yyyyMM.substring(4, 6)) - 1);
        // Each field goes to its minimum, giving 00:00:00 on day 1; MILLISECOND keeps the current
        // clock's value because it is never set.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(
            Calendar.MINUTE,
            calendar.getActualMinimum(
                Calendar.MINUTE));
        calendar.set(
            Calendar.SECOND,
            calendar.getActualMinimum(
                Calendar.SECOND));

        return calendar.getTimeInMillis();
    }

}
