/*
 * Reads and writes the current user's daily reading records in the greenDAO amen_info table, where
 * each row is one user and one date. recordAmenWithLocate is the write path. It loads or creates
 * the row for a date, bumps the counter or sets the flag for the reading type, and saves it. When
 * the user is logged in, it also uploads the row and marks it synced. The read helpers filter by
 * UserInfo2.getUserId() and differ in which readings count: some accept morning, night or devotion
 * only, others also the for-you flag.
 */
package app.amen;

import android.database.Cursor;
import android.text.TextUtils;

import app.dalneza.DalneZa;
import app.config.LanguageUtils;
import app.login.LoginManager;
import app.network2.CommonResponse;
import app.amen.UserInfo2;

import com.selravel.bean.dao.AmenInfoDbTable;
import com.selravel.bean.db.model.AmenInfoDbTableDao;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.utils.CrashlyticsUtil;

import db2.DbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging2.Logger2;

import org.greenrobot.greendao.AbstractDao;

import rx.schedulers.Schedulers;

public class AmenInfoBiz {

    /**
     * Bulk-deletes every row of the given user with one SQL delete; entities already loaded into
     * the DAO session's identity scope are not detached and stay cached there.
     */
    public static void deleteForUser(String id) {
        DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder().where(AmenInfoDbTableDao.Properties.UserId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static List<AmenInfoDbTable> getAmenInfoList() {
        // The where and whereOr conditions are joined with AND, so a row needs the user match plus
        // at least one listed field at 1 or more; here only morning, night and devotion qualify,
        // so a day with just the for-you flag is left out, newest date first.
        List<AmenInfoDbTable> amenInfoDbTables = DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder().
                where(AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()))
                .whereOr(AmenInfoDbTableDao.Properties.VodMorningAmen.ge(1),
                        AmenInfoDbTableDao.Properties.VodNightAmen.ge(1),
                        AmenInfoDbTableDao.Properties.DodAmen.ge(1))
                .orderDesc(AmenInfoDbTableDao.Properties.Date)
                .list();
        Logger2.log(AmenInfoBiz.class.getSimpleName(), "getAmenInfo: " + amenInfoDbTables);
        return amenInfoDbTables;
    }

    public static rx.Observable<Integer> countAmenDates(List<String> dates) {
        // Nothing runs until subscription; then the loop runs on the io scheduler and emits
        // exactly one count followed by completion. Each date costs one hasAnyAmenOnDate query,
        // which also counts for-you days, so three dates of which two have a reading emit 2; a
        // null date or a failing lookup counts as none.
        return rx.Observable.<Integer>unsafeCreate(emitter -> {
            int count = 0;
            for (String date : dates) {
                if (hasAnyAmenOnDate(date)) {
                    count++;
                }
            }
            emitter.onNext(count);
            emitter.onCompleted();
        }).subscribeOn(Schedulers.io());
    }

    /** Every row of the current user with a reading, oldest date first. */
    public static List<AmenInfoDbTable> getAllAmenInfo() {
        // Adds the for-you flag to the filter, so these rows include every row of getAmenInfoList,
        // ordered the other way.
        return DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder()
                .where(AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()))
                .whereOr(AmenInfoDbTableDao.Properties.ForYouAmen.ge(1),
                        AmenInfoDbTableDao.Properties.VodMorningAmen.ge(1),
                        AmenInfoDbTableDao.Properties.VodNightAmen.ge(1),
                        AmenInfoDbTableDao.Properties.DodAmen.ge(1))
                .orderAsc(AmenInfoDbTableDao.Properties.Date)
                .list();
    }

    public static List<AmenInfoDbTable> getAmenInfos(int pageSize) {
        AbstractDao daoSession = DbManager.getDaoSession().getAmenInfoDbTableDao();
        List<AmenInfoDbTable> list;
        // A pageSize of -1 means no limit and returns every row of the user, newest first; any
        // other value becomes a SQL LIMIT, so 10 gives the ten newest dates. Rows are returned
        // whatever their reading fields hold.
        if (pageSize == -1) {
            list = daoSession.queryBuilder().where(AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId())).orderDesc(AmenInfoDbTableDao.Properties.Date).list();
        } else {
            list = daoSession.queryBuilder().where(AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId())).orderDesc(AmenInfoDbTableDao.Properties.Date).limit(pageSize).list();
        }
        // An empty result is swapped for a fresh ArrayList, so the caller can always add to what
        // it gets back when nothing matched.
        return list.isEmpty() ? new ArrayList<>() : list;
    }

    /**
     * Same paging rules as getAmenInfos, but for the given user id rather than the current one.
     */
    public static List<AmenInfoDbTable> getAmenInfosForUser(int pageSize, String userId) {
        AbstractDao daoSession = DbManager.getDaoSession().getAmenInfoDbTableDao();
        List<AmenInfoDbTable> list;
        if (pageSize == -1) {
            list = daoSession.queryBuilder().where(AmenInfoDbTableDao.Properties.UserId.eq(userId)).orderDesc(AmenInfoDbTableDao.Properties.Date).list();
        } else {
            list = daoSession.queryBuilder().where(AmenInfoDbTableDao.Properties.UserId.eq(userId)).orderDesc(AmenInfoDbTableDao.Properties.Date).limit(pageSize).list();
        }
        return list.isEmpty() ? new ArrayList<>() : list;
    }

    public static AmenInfoDbTable getAmenInfoByDateAndType(String date, String type) {
        // Returns null in four cases: a null or empty date, no DAO, no row for the date, or the
        // requested type not set on that row.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        AmenInfoDbTableDao daoSession = DbManager.getDaoSession().getAmenInfoDbTableDao();
        if (daoSession == null) {
            return null;
        }
        // unique() allows at most one row per user and date; recordAmenWithLocate keeps that shape
        // by reusing the row it finds.
        AmenInfoDbTable amenInfoDbTable = daoSession.queryBuilder()
                .where(AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()), 
                   AmenInfoDbTableDao.Properties.Date.eq(date))
                .unique();
        if (amenInfoDbTable == null) {
            return null;
        }
        
        // 检查特定类型的读经数据
        boolean hasSpecificAmen = false;
        // type must not be null, since a switch on a null String throws; an unknown type matches
        // no case and yields null. for_you_amen is recognised here, unlike in
        // hasAmenOnDateForType.
        switch (type) {
            case "vod_morning_amen":
                hasSpecificAmen = amenInfoDbTable.getVodMorningAmen() >= 1;
                break;
            case "vod_night_amen":
                hasSpecificAmen = amenInfoDbTable.getVodNightAmen() >= 1;
                break;
            case "dod_amen":
                hasSpecificAmen = amenInfoDbTable.getDodAmen() >= 1;
                break;
            case "quiz_challenge":
                hasSpecificAmen = amenInfoDbTable.getChallenge() >= 1;
                break;
            case "for_you_amen":
                hasSpecificAmen = amenInfoDbTable.getForYouAmen() >= 1;
                break;
        }
        
        return hasSpecificAmen ? amenInfoDbTable : null;
    }

    /**
     * 按定位ID字段筛选当前用户的读经记录。
     *
     * @return 读经记录列表
     */
    public static List<AmenInfoDbTable> getAmenInfosWithLocate() {
        AbstractDao daoSession = DbManager.getDaoSession().getAmenInfoDbTableDao();
        if (daoSession == null) {
            return Collections.emptyList();
        }

        // Selects rows where at least one of the three locate ids is missing, either null or an
        // empty string, which is what recordAmen stores because it passes an empty locate id.
        List<AmenInfoDbTable> list = daoSession.queryBuilder()
                .where(AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()))
                .whereOr(
                    AmenInfoDbTableDao.Properties.DodLocateId.isNull(),
                    AmenInfoDbTableDao.Properties.DodLocateId.eq(""),
                    AmenInfoDbTableDao.Properties.VodDayLocateId.isNull(),
                    AmenInfoDbTableDao.Properties.VodDayLocateId.eq(""),
                    AmenInfoDbTableDao.Properties.VodNightLocateId.isNull(),
                    AmenInfoDbTableDao.Properties.VodNightLocateId.eq("")
                )
                .orderDesc(AmenInfoDbTableDao.Properties.Date)
                .list();

        // Unlike getAmenInfos, an empty result here is the shared immutable empty list, so callers
        // must not add to it.
        return list.isEmpty() ? Collections.emptyList() : list;
    }

    public static long getDodAmenCount() {
        try {
            // Counts rows rather than summing: recordAmenWithLocate sets the devotion field to 1
            // instead of incrementing it, so a row stands for one day's devotion.
            return DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder().where(AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()), AmenInfoDbTableDao.Properties.DodAmen.ge(1)).count();
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
        // Any query failure is reported through CrashlyticsUtil and counted as zero.
        return 0;
    }

    /** The dates that count for the amen streak: days with a morning, night, devotion or for-you reading. */
    public static List<String> getEffectiveAmenDatesForStreak() {
        return getAmenDates();
    }

    public static List<String> getAmenDates() {
        AbstractDao dao = DbManager.getDaoSession().getAmenInfoDbTableDao();
        String dateColumn = AmenInfoDbTableDao.Properties.Date.columnName;
        // Raw SQL applies the same filter as hasAnyAmenOnDate, built from the DAO's own column
        // names, but reads only the date column instead of whole entities. The user id is bound as
        // a parameter, and "> 0" on these counters matches the ge(1) used elsewhere.
        String sql = "SELECT \"" + dateColumn + "\" FROM \"amen_info\" WHERE \""
                + AmenInfoDbTableDao.Properties.UserId.columnName + "\" = ? AND (\""
                + AmenInfoDbTableDao.Properties.VodMorningAmen.columnName + "\" > 0 OR \""
                + AmenInfoDbTableDao.Properties.VodNightAmen.columnName + "\" > 0 OR \""
                + AmenInfoDbTableDao.Properties.DodAmen.columnName + "\" > 0 OR \""
                + AmenInfoDbTableDao.Properties.ForYouAmen.columnName + "\" > 0) ORDER BY \""
                + dateColumn + "\" ASC";

        List<String> dates = new ArrayList<>();
        // The cursor is closed in finally, so an exception while reading does not leave it open.
        Cursor cursor = dao.getDatabase().rawQuery(sql, new String[]{UserInfo2.getUserId()});
        try {
            while (cursor.moveToNext()) {
                String date = cursor.getString(0);
                // Null or empty dates are skipped, so the list holds only non-empty strings,
                // oldest first.
                if (!TextUtils.isEmpty(date)) {
                    dates.add(date);
                }
            }
        } finally {
            cursor.close();
        }
        return dates;
    }

    public static AmenInfoDbTable getLatestAmenInfo() {
        // Newest row of the user whatever its reading fields hold, or null when the user has none;
        // limit(1) keeps unique() from ever seeing more than one row.
        AmenInfoDbTable amenInfoDbTables = DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder().
                where(AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()))
                .orderDesc(AmenInfoDbTableDao.Properties.Date)
                .limit(1)
                .unique();
        Logger2.log(AmenInfoBiz.class.getSimpleName(), "getAmenInfo: " + amenInfoDbTables);
        return amenInfoDbTables;
    }

    public static AmenInfoDbTable getChallengeAmenInfo() {
        // Matches Challenge equal to exactly 1, takes the newest date first, and returns null when
        // there is none.
        return DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder().where(AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()), AmenInfoDbTableDao.Properties.Challenge.eq(1))
                .orderDesc(AmenInfoDbTableDao.Properties.Date).limit(1).unique();
    }

    public static Long getChallengeCountInRange(String startDate, String endDate) {
        // Null or empty bounds give 0 without touching the database.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return 0L;
        }

        // Both bounds are inclusive and Date is compared as text, so they must use the stored
        // format, and that format must sort in date order.
        return DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder().where(
                AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()), 
                AmenInfoDbTableDao.Properties.Challenge.eq(1), 
                AmenInfoDbTableDao.Properties.Date.ge(startDate), 
                AmenInfoDbTableDao.Properties.Date.le(endDate)).count();
    }

    public static int getTotalAmenCount() {
        // A Portuguese locale counts only morning and night readings; otherwise devotion days are
        // added. Example: a morning sum of 3, a night sum of 2 and four devotion rows give 9, or 5
        // in Portuguese.
        return LanguageUtils.isPortuguese() ? getVodCount() : (int) (getVodCount() + getDodAmenCount());
    }

    //获取VOD Morning的累计次数
    public static long getVodMorningCount() {
        try{
            // Sums the morning counter of each matching row rather than counting rows, so rows
            // holding 2 and 1 give 3.
            List<AmenInfoDbTable> list = DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder().where(AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()),
                    AmenInfoDbTableDao.Properties.VodMorningAmen.ge(1)).list();
            int count = 0;
            if (list != null && list.size() != 0) {
                for (AmenInfoDbTable amenInfoDbTable : list) {
                    count += amenInfoDbTable.getVodMorningAmen();
                }
                return count;
            }else {
                return count;
            }
        }catch (Exception e){
            // A failed query is logged and returns 0, the same value as an empty result.
            CrashlyticsUtil.logException(e);
            return 0;
        }
    }

    //获取VOD Night的累计次数
    public static long getVodNightCount(){
        try {
            // Same summing as getVodMorningCount, applied to the night counter.
            List<AmenInfoDbTable> list = DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder().where(AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()),
                    AmenInfoDbTableDao.Properties.VodNightAmen.ge(1)).list();
            int count = 0;
            if (list != null && list.size() != 0) {
                for (AmenInfoDbTable amenInfoDbTable : list) {
                    count += amenInfoDbTable.getVodNightAmen();
                }
                return count;
            } else {
                return count;
            }
        }catch (Exception e){
            CrashlyticsUtil.logException(e);
            return 0;
        }
    }

    public static int getVodCount(){
        // The long sum of both counters is narrowed to int.
        return (int) (getVodMorningCount() + getVodNightCount());
    }

    public static boolean hasAmenOnDate(String date) {
        // A null date gives false. Days with only the for-you flag also give false, unlike in
        // hasAnyAmenOnDate. Any query failure, including more than one row for the date, is logged
        // and gives false.
        if (date == null) {
            return false;
        }
        try {
            // 检查是否有晨读、晚读或今日经文记录
            AmenInfoDbTable amenInfo = DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder()
                    .where(
                        AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()),
                        AmenInfoDbTableDao.Properties.Date.eq(date)
                    )
                    .whereOr(
                        AmenInfoDbTableDao.Properties.VodMorningAmen.ge(1),  // 晨读
                        AmenInfoDbTableDao.Properties.VodNightAmen.ge(1),    // 晚读
                        AmenInfoDbTableDao.Properties.DodAmen.ge(1)          // 今日经文
                    )
                    .unique();
            return amenInfo != null;
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
            return false;
        }
    }

    public static boolean hasAmenOnDateForType(String date, String type) {
        if (date == null) {
            return false;
        }
        // The try also covers the switch, so a null type, which makes the String switch throw, is
        // logged and gives false.
        try {
            // 获取指定日期的读经记录
            AmenInfoDbTable amenInfo = DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder()
                    .where(
                        AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()),
                        AmenInfoDbTableDao.Properties.Date.eq(date)
                    )
                    .unique();
            
            if (amenInfo == null) {
                return false;
            }
            
            // 检查特定类型的读经数据
            switch (type) {
                case "vod_morning_amen":
                    return amenInfo.getVodMorningAmen() >= 1;
                    
                case "vod_night_amen":
                    return amenInfo.getVodNightAmen() >= 1;
                    
                case "dod_amen":
                    return amenInfo.getDodAmen() >= 1;

                case "quiz_challenge":
                    return amenInfo.getChallenge() >= 1;
                    
                // for_you_amen and any unknown type land here and give false.
                default:
                    return false;
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
            return false;
        }
    }

    public static boolean hasAnyAmenOnDate(String date) {
        if (date == null) {
            return false;
        }
        try {
            // Same check as hasAmenOnDate, except the for-you flag also counts; countAmenDates
            // calls this once per date.
            AmenInfoDbTable amenInfo = DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder()
                    .where(
                            AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()),
                            AmenInfoDbTableDao.Properties.Date.eq(date)
                    )
                    .whereOr(
                            AmenInfoDbTableDao.Properties.ForYouAmen.ge(1),
                            AmenInfoDbTableDao.Properties.VodMorningAmen.ge(1),
                            AmenInfoDbTableDao.Properties.VodNightAmen.ge(1),
                            AmenInfoDbTableDao.Properties.DodAmen.ge(1)
                    )
                    .unique();
            return amenInfo != null;
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
            return false;
        }
    }

    /**
     * 获取指定日期范围内的挑战记录
     * 
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @return 该日期范围内的挑战记录列表
     */
    public static List<AmenInfoDbTable> getChallengeInfosInRange(String startDate, String endDate) {
        try {
            if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                return Collections.emptyList();
            }

            List<AmenInfoDbTable> list = DbManager.getDaoSession().getAmenInfoDbTableDao().queryBuilder()
                    .where(
                            AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()),
                            AmenInfoDbTableDao.Properties.Challenge.eq(1),
                            AmenInfoDbTableDao.Properties.Date.ge(startDate),
                            AmenInfoDbTableDao.Properties.Date.le(endDate)
                    )
                    .list();

            // The empty-bound path, a null list and any failure all return the shared immutable
            // empty list.
            return list == null ? Collections.emptyList() : list;
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
            return Collections.emptyList();
        }
    }

    public static boolean hasChallengeOnDate(String date) {
        // Delegates with the quiz_challenge type, so a day counts when its challenge field is 1 or
        // more.
        return hasAmenOnDateForType(date, "quiz_challenge");
    }

    /** A day earns its puzzle piece with the day's challenge. */
    public static boolean hasPuzzle(String date) {
        return hasChallengeOnDate(date);
    }

    /** Puzzle progress over a span: the days from startDate to endDate with the challenge done. */
    public static int getProgressBetween(String startDate, String endDate) {
        // Counts challenge rows in the inclusive range and narrows the Long with intValue; empty
        // bounds give 0.
        return getChallengeCountInRange(startDate, endDate).intValue();
    }

    public static void recordAmen(String date, String type) {
        // When this empty locate id gets stored, getAmenInfosWithLocate treats it as a missing
        // one.
        recordAmenWithLocate(date, type, "");
    }

    public static void recordAmenWithLocate(String date, String type, String locationId) {
        // A null date records nothing and uploads nothing.
        if (date == null) {
            return;
        }
        
        AmenInfoDbTableDao daoSession = DbManager.getDaoSession().getAmenInfoDbTableDao();
        // Looks up the existing row for this user and date, so repeated readings on one day update
        // one row instead of adding another.
        AmenInfoDbTable amenInfoDbTable = daoSession.queryBuilder()
                .where(
                        AmenInfoDbTableDao.Properties.UserId.eq(UserInfo2.getUserId()),
                        AmenInfoDbTableDao.Properties.Date.eq(date)
                )
                .unique();
        if (amenInfoDbTable == null) {
            // A new row gets only its date and user id here; the switch then fills in the reading.
            amenInfoDbTable = new AmenInfoDbTable();
            amenInfoDbTable.setDate(date);
            amenInfoDbTable.setUserId(UserInfo2.getUserId());
        }
        
        // type must not be null. An unknown type changes no field, but the row is still saved
        // below, which for a new row inserts one with no reading.
        switch (type) {
            // Morning and night readings are counters: a second morning reading makes the count 2
            // and keeps the locate id saved with the first.
            case "vod_morning_amen":
                // 更新次数
                amenInfoDbTable.setVodMorningAmen(amenInfoDbTable.getVodMorningAmen() + 1);
                // 如果之前没有这个类型的读经，才设置locateId
                if (amenInfoDbTable.getVodMorningAmen() == 1) {
                    amenInfoDbTable.setVodDayLocateId(locationId);
                }
                break;
            case "vod_night_amen":
                // 更新次数
                amenInfoDbTable.setVodNightAmen(amenInfoDbTable.getVodNightAmen() + 1);
                // 如果之前没有这个类型的读经，才设置locateId
                if (amenInfoDbTable.getVodNightAmen() == 1) {
                    amenInfoDbTable.setVodNightLocateId(locationId);
                }
                break;
            // Devotion and for-you are flags set to 1, so repeats do not count up. Both write the
            // shared DodLocateId, and each call overwrites it, even with an empty id.
            case "dod_amen":
            case "for_you_amen":
                // 更新标志位
                if (type.equals("dod_amen")) {
                    amenInfoDbTable.setDodAmen(1);
                } else {
                    amenInfoDbTable.setForYouAmen(1);
                }
                // 更新locateId
                amenInfoDbTable.setDodLocateId(locationId);
                break;
            case "quiz_challenge":
                amenInfoDbTable.setChallenge(1);
                break;
        }
        // insertOrReplace either inserts the new row or overwrites the loaded one by its key. The
        // local save always happens before, and whatever the outcome of, the upload.
        daoSession.insertOrReplace(amenInfoDbTable);
        if (LoginManager.getInstance().isLoggedIn()) {
            // A separate final variable is needed because amenInfoDbTable is reassigned above and
            // so cannot be captured by the anonymous subscriber.
            AmenInfoDbTable finalAmenInfoDbTable = amenInfoDbTable;
            DalneZa.INSTANCE.uploadAmenInfo(amenInfoDbTable).subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                // A failed upload leaves the row's sync flag unset and is not retried here.
                @Override
                public void onFailure(Throwable e) {
                }

                @Override
                public void onSuccess(CommonResponse<Void> response) {
                    // On success the same entity is marked synced and saved again, replacing its
                    // row by key.
                    finalAmenInfoDbTable.setIsSycnServer(1);
                    daoSession.insertOrReplace(finalAmenInfoDbTable);
                }
            });
        }
    }

    public static void saveAmenInfos(List<AmenInfoDbTable> amenInfoList) {
        AbstractDao dao = DbManager.getDaoSession().getAmenInfoDbTableDao();
        // Without a DAO nothing is saved.
        if (dao == null) {
            return;
        }
        
        // updateInTx writes each entity by key inside one transaction, so it changes existing rows
        // and does not add new ones.
        dao.updateInTx(amenInfoList);
    }
}
