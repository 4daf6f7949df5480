/*
 * Stores, for each user and date, whether the day or night theme window was reached, in a greenDAO
 * table reached through DbManager's session, and pushes those rows to the server through DalneZa.
 * refreshThemeRecord checks the current hour on a computation thread. When that hour gives a
 * date-and-window tag different from the last one handled, it calls saveThemeRecord, which upserts
 * today's row and then calls uploadRecord. The merge methods fold rows from a given list, or from
 * the literal anonymous ID, into the current user's rows by date, OR-ing the day and night
 * markers. The read methods return an empty list or null when DbManager has no session.
 */
package app.amen;

import com.selravel.bean.db.model.DaoSession;
import com.selravel.bean.db.model.OpenAppRecord;
import com.selravel.bean.db.model.OpenAppRecordDao;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import app.dalneza.DalneZa;
import app.login.LoginManager;
import app.network2.CommonResponse;
import db2.DbManager;
import observer.ObserverAdapter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class OpenAppRecordRepository {

    /**
     * Held only in memory, so it is null in each new process and the first matching window after a
     * restart saves again; within one window, repeated refreshThemeRecord calls compare against it
     * and skip the write.
     */
    private static String currentThemeTag; // 已记录的日期加日夜标记

    /**
     * Removes every row whose UserId equals id in one SQL delete; the entities are not detached,
     * so greenDAO's identity-scope cache can still hold those objects until the session caches are
     * cleared.
     */
    public static void deleteRecordsByUser(String id) {
        DbManager.getDaoSession().getOpenAppRecordDao().queryBuilder()
                .where(OpenAppRecordDao.Properties.UserId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Rows of the current user, newest first; the Date column is ordered as stored text.
     */
    public static List<OpenAppRecord> getAllRecords() {
        DaoSession daoSession = DbManager.getDaoSession();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        return daoSession.getOpenAppRecordDao().queryBuilder().where(OpenAppRecordDao.Properties.UserId.eq(UserInfo2.getCurrentUserId())).orderDesc(OpenAppRecordDao.Properties.Date).list();
    }

    /**
     * Unsynced rows (IsSycnServer 0) of the logged-in user whose Date begins with ym; the LIKE
     * pattern is ym followed by %, so a shorter ym matches more dates.
     */
    public static List<OpenAppRecord> getUnsyncedRecordsByDate(String ym) {
        DaoSession daoSession = DbManager.getDaoSession();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        return daoSession.getOpenAppRecordDao().queryBuilder().where(
                OpenAppRecordDao.Properties.UserId.eq(LoginManager.getInstance().getUserId()),
                OpenAppRecordDao.Properties.IsSycnServer.eq(0),
                OpenAppRecordDao.Properties.Date.like(ym + "%")
        ).list();
    }

    /**
     * limit(1) keeps unique() to at most one row, so this gives the newest row or null when the
     * user has none.
     */
    public static OpenAppRecord getLatestRecord() {
        DaoSession daoSession = DbManager.getDaoSession();
        if (daoSession == null) {
            return null;
        }
        return daoSession.getOpenAppRecordDao().queryBuilder().where(OpenAppRecordDao.Properties.UserId.eq(UserInfo2.getCurrentUserId())).orderDesc(OpenAppRecordDao.Properties.Date).limit(1).unique();
    }

    /**
     * Same query in ascending order, giving the oldest row or null.
     */
    public static OpenAppRecord getEarliestRecord() {
        DaoSession daoSession = DbManager.getDaoSession();
        if (daoSession == null) {
            return null;
        }
        return daoSession.getOpenAppRecordDao().queryBuilder().where(OpenAppRecordDao.Properties.UserId.eq(UserInfo2.getCurrentUserId())).orderAsc(OpenAppRecordDao.Properties.Date).limit(1).unique();
    }

    /**
     * Exact match on user and date; greenDAO's unique() throws if more than one row matches, so
     * callers rely on one row per user and date.
     */
    public static OpenAppRecord getRecordByDate(String date) {
        DaoSession daoSession = DbManager.getDaoSession();
        if (daoSession == null) {
            return null;
        }
        return daoSession.getOpenAppRecordDao().queryBuilder().where(
                OpenAppRecordDao.Properties.UserId.eq(UserInfo2.getCurrentUserId()),
                OpenAppRecordDao.Properties.Date.eq(date)
        ).unique();
    }

    /**
     * 刷新主题记录
     */
    public static void refreshThemeRecord() {
        // The body runs on a computation-pool thread once subscribe is called, so the hour check,
        // the tag update and the database write all happen off the caller's thread. From hour 9
        // through hour 19 neither branch matches and nothing is saved.
        Observable.<Integer>create(emitter -> {
            // 处理主题日夜的状态
            String today = DateUtils.getToday();
            if(isDayTime()){
                String theTag = today + "_day";
                // Example: at hour 6 the first call stores today plus "_day" and saves; a second
                // call at hour 7 builds the same tag and returns before saving.
                if(theTag.equals(currentThemeTag))
                    return;

                currentThemeTag =  theTag;
                saveThemeRecord(false);

            }else if(isNightTime()){
                String theTag = DateUtils.getToday() + "_night";
                if(theTag.equals(currentThemeTag))
                    return;

                currentThemeTag = theTag;
                saveThemeRecord(true);
            }
            emitter.onNext(1);
            emitter.onComplete();
        }).subscribeOn(Schedulers.computation()).subscribe(new ObserverAdapter<Integer>(){});
    }

    /**
     * Day is the range [5, 9): hour 8 gives true, hour 9 gives false.
     */
    public static boolean isDayTime() {
        int currentHour = DateUtils.getCurrentHour();
        return currentHour >= 5 && currentHour < 9;
    }

    /**
     * Hours 20 to 23 only; hours 0 to 4 fall in neither window.
     */
    public static boolean isNightTime() {
        int currentHour = DateUtils.getCurrentHour();
        return currentHour >= 20;
    }

    /**
     * 将传入的记录合并到当前用户的记录
     */
    public static void mergeRecords(List<OpenAppRecord> records){
        // Does nothing for a logged-out user or without a session; each incoming record is matched
        // against the current user's row for its openDate.
        if(!LoginManager.getInstance().isLoggedIn()) return;

        DaoSession ds = DbManager.getDaoSession();
        if(ds == null) return;

        final AbstractDao<OpenAppRecord, Long> dao = ds.getOpenAppRecordDao();
        for (OpenAppRecord record : records) {

            // 1。 先查询是否有对应的记录，
            final OpenAppRecord finded = getRecordByDate(record.openDate);
            // Example: a stored day marker of 0 and an incoming 1 give 0 | 1 = 1 and Flag 0; when
            // both markers already agree, Flag keeps its value and the row is written back
            // unchanged.
            if(finded != null){
                // 2. 合并日间和夜间的开启标记
                if(finded.getIsOpenDay() != record.getIsOpenDay()){
                    finded.setIsOpenDay(finded.getIsOpenDay() | record.getIsOpenDay());
                    finded.setFlag(0);
                }

                if(finded.getIsOpenNight() != record.getIsOpenNight()){
                    finded.setIsOpenNight(finded.getIsOpenNight() | record.getIsOpenNight());
                    finded.setFlag(0);
                }

                dao.insertOrReplace(finded);

            }else{
                // 3.  如果没有则插入
                record.note = UserInfo2.getCurrentUserId();
                // With no row for that date, the incoming record is given the current user in note
                // and Flag 1; insertOrReplace replaces any row that has the same key.
                record.setFlag(1);
                dao.insertOrReplace(record);
            }

        }
    }

    /**
     * 将匿名ID的数据合并到当前ID的数据
     */
    public static void mergeAnonymousRecords(){
        // Reads every row stored under the literal anonymous ID, newest date first, and moves each
        // one into the current user's data.
        if(!LoginManager.getInstance().isLoggedIn()) return;

        DaoSession ds = DbManager.getDaoSession();
        if(ds == null) return;

        final AbstractDao<OpenAppRecord, Long> dao = ds.getOpenAppRecordDao();
        final List<OpenAppRecord> records = dao.queryBuilder()
                .where(OpenAppRecordDao.Properties.UserId.eq("anonymity_id_fff"))
                .orderDesc(OpenAppRecordDao.Properties.Date).list();
        for (OpenAppRecord record : records) {
            final OpenAppRecord finded = getRecordByDate(record.openDate);
            // When the user already has that date, both markers are OR-ed without comparing first
            // and Flag is not touched; the merged row is written before the anonymous row is
            // deleted.
            if(finded != null){

                finded.setIsOpenDay(finded.getIsOpenDay() | record.getIsOpenDay());
                finded.setIsOpenNight(finded.getIsOpenNight() | record.getIsOpenNight());

                // 合并完后，删除Anonymous记录
                dao.insertOrReplace(finded);
                dao.delete(record);

            }else{
                // Otherwise the anonymous row itself changes owner: it keeps its key, so
                // insertOrReplace rewrites it in place instead of adding a copy.
                record.note = UserInfo2.getCurrentUserId();
                dao.insertOrReplace(record);
            }
        }
    }


    public static void saveThemeRecord(boolean isNight) {
        DaoSession daoSession = DbManager.getDaoSession();
        if (daoSession == null) {
            return;
        }
        // Today's row for the current user is reused when present, so the day and night markers of
        // one date share a row; a new row gets today's date and the current user.
        OpenAppRecord record = getRecordByDate(DateUtils.getToday());

        if (record == null) {
            record = new OpenAppRecord();
            record.setOpenDate(DateUtils.getToday());
            record.setNote(UserInfo2.getCurrentUserId());
        }

        // 标记当天的夜间或日间已开启
        if(isNight){
            record.setIsOpenNight(OpenAppRecord.defaultValue);
        }else{
            record.setIsOpenDay(OpenAppRecord.defaultValue);
        }

        // The local write comes before the upload, so the marker is kept even when the user is
        // logged out or the request fails.
        daoSession.getOpenAppRecordDao().insertOrReplace(record);

        uploadRecord(record);
    }

    /**
     * Sends the row only for a logged-in user; on success it sets Flag 1 and writes the same
     * object again through a fresh session lookup, and on failure the stored row is left as it
     * was.
     */
    public static void uploadRecord(final OpenAppRecord record) {
        if (LoginManager.getInstance().isLoggedIn()) {
            DalneZa.INSTANCE.uploadOpenAppRecord(record)
                    .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {

                        @Override
                        public void onFailure(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onSuccess(CommonResponse<Void> data) {
                            record.setFlag(1);
                            DbManager.getDaoSession().getOpenAppRecordDao().insertOrReplace(record);
                        }
                    });
        }
    }

}
