/*
 * Accumulates study time and builds per-day charts from it. saveStudyTotalTime keeps a running
 * total in Preferences, keyed per logged-in user, with a guest key as fallback. saveTodayStudyTime
 * and getLastWeekData store and read per-day times through UserRecordRepository, keyed by yyyyMMdd
 * strings. The days on which the app was entered are kept as a JSON set in Preferences, again
 * keyed by user id when logged in.
 */
package com.selravel.manager;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.Preferences;
import com.selravel.base.App;
import com.selravel.bean.WeekData;
import com.selravel.bean.repository.UserRecordRepository;
import com.selravel.user.UserInfoManager;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * @description : read time
 */
public class UserRecordManager {

    private static UserRecordManager instance;
    /**
     * Formats day keys for UserRecordRepository lookups; one instance is reused by every
     * getLastWeekData call.
     */
    private SimpleDateFormat yyyyMMdd;
    private SimpleDateFormat mmddyyyy;

    private UserRecordManager() {
        yyyyMMdd = new SimpleDateFormat("yyyyMMdd");
        mmddyyyy = new SimpleDateFormat("MM/dd/yyyy");
    }

    public static UserRecordManager getInstance() {
        if (instance == null) {
            synchronized (UserRecordManager.class) {
                if (instance == null) {
                    instance = new UserRecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * save Total Time
     *
     * @param time : time to add, negative values count as 0
     */
    public void saveStudyTotalTime(long time) {
        if (time < 0) {
            time = 0;
        }
        if (UserInfoManager.getInstance().isUserLogin()) {
            // The first save for a logged-in user moves the guest total into that user's key and
            // zeroes the guest key. Example: guest 300, no user key and time 60 give a user total
            // of 360 and a guest total of 0.
            if (!Preferences.contains("key_study_total_time" + UserInfoManager.getInstance().getLoginUserId())) {
                Preferences.setLong("key_study_total_time" + UserInfoManager.getInstance().getLoginUserId(), Preferences.getLong("key_study_total_time", 0L));
                Preferences.setLong("key_study_total_time", 0);
            }
            long oldTime = Preferences.getLong("key_study_total_time" + UserInfoManager.getInstance().getLoginUserId(), 0L);
            long newTime = oldTime + time;
            Preferences.setLong("key_study_total_time" + UserInfoManager.getInstance().getLoginUserId(), newTime);
        } else {
            long newTime = Preferences.getLong("key_study_total_time", 0L) + time;
            Preferences.setLong("key_study_total_time", newTime);
        }
    }


    /**
     * Returns seven entries, Sunday first, for the week weekCount weeks before the current one (0
     * is this week); each entry holds its minutes and the largest minute value of the seven.
     */
    public List<WeekData> getLastWeekData(int weekCount) {
        List<WeekData> data = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int d = calendar.get(Calendar.DAY_OF_WEEK);
        long lastDay = System.currentTimeMillis();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this moves to Saturday of the
        // current week; on a Wednesday (4) it adds 3 days.
        lastDay = lastDay + (7 - d) * 24L * 60 * 60 * 1000;
        String today = DateUtil.getTodayString();
        long max = 0;
        for (int i = 6; i >= 0; i--) {
            // i = 6 is six days before that Saturday, which is the Sunday; each weekCount step
            // moves all seven days back another 7 days.
            long time = lastDay - i * 24L * 60 * 60 * 1000 - weekCount * 7 * 24L * 60 * 60 * 1000;
            String day = yyyyMMdd.format(time);
            // Integer division turns stored milliseconds into whole minutes, dropping any
            // remainder under a minute.
            long readTime = UserRecordRepository.getMinuteByDate(day) / 60000;
            // In past weeks the flag marks the oldest day. In the current week it marks today,
            // which also gets App.getReportableTotalTime() added.
            boolean isShowPlay = i == 6;
            if (weekCount == 0) {
                isShowPlay = today.equals(day);
                if (isShowPlay) {
                    readTime += App.getReportableTotalTime() / 60000;
                }
            }
            if (readTime > max) {
                max = readTime;
            }
            WeekData weekData = new WeekData(isShowPlay, readTime, 0, time);
            data.add(weekData);
        }
        // The maximum is only known after all seven days are read, so it is set in a second pass.
        for (WeekData weekData : data) {
            weekData.setMaxMinutes(max);
        }
        return data;
    }

    public void saveTodayStudyTime(long time) {
        if (time < 0) {
            time = 0;
        }
        // Negative times reach the repository as 0.
        UserRecordRepository.save(DateUtil.getTodayString(), time);
    }

    public HashSet<String> getAllEnterAppDays() {
        String key = "key_study_enter_days";
        if (UserInfoManager.getInstance().isUserLogin()) {
            key += UserInfoManager.getInstance().getLoginUserId();
        }
        String s = Preferences.getString(key, "");
        Type type = new TypeToken<HashSet<String>>() {
        }.getType();
        // May be null when nothing is stored; saveAllEnterAppDays starts a new set in that case.
        return (HashSet<String>) GsonUtil.getInstance().fromJson(s, type);
    }

    public void saveAllEnterAppDays(String date) {
        HashSet<String> set = getAllEnterAppDays();
        if (set == null) {
            set = new HashSet<>();
        }
        // A date already present leaves the set unchanged, though the set is written back either
        // way.
        set.add(date);
        String key = "key_study_enter_days";
        if (UserInfoManager.getInstance().isUserLogin()) {
            key += UserInfoManager.getInstance().getLoginUserId();
        }
        Preferences.setString(key, GsonUtil.getInstance().toJson(set));
    }
}
