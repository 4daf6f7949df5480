/*
 * With flag 1, run first calls syncQuoteLikes and then re-reads the earliest like month; other
 * flags skip this step. Both paths go to uploadRemaining, which walks back month by month from
 * syncDate and uploads the unsynced likes of each month. When syncDate passes earliestDate, it
 * sets the login-sync flag and reports finish. A failure reports an error and stops the walk, and
 * syncDate stays at the failed month.
 */
package sync;

import android.text.TextUtils;

import app.amen.QuoteRepository;
import app.dalneza.DalneZa;
import app.network2.CommonResponse;
import com.minovex.library.base.CollectionUtils;
import com.selravel.bean.KjvFavoriteBean;
import com.selravel.bean.db.model.QuoteLikeData;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;
import prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the mood quotes the user liked. They travel to the server as favourites of type MOOD
 * (the favourite sync brings them back); this task moves the anonymous likes to the logged-in user
 * and uploads the unsynced likes a month at a time, newest month first.
 */
public class MoodSyncTask extends SyncTask<Void> {

    public MoodSyncTask(String customTaskId, SyncListener listener) {
        super(customTaskId, listener);
    }

    /** earliestDate becomes the yyyyMM of the earliest like, or stays "" without one. */
    @Override
    void restoreState() {
        try {
            List<QuoteLikeData> likes = QuoteRepository.getLikedQuotes();
            if (!CollectionUtils.isEmpty(likes)) {
                // Only the first like is read, so this gives the earliest month only if
                // getLikedQuotes lists the oldest like first.
                String date = likes.get(0).date;
                if (!TextUtils.isEmpty(date) && date.length() >= 6) {
                    earliestDate = date.substring(0, 6);
                }
            }
        } catch (Exception e) {
            // On an error, earliestDate keeps its earlier value. If that value is empty,
            // uploadRemaining finishes at once.
            CrashlyticsUtil.logException(e);
        }
    }

    @Override
    public void run(int flag) {
        if (1 == flag) {
            QuoteRepository.syncQuoteLikes();
            // restoreState runs after syncQuoteLikes so that earliestDate reflects the likes as
            // they stand after the sync.
            restoreState();
        }
        finish();
    }

    @Override
    public void finish() {
        uploadRemaining();
    }

    @Override
    public boolean isLoginSyncFinished() {
        // This flag is set only when the walk passes earliestDate, and resetLoginSync clears it.
        return PrefsHelper.getBoolean("mood_login_sync_finish", false);
    }

    @Override
    public void resetLoginSync() {
        PrefsHelper.putBoolean("mood_login_sync_finish", false);
    }

    public void uploadRemaining() {
        try {
            if (syncDate.isEmpty()) {
                syncDate = today.substring(0, 6);
            }
            // Comparing the strings gives month order because both are six-digit yyyyMM values. A
            // syncDate one month before earliestDate compares lower, so the walk ends.
            if (earliestDate.isEmpty() || syncDate.compareTo(earliestDate) < 0) {
                PrefsHelper.putBoolean("mood_login_sync_finish", true);
                listener.onSyncFinish(customTaskId);
                return;
            }
            List<QuoteLikeData> unsynced = QuoteRepository.getUnsyncedQuoteLikes(syncDate);
            if (CollectionUtils.isEmpty(unsynced)) {
                // An empty month steps back by recursion, one level for each month between
                // syncDate and earliestDate.
                syncDate = DateUtils.getMonthOffset(syncDate, -1);
                uploadRemaining();
                return;
            }
            List<KjvFavoriteBean> beans = new ArrayList<>();
            for (QuoteLikeData like : unsynced) {
                beans.add(like.toKjvFavoriteBean());
            }
            DalneZa.INSTANCE.uploadFavorites(beans)
                    .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                        @Override
                        public void onFailure(Throwable t) {
                            // syncDate is not moved and no like is flagged, so a later call starts
                            // again from this month.
                            listener.onSyncError(customTaskId, t);
                        }

                        @Override
                        public void onSuccess(CommonResponse<Void> response) {
                            // The likes are flagged and saved only after the server accepts the
                            // batch, and then the walk goes on to the previous month.
                            for (QuoteLikeData like : unsynced) {
                                like.setIsSycnServer(1);
                            }
                            QuoteRepository.saveQuoteLikes(unsynced);
                            syncDate = DateUtils.getMonthOffset(syncDate, -1);
                            uploadRemaining();
                        }
                    });
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
            listener.onSyncError(customTaskId, e);
        }
    }
}
