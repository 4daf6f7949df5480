/*
 * Keeps quote likes and quote view records in two greenDAO tables, per user, and pushes likes to
 * the server. A liked quote is a row with Like 0. saveQuoteLike, saveQuoteLikeWithTime and
 * deleteQuoteLike all go through uploadQuoteLike, which writes the row locally, uploads it when
 * the user is logged in and the quote passes MoodQuoteFilter, and on success rewrites it with
 * IsSycnServer 1, the marker getUnsyncedQuoteLikes filters on. Times are stored twice, as epoch
 * millis in a string column and as "yyyyMMdd HH:mm:ss" text, so lookups use either exact millis or
 * a date-text prefix. The transfer methods reassign rows from the old-user ID and the literal
 * anonymous ID to the current user.
 */
package app.amen;

import com.minovex.library.base.CollectionUtils;
import com.selravel.bean.db.model.DaoSession;
import com.selravel.bean.db.model.QuoteLikeData;
import com.selravel.bean.db.model.QuoteLikeDataDao;
import com.selravel.bean.db.model.QuoteRecordData;
import com.selravel.bean.db.model.QuoteRecordDataDao;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.quote.moodflow.data.MoodQuoteFilter;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;

import app.dalneza.DalneZa;
import app.login.LoginManager;
import app.network2.CommonResponse;
import db2.DbManager;
import logging2.Logger2;

public class QuoteRepository {

    /**
     * 删除指定用户的like和Record 数据
     */
    public static void deleteQuotesByUser(String id) {
        // Both tables are cleared for the user with SQL deletes that leave cached entities
        // attached.
        DaoSession ds = DbManager.getDaoSession();
        ds.getQuoteLikeDataDao().queryBuilder().where(QuoteLikeDataDao.Properties.UserId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
        ds.getQuoteRecordDataDao().queryBuilder().where(QuoteRecordDataDao.Properties.UserId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }


    /**
     * The row is not removed: the object is stored and uploaded as passed, so the Like value the
     * caller set is what gets saved and sent.
     */
    public static void deleteQuoteLike(QuoteLikeData quoteLikeData) {
        Logger2.info("QuoteRepository", "delQuoteLike: " + quoteLikeData.quoteId);
        uploadQuoteLike(quoteLikeData);
    }

    /**
     * MillDate is a string column, so millis + "" must match the stored text exactly; count() on a
     * limit(1) query is 0 or 1.
     */
    public static boolean hasQuoteRecord(long millis, String userId) {
        return DbManager.getDaoSession().getQuoteRecordDataDao().queryBuilder().where(
                QuoteRecordDataDao.Properties.UserId.eq(userId),
                QuoteRecordDataDao.Properties.MillDate.eq(millis + "")
        ).limit(1).count() != 0;
    }

    /** 0 when the current user likes the quote, else 1 (see getLikeStatus). */
    public static int isQuoteLike(String quoteId) {
        return getLikeStatus(quoteId);
    }

    /**
     * Only Like 0 rows of the current user count; a row with any other Like value, or no row at
     * all, gives 1.
     */
    public static int getLikeStatus(String quoteId) {
        QuoteLikeData quoteLike = DbManager.getDaoSession().getQuoteLikeDataDao().queryBuilder().where(
                QuoteLikeDataDao.Properties.UserId.eq(UserInfo2.getCurrentUserId()),
                QuoteLikeDataDao.Properties.Like.eq(0),
                QuoteLikeDataDao.Properties.QuoteId.eq(quoteId)).limit(1).unique();
        if (null != quoteLike) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 将老用户和匿名用户的数据全部合并到当前用户内
     */
    public static void transferAnonymousQuotesToUser() {
        // 老用户的数据
        List<QuoteRecordData> oldList = DbManager.getDaoSession().getQuoteRecordDataDao().queryBuilder()
                .where(QuoteRecordDataDao.Properties.UserId.eq(UserInfo2.getOldUserId())).list();

        // Old-user rows are moved first, then anonymous rows; each entity keeps its key, so
        // insertOrReplaceInTx rewrites the rows in place under the current user, one transaction
        // per list.
        if (!CollectionUtils.isEmpty(oldList)) {
            for (QuoteRecordData bean : oldList) {
                bean.userId = UserInfo2.getCurrentUserId();
            }
            DbManager.getDaoSession().getQuoteRecordDataDao().insertOrReplaceInTx(oldList);
        }

        // 匿名用户的数据
        List<QuoteRecordData> anonyList = DbManager.getDaoSession().getQuoteRecordDataDao().queryBuilder()
                .where(QuoteRecordDataDao.Properties.UserId.eq("anonymity_id_fff"))
                .list();

        // Same reassignment for the rows under the literal anonymous ID.
        if (!CollectionUtils.isEmpty(anonyList)) {
            for (QuoteRecordData bean : anonyList) {
                bean.userId = UserInfo2.getCurrentUserId();
            }
            DbManager.getDaoSession().getQuoteRecordDataDao().insertOrReplaceInTx(anonyList);
        }
    }

    /**
     * Current user's liked rows, ordered by MillDate text; an empty result is replaced by a new
     * ArrayList.
     */
    public static List<QuoteLikeData> getLikedQuotes() {
        List<QuoteLikeData> list = DbManager.getDaoSession().getQuoteLikeDataDao().queryBuilder().where(
                QuoteLikeDataDao.Properties.Like.eq(0),  QuoteLikeDataDao.Properties.UserId.eq(UserInfo2.getCurrentUserId()))
                .orderAsc(QuoteLikeDataDao.Properties.MillDate).list();

        Logger2.info("QuoteRepository", "queryQuoteLike: size = " + list.size());

        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }



    /**
     * 获取匿名ID保存到的点赞记录
     */
    public static List<QuoteLikeData> getAnonymousLikedQuotes() {


        // Every like row under the anonymous ID, whatever its Like value; an empty result is
        // swapped for a fresh ArrayList, which syncQuoteLikes then appends to.
        List<QuoteLikeData> list = DbManager.getDaoSession().getQuoteLikeDataDao().queryBuilder()
                .where(QuoteLikeDataDao.Properties.UserId.eq("anonymity_id_fff"))
                .orderAsc(QuoteLikeDataDao.Properties.MillDate).list();

        Logger2.info("QuoteRepository", "queryQuoteLike: size = " + list.size());

        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    /**
     * 获取包括所有用户的点赞记录, 包括匿名和老用户的数据
     */
    public static List<QuoteLikeData> getAllLikedQuotes() {

        // No user or Like filter: rows of every user ID, liked or not.
        List<QuoteLikeData> list = DbManager.getDaoSession().getQuoteLikeDataDao().queryBuilder()
                .orderAsc(QuoteLikeDataDao.Properties.MillDate).list();

        Logger2.info("QuoteRepository", "queryQuoteLike: size = " + list.size());

        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }


    /**
     * 获取所有有效的点赞记录
     *
     * @return 点赞quoteId 集合
     */
    public static Set<String> getLikedQuoteIds() {

        // Several rows for one quote collapse into a single entry in the set.
        List<QuoteLikeData> list = DbManager.getDaoSession().getQuoteLikeDataDao().queryBuilder().where(
                QuoteLikeDataDao.Properties.UserId.eq(UserInfo2.getCurrentUserId()),
                QuoteLikeDataDao.Properties.Like.eq(0)).list();
        Set<String> strings = new HashSet<>();
        for (QuoteLikeData q : list) {
            strings.add(q.getQuoteId());
        }
        return strings;
    }

    public static QuoteLikeData getLatestQuoteLike() {
        // Newest like row of the current user by MillDate, with any Like value; null when there is
        // none.
        return DbManager.getDaoSession().getQuoteLikeDataDao().queryBuilder().where(QuoteLikeDataDao.Properties.UserId.eq(UserInfo2.getCurrentUserId())).orderDesc(
                QuoteLikeDataDao.Properties.MillDate).limit(1).unique();
    }

    public static QuoteRecordData getEarliestQuoteRecord() {
        // Oldest view record of the current user by MillDate; null when there is none.
        return DbManager.getDaoSession().getQuoteRecordDataDao().queryBuilder().where(QuoteRecordDataDao.Properties.UserId.eq(UserInfo2.getCurrentUserId())).orderAsc(
                QuoteRecordDataDao.Properties.MillDate).limit(1).unique();
    }

    public static QuoteRecordData getQuoteRecordByDate(String date) {
        // The pattern is date, a space and %, so with rows saved as "yyyyMMdd HH:mm:ss" date must
        // be the whole day part; a shorter prefix matches nothing. When several records share the
        // day, the one with the smallest ObjectId is returned.
        return DbManager.getDaoSession().getQuoteRecordDataDao().queryBuilder().where(
                QuoteRecordDataDao.Properties.UserId.eq(UserInfo2.getCurrentUserId()),
                QuoteRecordDataDao.Properties.Date.like(
                        date + " %")).orderAsc(QuoteRecordDataDao.Properties.ObjectId).limit(1)
                .unique();
    }

    public static List<QuoteRecordData> queryListQuoteRecord(String date) {
        return getQuoteRecordsByDate(date);
    }

    public static List<QuoteRecordData> getQuoteRecordsByDate(String date) {
        Logger2.info("QuoteRepository", "queryListQuoteRecord: date = " + date);

        // This pattern has no space, so date may be any prefix: a full day matches that day's
        // rows, and a shorter prefix matches every day that starts with it.
        List<QuoteRecordData> list = DbManager.getDaoSession().getQuoteRecordDataDao().queryBuilder().where(
                QuoteRecordDataDao.Properties.Date.like(
                        date + "%"), QuoteRecordDataDao.Properties.UserId.eq(
                        UserInfo2.getCurrentUserId())).orderAsc(QuoteRecordDataDao.Properties.MillDate).list();

        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    /**
     * 获取老用户的点赞记录, 注意这里主要是为了做数据转移
     */
    public static List<QuoteLikeData> getLikedQuotesOfOldUser()
    {
        // Rows under UserInfo2.getOldUserId(), with any Like value, oldest first.
        List<QuoteLikeData> list = DbManager.getDaoSession().getQuoteLikeDataDao().queryBuilder()
                .where(QuoteLikeDataDao.Properties.UserId.eq(UserInfo2.getOldUserId()))
                .orderAsc(QuoteLikeDataDao.Properties.MillDate).list();

        Logger2.info("QuoteRepository", "queryQuoteLike: size = " + list.size());

        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    public static QuoteLikeData getQuoteLike(String quoteId) {
        // Unlike getLikeStatus this matches any Like value, so it also returns a row that is not
        // currently liked; null when there is none.
        return DbManager.getDaoSession().getQuoteLikeDataDao().queryBuilder().where(
                QuoteLikeDataDao.Properties.UserId.eq(UserInfo2.getCurrentUserId()),
                QuoteLikeDataDao.Properties.QuoteId.eq(quoteId)).limit(1).unique();
    }


    /**
     * 查询当前用户某一天尚未同步到服务端的有效点赞记录
     */
    public static List<QuoteLikeData> getUnsyncedQuoteLikes(String date) {
        // Rows of the current user with IsSycnServer 0 whose date text starts with date, then
        // narrowed by MoodQuoteFilter.filterValidLike.
        List<QuoteLikeData > list = DbManager.getDaoSession().getQuoteLikeDataDao().queryBuilder()
                .where(QuoteLikeDataDao.Properties.UserId.eq(UserInfo2.getCurrentUserId()),
                        QuoteLikeDataDao.Properties.IsSycnServer.eq(0),
                        QuoteLikeDataDao.Properties.Date.like(date + "%")
                ).list();

        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }

        return MoodQuoteFilter.INSTANCE.filterValidLike(list);
    }

    public static void saveQuoteLikeRecord(QuoteLikeData quoteLikeData) {
        // Clearing the identity-scope caches first makes later queries build entities from the
        // database, not from objects cached earlier, including ones left attached by the SQL
        // deletes.
        DbManager.getDaoSession().clearCaches();
        DbManager.getDaoSession().getQuoteLikeDataDao().insertOrReplace(quoteLikeData);
    }

    /**
     * Skips the save when the current user already has a Like 0 row for this quote. Otherwise the
     * object is stamped with the current time (as millis and as text), the current user and air,
     * then handed to uploadQuoteLike; its like field stays as the caller set it.
     */
    public static void saveQuoteLike(QuoteLikeData quoteLikeData, int air) {
        try {
            Logger2.info("QuoteRepository", "saveQuoteLike: quoteLike id is " + quoteLikeData.quoteId);
            QuoteLikeData quoteLike = DbManager.getDaoSession().getQuoteLikeDataDao().queryBuilder().where(
                    QuoteLikeDataDao.Properties.UserId.eq(UserInfo2.getCurrentUserId()),
                    QuoteLikeDataDao.Properties.QuoteId.eq(quoteLikeData.getQuoteId()),
                    QuoteLikeDataDao.Properties.Like.eq(0)).limit(1).unique();
            if (null != quoteLike) {
                Logger2.info("QuoteRepository", "saveQuoteLike: quoteLike id is already in");
            } else {
                long nowMill = System.currentTimeMillis();
                quoteLikeData.millDate = String.valueOf(nowMill);
                quoteLikeData.userId = UserInfo2.getCurrentUserId();
                quoteLikeData.date = DateUtils.formatMillis(nowMill, "yyyyMMdd HH:mm:ss");
                quoteLikeData.air = air;
                uploadQuoteLike(quoteLikeData);
            }
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught and reported to Crashlytics; any other
            // exception reaches the caller.
            CrashlyticsUtil.logException(e);
        }
    }

    /**
     * The duplicate check matches the quote ID alone, across all users and Like values, so any
     * existing row for the quote blocks the save. Unlike saveQuoteLike, it uses millDate for both
     * time fields and forces like to 0.
     */
    public static void saveQuoteLikeWithTime(QuoteLikeData quoteLikeData, int air, long millDate) {
        Logger2.info("QuoteRepository", "saveQuoteLike: quoteLike id is " + quoteLikeData.quoteId);
        QuoteLikeData quoteLike = DbManager.getDaoSession().getQuoteLikeDataDao().queryBuilder().where(
                QuoteLikeDataDao.Properties.QuoteId.eq(quoteLikeData.getQuoteId())).limit(1).unique();
        if (null != quoteLike) {
            Logger2.info("QuoteRepository", "saveQuoteLike: quoteLike id is already in");
        } else {
            quoteLikeData.millDate = String.valueOf(millDate);
            quoteLikeData.userId = UserInfo2.getCurrentUserId();
            quoteLikeData.date = DateUtils.formatMillis(millDate, "yyyyMMdd HH:mm:ss");
            quoteLikeData.air = air;
            quoteLikeData.like = 0;
            uploadQuoteLike(quoteLikeData);
        }
    }

    public static void saveQuoteLikes(List<QuoteLikeData> quoteLikeDataList) {
        // The whole list is written in one transaction after the caches are cleared; rows whose
        // keys already exist are replaced.
        DbManager.getDaoSession().clearCaches();
        DbManager.getDaoSession().getQuoteLikeDataDao().insertOrReplaceInTx(
                quoteLikeDataList);
    }

    public static void saveQuoteRecord(int quoteType) {
        long nowMill = System.currentTimeMillis();
        QuoteRecordData quoteRecordData = new QuoteRecordData();
        quoteRecordData.millDate = String.valueOf(nowMill);
        quoteRecordData.date = DateUtils.formatMillis(nowMill, "yyyyMMdd HH:mm:ss");
        quoteRecordData.moodStatus = quoteType;
        quoteRecordData.userId = UserInfo2.getCurrentUserId();
        Logger2.info("QuoteRepository", "saveQuoteRecord: quoteType = " + quoteType);
        DbManager.getDaoSession().clearCaches();
        // save() inserts because the new object has no key, so every call adds a row, with no
        // check for an existing record at the same time.
        DbManager.getDaoSession().getQuoteRecordDataDao().save(quoteRecordData);
    }

    /**
     * 获取： 根据用户和时间获取一个record， 如果没有，则在事务中创建并保存一个Record
     */
    public static QuoteRecordData getOrCreateQuoteRecord(int quoteType, long todayTinyM, String userId) {

        // A one-element array lets the lambda hand its result out, since captured locals must be
        // effectively final.
        final QuoteRecordData[] res = new QuoteRecordData[1];

        DaoSession ds = DbManager.getDaoSession();

        // Lookup and insert run in one transaction. quoteType is used only when a row is created:
        // a second call with another quoteType returns the first row with its original moodStatus.
        ds.runInTx(() -> {
            final AbstractDao<QuoteRecordData, Long> quoteRecordsDao = ds.getQuoteRecordDataDao();

            res[0] = quoteRecordsDao.queryBuilder().where(
                    QuoteRecordDataDao.Properties.UserId.eq(userId),
                    QuoteRecordDataDao.Properties.MillDate.eq(todayTinyM + "")
            ).limit(1).unique();

            if (res[0] == null) {

                res[0] = new QuoteRecordData();
                res[0].millDate = String.valueOf(todayTinyM);
                res[0].date = DateUtils.formatMillis(todayTinyM, "yyyyMMdd HH:mm:ss");

                res[0].moodStatus = quoteType;
                res[0].userId =  userId;

                quoteRecordsDao.insert(res[0]);
            }
        });

        return res[0];
    }

    public static void uploadQuoteLike(final QuoteLikeData quoteLikeData) {
        // The local write comes first, so the like is kept when the user is logged out, when
        // MoodQuoteFilter.isValidLike rejects the quote, or when the request fails.
        saveQuoteLikeRecord(quoteLikeData);
        if (LoginManager.getInstance().isLoggedIn() && MoodQuoteFilter.INSTANCE.isValidLike(
                quoteLikeData.getQuoteId())) {
            DalneZa.INSTANCE.uploadFavorite(quoteLikeData.toKjvFavoriteBean()).subscribe(
                    new ResponseSubscriber<CommonResponse<Void>>() {

                        @Override
                        public void onFailure(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onSuccess(CommonResponse<Void> data) {
                            // On success the sync marker becomes 1 and the row is rewritten; on
                            // failure it keeps the value it was saved with.
                            quoteLikeData.setIsSycnServer(1);
                            saveQuoteLikeRecord(quoteLikeData);
                        }
                    });
        }
    }

    /**
     * Anonymous and old-user likes are combined, given the current user and written with saveInTx,
     * which updates rows by their existing keys in one transaction. The caches are cleared
     * afterwards so later reads see the new owner. Nothing happens when the user is logged out,
     * and any exception is logged by its message only.
     */
    public static void syncQuoteLikes() {
        try {
            if (LoginManager.getInstance().isLoggedIn()) {
                List<QuoteLikeData> list = getAnonymousLikedQuotes();
                List<QuoteLikeData> oldUser = getLikedQuotesOfOldUser();
                if (!CollectionUtils.isEmpty(oldUser)) {
                    list.addAll(oldUser);
                }
                if (!CollectionUtils.isEmpty(list)) {
                    for (QuoteLikeData bean : list) {
                        bean.userId = UserInfo2.getCurrentUserId();
                    }
                    DbManager.getDaoSession().getQuoteLikeDataDao().saveInTx(list);
                    DbManager.getDaoSession().clearCaches();
                }
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }
}
