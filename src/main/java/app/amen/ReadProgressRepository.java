/*
 * Stores and queries per-book read progress rows, each holding a book id, a list of finished
 * chapter numbers, an update time with a formatted copy, and a sync flag. Nearly every query is
 * scoped to FavoriteMarkerRepository.getCurrentUserId(), so the same calls read anonymous or
 * logged-in rows depending on login state. markChapterFinished writes locally first and, when
 * logged in, uploads and sets the flag to 1 on success. Rows left at 0 are what the unsynced
 * queries return. syncAnonymousReadRecords and migrateReadBookList move data written under the
 * anonymous or device id over to the logged-in user.
 */
package app.amen;

import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.StringUtil;
import com.selravel.bean.dao.VelbeRiaInfoDbTable;
import com.selravel.bean.db.model.VelbeRiaInfoDbTableDao;
import com.selravel.bean.db.model.DaoSession;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import app.dalneza.DalneZa;
import app.login.LoginManager;
import app.network2.CommonResponse;
import db2.DbManager;
import logging2.Logger2;
import prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DB access layer for Bible read-progress records.
 */
public class ReadProgressRepository {

    /**
     * Deletes straight in the database without detaching entities, so row objects already loaded
     * in the session stay in memory.
     */
    public static void deleteReadRecordsByUser(String userId) {
        DbManager.getDaoSession().getVelbeRiaInfoDbTableDao().queryBuilder()
                .where(VelbeRiaInfoDbTableDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Same result as loadAllReadRecords: the current user's rows, oldest update first.
     */
    public static List<VelbeRiaInfoDbTable> getAllVelbeRiaRecordOrderDate() {
        return loadAllReadRecords();
    }

    /** 按更新时间 升序排列 */
    public static List<VelbeRiaInfoDbTable> loadAllReadRecords() {
        // Any query failure is reported to Crashlytics and turned into an empty list, so callers
        // never get null.
        try {
            List<VelbeRiaInfoDbTable> list = DbManager.getDaoSession().getVelbeRiaInfoDbTableDao().queryBuilder()
                    .where(VelbeRiaInfoDbTableDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId()))
                    .orderAsc(VelbeRiaInfoDbTableDao.Properties.UpdateDate).list();
            Logger2.log("ReadProgressBiz", "getAllVelbeRiaRecord: " + GsonUtil.toJson(list));
            if (list == null) {
                return new ArrayList<>();
            }
            return list;
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
            return new ArrayList<>();
        }
    }

    /**
     * Queries the anonymous id directly, whoever is logged in. syncAnonymousReadRecords relies on
     * this to find rows written before login.
     */
    public static List<VelbeRiaInfoDbTable> getAnonymousReadRecords() {
        List<VelbeRiaInfoDbTable> list = DbManager.getDaoSession().getVelbeRiaInfoDbTableDao().queryBuilder()
                .where(VelbeRiaInfoDbTableDao.Properties.UserId.eq("anonymity_id_fff")).list();
        Logger2.log("ReadProgressBiz", "getAllVelbeRiaRecord: " + GsonUtil.toJson(list));
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public static List<VelbeRiaInfoDbTable> getReadRecordsByDateStr() {
        DaoSession  daoSession = DbManager.getDaoSession();
        if (daoSession == null) {
            return new ArrayList<>();
        }
        // UpdateDateStr uses the "yyyyMMdd HH:mm:ss" pattern, so the text order matches time order
        // and descending puts the latest first. A missing DAO session gives an empty list instead
        // of a query.
        return daoSession.getVelbeRiaInfoDbTableDao().queryBuilder()
                .where(VelbeRiaInfoDbTableDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId()))
                .orderDesc(VelbeRiaInfoDbTableDao.Properties.UpdateDateStr).list();
    }

    /**
     * Returns rows whose sync flag is still 0, for example after a failed upload in
     * markChapterFinished.
     */
    public static List<VelbeRiaInfoDbTable> getUnsyncedReadRecords() {
        VelbeRiaInfoDbTableDao dao =
                DbManager.getDaoSession().getVelbeRiaInfoDbTableDao();
        List<VelbeRiaInfoDbTable> wholeNames = dao.queryBuilder()
                .where(VelbeRiaInfoDbTableDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId()),
                        VelbeRiaInfoDbTableDao.Properties.IsSycnServer.eq(0)).list();
        if (wholeNames.isEmpty()) {
            return new ArrayList<>();
        }
        return wholeNames;
    }


    /**
     * Matches the start of UpdateDateStr. Because the string begins with yyyyMMdd, a prefix of its
     * first eight characters selects one day's rows and a shorter prefix selects a wider range.
     */
    public static List<VelbeRiaInfoDbTable> getUnsyncedReadRecordsByDatePrefix(String datePrefix) {
        VelbeRiaInfoDbTableDao dao =
                DbManager.getDaoSession().getVelbeRiaInfoDbTableDao();
        List<VelbeRiaInfoDbTable> wholeNames = dao.queryBuilder()
                .where(VelbeRiaInfoDbTableDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId()),
                        VelbeRiaInfoDbTableDao.Properties.IsSycnServer.eq(0),
                        VelbeRiaInfoDbTableDao.Properties.UpdateDateStr.like(datePrefix + "%")).list();
        if (wholeNames.isEmpty()) {
            return new ArrayList<>();
        }
        return wholeNames;
    }

    /**
     * unique() expects at most one row for a user and book, which markChapterFinished keeps by
     * updating the row it finds. Returns null when the book has no row.
     */
    public static VelbeRiaInfoDbTable getReadRecordByBook(long book) {
        return DbManager.getDaoSession().getVelbeRiaInfoDbTableDao().queryBuilder()
                .where(VelbeRiaInfoDbTableDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId()),
                        VelbeRiaInfoDbTableDao.Properties.BookId.eq(book)).unique();
    }

    /**
     * A book never read counts 0. Otherwise the count is the size of the stored chapter list,
     * which markChapterFinished keeps free of repeats.
     */
    public static int getFinishedChapterCount(int book) {
        VelbeRiaInfoDbTable record = getReadRecordByBook(book);
        if (record == null) {
            return 0;
        }
        return record.getFinishedChapters().size();
    }

    /**
     * Sorting by UpdateDate descending and taking one row gives the most recently updated book, or
     * null when the user has no rows.
     */
    public static VelbeRiaInfoDbTable getLatestReadRecord() {
        return DbManager.getDaoSession().getVelbeRiaInfoDbTableDao().queryBuilder()
                .where(VelbeRiaInfoDbTableDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId()))
                .orderDesc(VelbeRiaInfoDbTableDao.Properties.UpdateDate).limit(1).unique();
    }

    public static VelbeRiaInfoDbTable getEarliestReadRecord() {
        return DbManager.getDaoSession().getVelbeRiaInfoDbTableDao().queryBuilder()
                .where(VelbeRiaInfoDbTableDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId()))
                .orderAsc(VelbeRiaInfoDbTableDao.Properties.UpdateDate).limit(1).unique();
    }

    /**
     * Despite the name, this filters by the device id from getDeviceId, not by the logged-in
     * user's id.
     */
    public static List<VelbeRiaInfoDbTable> getLoginUserReadRecords() {
        List<VelbeRiaInfoDbTable> listMy = DbManager.getDaoSession().getVelbeRiaInfoDbTableDao().queryBuilder()
                .where(VelbeRiaInfoDbTableDao.Properties.UserId.eq(FavoriteMarkerRepository.getDeviceId())).list();
        Logger2.log("ReadProgressBiz", "getAllVelbeRiaRecord: " + GsonUtil.toJson(listMy));
        if (listMy == null) {
            return new ArrayList<>();
        }
        return listMy;
    }

    /**
     * Returns false when the book has no row, otherwise whether the chapter number is in the
     * stored list.
     */
    public static boolean isChapterFinished(int book, int chapter) {
        VelbeRiaInfoDbTable record = DbManager.getDaoSession().getVelbeRiaInfoDbTableDao().queryBuilder()
                .where(VelbeRiaInfoDbTableDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId()),
                        VelbeRiaInfoDbTableDao.Properties.BookId.eq(book)).unique();
        if (record == null) {
            return false;
        }
        return record.getFinishedChapters().contains(chapter);
    }

    /** 标记章节为已读 */
    public static void markChapterFinished(long book, int chapter) {
        // Looks up the one row for this user and book, creating it when absent, so each book keeps
        // a single row per user.
        VelbeRiaInfoDbTableDao dao =
                DbManager.getDaoSession().getVelbeRiaInfoDbTableDao();
        VelbeRiaInfoDbTable record = dao.queryBuilder()
                .where(VelbeRiaInfoDbTableDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId()),
                        VelbeRiaInfoDbTableDao.Properties.BookId.eq(book)).unique();
        if (record == null) {
            ArrayList<Integer> finishedChapters = new ArrayList<>();
            finishedChapters.add(chapter);
            record = new VelbeRiaInfoDbTable();
            record.setUserId(FavoriteMarkerRepository.getCurrentUserId());
            record.setBookId(book);
            record.setFinishedChapters(finishedChapters);
        } else {
            // An existing row gets the chapter at the front only if it is new. For example, [3, 1]
            // becomes [5, 3, 1] after chapter 5. Marking 3 again leaves the list as it is but
            // still refreshes the time and clears the sync flag below.
            if (!record.getFinishedChapters().contains(chapter)) {
                record.getFinishedChapters().add(0, chapter);
            }
        }
        // Both timestamp fields come from the same millisecond value, so the number and the
        // formatted string always agree.
        long date = System.currentTimeMillis();
        record.setUpdateDate(date);
        record.setUpdateDateStr(DateUtils.formatMillis(date, "yyyyMMdd HH:mm:ss"));
        record.setIsSycnServer(0);
        // The row is saved with flag 0 before any upload, so progress is kept even when offline or
        // logged out.
        dao.insertOrReplace(record);

        // Only logged-in users upload. Anonymous rows stay at 0 until syncAnonymousReadRecords
        // reassigns them.
        if (LoginManager.getInstance().isLoggedIn()) {
            final VelbeRiaInfoDbTable finalRecord = record;
            DalneZa.INSTANCE
                    .uploadVelbeRiaInfo(record)
                    .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                        @Override
                        public void onSuccess(CommonResponse<Void> response) {
                            // Only a server success moves the flag to 1. The empty failure handler
                            // leaves it at 0, so getUnsyncedReadRecords will still return the row.
                            finalRecord.setIsSycnServer(1);
                            dao.insertOrReplace(finalRecord);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                        }
                    });
        }

    }

    public static void saveReadRecord(VelbeRiaInfoDbTable record) {
        DbManager.getDaoSession().getVelbeRiaInfoDbTableDao().insertOrReplace(record);
    }

    /**
     * An empty list returns early without opening a transaction.
     */
    public static void saveReadRecords(List<VelbeRiaInfoDbTable> velbeRiaInfoDbTableList) {
        if (velbeRiaInfoDbTableList.isEmpty()) {
            return;
        }
        DbManager.getDaoSession().getVelbeRiaInfoDbTableDao().insertOrReplaceInTx(velbeRiaInfoDbTableList);
    }

    /** 导入已读 */
    public static void importReadRecords(Map<Long, ArrayList<Integer>> mapData) {
        // The map key is the book id and the value is its finished chapter list. Each entry
        // becomes one new row for the current user, with the flag at 0.
        if (mapData.isEmpty()){
            return;
        }
        final VelbeRiaInfoDbTableDao dao =
                DbManager.getDaoSession().getVelbeRiaInfoDbTableDao();
        List<VelbeRiaInfoDbTable> list = new ArrayList<>();
        long time = System.currentTimeMillis();
        for (Map.Entry<Long, ArrayList<Integer>> next : mapData.entrySet()) {
            // Each entry is stamped 864,000 ms earlier than the one before it, starting 864,000 ms
            // before now. For three entries the offsets are 864,000, 1,728,000 and 2,592,000 ms,
            // in the map's iteration order.
            time -= 10 * 24 * 60 * 60;
            VelbeRiaInfoDbTable readInfoDbTable = new VelbeRiaInfoDbTable();
            readInfoDbTable.setBookId(next.getKey());
            readInfoDbTable.setFinishedChapters(next.getValue());
            readInfoDbTable.setUpdateDate(time);
            readInfoDbTable.setUpdateDateStr(
                    DateUtils.formatMillis(time, "yyyyMMdd HH:mm:ss"));
            readInfoDbTable.setUserId(FavoriteMarkerRepository.getCurrentUserId());
            readInfoDbTable.setIsSycnServer(0);
            list.add(readInfoDbTable);
        }
        dao.insertOrReplaceInTx(list);
    }

    public static void migrateReadBookList() {
        // The preference is turned off before the login check, so the move is tried only on the
        // first call, even if that call happens while logged out.
        boolean needToUpdate = PrefsHelper.getBoolean("key_read_progress_sync_only_once_", true);
        if (needToUpdate) {
            PrefsHelper.putBoolean("key_read_progress_sync_only_once_", false);
            if (LoginManager.getInstance().isLoggedIn()) {
                // move read_book_list to the login user
                String oldBookList = PrefsHelper.getString("read_book_list", "");
                // set the read_book_list to the new user
                String newBookList = StringUtil.isEmpty(oldBookList) ? "" : oldBookList;
                // Copies the old list to a key that ends with the user id, so each account keeps
                // its own list, then removes the unsuffixed key.
                PrefsHelper.putString("read_book_list" + LoginManager.getInstance().getUserId(), newBookList);
                // remove the old key
                PrefsHelper.remove("read_book_list");
            }
        }
    }

    /** 登录用户 同步匿名用户的读书记录 */
    public static void syncAnonymousReadRecords() {
        // Does nothing while logged out, since there would be no target id to merge into.
        if (LoginManager.getInstance().isLoggedIn()) {
            // Combines the rows under the anonymous id with those under the device id. They are
            // relabelled with the logged-in user id, or merged into that user's row for the same book.
            List<VelbeRiaInfoDbTable> anonymousReadRecords = getAnonymousReadRecords();
            List<VelbeRiaInfoDbTable> loginUserReadRecords = getLoginUserReadRecords();
            // The device-id rows are appended to the anonymous list so that both sources pass
            // through the same merge loop.
            if (!loginUserReadRecords.isEmpty()) {
                anonymousReadRecords.addAll(loginUserReadRecords);
            }
            if (!anonymousReadRecords.isEmpty()) {
                VelbeRiaInfoDbTableDao dao = DbManager.getDaoSession().getVelbeRiaInfoDbTableDao();
                String currentUserId = FavoriteMarkerRepository.getCurrentUserId();
                // A book keeps one row under the logged-in id; chapters from other rows for the
                // same book are added to it and those rows are removed.
                Map<Long, VelbeRiaInfoDbTable> rowsByBook = new HashMap<>();
                // Seeds the map with the logged-in user's existing rows, so a source row merges
                // into the row its book already has.
                for (VelbeRiaInfoDbTable row : dao.queryBuilder()
                        .where(VelbeRiaInfoDbTableDao.Properties.UserId.eq(currentUserId)).list()) {
                    rowsByBook.put(row.getBookId(), row);
                }
                List<VelbeRiaInfoDbTable> toSave = new ArrayList<>();
                List<VelbeRiaInfoDbTable> toDelete = new ArrayList<>();
                for (VelbeRiaInfoDbTable velbeRiaInfoDbTable : anonymousReadRecords) {
                    // A source row already under the current id is skipped, which covers the case
                    // where the device id equals the logged-in id.
                    if (currentUserId.equals(velbeRiaInfoDbTable.getUserId())) {
                        continue;
                    }
                    VelbeRiaInfoDbTable kept = rowsByBook.get(velbeRiaInfoDbTable.getBookId());
                    // With no row yet for the book, the source row itself is relabelled and
                    // becomes the kept row. A later source row for the same book then merges into
                    // it.
                    if (kept == null) {
                        velbeRiaInfoDbTable.setUserId(currentUserId);
                        rowsByBook.put(velbeRiaInfoDbTable.getBookId(), velbeRiaInfoDbTable);
                        toSave.add(velbeRiaInfoDbTable);
                    } else {
                        // Missing chapters are appended at the end. For example, source [2, 4]
                        // into kept [4, 7] gives [4, 7, 2], and the kept row is flagged for upload
                        // again.
                        for (Integer chapter : velbeRiaInfoDbTable.getFinishedChapters()) {
                            if (!kept.getFinishedChapters().contains(chapter)) {
                                kept.getFinishedChapters().add(chapter);
                            }
                        }
                        kept.setIsSycnServer(0);
                        // Several source rows can merge into one kept row, so the contains check
                        // stops it from being saved more than once.
                        if (!toSave.contains(kept)) {
                            toSave.add(kept);
                        }
                        toDelete.add(velbeRiaInfoDbTable);
                    }
                }
                // The merged-away rows are deleted before the kept rows are saved.
                dao.deleteInTx(toDelete);
                dao.saveInTx(toSave);
            }
        }
    }
}
