/*
 * Stores daily study minutes as WeekData rows through DbManager's DAO session, keyed by date
 * string and the id from ServerRepository.getUserId. Saving one day adds to that day's row. Saving
 * a batch, from a server pull or a legacy import, removes duplicate dates and keeps the larger of
 * incoming and stored minutes. mergeLocalData moves anonymous rows to the logged-in user and sums
 * minutes where both have a row. getWeekDataByDate also repairs duplicate rows for a date by
 * deleting all but the largest.
 */
package com.selravel.bean.repository;

import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.Preferences;
import com.minovex.library.common.network.rx.RxHelper;
import com.selravel.bean.Record;
import db2.DbManager;
import com.selravel.bean.db.model.WeekData;
import com.selravel.bean.db.model.WeekDataDao;
import com.selravel.user.UserInfoManager;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;

/**
 * 这里匿名用户userId用 anonymity_id_fff
 * 登陆用户 userId 用 登陆用户的id
 */
public class UserRecordRepository {

    /*******db操作******/
    public static void save(WeekData weekData) {
        // The lookup uses the current user id, not weekData.userId. A stored 30 plus an incoming
        // 15 is updated to 45, and with no stored row the incoming row is inserted.
        WeekData data = getWeekDataByDate(weekData.date);
        if (data == null) {
            DbManager.getDaoSession().getWeekDataDao().save(weekData);
        } else {
            data.minutes = data.minutes + weekData.minutes;
            DbManager.getDaoSession().getWeekDataDao().update(data);
        }
    }

    public static void save(String date, long minute) {
        // The row is tagged with the current user id, or the anonymous id when logged out.
        WeekData weekData = new WeekData(date, minute, ServerRepository.getUserId());
        save(weekData);
    }

    public static void save(List<WeekData> data) {
        try {
            if (CollectionUtil.isEmpty(data)) {
                return;
            }
            for (WeekData d : data) {
                // objectId is cleared so each row is inserted as new unless the merge below gives
                // it a stored id, and every row is retagged to the current user.
                d.objectId = null;
                d.userId = ServerRepository.getUserId();
            }
            // 移除重复数据
            for (int i = 0; i < data.size() - 1; i++) {
                for (int j = data.size() - 1; j > i; j--) {
                    if (data.get(j).date == null) {
                        continue;
                    }
                    if (data.get(j).date.equals(data.get(i).date)) {
                        data.remove(j);
                    }
                }
            }

            List<WeekData> list = getAllLocalWeekData();
            // With no stored rows for this user, the deduplicated batch is inserted as is.
            if (CollectionUtil.isEmpty(list)) {
                DbManager.getDaoSession().getWeekDataDao().saveInTx(data);
            } else { // 进行merge
                for (WeekData weekData : data) {
                    for (WeekData item : list) {
                        if (weekData.date.equals(item.date)) { // 存在 则覆盖
                            // Reusing the stored objectId makes saveInTx update that row instead
                            // of adding a second row for the date.
                            weekData.objectId = item.objectId; // 防止id变化，覆盖成功
                            // Keeps the larger value, so incoming 20 against stored 35 saves 35,
                            // while incoming 50 saves 50.
                            if (weekData.minutes < item.minutes) {
                                weekData.minutes = item.minutes;
                            }
                        }
                    }
                }
                DbManager.getDaoSession().getWeekDataDao().saveInTx(data);
            }
        } catch (Exception e) {
            // Any exception stops the batch and is only logged, so callers get no failure signal.
            KLog.e();
        }
    }

    public static long getMinuteByDate(String date) {
        WeekData weekData = getWeekDataByDate(date);
        if (weekData == null) {
            // A day with no row, or a failed lookup, counts as 0 minutes.
            return 0;
        }
        return weekData.minutes;
    }

    /*********拉取同步操作*******/
    public static Observable<Record> getRecord() {
        return ServerRepository.getRecord()
                .doOnNext(record -> {
                    if (record != null) {
                        List<WeekData> durationDays = record.durationList;
                        if (CollectionUtil.isEmpty(durationDays)) {
                            return;
                        }
                        save(durationDays);
                    }
                })
                .compose(RxHelper.applyIoSchedulers());
    }

    /*******同步之后，删除匿名数据*******/
    public static void deleteAnnoWeekData() {
        try {
            // Deletes every row tagged with the anonymous id, whoever is logged in.
            List<WeekData> list = getAllAnnoLocalWeekData();
            if (CollectionUtil.isEmpty(list)) {
                return;
            }
            DbManager.getDaoSession().getWeekDataDao().deleteInTx(list);
        } catch (Exception e) {
            KLog.e();
        }
    }

    /*******db query 操作**********/

    public static WeekData getWeekDataByDate(String date) {
        try {
            // Filters by both date and current user id.
            List<WeekData> weekDatas = DbManager.getDaoSession().getWeekDataDao().queryBuilder()
                    .where(WeekDataDao.Properties.Date.eq(date), WeekDataDao.Properties.UserId.eq(ServerRepository.getUserId()))
                    .list();
            if (CollectionUtil.isEmpty(weekDatas)) {
                return null;
            }
            if (weekDatas.size() == 1) {
                return weekDatas.get(0);
            }
            // 当存在多条数据时，去除重复数据，并且取其中大值，删除其他小值
            int index = 0;
            long max = 0;
            // max starts at 0 and id starts at the first row's id, so if every row has 0 minutes
            // the first row is kept.
            long id = weekDatas.get(0).objectId;
            for (int i = 0; i < weekDatas.size(); i++) {
                // The strict comparison keeps the earliest maximum, so minutes [10, 40, 40] keep
                // index 1 and delete the other two rows.
                if (max < weekDatas.get(i).minutes) {
                    max = weekDatas.get(i).minutes;
                    index = i;
                    id = weekDatas.get(i).objectId;
                }
            }
            for (WeekData w : weekDatas) {
                if (w.objectId != id) {
                    DbManager.getDaoSession().getWeekDataDao().delete(w);
                }
            }
            return weekDatas.get(index);
        } catch (Exception e) {
            // Any query or delete error returns null, which save(WeekData) treats as no row and so
            // inserts a new one.
            return null;
        }
    }

    public static List<WeekData> getAllLocalWeekData() {
        return DbManager.getDaoSession().getWeekDataDao().queryBuilder()
                .where(WeekDataDao.Properties.UserId.eq(ServerRepository.getUserId())).list();
    }

    public static List<WeekData> getAllAnnoLocalWeekData() {
        return DbManager.getDaoSession().getWeekDataDao().queryBuilder()
                .where(WeekDataDao.Properties.UserId.eq("anonymity_id_fff")).list();
    }

    /*********旧版的数据返回************/
    public static List<WeekData> getAllOldWeekData() {
        List<WeekData> weekDataList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Walks 730 days back from today and reads one legacy Preferences value per day.
        for (int i = 0; i < 365 * 2; i++) {
            String date1 = format.format(now);
            KLog.d(date1);
            // The legacy key is "key_study_time_day_" plus the yyyyMMdd date, and only positive
            // values are imported.
            long m = Preferences.getLong("key_study_time_day_" + date1, 0);
            if (m > 0) {
                WeekData wd = new WeekData();
                wd.date = date1;
                wd.minutes = m;
                wd.userId = ServerRepository.getUserId();
                weekDataList.add(wd);
            }
            // Steps back one day, 86,400,000 milliseconds.
            now = now - 24 * 60 * 60 * 1000;
        }
        return weekDataList;
    }

    /**
     * 匿名用户数据合并
     */
    public static void mergeLocalData() {
        try {
            // A logged-out user has nothing to merge into, so nothing is changed.
            if (!UserInfoManager.getInstance().isUserLogin()) {
                return;
            }
            List<WeekData> allAnno = getAllAnnoLocalWeekData();
            if (CollectionUtil.isEmpty(allAnno)) {
                return;
            }
            for (WeekData data : allAnno) {
                // The user is logged in here, so this finds the user's own row for that date.
                WeekData comWeekData = getWeekDataByDate(data.date);
                if (comWeekData == null) {
                    // With no user row, the anonymous row keeps its objectId and is retagged in
                    // place.
                    data.userId = UserInfoManager.getInstance().getLoginUserId();//准备数据
                } else {
                    // Points the anonymous entity at the user's row and sums the minutes, so
                    // anonymous 10 plus user 25 saves 35 onto the user's row.
                    data.objectId = comWeekData.objectId;
                    data.userId = UserInfoManager.getInstance().getLoginUserId();
                    data.minutes = comWeekData.minutes + data.minutes;
                }
            }
            DbManager.getDaoSession().getWeekDataDao().saveInTx(allAnno);
            // Clears session caches so the next query reads stored rows rather than the entities
            // retagged above in memory.
            DbManager.getDaoSession().clearCaches();

            // Only anonymous rows whose minutes were moved onto a user row are still tagged
            // anonymous, and they are deleted here.
            List<WeekData> anno = getAllAnnoLocalWeekData();
            DbManager.getDaoSession().getWeekDataDao().deleteInTx(anno);
        } catch (Exception e) {
            KLog.e();
        }
    }

    /*****version**********/
    public static void syncOnlyOnce() {
        try {
            String key = "week_data_sync_only_once_v2";
            // A missing flag defaults to true, so the import runs once per install.
            if (Preferences.getBoolean(key, true)) {
                // 1.读取老版本两年的数据
                List<WeekData> data = getAllOldWeekData();
                if (CollectionUtil.isEmpty(data)) {
                    // The flag is cleared even when there is no legacy data, so the scan is not
                    // repeated.
                    Preferences.setBoolean(key, false);
                    return;
                }
                // 2. 老数据注入到新的数据库中，登录的情况下关联user_id
                save(data);
                // 注意将标志关闭，防止多次注入
                Preferences.setBoolean(key, false);
            }
        } catch (Exception e) {
            KLog.e();
        }
    }
}
