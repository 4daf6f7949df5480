/*
 * Syncs the records of days on which the app was opened. With flag 1, run merges the anonymous
 * records and then downloads server records page by page; each next request starts from a day
 * before the last record received. When a page comes back empty, it uploads unsynced local records
 * month by month from the current month back to earliestDate. finish does only that upload.
 * Results and errors go to the listener, and the end of the upload walk sets the login-sync flag
 * in preferences.
 */
package sync;

import android.text.TextUtils;

import app.amen.OpenAppRecordRepository;
import app.dalneza.DalneZa;
import app.network2.CommonResponse;
import com.minovex.library.base.CollectionUtils;
import com.selravel.bean.ServerOpenAppRecord;
import com.selravel.bean.db.model.OpenAppRecord;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;
import db2.DbManager;
import prefs.PrefsHelper;

import java.util.List;

public class OpenAppSyncTask extends SyncTask<ServerOpenAppRecord> {
    /**
     * Date sent to the server for the next page. It starts as today, and after each merged page it
     * becomes the last record's openDate offset by -1 day through DateUtils.getDateOffset.
     */
    private String lastOpenDate;
    private boolean mergeFailed;

    public OpenAppSyncTask(String customTaskId, SyncListener listener) {
        super(customTaskId, listener);
        // earliestDate also starts as today, until loadStartDate finds an older record.
        earliestDate = this.lastOpenDate = DateUtils.getToday();
    }

    /**
     * Called from the download callback so earliestDate is read again from local records, which
     * now include merged pages, before uploading.
     */
    static void resetSyncCursor(OpenAppSyncTask task) {
        task.loadStartDate();
    }

    private void loadStartDate() {
        OpenAppRecord result = OpenAppRecordRepository.getEarliestRecord();
        // Only an openDate of at least six characters is used, and its first six characters become
        // earliestDate; otherwise earliestDate keeps its value.
        if (result != null && !TextUtils.isEmpty(result.openDate) && result.openDate.length() >= 6) {
            earliestDate = result.openDate.substring(0, 6);
        }
    }

    @Override
    public void run(int flag) {
        // Flag 1 merges anonymous records and downloads before uploading; any other value only
        // uploads.
        if (1 == flag) {
            clearLocalRecords();
            downloadRecords();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        uploadAllRecords();
    }

    @Override
    void restoreState() {
        loadStartDate();
    }

    @Override
    public boolean isLoginSyncFinished() {
        return PrefsHelper.getBoolean("open_app_login_sync_finish", false);
    }

    @Override
    public void resetLoginSync() {
        PrefsHelper.putBoolean("open_app_login_sync_finish", false);
    }

    public void clearLocalRecords() {
        OpenAppRecordRepository.mergeAnonymousRecords();
    }

    public void mergeServerRecords(ServerOpenAppRecord data) {
        // Reset for each page so downloadRecords can tell whether this page failed.
        mergeFailed = false;
        try {
            List<OpenAppRecord> records = data.getOpenAppRecords();
            OpenAppRecordRepository.mergeRecords(records);
            lastOpenDate = DateUtils.getDateOffset(records.get(records.size() - 1).getOpenDate(), -1);
        } catch (Exception e) {
            mergeFailed = true;
            listener.onSyncError(customTaskId, e);
            e.printStackTrace();
        }
    }

    public void downloadRecords() {
        if (retryCount <= 0) {
            // retryCount is shared across the paged download and drops by one on each failed
            // request. At zero a timeout error is reported.
            listener.onSyncError(customTaskId, new Exception("sync timeout"));
            return;
        }
        DalneZa.INSTANCE.fetchOpenAppRecords(lastOpenDate)
                .subscribe(new ResponseSubscriber<CommonResponse<ServerOpenAppRecord>>() {
                               @Override
                               public void onFailure(Throwable t) {
                                   retryCount--;
                                   downloadRecords();
                               }

                               @Override
                               public void onSuccess(CommonResponse<ServerOpenAppRecord> data) {
                                   //no open app data
                                   if (data.getData().getOpenAppRecords().size() == 0) {
                                       // An empty page ends the download. earliestDate is
                                       // refreshed, and the monthly upload starts.
                                       resetSyncCursor(OpenAppSyncTask.this);
                                       uploadAllRecords();
                                   } else {//has data
                                       mergeServerRecords(data.getData());
                                       if (mergeFailed) return;
                                       downloadRecords();
                                       // A successful page puts the retry budget back to 3.
                                       retryCount = 3;
                                   }
                               }
                           }
                );
    }

    /**
     * Walks back a month at a time from the current month to earliestDate, uploading the month's
     * unsynced records. Exceptions are logged and reported to the listener.
     */
    public void uploadAllRecords() {
        try {
            if (syncDate.isEmpty()) {
                // The walk starts at the current month, taken as the first six characters of
                // today.
                syncDate = today.substring(0, 6);
            }
            // Six-character month strings compare in order, so "202401" against "202402" ends the
            // walk. Login sync is then marked finished.
            if (syncDate.compareTo(earliestDate) < 0) {
                PrefsHelper.putBoolean("open_app_login_sync_finish", true);
                listener.onSyncFinish(customTaskId);
                return;
            }
            List<OpenAppRecord> unsynced = OpenAppRecordRepository.getUnsyncedRecordsByDate(syncDate);
            // A month with no unsynced records steps back one month with no network call.
            if (CollectionUtils.isEmpty(unsynced)) {
                syncDate = DateUtils.getMonthOffset(syncDate, -1);
                uploadAllRecords();
                return;
            }
            DalneZa.INSTANCE.uploadOpenAppRecords(unsynced)
                    .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                                   @Override
                                   public void onFailure(Throwable t) {
                                       // Even a failed upload marks login sync as finished before
                                       // the error is reported.
                                       PrefsHelper.putBoolean("open_app_login_sync_finish", true);
                                       listener.onSyncError(customTaskId, t);
                                   }

                                   @Override
                                   public void onSuccess(CommonResponse<Void> voidCommonResponse) {
                                       // Uploaded records get flag 1 and are written back in one
                                       // DAO transaction, so later walks no longer see them as
                                       // unsynced.
                                       for (OpenAppRecord r : unsynced) {
                                           r.setFlag(1);
                                       }
                                       DbManager.getDaoSession().getOpenAppRecordDao().insertOrReplaceInTx(unsynced);
                                       syncDate = DateUtils.getMonthOffset(syncDate, -1);
                                       uploadAllRecords();
                                   }
                               }
                    );
        } catch (Exception ignore) {
            CrashlyticsUtil.logException(ignore);
            listener.onSyncError(customTaskId, ignore);
        }
    }
}
