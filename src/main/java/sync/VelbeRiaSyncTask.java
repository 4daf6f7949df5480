/*
 * Syncs the current user's markers with the server. A logged-in run first merges local marker data
 * through MarkerSync. It then pulls server pages from a cursor kept in preferences, keeping
 * whichever copy of each marker has the later modifyTime. When the server reports no more rows,
 * unsynced markers are uploaded one calendar month at a time back to the month of the earliest
 * marker, and only then is the login-finished flag set. Other runs go to finish, which uploads
 * unsynced read records rather than markers.
 */
package sync;

import app.amen.FavoriteMarkerRepository;
import app.amen.MarkerSync;
import app.amen.ReadProgressRepository;
import app.dalneza.DalneZa;
import app.network2.CommonResponse;

import com.minovex.library.base.CollectionUtil;
import com.selravel.bean.MarkData;
import com.selravel.bean.dao.VelbeRiaInfoDbTable;
import com.selravel.velberia.model.Marker;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import marker.MarkerRepository;
import prefs.PrefsHelper;

import java.util.List;

public class VelbeRiaSyncTask extends SyncTask<MarkData> {
    /**
     * Reset at the start of flushLocalReadData and mergeServerMarks, and set when either catches
     * an exception; run and the fetch subscriber then stop.
     */
    private boolean stepFailed;

    public VelbeRiaSyncTask(String userId, SyncListener listener) {
        super(userId, listener);
    }

    static void reloadDateRange(VelbeRiaSyncTask task) {
        task.loadEarliestMonth();
    }

    /**
     * 清除同步标记
     */
    public static void clearSyncState() {
        PrefsHelper.putString("bible_read_sync_last_time", "");
        PrefsHelper.putString("bible_read_sync_last_objid", "");
        PrefsHelper.putBoolean("bible_read_login_sync_finish", false);
    }

    /**
     * earliestMonth becomes the start, in millis, of the month holding the earliest marker's
     * modifyTime; no marker or a modifyTime of 0 leaves it at 0, which makes uploadRemaining
     * finish at once. Errors are only logged.
     */
    private void loadEarliestMonth() {
        try {
            Marker marker = MarkerRepository.getInstance().getEarliestMarker();
            if (marker != null && marker.modifyTime != 0) {
                earliestMonth = DateUtils.getMonthStartMillis(DateUtils.formatMillis(marker.modifyTime, "yyyyMM"));
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    @Override
    public void run(int user) {
        if (1 == user) {
            flushLocalReadData();
            if (stepFailed) return;
            fetchFromServer();

        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Sends all unsynced read records in one batch, without a monthly walk, and never sets the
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
        lastSyncTime = PrefsHelper.getString("bible_read_sync_last_time", "");
        lastSyncObjId = PrefsHelper.getString("bible_read_sync_last_objid", "");
        loadEarliestMonth();
    }

    @Override
    public boolean isLoginSyncFinished() {
        return PrefsHelper.getBoolean("bible_read_login_sync_finish", false);
    }

    @Override
    public void resetSyncFlags() {
        clearSyncState();
    }

    /**
     * 合并本地数据，失败时回调错误。
     */
    public void flushLocalReadData() {
        stepFailed = false;
        try {
            MarkerSync.mergeLocalData();
        } catch (Exception e) {
            stepFailed = true;
            listener.onSyncError(userId, e);
        }
    }

    /**
     * 将服务端返回的高亮数据逐条与本地比对，远端 modifyTime 更新则覆盖本地。
     */
    public void mergeServerMarks(MarkData data) {
        stepFailed = false;
        try {
            for (Marker remote : data.markList) {
                // A marker with no creation time takes its modification time, e.g. createTime 0
                // and modifyTime 500 give createTime 500.
                if (0 == remote.createTime && 0 != remote.modifyTime) {
                    remote.createTime = remote.modifyTime;
                }

                Marker local = MarkerRepository.getInstance().getMarkerByGid(remote.gid);

                // The remote copy wins only when there is no local copy or its modifyTime is
                // strictly later: remote 200 over local 150 replaces it, while equal times keep
                // the local copy, which is saved back unchanged.
                if (local == null || remote.modifyTime > local.modifyTime) {
                    // A winning remote marker with kindType outside 1 to 3 is skipped, so nothing
                    // is saved for that gid in this pass.
                    if (remote.kindType < 1 || remote.kindType > 3) {
                        continue;
                    }
                    remote.isSycnServer = 1;
                    remote.userId = FavoriteMarkerRepository.getCurrentUserId();
                    remote.kind = Marker.Kind.fromCode(remote.kindType);
                    local = remote;
                }

                MarkerRepository.getInstance().saveMarker(local);
            }
            // save last position
            Marker last = data.markList.get(data.markList.size() - 1);
            // The cursor comes from the page's last marker even if that marker was skipped above;
            // it is saved so a later task resumes after this page, and an empty page throws at the
            // get above and is reported.
            lastSyncTime = String.valueOf(last.u_time);
            PrefsHelper.putString("bible_read_sync_last_time", lastSyncTime);
            lastSyncObjId = last.obj_id;
            PrefsHelper.putString("bible_read_sync_last_objid", lastSyncObjId);
        } catch (Exception e) {
            stepFailed = true;
            listener.onSyncError(userId, e);
            e.printStackTrace();
        }
    }

    /**
     * 从服务器增量拉取高亮数据，每拉一页递归调用直到 total==0。
     */
    public void fetchFromServer() {
        // retryCount starts at 3 and drops once per failed request; after three failures in a row
        // the next call reports "sync timeout".
        if (retryCount <= 0) {
            listener.onSyncError(userId, new Exception("sync timeout"));
            return;
        }

        DalneZa.INSTANCE.fetchMarkData(lastSyncTime, lastSyncObjId)
                .subscribe(new ResponseSubscriber<CommonResponse<MarkData>>() {
                    @Override
                    public void onSuccess(CommonResponse<MarkData> resp) {
                        // A total of 0 ends paging: earliestMonth is recomputed since merged
                        // markers may be older, then the monthly upload starts.
                        if (resp.getData().total == 0) {
                            reloadDateRange(VelbeRiaSyncTask.this);
                            uploadRemaining();
                            return;
                        }
                        mergeServerMarks(resp.getData());
                        if (stepFailed) return;
                        fetchFromServer();
                        // A successful page restores the full retry budget.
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
     * 排空本地 unsynced marker：按月回溯上传到 earliestMonth。
     */
    public void uploadRemaining() {
        // Zero means no dated marker was found, so there is no month to walk.
        if (earliestMonth == 0L) {
            PrefsHelper.putBoolean("bible_read_login_sync_finish", true);
            listener.onSyncFinish(userId);
            return;
        }

        if (syncDate.isEmpty()) syncDate = today.substring(0, 6);
        long syncMonth = DateUtils.getMonthStartMillis(syncDate);
        // Months are compared as start-of-month millis rather than as strings; the query below
        // then takes unsynced markers between this month's start and monthEndMillis.
        if (syncMonth < earliestMonth) {
            PrefsHelper.putBoolean("bible_read_login_sync_finish", true);
            listener.onSyncFinish(userId);
            return;
        }

        long monthEndMillis = DateUtils.monthEndMillis(syncDate);

        // 查询本月未 backup
        List<Marker> records = MarkerRepository.getInstance().getUnsyncedMarkers(syncMonth, monthEndMillis);

        if (CollectionUtil.isEmpty(records)) {
            // shift to previous month
            syncDate = DateUtils.getMonthOffset(syncDate, -1);
            uploadRemaining();
            return;
        }

        DalneZa.INSTANCE.uploadMarkers(records)
                .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                    @Override
                    public void onSuccess(CommonResponse<Void> data) {

                        for (Marker record : records) {
                            record.isSycnServer = 1;
                        }
                        // Markers are flagged and saved only after the server accepts them, so a
                        // failed upload leaves them pending.
                        MarkerRepository.getInstance().updateMarkers(records);

                        // shift to previous month
                        syncDate = DateUtils.getMonthOffset(syncDate, -1);
                        uploadRemaining();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed upload stops the walk without setting the login-finished flag.
                        listener.onSyncError(userId, error);
                    }
                });
    }

}
