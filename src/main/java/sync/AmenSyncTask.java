/*
 * Syncs the current user's amen records between the local greenDAO table and the server. A
 * logged-in run first moves records stored under the anonymous id or the device id to the current
 * user. It then pulls server pages from a cursor of last update time and object id kept in
 * preferences, and merges each row into the local row for the same date. When the server reports
 * no more rows, unsynced local records are uploaded one month at a time, walking back from the
 * current month to the earliest stored month, and only then is the login-finished flag set. Other
 * runs do just the monthly upload, through finish.
 */
package sync;

import android.text.TextUtils;

import app.amen.AmenInfoBiz;
import app.amen.FavoriteMarkerRepository;
import app.amen.QuoteRepository;
import app.dalneza.DalneZa;
import app.login.LoginManager;
import app.network2.CommonResponse;

import com.minovex.library.base.CollectionUtil;
import com.selravel.bean.AmenInfoData;
import com.selravel.bean.dao.AmenInfoDbTable;
import com.selravel.bean.db.model.AmenInfoDbTableDao;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import db2.DbManager;
import prefs.PrefsHelper;

import java.util.List;

public class AmenSyncTask extends SyncTask<AmenInfoData> {
    /**
     * Assigned by initDao inside loadState, which the SyncTask constructor calls, so every later
     * method can query through it.
     */
    protected AmenInfoDbTableDao amenDao;
    /**
     * Set when migrateLocalRecords or mergeServerData catches an exception; run and the fetch
     * subscriber check it right after those calls and stop, since the error was already reported.
     */
    private boolean mergeFailed;

    public AmenSyncTask(String userId, SyncListener listener) {
        super(userId, listener);
    }

    /**
     * Lets the fetch subscriber recompute earliestDate once paging ends, because merged server
     * rows may be older than any row stored before.
     */
    static void reloadDateRange(AmenSyncTask task) {
        task.loadEarliestDate();
    }

    private void initDao() {
        amenDao = DbManager.getDaoSession().getAmenInfoDbTableDao();
    }

    /** Starts the next login sync from scratch (see clearSyncState). */
    public static void initialize() {
        clearSyncState();
    }

    /**
     * 清除同步标记
     */
    public static void clearSyncState() {
        // An empty cursor makes the next fetchFromServer start from the first server page, and the
        // false flag makes isLoginSyncFinished report the login sync as pending.
        PrefsHelper.putString("AMEN_SYNC_LAST_TIME", "");
        PrefsHelper.putString("AMEN_SYNC_LAST_OBJID", "");
        PrefsHelper.putBoolean("amen_login_sync_finish", false);
    }

    /**
     * Keeps the first six characters of the user's earliest Date as the floor of the upload walk,
     * e.g. "20230115" gives "202301". With no row or an empty date, earliestDate keeps its value,
     * "" on a new task, and the upload steps then finish at once; query errors are only logged.
     */
    private void loadEarliestDate() {
        try {
            AmenInfoDbTable localFirst = amenDao.queryBuilder()
                    .where(userFilter)
                    .orderAsc(AmenInfoDbTableDao.Properties.Date)
                    .limit(1)
                    .unique();

            if (localFirst != null && !TextUtils.isEmpty(localFirst.getDate())) {
                earliestDate = localFirst.getDate().substring(0, 6);
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    @Override
    public void run(int user) {
        // A user value of 1 takes the login path, whose paging ends in uploadRemaining; any other
        // value goes straight to the monthly upload in finish, which never sets the login-finished
        // flag.
        if (1 == user) {
            migrateLocalRecords();
            if (mergeFailed) return;
            fetchFromServer();

        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        if (earliestDate.isEmpty()) {
            listener.onSyncFinish(userId);
            return;
        }

        if (syncDate.isEmpty()) syncDate = today.substring(0, 6);
        // The walk starts at the first six characters of today and moves back a month per step;
        // plain string order works for six-digit year-month values, so with earliestDate "202301"
        // the months "202303", "202302" and "202301" are handled and "202212" ends it.
        if (syncDate.compareTo(earliestDate) < 0) {
            listener.onSyncFinish(userId);
            return;
        }

        // 按月查询查询本月未 backup
        List<AmenInfoDbTable> records = amenDao.queryBuilder()
                .where(userFilter,
                        AmenInfoDbTableDao.Properties.IsSycnServer.eq(0),
                        AmenInfoDbTableDao.Properties.Date.like(syncDate + "%"))
                .list();

        // A month with nothing pending is skipped by recursing on the previous month, one call per
        // empty month down to earliestDate.
        if (CollectionUtil.isEmpty(records)) {
            syncDate = DateUtils.getMonthOffset(syncDate, -1);
            finish();
            return;
        }

        // Rows are flagged IsSycnServer = 1 and written back only after the server accepts the
        // batch, so a failed upload leaves them pending and syncDate on the failed month.
        DalneZa.INSTANCE.uploadAmenInfos(records)
                .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                    @Override
                    public void onSuccess(CommonResponse<Void> data) {

                        for (AmenInfoDbTable record : records) {
                            record.setIsSycnServer(1);
                        }
                        amenDao.updateInTx(records);

                        syncDate = DateUtils.getMonthOffset(syncDate, -1);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        listener.onSyncError(userId, error);
                    }
                });
    }

    @Override
    void loadState() {
        lastSyncTime = PrefsHelper.getString("AMEN_SYNC_LAST_TIME", "");
        lastSyncObjId = PrefsHelper.getString("AMEN_SYNC_LAST_OBJID", "");
        initDao();
        loadEarliestDate();
    }

    @Override
    public boolean isLoginSyncFinished() {
        return PrefsHelper.getBoolean("amen_login_sync_finish", false);
    }

    @Override
    public void resetSyncFlags() {
        // Overrides the SyncTask version, which only calls the empty resetLoginSync, so the cursor
        // and login flag are cleared here.
        clearSyncState();
    }

    /**
     * 将服务端数据按日期逐条与本地记录 merge。
     */
    public void mergeServerData(AmenInfoData data) {
        mergeFailed = false;
        try {
            for (AmenInfoDbTable remote : data.amenInfoDbTables) {
                // Rows are matched by user and exact date; greenDAO's unique() throws when more
                // than one row matches, which ends the page in the catch below.
                AmenInfoDbTable local = amenDao.queryBuilder()
                        .where(userFilter, AmenInfoDbTableDao.Properties.Date.eq(remote.getDate()))
                        .unique();
                if (local == null) {
                    remote.setIsSycnServer(1);
                    remote.setUserId(FavoriteMarkerRepository.getCurrentUserId());
                } else {
                    if (local == remote) {
                        local.setIsSycnServer(1);
                    } else {
                        // The four activity flags merge as a logical OR: a 1 on either side ends
                        // as 1 locally, and a remote 0 never clears a local 1.
                        if (local.getVodMorningAmen() != 1 && remote.getVodMorningAmen() == 1)
                            local.setVodMorningAmen(1);
                        if (local.getVodNightAmen() != 1 && remote.getVodNightAmen() == 1)
                            local.setVodNightAmen(1);
                        if (local.getDodAmen() != 1 && remote.getDodAmen() == 1)
                            local.setDodAmen(1);
                        if (local.getChallenge() != 1 && remote.getChallenge() == 1)
                            local.setChallenge(1);
                    }
                    remote = local;
                }
                amenDao.insertOrReplace(remote);
            }
            // save last position
            AmenInfoDbTable last = data.amenInfoDbTables.get(data.amenInfoDbTables.size() - 1);
            // The page's last row becomes the cursor for the next fetch and is also saved to
            // preferences, so a later task resumes after this page; an empty page throws at the
            // get above and is reported through the catch.
            lastSyncTime = String.valueOf(last.getUTime());
            PrefsHelper.putString("AMEN_SYNC_LAST_TIME", lastSyncTime);
            lastSyncObjId = last.getObjId();
            PrefsHelper.putString("AMEN_SYNC_LAST_OBJID", lastSyncObjId);
        } catch (Exception e) {
            mergeFailed = true;
            listener.onSyncError(userId, e);
            e.printStackTrace();
        }
    }

    /**
     * 从服务器增量拉取 amen，每拉一页递归调用直到 total==0。
     */
    public void fetchFromServer() {
        // retryCount starts at 3 and drops once per failed request, so after three failures in a
        // row (3, 2, 1, 0) the next call reports "sync timeout" instead of fetching.
        if (retryCount <= 0) {
            listener.onSyncError(userId, new Exception("sync timeout"));
            return;
        }

        DalneZa.INSTANCE.fetchAmenInfo(lastSyncTime, lastSyncObjId)
                .subscribe(new ResponseSubscriber<CommonResponse<AmenInfoData>>() {
                    @Override
                    public void onSuccess(CommonResponse<AmenInfoData> resp) {
                        // A total of 0 ends paging: earliestDate is reloaded because merged rows
                        // may reach further back, then the monthly upload begins.
                        if (resp.getData().total == 0) {
                            reloadDateRange(AmenSyncTask.this);
                            uploadRemaining();
                            return;
                        }
                        mergeServerData(resp.getData());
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
        // Same backward month walk as finish, except that reaching either end also sets the
        // login-finished flag; a failed upload returns without it.
        if (earliestDate.isEmpty()) {
            PrefsHelper.putBoolean("amen_login_sync_finish", true);
            listener.onSyncFinish(userId);
            return;
        }

        if (syncDate.isEmpty()) syncDate = today.substring(0, 6);
        if (syncDate.compareTo(earliestDate) < 0) {
            PrefsHelper.putBoolean("amen_login_sync_finish", true);
            listener.onSyncFinish(userId);
            return;
        }

        // 按月查询查询本月未 backup
        List<AmenInfoDbTable> records = amenDao.queryBuilder()
                .where(userFilter,
                        AmenInfoDbTableDao.Properties.IsSycnServer.eq(0),
                        AmenInfoDbTableDao.Properties.Date.like(syncDate + "%"))
                .list();

        if (CollectionUtil.isEmpty(records)) {
            syncDate = DateUtils.getMonthOffset(syncDate, -1);
            uploadRemaining();
            return;
        }

        DalneZa.INSTANCE.uploadAmenInfos(records)
                .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                    @Override
                    public void onSuccess(CommonResponse<Void> data) {

                        for (AmenInfoDbTable record : records) {
                            record.setIsSycnServer(1);
                        }
                        amenDao.updateInTx(records);

                        syncDate = DateUtils.getMonthOffset(syncDate, -1);
                        uploadRemaining();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        listener.onSyncError(userId, error);
                    }
                });
    }

    /**
     * 匿名/系统设备 ID 的 amen 记录全量迁移到当前登录用户。
     */
    public void migrateLocalRecords() {
        try {
            // Skipped when not logged in. Errors are reported, and run() then stops before
            // fetchFromServer.
            if (LoginManager.getInstance().isLoggedIn()) {
                QuoteRepository.transferAnonymousQuotesToUser();
                List<AmenInfoDbTable> anonymous = AmenInfoBiz.getAmenInfosForUser(-1, "anonymity_id_fff");
                List<AmenInfoDbTable> cur = AmenInfoBiz.getAmenInfosForUser(-1, FavoriteMarkerRepository.getDeviceId());
                if (!CollectionUtil.isEmpty(cur)) anonymous.addAll(cur);
                if (!CollectionUtil.isEmpty(anonymous)) {
                    // Each row is moved to the current user and its old row deleted by local id,
                    // then the whole list is written back in one insertOrReplaceInTx.
                    for (AmenInfoDbTable info : anonymous) {
                        info.setUserId(FavoriteMarkerRepository.getCurrentUserId());
                        amenDao.deleteByKey(info.getLocalID());
                    }
                    amenDao.insertOrReplaceInTx(anonymous);
                }
            }
        } catch (Exception e) {
            mergeFailed = true;
            listener.onSyncError(userId, e);
        }
    }

}
