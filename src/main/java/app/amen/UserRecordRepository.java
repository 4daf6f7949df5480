/*
 * Keeps per-day study totals for each user id in WeekData rows: minutes, readMinutes, and the VOD,
 * DOD, bible, quiz and combined times. Each save* method caps its value with capStudyTime and
 * hands a one-field WeekData to a background task. That task adds it onto the day's existing row,
 * or inserts a new row, and uploads it when logged in. getWeekDataByDate is the main lookup, and
 * it also deletes duplicate rows for a date as it reads. Several one-off paths move data between
 * ids: daily values in preferences are imported, and rows written under the anonymous or device id
 * are folded into the logged-in user's rows.
 */
package app.amen;

import app.dalneza.DalneZa;
import app.login.LoginManager;
import app.network2.CommonResponse;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.ThreadUtil;
import com.selravel.base.App;
import com.selravel.bean.db.model.WeekData;
import com.selravel.bean.db.model.WeekDataDao;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.utils.CrashlyticsUtil;

import db2.DbManager;
import logging2.Logger2;
import prefs.PrefsHelper;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DB access layer for user study/VOD records.
 */
public class UserRecordRepository {

    /**
     * The flag is turned off after an empty scan or a completed merge. If anything throws first,
     * it is only logged and the flag stays on, so the import runs again on the next call.
     */
    public static void syncWeekDataOnce() {
        try {
            if (PrefsHelper.getBoolean("week_data_sync_only_once_v2", true)) {
                List<WeekData> weekDataList = buildWeekDataFromPrefs();
                if (CollectionUtil.isEmpty(weekDataList)) {
                    PrefsHelper.putBoolean("week_data_sync_only_once_v2", false);
                    return;
                }
                mergeWeekDataList(weekDataList);
                PrefsHelper.putBoolean("week_data_sync_only_once_v2", false);
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }

    }

    public static void deleteWeekDataByUser(String userId) {
        DbManager.getDaoSession().getWeekDataDao().queryBuilder()
                .where(WeekDataDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Clamps each saved interval at 43,200,000. For example, 50,000,000 is stored as 43,200,000,
     * and 1,000 passes through unchanged.
     */
    public static long capStudyTime(long bibleTime) {
        return bibleTime > 43200000L ? 43200000L : bibleTime;
    }

    public static List<WeekData> getAnonymousWeekData() {
        return DbManager.getDaoSession().getWeekDataDao().queryBuilder()
                .where(WeekDataDao.Properties.UserId.eq("anonymity_id_fff")).list();
    }

    /**
     * Filters by the login manager's user id directly, not by getCurrentUserId, so it does not
     * fall back to the anonymous id.
     */
    public static WeekData getLatestWeekData() {
        return DbManager.getDaoSession().getWeekDataDao().queryBuilder()
                .where(WeekDataDao.Properties.UserId.eq(LoginManager.getInstance().getUserId()))
                .orderDesc(WeekDataDao.Properties.Date)
                .limit(1)
                .unique();
    }

    public static List<WeekData> getWeekDataOfCurrentUser() {
        try {
            return DbManager.getDaoSession().getWeekDataDao().queryBuilder()
                    .where(WeekDataDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId())).list();
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
            return new ArrayList<>();
        }

    }

    /** The current user's days, oldest first. */
    public static List<WeekData> getAllLocalWeekDataByOrder() {
        return DbManager.getDaoSession().getWeekDataDao().queryBuilder()
                .where(WeekDataDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId()))
                .orderAsc(WeekDataDao.Properties.Date).list();
    }

    public static List<WeekData> getWeekDataOrderedByDate() {
        return DbManager.getDaoSession().getWeekDataDao().queryBuilder()
                .where(WeekDataDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId()))
                .orderDesc(WeekDataDao.Properties.Date).list();
    }

    /**
     * Matches the start of Date. With dates in the yyyyMMdd form, a year or year-and-month prefix
     * selects that period's unsynced rows.
     */
    public static List<WeekData> getUnsyncedWeekDataByDatePrefix(String prefix) {
        List<WeekData> wholeNames = DbManager.getDaoSession().getWeekDataDao().queryBuilder()
                .where(WeekDataDao.Properties.UserId.eq(LoginManager.getInstance().getUserId()),
                        WeekDataDao.Properties.IsSycnServer.eq(0),
                        WeekDataDao.Properties.Date.like(prefix + "%")).list();
        if (wholeNames.isEmpty()) {
            return new ArrayList<>();
        }
        return wholeNames;
    }

    public static List<WeekData> buildWeekDataFromPrefs() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        Format format = new SimpleDateFormat("yyyyMMdd");

        List<WeekData> weekDataList = new ArrayList<>();
        long oneDayMills = 86400000L;
        // Walks back 730 days one at a time, subtracting 86,400,000 ms per step from the current
        // time.
        for (int i = 0; i < 2 * 365; i++) {
            String date = format.format(currentTime);
            Logger2.logText(date);
            String key = "key_study_time_day_" + date;
            // Only days with a positive stored value become rows. Their value goes into minutes
            // and the row is filed under the current user.
            long dayReadMinutes = PrefsHelper.getLong(key, 0L);
            if (dayReadMinutes > 0) {
                WeekData weekData = new WeekData();
                weekData.date = date;
                weekData.minutes = dayReadMinutes;
                weekData.userId = FavoriteMarkerRepository.getCurrentUserId();
                weekDataList.add(weekData);
            }
            currentTime -= oneDayMills;
        }

        return weekDataList;
    }

    public static long getReadMinutesByDate(String date) {
        WeekData weekData = getWeekDataByDate(date);
        if (weekData == null) {
            return 0;
        }
        return weekData.readMinutes;
    }


    public static List<WeekData> getLoginUserWeekData() {
        return DbManager.getDaoSession().getWeekDataDao().queryBuilder()
                .where(WeekDataDao.Properties.UserId.eq(FavoriteMarkerRepository.getDeviceId())).list();
    }

    /**
     * Rows whose minutes are below 60000 are left out of the sum. App.getReportableTotalTime() is
     * then added to the total.
     */
    public static long getTotalStudyTime() {
        List<WeekData> weekDatas = getWeekDataOfCurrentUser();
        long time = 0L;
        if (!CollectionUtil.isEmpty(weekDatas)) {
            for (WeekData weekData : weekDatas) {
                if (weekData.minutes >= 60000) {
                    time += weekData.minutes;
                }
            }
        }

        Logger2.log("UserRecordRepository", "getTotalStudyTime: time = " + time);
        Logger2.log("UserRecordRepository", "getTotalStudyTime: App.getTotalTime() = " + App.getReportableTotalTime());
        return time + App.getReportableTotalTime();
    }

    /** Keeps the record with the most minutes for the date and deletes the other duplicates. */
    public static WeekData getWeekDataByDate(String date) {
        // Any failure during the lookup or the deletions returns null, so callers treat an error
        // the same as having no row.
        try {

            List<WeekData> wholeNames = DbManager.getDaoSession().getWeekDataDao().queryBuilder()
                    .where(WeekDataDao.Properties.Date.eq(date),
                            WeekDataDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId())).list();
            if (CollectionUtil.isEmpty(wholeNames)) {
                return null;
            }

            if (wholeNames.size() == 1) {
                return wholeNames.get(0);
            }

            // Finds the first row with the largest minutes. With minutes 5, 9, 9 the row at index
            // 1 is kept, because the strict comparison ignores the later tie.
            long max = Long.MIN_VALUE;
            long maxId = 0;
            int index = 0;
            for (int i = 0; i < wholeNames.size(); i++) {
                if (max < wholeNames.get(i).minutes) {
                    max = wholeNames.get(i).minutes;
                    maxId = wholeNames.get(i).objectId;
                    index = i;
                }
            }
            // delete job
            for (WeekData wholeName : wholeNames) {
                // Every other row for the date is deleted as a side effect, so later lookups for
                // that date find a single row.
                if (wholeName.objectId != maxId) {
                    DbManager.getDaoSession().getWeekDataDao().delete(wholeName);
                }
            }

            return wholeNames.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same selection and duplicate deletion as getWeekDataByDate, but for rows under
     * "anonymity_id_fff".
     */
    public static WeekData getAnonymousWeekDataByDate(String date) {
        try {
            List<WeekData> wholeNames = DbManager.getDaoSession().getWeekDataDao().queryBuilder()
                    .where(WeekDataDao.Properties.Date.eq(date),
                            WeekDataDao.Properties.UserId.eq("anonymity_id_fff")).list();
            if (CollectionUtil.isEmpty(wholeNames)) {
                return null;
            }

            if (wholeNames.size() == 1) {
                return wholeNames.get(0);
            }

            long max = Long.MIN_VALUE;
            long maxId = 0;
            int index = 0;
            for (int i = 0; i < wholeNames.size(); i++) {
                if (max < wholeNames.get(i).minutes) {
                    max = wholeNames.get(i).minutes;
                    maxId = wholeNames.get(i).objectId;
                    index = i;
                }
            }
            // delete job
            for (WeekData wholeName : wholeNames) {
                if (wholeName.objectId != maxId) {
                    DbManager.getDaoSession().getWeekDataDao().delete(wholeName);
                }
            }

            return wholeNames.get(index);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * The anonymous rows and the device-id rows go through one loop, each summed into the
     * logged-in user's row for its date.
     */
    public static void mergeAnonymousWeekData() {
        try {
            if (!LoginManager.getInstance().isLoggedIn()) {
                return;
            }

            List<WeekData> anonymousData = getAnonymousWeekData();
            List<WeekData> userData = getLoginUserWeekData();

            if (!CollectionUtil.isEmpty(userData)) {
                anonymousData.addAll(userData);
            }
            if (CollectionUtil.isEmpty(anonymousData)) {
                return;
            }

            Map<String, WeekData> mergedByDate = new HashMap<>();
            for (WeekData newWeekData : anonymousData) {
                // Uses an entry already merged for the date, else looks up the current user's row,
                // which after the login check is the logged-in user's. The lookup also removes that
                // user's duplicates for the date.
                WeekData weekData = mergedByDate.containsKey(newWeekData.date)
                        ? mergedByDate.get(newWeekData.date) : getWeekDataByDate(newWeekData.date);
                // The map records the latest row seen for each date, so a second source row for
                // the same date adds onto the first rather than onto the stored row.
                mergedByDate.put(newWeekData.date, newWeekData);
                if (weekData == null) {
                    // means no need to merge
                    newWeekData.userId = LoginManager.getInstance().getUserId();
                    continue;
                } else {
                    // Taking the target's objectId makes saveInTx overwrite that row. For example,
                    // anonymous A (10) and device B (5) for the same date with no user row: A is
                    // relabelled, then B takes A's id and holds 15.
                    newWeekData.objectId = weekData.objectId;
                    newWeekData.userId = LoginManager.getInstance().getUserId();
                }

                newWeekData.minutes = weekData.minutes + newWeekData.minutes;
                newWeekData.readMinutes = weekData.readMinutes + newWeekData.readMinutes;
                newWeekData.vodDodBibleTime = weekData.vodDodBibleTime + newWeekData.vodDodBibleTime;
                newWeekData.vodTime = weekData.vodTime + newWeekData.vodTime;
                newWeekData.dodTime = weekData.dodTime + newWeekData.dodTime;
                newWeekData.bibleTime = weekData.bibleTime + newWeekData.bibleTime;
                newWeekData.quizTime = weekData.quizTime + newWeekData.quizTime;

                // The merged row keeps the target's sync flag rather than resetting it to 0.
                newWeekData.setIsSycnServer(weekData.getIsSycnServer());
            }
            // Rows are written in list order, so a later row that shares an objectId overwrites an
            // earlier one with the larger sum.
            DbManager.getDaoSession().getWeekDataDao().saveInTx(anonymousData);
            DbManager.getDaoSession().clearCaches();
            // delete old data
            List<WeekData> oldAnonymousData = getAnonymousWeekData();
            // Clearing the session caches makes these queries read the rows as now stored. Only
            // rows still under the anonymous or device id are deleted, such as B's original row in
            // the example above.
            DbManager.getDaoSession().getWeekDataDao().deleteInTx(oldAnonymousData);

            List<WeekData> oldUserData = getLoginUserWeekData();
            DbManager.getDaoSession().getWeekDataDao().deleteInTx(oldUserData);
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }

    }

    /**
     * Synchronized so that two background saves for the same date cannot both read the old row and
     * lose one of the two additions.
     */
    private synchronized static void saveWeekDataInternal(WeekData weekData) {
        WeekData weekDataOld = getWeekDataByDate(weekData.date);
        if (weekDataOld != null) {
            weekDataOld.minutes += weekData.minutes;
            weekDataOld.readMinutes += weekData.readMinutes;
            weekDataOld.vodDodBibleTime += weekData.vodDodBibleTime;
            weekDataOld.vodTime += weekData.vodTime;
            weekDataOld.dodTime += weekData.dodTime;
            weekDataOld.bibleTime += weekData.bibleTime;
            weekDataOld.quizTime += weekData.quizTime;
            // Each field is added onto the stored row and its sync flag is reset to 0, so a day
            // synced earlier is uploaded again with the new total.
            weekDataOld.setIsSycnServer(0);
            weekData = weekDataOld;
        }
        // The row is written locally before any upload. A failed upload leaves the flag at 0.
        DbManager.getDaoSession().getWeekDataDao().insertOrReplace(weekData);
        if (LoginManager.getInstance().isLoggedIn()) {
            final WeekData finalWeekData = weekData;
            DalneZa.INSTANCE
                    .uploadWeekData(weekData)
                    .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                        @Override
                        public void onSuccess(CommonResponse<Void> response) {
                            finalWeekData.setIsSycnServer(1);
                            DbManager.getDaoSession().getWeekDataDao().insertOrReplace(finalWeekData);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
        }
        Logger2.logMessage("UserRecordRepository", "save end");
    }

    /**
     * Runs the read-add-write step on the default background pool, so the save* methods return
     * before the row is stored.
     */
    private static void saveWeekDataAsync(final WeekData weekData) {
        ThreadUtil.submitDefault(() -> saveWeekDataInternal(weekData));
    }



    public static void mergeWeekDataList(List<WeekData> weekData) {
        try {
            if (CollectionUtil.isEmpty(weekData)){
                return;
            }
            for (WeekData data : weekData) {
                // Clearing objectId makes each row insert as new unless a matching stored row
                // supplies an id below.
                data.objectId = null;
                data.userId = FavoriteMarkerRepository.getCurrentUserId();
            }

            // Removes later entries whose date equals an earlier one, keeping the first. For
            // example, dates [a, b, a] become [a, b].
            for (int i = 0; i < weekData.size() - 1; i++) {
                for (int j = weekData.size() - 1; j > i; j--) {
                    if (weekData.get(j).date != null && weekData.get(j).date.equals(weekData.get(i).date)) {
                        weekData.remove(j);
                    }
                }
            }

            // When the user has no stored rows, the cleaned list is saved as it is.
            List<WeekData> weekDataOld = getWeekDataOfCurrentUser();
            if (CollectionUtil.isEmpty(weekDataOld)) {
                DbManager.getDaoSession().getWeekDataDao().saveInTx(weekData);
                return;
            }

            // For a date already stored, the row takes the stored id and time fields and keeps the
            // larger of the two minutes values. For example, new 30 against stored 45 saves 45.
            for (WeekData weekDataNew : weekData) {
                for (WeekData existing : weekDataOld) {
                    if (weekDataNew.date.equals(existing.date)) {
                        weekDataNew.objectId = existing.objectId;
                        weekDataNew.readMinutes = existing.readMinutes;
                        weekDataNew.vodDodBibleTime = existing.vodDodBibleTime;
                        weekDataNew.vodTime = existing.vodTime;
                        weekDataNew.dodTime = existing.dodTime;
                        weekDataNew.bibleTime = existing.bibleTime;
                        weekDataNew.quizTime = existing.quizTime;
                        if (weekDataNew.minutes < existing.minutes) {
                            weekDataNew.minutes = existing.minutes;
                        }
                    }
                }
            }
            DbManager.getDaoSession().getWeekDataDao().saveInTx(weekData);
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }


    }

    /**
     * Save bible read time
     */
    public static void saveReadTime(String type, String date, long readMinutes) {
        Logger2.log("UserRecordRepository", "save: type = " + type + ", readMinutes = " + readMinutes);
        // The capped value is passed as the constructor's third argument, with 0 as the second.
        readMinutes = capStudyTime(readMinutes);
        saveWeekDataAsync(new WeekData(date, 0, readMinutes, FavoriteMarkerRepository.getCurrentUserId()));
    }

    /**
     * Save bible time
     */
    public static void saveBibleTime(String date, long bibleTime) {
        Logger2.log("UserRecordRepository", "saveBibleTime: " + bibleTime);
        bibleTime = capStudyTime(bibleTime);
        WeekData weekData = new WeekData(date, FavoriteMarkerRepository.getCurrentUserId());
        weekData.setBibleTime(bibleTime);
        saveWeekDataAsync(weekData);
    }

    /**
     * Save DOD time
     */
    public static void saveDodTime(String date, long dodTime) {
        Logger2.log("UserRecordRepository", "saveDodTime: " + dodTime);
        dodTime = capStudyTime(dodTime);
        WeekData weekData = new WeekData(date, FavoriteMarkerRepository.getCurrentUserId());
        weekData.setDodTime(dodTime);
        saveWeekDataAsync(weekData);
    }

    /**
     * Save quiz time
     */
    public static void saveQuizTime(String date, long quizTime) {
        Logger2.log("UserRecordRepository", "saveQuizTime: " + quizTime);
        quizTime = capStudyTime(quizTime);
        WeekData weekData = new WeekData(date, FavoriteMarkerRepository.getCurrentUserId());
        weekData.setQuizTime(quizTime);
        saveWeekDataAsync(weekData);
    }

    /** Merge anonymous week data into user week data */
    public static void mergeWeekData(WeekData weekData) {
        // Both lookups also delete duplicate rows for the date. A missing anonymous row is
        // replaced by a new WeekData and a missing user row by a new one for the current user.
        WeekData weekDataAnonymity = getAnonymousWeekDataByDate(weekData.date);
        if (weekDataAnonymity == null) {
            weekDataAnonymity = new WeekData();
        }
        WeekData weekDataUser = getWeekDataByDate(weekData.date);
        if (weekDataUser == null) {
            weekDataUser = new WeekData(weekData.date, FavoriteMarkerRepository.getCurrentUserId());
        }
        // minutes, readMinutes and vodDodBibleTime are recomputed as the anonymous value plus the
        // given row's value, replacing what the user row held.
        weekDataUser.minutes = weekDataAnonymity.minutes + weekData.minutes;
        weekDataUser.readMinutes = weekDataAnonymity.readMinutes + weekData.readMinutes;
        weekDataUser.vodDodBibleTime = weekDataAnonymity.vodDodBibleTime + weekData.vodDodBibleTime;

        // The other four times are added onto the user row's own values, and the given row's
        // values are not used for them.
        weekDataUser.vodTime += weekDataAnonymity.vodTime;
        weekDataUser.dodTime += weekDataAnonymity.dodTime;
        weekDataUser.bibleTime += weekDataAnonymity.bibleTime;
        weekDataUser.quizTime += weekDataAnonymity.quizTime;
        DbManager.getDaoSession().getWeekDataDao().insertOrReplace(weekDataUser);
    }


    /**
     * Save study time
     * @param type 类型
     * @param date 日期
     * @param timeInterval 学习时间
     */
    public static void saveStudyMinutes(String type, String date, long timeInterval) {
        Logger2.log("UserRecordRepository", "save: type = " + type + ", minutes = " + timeInterval);
        timeInterval = capStudyTime(timeInterval);
        // The capped value is passed as the constructor's second argument, with 0 as the third, so
        // it adds to the day's minutes.
        saveWeekDataAsync(new WeekData(date, timeInterval, 0, FavoriteMarkerRepository.getCurrentUserId()));
    }

    /**
     * Save VOD/DOD bible time
     */
    public static void saveVodDodBibleTime(String date, long timeInterval) {
        Logger2.log("UserRecordRepository", "save:  vodDodBibleTime = " + timeInterval);
        timeInterval = capStudyTime(timeInterval);
        // The capped value is the fourth argument, with 0 for the two before it.
        saveWeekDataAsync(new WeekData(date, 0, 0, timeInterval, FavoriteMarkerRepository.getCurrentUserId()));
    }

    /**
     * Save VOD time
     */
    public static void saveVodTime(String date, long vodTime) {
        Logger2.log("UserRecordRepository", "saveVodTime: " + vodTime);
        vodTime = capStudyTime(vodTime);
        // Like the bible, DOD and quiz savers, this builds a row with only the date and user id,
        // then sets the single field it adds.
        WeekData weekData = new WeekData(date, FavoriteMarkerRepository.getCurrentUserId());
        weekData.setVodTime(vodTime);
        saveWeekDataAsync(weekData);
    }

}
