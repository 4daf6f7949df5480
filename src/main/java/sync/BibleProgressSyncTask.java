/*
 * Syncs per-book reading progress for the current user. A logged-in run first has
 * ReadProgressRepository handle anonymous read records. It then pulls server pages from a cursor
 * kept in preferences and merges each book's finished chapters with the local record. When the
 * server reports no more rows, unsynced records are uploaded month by month back to the earliest
 * recorded month, and only then is the login-finished flag set. Other runs upload every unsynced
 * record in one batch through finish.
 */
package sync;

import app.amen.FavoriteMarkerRepository;
import app.amen.ReadProgressRepository;
import app.dalneza.DalneZa;
import app.network2.CommonResponse;

import com.minovex.library.base.CollectionUtil;
import com.selravel.bean.ServerBibleProgress;
import com.selravel.bean.dao.VelbeRiaInfoDbTable;
import com.selravel.manager.BibleManager;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;
import com.selravel.velberia.model.Book;

import prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BibleProgressSyncTask extends SyncTask<ServerBibleProgress> {
    /**
     * Set when flushLocalProgress or mergeServerProgress catches an exception; run and the fetch
     * subscriber then stop, the error having been reported.
     */
    private boolean mergeFailed;

    public BibleProgressSyncTask(String userId, SyncListener listener) {
        super(userId, listener);
    }

    static void reloadDateRange(BibleProgressSyncTask t) {
        t.loadEarliestMonth();
    }

    /**
     * 清除同步标记
     */
    public static void clearSyncState() {
        PrefsHelper.putString("bible_read_progress_sync_last_time", "");
        PrefsHelper.putString("bible_read_progress_sync_last_objid", "");
        PrefsHelper.putBoolean("bible_read_progress_login_sync_finish", false);
    }

    /**
     * Formats the oldest local read record's update time as "yyyyMM" for the month floor of
     * uploadRemaining; with no record, earliestDate keeps its value, "" on a new task, and the
     * walk finishes at once. Errors are only logged.
     */
    private void loadEarliestMonth() {
        try {
            VelbeRiaInfoDbTable localFirst = ReadProgressRepository.getEarliestReadRecord();
            if (localFirst != null) {
                earliestDate = DateUtils.formatMillis(localFirst.getUpdateDate(), "yyyyMM");
                // 1970 开头的日期按 2018 处理
                if (earliestDate.startsWith("1970")) {
                    // A month formatted as "197001" becomes "201801".
                    earliestDate = earliestDate.replace("1970", "2018");
                }
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    @Override
    public void run(int user) {
        if (1 == user) {
            // merge
            flushLocalProgress();
            if (mergeFailed) return;

            // fetch
            fetchFromServer();

        } else {
            // upload
            finish();
        }
    }

    @Override
    public void finish() {
        // Sends all unsynced records in one batch, without the monthly walk, and never sets the
        // login-finished flag.
        List<VelbeRiaInfoDbTable> records = ReadProgressRepository.getUnsyncedReadRecords();

        if (CollectionUtil.isEmpty(records)) {
            // all set
            listener.onSyncFinish(userId);
            return;
        }

        DalneZa.INSTANCE.uploadVelbeRiaInfos(records)
                .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                    @Override
                    public void onSuccess(CommonResponse<Void> data) {

                        for (VelbeRiaInfoDbTable record : records) {
                            record.setIsSycnServer(1);
                        }
                        // Records are flagged synced and saved only after the server accepts them,
                        // so a failed upload leaves them pending.
                        ReadProgressRepository.saveReadRecords(records);
                        listener.onSyncFinish(userId);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        listener.onSyncError(userId, error);
                    }
                });
    }

    @Override
    void loadState() {
        lastSyncTime = PrefsHelper.getString("bible_read_progress_sync_last_time", "");
        lastSyncObjId = PrefsHelper.getString("bible_read_progress_sync_last_objid", "");
        loadEarliestMonth();
    }

    @Override
    public boolean isLoginSyncFinished() {
        return PrefsHelper.getBoolean("bible_read_progress_login_sync_finish", false);
    }

    @Override
    public void resetSyncFlags() {
        // Overrides the SyncTask version, which only calls the empty resetLoginSync, so the cursor
        // and login flag are cleared.
        clearSyncState();
    }

    /**
     * 处理本地阅读记录，失败时回调错误。
     */
    public void flushLocalProgress() {
        try {
            ReadProgressRepository.syncAnonymousReadRecords();
        } catch (Exception e) {
            mergeFailed = true;
            listener.onSyncError(userId, e);
        }
    }

    /**
     * 将服务端返回的阅读记录逐条与本地比对，合并已完成章节列表。
     */
    public void mergeServerProgress(ServerBibleProgress data) {
        mergeFailed = false;
        try {
            // De-duplicates one book's merged chapter list; it is cleared after each record so
            // chapters never carry into the next book.
            HashSet<Integer> allRead = new HashSet<>();

            for (VelbeRiaInfoDbTable serverRecord : data.velbeRiaInfoDbTables) {
                VelbeRiaInfoDbTable local = ReadProgressRepository.getReadRecordByBook(serverRecord.getBookId());
                // A book with no local record is stored from the server copy, marked synced, with
                // its date text formatted and the current user id set.
                if (local == null) {
                    serverRecord.setIsSycnServer(1);
                    serverRecord.setUpdateDateStr(DateUtils.formatMillis(serverRecord.getUpdateDate(), "yyyyMMdd HH:mm:ss"));
                    serverRecord.setUserId(FavoriteMarkerRepository.getCurrentUserId());
                } else {
                    // 合并已读章节
                    long updateTime = Math.max(serverRecord.getUpdateDate(), local.getUpdateDate());
                    serverRecord.setUpdateDate(updateTime); // 用最新时间
                    serverRecord.setUpdateDateStr(DateUtils.formatMillis(updateTime, "yyyyMMdd HH:mm:ss"));
                    // Union without repeats: with server chapters [1,2,3] and local [3,4],
                    // removeAll leaves local [4], the server list grows to [1,2,3,4], the set
                    // drops any repeats the server list had, and local's list is replaced by the
                    // set's contents.
                    local.getFinishedChapters().removeAll(serverRecord.getFinishedChapters());
                    serverRecord.getFinishedChapters().addAll(local.getFinishedChapters());

                    // 合并本地新已读章节
                    allRead.addAll(serverRecord.getFinishedChapters());

                    local.getFinishedChapters().clear();
                    local.getFinishedChapters().addAll(allRead);
                    // 标记为待上传
                    local.setIsSycnServer(0);
                    // From here the local record, holding the merged chapters and marked unsynced,
                    // is the one filtered and saved.
                    serverRecord = local;
                }

                // 过滤异常章节
                // Chapters are 0-based, below the book's chapter count; a book missing from the
                // book list keeps its chapters.
                ArrayList<Integer> validChapters = new ArrayList<>();
                Book book = BibleManager.getInstance().getBook(serverRecord.getBookId().intValue());
                // E.g. with chapter_count 3 the chapters [1,2,3,4] filter down to [1,2].
                int maxChapter = book == null ? Integer.MAX_VALUE : book.chapter_count;
                for (int ch : serverRecord.getFinishedChapters()) {
                    if (ch >= 0 && ch < maxChapter) {
                        validChapters.add(ch);
                    }
                }
                serverRecord.setFinishedChapters(validChapters);

                // 保存合并结果
                ReadProgressRepository.saveReadRecord(serverRecord);
                allRead.clear();
            }
            // save last position
            VelbeRiaInfoDbTable last = data.velbeRiaInfoDbTables.get(data.velbeRiaInfoDbTables.size() - 1);
            // The page's last record becomes the next fetch cursor and is saved to preferences, so
            // a later task resumes after this page; an empty page throws at the get above and is
            // reported through the catch.
            lastSyncTime = String.valueOf(last.getU_time());
            PrefsHelper.putString("bible_read_progress_sync_last_time", lastSyncTime);
            lastSyncObjId = last.getObj_id();
            PrefsHelper.putString("bible_read_progress_sync_last_objid", lastSyncObjId);
        } catch (Exception e) {
            mergeFailed = true;
            listener.onSyncError(userId, e);
            e.printStackTrace();
        }
    }

    /**
     * 从服务器增量拉取阅读进度，每拉一页递归调用直到 total==0。
     */
    public void fetchFromServer() {
        // retryCount starts at 3 and drops once per failed request; after three failures in a row
        // the next call reports "sync timeout" instead of fetching.
        if (retryCount <= 0) {
            listener.onSyncError(userId, new Exception("sync timeout"));
            return;
        }

        DalneZa.INSTANCE.fetchBibleProgress(lastSyncTime, lastSyncObjId)
                .subscribe(new ResponseSubscriber<CommonResponse<ServerBibleProgress>>() {
                    @Override
                    public void onSuccess(CommonResponse<ServerBibleProgress> resp) {
                        // A total of 0 ends paging: earliestDate is recomputed because merged
                        // records may be older, then the monthly upload starts.
                        if (resp.getData().total == 0) {
                            reloadDateRange(BibleProgressSyncTask.this);
                            uploadRemaining();
                            return;
                        }
                        mergeServerProgress(resp.getData());
                        if (mergeFailed) return;
                        fetchFromServer();
                        // A successful page restores the full budget, so only consecutive failures
                        // count toward the limit.
                        retryCount = 3;
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        retryCount--;
                        fetchFromServer();
                    }
                });
    }

    /**
     * 排空本地 unsynced 记录：按月回溯上传到 earliestDate。
     */
    public void uploadRemaining() {
        if (earliestDate.isEmpty()) {
            PrefsHelper.putBoolean("bible_read_progress_login_sync_finish", true);
            listener.onSyncFinish(userId);
            return;
        }

        if (syncDate.isEmpty()) syncDate = today.substring(0, 6);
        // Plain string order works for six-digit year-month values: with earliestDate "201801", a
        // walk from "201803" handles "201803", "201802" and "201801" and stops at "201712".
        if (syncDate.compareTo(earliestDate) < 0) {
            PrefsHelper.putBoolean("bible_read_progress_login_sync_finish", true);
            listener.onSyncFinish(userId);
            return;
        }

        // 按月查询查询本月未 backup
        List<VelbeRiaInfoDbTable> records = ReadProgressRepository.getUnsyncedReadRecordsByDatePrefix(syncDate);

        if (CollectionUtil.isEmpty(records)) {
            syncDate = DateUtils.getMonthOffset(syncDate, -1);
            uploadRemaining();
            return;
        }

        DalneZa.INSTANCE.uploadVelbeRiaInfos(records).subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
            @Override
            public void onSuccess(CommonResponse<Void> data) {

                for (VelbeRiaInfoDbTable record : records) {
                    record.setIsSycnServer(1);
                }
                ReadProgressRepository.saveReadRecords(records);

                syncDate = DateUtils.getMonthOffset(syncDate, -1);
                uploadRemaining();
            }

            @Override
            public void onFailure(Throwable error) {

                // A failed upload stops the walk with syncDate on that month and without the
                // login-finished flag.
                listener.onSyncError(userId, error);
            }
        });
    }


}
