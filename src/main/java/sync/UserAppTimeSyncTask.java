/*
 * Syncs per-day app time in two passes that share the month strings earliestDate and syncDate
 * (both yyyyMM). With flag 1, run merges the anonymous rows and starts downloadWeekData, which
 * fetches the server's days, merges them, recomputes earliestDate and then starts uploadRemaining;
 * any other flag goes straight to the upload through finish. Each upload step hands off to the
 * next from its callback, and the walk ends by setting the preference that isLoginSyncFinished
 * reads and resetLoginSync clears.
 */
package sync;

import android.text.TextUtils;

import app.amen.UserRecordRepository;
import app.dalneza.DalneZa;
import app.network2.CommonResponse;
import com.minovex.library.base.CollectionUtils;
import com.selravel.bean.ServerWeekData;
import com.selravel.bean.db.model.WeekData;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;
import db2.DbManager;
import prefs.PrefsHelper;

import java.util.List;

/**
 * Syncs the user's time in the app per day (WeekData rows): the login sync merges the anonymous
 * rows, pulls the server's days and merges them, then uploads the unsynced days a month at a time,
 * newest month first, back to the month of the earliest local day.
 */
public class UserAppTimeSyncTask extends SyncTask<ServerWeekData> {

    public UserAppTimeSyncTask(String customTaskId, SyncListener listener) {
        super(customTaskId, listener);
    }

    /** earliestDate becomes the yyyyMM of the earliest local day, or stays "" without one. */
    @Override
    void restoreState() {
        try {
            List<WeekData> days = UserRecordRepository.getWeekDataOrderedByDate();
            if (!CollectionUtils.isEmpty(days)) {
                // The last row is read as the earliest day, so the list is expected newest first.
                String date = days.get(days.size() - 1).date;
                // Shorter dates leave earliestDate unchanged; "20240315" gives "202403".
                if (!TextUtils.isEmpty(date) && date.length() >= 6) {
                    earliestDate = date.substring(0, 6);
                }
            }
        } catch (Exception e) {
            // On failure earliestDate keeps whatever value it had.
            CrashlyticsUtil.logException(e);
        }
    }

    @Override
    public void run(int flag) {
        if (1 == flag) {
            UserRecordRepository.mergeAnonymousWeekData();
            downloadWeekData();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        uploadRemaining();
    }

    @Override
    public boolean isLoginSyncFinished() {
        return PrefsHelper.getBoolean("user_app_time_login_sync_finish", false);
    }

    @Override
    public void resetLoginSync() {
        PrefsHelper.putBoolean("user_app_time_login_sync_finish", false);
    }

    public void downloadWeekData() {
        // Each failed fetch uses up one retry, so a retryCount of 3 allows three attempts; at zero
        // the error ends the sync and no upload runs.
        if (retryCount <= 0) {
            listener.onSyncError(customTaskId, new Exception("sync timeout"));
            return;
        }
        DalneZa.INSTANCE.fetchWeekData(lastSyncTime, lastSyncObjId)
                .subscribe(new ResponseSubscriber<CommonResponse<ServerWeekData>>() {
                    @Override
                    public void onFailure(Throwable t) {
                        retryCount--;
                        downloadWeekData();
                    }

                    @Override
                    public void onSuccess(CommonResponse<ServerWeekData> data) {
                        ServerWeekData serverData = data.getData();
                        if (serverData != null && !CollectionUtils.isEmpty(serverData.weekDataList)) {
                            for (WeekData day : serverData.weekDataList) {
                                // Server days are flagged as synced before the merge, so the
                                // merged rows carry the flag.
                                day.setIsSycnServer(1);
                            }
                            UserRecordRepository.mergeWeekDataList(serverData.weekDataList);
                        }
                        // Merged days may be older than the local earliest day.
                        restoreState();
                        uploadRemaining();
                    }
                });
    }

    /** Uploads the unsynced days of syncDate's month, then steps one month back. */
    public void uploadRemaining() {
        try {
            if (syncDate.isEmpty()) {
                // "20240315" starts the walk at "202403"; later calls keep the month left by the
                // previous step.
                syncDate = today.substring(0, 6);
            }
            // yyyyMM strings sort lexically in date order ("202312" < "202401"), so the walk stops
            // once it passes the earliest month; no local days ends it at once.
            if (earliestDate.isEmpty() || syncDate.compareTo(earliestDate) < 0) {
                PrefsHelper.putBoolean("user_app_time_login_sync_finish", true);
                listener.onSyncFinish(customTaskId);
                return;
            }
            List<WeekData> unsynced = UserRecordRepository.getUnsyncedWeekDataByDatePrefix(syncDate);
            if (CollectionUtils.isEmpty(unsynced)) {
                // Empty months step back without a request, one recursion per month, so with
                // earliest "202401" and a start at "202403" three months are visited.
                syncDate = DateUtils.getMonthOffset(syncDate, -1);
                uploadRemaining();
                return;
            }
            DalneZa.INSTANCE.uploadWeekDatas(unsynced)
                    .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                        @Override
                        public void onFailure(Throwable t) {
                            // A failed upload ends the walk, leaving syncDate on that month and
                            // the finish flag unset.
                            listener.onSyncError(customTaskId, t);
                        }

                        @Override
                        public void onSuccess(CommonResponse<Void> response) {
                            for (WeekData day : unsynced) {
                                day.setIsSycnServer(1);
                            }
                            // The rows are saved with the flag in one transaction before moving
                            // on, so a later pass does not select them again.
                            DbManager.getDaoSession().getWeekDataDao().updateInTx(unsynced);
                            syncDate = DateUtils.getMonthOffset(syncDate, -1);
                            uploadRemaining();
                        }
                    });
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
            // Any exception ends the walk as an error, without the finish flag.
            listener.onSyncError(customTaskId, e);
        }
    }
}
