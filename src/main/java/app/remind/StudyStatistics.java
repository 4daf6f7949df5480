/*
 * Builds chart-ready study statistics from per-day records in UserRecordRepository, and keeps
 * running study counters in PrefsHelper. Each chart method picks a start day with getStartDate,
 * walks day by day up to today, and turns stored millisecond totals into whole minutes. For today,
 * App.getReportableTotalTime() is added on top of the stored value. The charts come back as
 * per-day, per-month or per-range entries, each with a shared maxMinutes for scaling, and the
 * month and range lists have two show=false entries at each end. Study enter days and total time
 * are kept under keys suffixed with the user id when logged in, and under plain keys otherwise.
 */
package app.remind;

import android.content.pm.PackageManager;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.GsonUtil;
import com.selravel.base.App;
import com.selravel.bean.db.model.WeekData;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import app.amen.UserRecordRepository;
import app.login.LoginManager;
import app.plan.UserProfile2;
import logging2.Logger2;
import prefs.PrefsHelper;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class StudyStatistics {
    private static final String TAG = "l";
    private static StudyStatistics instance = null;
    private final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private final SimpleDateFormat slashDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    /**
     * Short month name in the device locale, used as the label of each month bucket in
     * getWeekDataListWithMonths.
     */
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

    private StudyStatistics() {
    }

    /**
     * Returns the earlier of the default start date and the latest stored record's date, using
     * plain string comparison. Callers slice the result as yyyyMMdd, so the string order matches
     * the day order. With no stored record, the default is used.
     */
    private String getStartDate() {
        WeekData latestWeekData = UserRecordRepository.getLatestWeekData();
        String defaultDate = DateUtils.getDefaultStartDate();
        return (latestWeekData == null || latestWeekData.date.compareTo(defaultDate) >= 0) ? defaultDate : latestWeekData.date;
    }

    /**
     * Creates the single instance lazily, with a second null check inside the class lock so that
     * two threads racing past the first check still build only one.
     */
    public static StudyStatistics getInstance() {
        if (instance == null) {
            synchronized (StudyStatistics.class) {
                if (instance == null) {
                    instance = new StudyStatistics();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the quote time only once, while the pref still reads 0 and only for a new user, using
     * the app's last update time. The catch can only be reached from that getPackageInfo call, so
     * its fallback of the current time also applies only on that first new-user path.
     */
    public static void setWeekStatisticsTime() {
        try {
            Logger2.e(TAG, "setWeekStatisticsTime: 设置更新时间");
            if (PrefsHelper.getLong("new_install_quote_time", 0L) == 0L) {
                Logger2.e(TAG, "setWeekStatisticsTime: 设置更新时间1");
                if (FeatureFlags.isNewUser()) {
                    PrefsHelper.putLong("new_install_quote_time", App.appContext.getPackageManager().getPackageInfo(App.appContext.getPackageName(), 0).lastUpdateTime);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            PrefsHelper.putLong("new_install_quote_time", Calendar.getInstance().getTimeInMillis());
        }
    }

    /**
     * The key matches the one addStudyEnterDay writes, so guest and per-user sets stay apart. Gson
     * returns null for the empty-string default, which is why callers must handle a null set.
     */
    public HashSet<String> getStudyEnterDays() {
        String userId;
        if (LoginManager.getInstance().isLoggedIn()) {
            userId = "key_study_enter_days" + LoginManager.getInstance().getUserId();
        } else {
            userId = "key_study_enter_days";
        }
        String data = PrefsHelper.getString(userId, "");
        Type type = new TypeToken<HashSet<String>>() {
        }.getType();
        return (HashSet<String>) GsonUtil.getGson().fromJson(data, type);
    }

    /**
     * Returns two leading show=false placeholders, then one entry per day from the start day
     * through two days past today, in that order. Example: with daysBetween 5, the loop makes 8
     * day entries, so the list holds 10, and only the last two days are hidden.
     */
    public List<com.selravel.bean.WeekData> getWeekDataList() {

        List<com.selravel.bean.WeekData> weekDataList = new ArrayList<>();

        String date = getStartDate();
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, Integer.parseInt(date.substring(0, 4)));
        // Only the date fields are overwritten, so the calendar keeps the current time of day, and
        // each entry's timestamp carries it.
        instance.set(Calendar.MONTH, Integer.parseInt(date.substring(4, 6)) - 1); // -1 because months are 0-indexed
        instance.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date.substring(6, 8)));
        try {
            int daysBetween = DateUtils.daysBetweenStrings(DateUtils.formatCalendarDefault(instance), DateUtils.getToday());
            for (int i = 0; i < 2; i++) {
                com.selravel.bean.WeekData weekData = new com.selravel.bean.WeekData(false, 0, 0, 0);
                weekData.show = false;
                weekDataList.add(weekData);
            }
            long maxMinutes = 0;
            for (int i = 0; i <= daysBetween + 2; i++) {
                WeekData weekData = UserRecordRepository.getWeekDataByDate(DateUtils.formatCalendarDefault(instance));
                if (weekData == null) {
                    weekData = new WeekData();
                    weekData.date = DateUtils.formatCalendarDefault(instance);
                    weekData.userId = UserProfile2.getUserId();
                    weekData.minutes = 0;
                }
                // maxMinutes is tracked in milliseconds and turned into minutes only once, at the
                // end, so truncation happens once.
                if (maxMinutes < weekData.minutes) {
                    maxMinutes = weekData.minutes;
                }
                boolean isSelect = DateUtils.getToday().equals(DateUtils.formatCalendarDefault(instance));
                // Stored values are milliseconds, and integer division truncates, so 119999 ms
                // becomes 1 minute. Only today's entry adds the reportable total time that has not
                // been saved yet.
                com.selravel.bean.WeekData weekDataTemp = new com.selravel.bean.WeekData(isSelect, isSelect ? (weekData.minutes + App.getReportableTotalTime()) / 1000 / 60 : weekData.minutes / 1000 / 60, 0, instance.getTimeInMillis());
                // Today's live total can exceed every stored day, so it is also taken into the
                // maximum.
                if (isSelect && maxMinutes < weekData.minutes + App.getReportableTotalTime()) {
                    maxMinutes = weekData.minutes + App.getReportableTotalTime();
                }
                weekDataTemp.listenMinutes = weekData.readMinutes / 1000 / 60;
                weekDataTemp.vodDodBibleTime = weekData.vodDodBibleTime / 1000 / 60;
                Date weekDataDate = new Date(instance.getTimeInMillis());
                // Date.getMonth is 0-based, hence the +1, which gives labels like 3/7.
                weekDataTemp.showDate = weekDataDate.getMonth() + 1 + "/" + weekDataDate.getDate();
                weekDataTemp.select = isSelect;
                weekDataTemp.show = i <= daysBetween;
                weekDataList.add(weekDataTemp);
                instance.add(Calendar.DAY_OF_MONTH, 1);
            }
            // The two leading placeholders get the same maximum as the day entries.
            for (com.selravel.bean.WeekData weekData : weekDataList) {
                weekData.setMaxMinutes(maxMinutes / 1000 / 60);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weekDataList;
    }

    /**
     * Sums the per-day values into one entry per calendar month, labeled with the short month
     * name, then marks the last month as selected and pads two placeholders on each side.
     */
    public List<com.selravel.bean.WeekData> getWeekDataListWithMonths() {

        List<com.selravel.bean.WeekData> weekDataList = new ArrayList<>();

        List<com.selravel.bean.WeekData> desWeekData = new ArrayList<>();

        String date = getStartDate();
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, Integer.parseInt(date.substring(0, 4)));
        instance.set(Calendar.MONTH, Integer.parseInt(date.substring(4, 6)) - 1); // -1 because months are 0-indexed
        instance.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date.substring(6, 8)));
        try {
            int daysBetween = DateUtils.daysBetweenStrings(DateUtils.formatCalendarDefault(instance), DateUtils.getToday());
            long maxMinutes = 0;
            for (int i = 0; i <= daysBetween; i++) {
                WeekData weekData = UserRecordRepository.getWeekDataByDate(DateUtils.formatCalendarDefault(instance));
                if (weekData == null) {
                    weekData = new WeekData();
                    weekData.date = DateUtils.formatCalendarDefault(instance);
                    weekData.userId = UserProfile2.getUserId();
                    weekData.minutes = 0;
                }
                if (maxMinutes < weekData.minutes) {
                    maxMinutes = weekData.minutes;
                }
                boolean isSelect = DateUtils.getToday().equals(DateUtils.formatCalendarDefault(instance));
                com.selravel.bean.WeekData weekDataTemp = new com.selravel.bean.WeekData(isSelect, isSelect ? (weekData.minutes + App.getReportableTotalTime()) / 1000 / 60 : weekData.minutes / 1000 / 60,
                        0, instance.getTimeInMillis());
                weekDataTemp.listenMinutes = weekData.readMinutes / 1000 / 60;
                weekDataTemp.vodDodBibleTime = weekData.vodDodBibleTime / 1000 / 60;
                weekDataList.add(weekDataTemp);
                instance.add(Calendar.DAY_OF_MONTH, 1);
            }
            // These per-day maxima do not reach the month buckets, which get a new maximum over
            // summed minutes below.
            for (com.selravel.bean.WeekData weekData : weekDataList) {
                weekData.setMaxMinutes(maxMinutes / 1000 / 60);
            }
            // A second calendar restarts at the start day so that index i of weekDataList lines up
            // with the calendar date while grouping.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, Integer.parseInt(date.substring(0, 4)));
            calendar.set(Calendar.MONTH, Integer.parseInt(date.substring(4, 6)) - 1); // -1 because months are 0-indexed
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date.substring(6, 8)));
            int lastMonth = -1;
            for (int i = 0; i < weekDataList.size(); i++) {

                // A change of month opens a new bucket, and later days in the same month add into
                // the last one. Example: a start on the 28th of a 30-day month with today the 3rd
                // gives six days, split 3 and 3 into two buckets.
                if (lastMonth != calendar.get(Calendar.MONTH)) {
                    lastMonth = calendar.get(Calendar.MONTH);
                    com.selravel.bean.WeekData newWeekData = new com.selravel.bean.WeekData();
                    newWeekData.showDate = monthFormat.format(calendar.getTime());
                    newWeekData.show = true;
                    // The bucket's first day seeds minutes by assignment, and the other totals add
                    // onto the fresh entry.
                    newWeekData.minutes = weekDataList.get(i).minutes;
                    newWeekData.listenMinutes += weekDataList.get(i).listenMinutes;
                    newWeekData.vodDodBibleTime += weekDataList.get(i).vodDodBibleTime;
                    desWeekData.add(newWeekData);
                } else {
                    com.selravel.bean.WeekData value = desWeekData.get(desWeekData.size() - 1);
                    value.minutes += weekDataList.get(i).minutes;
                    value.listenMinutes += weekDataList.get(i).listenMinutes;
                    value.vodDodBibleTime += weekDataList.get(i).vodDodBibleTime;
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // When today comes before the start day, no bucket exists, and this get(-1) throws, so
            // the catch returns an empty list.
            desWeekData.get(desWeekData.size() - 1).select = true;
            Logger2.d("desWeekData: " + desWeekData.size());
            desWeekData.add(0, new com.selravel.bean.WeekData(false));
            desWeekData.add(0, new com.selravel.bean.WeekData(false));
            desWeekData.add(new com.selravel.bean.WeekData(false));
            desWeekData.add(new com.selravel.bean.WeekData(false));

            // The maximum is taken over the month sums, in minutes, with the placeholders
            // included, and every entry gets the same scale.
            long max = 0;

            for (int i = 0; i < desWeekData.size(); i++) {
                if (max < desWeekData.get(i).minutes) {
                    max = desWeekData.get(i).minutes;
                }
            }

            for (int i = 0; i < desWeekData.size(); i++) {
                desWeekData.get(i).maxMinutes = max;
            }

            weekDataList = desWeekData;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return weekDataList;
    }

    /**
     * Returns one entry per date range from DateRangeUtil.splitDateRanges between the start day
     * and today. Each entry sums its days' minutes, listen minutes and vodDodBibleTime and is
     * labeled with its first and last day. The last range is selected, and two placeholders pad
     * each side.
     */
    public List<com.selravel.bean.WeekData> getWeekDataByRanges() {

        List<com.selravel.bean.WeekData> weekDataList = new ArrayList<>();

        String date = getStartDate();
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, Integer.parseInt(date.substring(0, 4)));
        instance.set(Calendar.MONTH, Integer.parseInt(date.substring(4, 6)) - 1); // -1 because months are 0-indexed
        instance.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date.substring(6, 8)));
        try {
            int daysBetween = DateUtils.daysBetweenStrings(DateUtils.formatCalendarDefault(instance), DateUtils.getToday());
            long maxMinutes = 0;
            for (int i = 0; i <= daysBetween; i++) {
                Logger2.e(TAG, "getWeekData: date = " + DateUtils.formatCalendarDefault(instance));
                WeekData weekData = UserRecordRepository.getWeekDataByDate(DateUtils.formatCalendarDefault(instance));
                if (weekData == null) {
                    weekData = new WeekData();
                    weekData.date = DateUtils.formatCalendarDefault(instance);
                    weekData.userId = UserProfile2.getUserId();
                    weekData.minutes = 0;
                }
                if (maxMinutes < weekData.minutes) {
                    maxMinutes = weekData.minutes;
                }
                Logger2.e(TAG, "getWeekData: weekData = " + weekData);
                boolean isSelect = DateUtils.getToday().equals(DateUtils.formatCalendarDefault(instance));
                com.selravel.bean.WeekData weekDataTemp = new com.selravel.bean.WeekData(isSelect, isSelect ? (weekData.minutes + App.getReportableTotalTime()) / 1000 / 60 : weekData.minutes / 1000 / 60,
                        0, instance.getTimeInMillis());
                weekDataTemp.listenMinutes = weekData.readMinutes / 1000 / 60;
                weekDataTemp.vodDodBibleTime = weekData.vodDodBibleTime / 1000 / 60;
                weekDataList.add(weekDataTemp);
                instance.add(Calendar.DAY_OF_MONTH, 1);
            }
            for (com.selravel.bean.WeekData weekData : weekDataList) {
                weekData.setMaxMinutes(maxMinutes / 1000 / 60);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        List<com.selravel.bean.WeekData> desWeekData = new ArrayList<>();

        try {
            // Each inner list is taken as the date strings of one range, and its first and last
            // elements set the label.
            List<List<String>> dateRanges = DateRangeUtil.splitDateRanges(date, DateUtils.getToday());
            for (List<String> dateRange : dateRanges) {
                com.selravel.bean.WeekData desWeekDatum = new com.selravel.bean.WeekData();

                for (String s : dateRange) {
                    WeekData weekData = UserRecordRepository.getWeekDataByDate(s);
                    if (weekData == null) {
                        weekData = new WeekData();
                        weekData.date = s;
                        weekData.userId = UserProfile2.getUserId();
                        weekData.minutes = 0;
                    }
                    boolean isSelect = DateUtils.getToday().equals(s);
                    // Minutes are truncated per day before summing, so three days of 90 s each add
                    // up to 3 minutes, not 4.
                    com.selravel.bean.WeekData weekDataTemp = new com.selravel.bean.WeekData(isSelect, isSelect ? (weekData.minutes + App.getReportableTotalTime()) / 1000 / 60 : weekData.minutes / 1000 / 60,
                            0, instance.getTimeInMillis());
                    weekDataTemp.listenMinutes = weekData.readMinutes / 1000 / 60;
                    weekDataTemp.vodDodBibleTime = weekData.vodDodBibleTime / 1000 / 60;
                    desWeekDatum.listenMinutes = desWeekDatum.listenMinutes + weekDataTemp.listenMinutes;
                    desWeekDatum.minutes = desWeekDatum.minutes + weekDataTemp.minutes;
                    desWeekDatum.vodDodBibleTime = desWeekDatum.vodDodBibleTime + weekDataTemp.vodDodBibleTime;
                    // When a range's first and last dates are equal, it is counted from its first
                    // element only, so a one-day range adds its day once.
                    if (dateRange.get(0).equals(dateRange.get(dateRange.size() - 1))) {
                        break;
                    }
                }
                Logger2.d(dateRange.get(0) + "-" + dateRange.get(dateRange.size() - 1));
                Calendar startCalendar = DateUtils.parseCalendar(dateRange.get(0));
                Calendar endCalendar = DateUtils.parseCalendar(dateRange.get(dateRange.size() - 1));

                // The label takes the form M/d-M/d, and Calendar.MONTH is 0-based, hence the +1 on
                // each side.
                desWeekDatum.showDate = (startCalendar.get(Calendar.MONTH) + 1) + "/" + startCalendar.get(Calendar.DAY_OF_MONTH) + "-" + (endCalendar.get(Calendar.MONTH) + 1) + "/" + endCalendar.get(Calendar.DAY_OF_MONTH);

                desWeekDatum.show = true;
                desWeekData.add(desWeekDatum);
            }
            // With no ranges this get(-1) throws, and the catch returns the still-empty list. The
            // last range is the one that holds today.
            desWeekData.get(desWeekData.size() - 1).select = true;
            desWeekData.add(0, new com.selravel.bean.WeekData(false));
            desWeekData.add(0, new com.selravel.bean.WeekData(false));
            desWeekData.add(new com.selravel.bean.WeekData(false));
            desWeekData.add(new com.selravel.bean.WeekData(false));

            // The maximum over the range sums, placeholders included, gives every entry one shared
            // scale.
            long max = 0;

            for (int i = 0; i < desWeekData.size(); i++) {
                if (max < desWeekData.get(i).minutes) {
                    max = desWeekData.get(i).minutes;
                }
            }

            for (int i = 0; i < desWeekData.size(); i++) {
                desWeekData.get(i).maxMinutes = max;
            }
        } catch (Exception e) {
            // Failures here go to Crashlytics as well, and the list is returned as far as it was
            // built.
            CrashlyticsUtil.logException(e);
            e.printStackTrace();
        }
        return desWeekData;
    }

    /**
     * Reads, adds and writes back the whole JSON set under the same key that getStudyEnterDays
     * reads. A date that is already in the set leaves it unchanged.
     */
    public void addStudyEnterDay(String date) {
        HashSet<String> days = getStudyEnterDays();
        // getStudyEnterDays gives null when nothing is stored yet, so the first call starts a new
        // set.
        if (days == null) {
            days = new HashSet<>();
        }
        days.add(date);
        PrefsHelper.putString((LoginManager.getInstance().isLoggedIn() ?
                        "key_study_enter_days" + LoginManager.getInstance().getUserId() : "key_study_enter_days")
                , GsonUtil.getGson().toJson(days));
    }

    /**
     * Adds elapsed milliseconds to the running total, with negative values counted as 0. When
     * logged in, the total lives under a key suffixed with the user id.
     */
    public void addStudyTotalTime(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        if (LoginManager.getInstance().isLoggedIn()) {
            // The first logged-in call for a user moves the guest total into the user's key and
            // sets the guest total to 0. Example: a guest total of 5000 and then a logged-in call
            // with 1000 leave the user key at 6000 and the guest key at 0.
            if (!PrefsHelper.contains("key_study_total_time" + LoginManager.getInstance().getUserId())) {
                // 兼容非登陆时间
                PrefsHelper.putLong("key_study_total_time" + LoginManager.getInstance().getUserId(), PrefsHelper.getLong("key_study_total_time",
                        0L));
                PrefsHelper.putLong("key_study_total_time", 0L);
            }
            PrefsHelper.putLong("key_study_total_time" + LoginManager.getInstance().getUserId(), PrefsHelper.getLong("key_study_total_time" + LoginManager.getInstance().getUserId(), 0L)
                    + millis);
        } else {
            PrefsHelper.putLong("key_study_total_time", PrefsHelper.getLong("key_study_total_time", 0L)
                    + millis);
        }
    }

    /**
     * Saves today's total, with a negative value stored as 0, under today's date string from
     * DateUtils.getToday(), the same form the chart methods read back by date.
     */
    public void saveTodayStudyTime(long todayStudyTime) {
        long time = todayStudyTime;
        Logger2.e(TAG, "saveTodayStudyTime: ", "app 时长 = " + todayStudyTime);
        if (time < 0) {
            time = 0;
        }
        UserRecordRepository.saveStudyMinutes("study time", DateUtils.getToday(), time);
    }

}
