package com.selravel.bean.stats;

import com.selravel.utils.DateUtils;

import app.amen.UserRecordRepository;
import app.remind.StudyStatistics;
import prefs.PrefsHelper;

/** Reading and listening time of the Bible screens, kept in the week records and study totals. */
public final class ListenStats {

    private static final String KEY_READ_COUNT = "key_bible_read_count_";

    private ListenStats() {
    }

    /** Time (ms) spent in an activity ("listen", ...) on a date. */
    public static void record(String type, String date, long millis) {
        StatsRecorder.record(type, date, millis);
    }

    /** Time (ms) spent reading the given version today. */
    public static void recordReadTime(String versionId, long millis) {
        UserRecordRepository.saveBibleTime(DateUtils.getToday(), millis);
    }

    /** Counts a reading session of the given version that lasted millis (ms). */
    public static void recordReadCount(String versionId, long millis) {
        if (millis <= 0) return;
        String key = KEY_READ_COUNT + versionId;
        PrefsHelper.putInt(key, PrefsHelper.getInt(key, 0) + 1);
    }

    /** Adds time (ms) to today's study time. */
    public static void addDailyTime(String group, long millis) {
        StudyStatistics.getInstance().saveTodayStudyTime(millis);
    }

    /** Adds time (ms) to the total study time. */
    public static void addTotalTime(String group, long millis) {
        StudyStatistics.getInstance().addStudyTotalTime(millis);
    }
}
