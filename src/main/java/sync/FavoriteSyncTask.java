/*
 * Keeps the user's favourites in step with the server, on top of SyncTask. With flag 1, run first
 * does the repository's local step. It then pages down server favourites from a saved time and
 * object id cursor, merging each page and storing the cursor. When the server reports a total of
 * zero, it uploads local favourites month by month, moving syncDate back from the current month to
 * earliestDate. Any other flag goes straight to finish, which walks the same months but sends only
 * unsynced favourites. Results and errors reach the listener, and the cursor and the login-sync
 * flag are kept in preferences so a later restoreState can resume.
 */
package sync;

import android.text.TextUtils;

import app.amen.FavouriteRepository;
import app.dalneza.DalneZa;
import app.network2.CommonResponse;
import com.minovex.library.base.CollectionUtils;
import com.selravel.bean.FavoriteInfoData;
import com.selravel.bean.KjvFavoriteBean;
import com.selravel.bean.db.model.Favourite;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;
import prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavoriteSyncTask extends SyncTask<FavoriteInfoData> {
    /**
     * Set when the local step or a page merge throws. Callers check it right after those steps so
     * that no further request goes out once the error has been reported.
     */
    private boolean mergeFailed;
    public FavoriteSyncTask(String customTaskId, SyncListener listener) {
        super(customTaskId, listener);
    }

    /**
     * Called from the download callback so earliestDate is read again after server pages were
     * merged, just before the full upload starts.
     */
    static void reloadStartDate(FavoriteSyncTask task) {
        task.loadStartDate();
    }

    /**
     * Empties both cursor parts and clears the login-sync flag, so the next flag-1 run fetches
     * from the start and isLoginSyncFinished reports false.
     */
    public static void clearSyncState() {
        PrefsHelper.putString("favourite_sync_last_time", "");
        PrefsHelper.putString("favourite_sync_last_objid", "");
        PrefsHelper.putBoolean("favourite_login_sync_finish", false);
    }

    /**
     * earliestDate is the first six characters of the earliest favourite's title. A shorter title
     * gets "2020" put in front, e.g. "0315" becomes "20200315" and gives "202003". A leading
     * "1970" becomes "2018", e.g. "197001" gives "201801", so the backward walk stops there rather
     * than stepping through every month since 1970.
     */
    private void loadStartDate() {
        // When there is no earliest favourite, or its title is empty, earliestDate keeps its
        // previous value. A one-character title is still only five characters after the prefix, so
        // substring throws; the exception is only logged and earliestDate is left unchanged.
        try {
            Favourite result = FavouriteRepository.getEarliestFavourite();
            if (result != null && !TextUtils.isEmpty(result.title)) {
                if (result.title.length() < 6) {
                    result.title = "2020" + result.title;
                }
                earliestDate = result.title.substring(0, 6);
                if (earliestDate.startsWith("1970")) {
                    earliestDate = earliestDate.replace("1970", "2018");
                }
            }
        } catch (Exception ignore) {
            CrashlyticsUtil.logException(ignore);
        }
    }

    @Override
    public void run(int flag) {
        // Flag 1 runs the full login sync of local step, download and upload; any other value only
        // pushes pending changes.
        if (1 == flag) {
            clearLocalFavourites();
            // The failure was already reported by clearLocalFavourites, so the download is not
            // started.
            if (mergeFailed) {
                return;
            }
            downloadFavourites();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // With no earliest month known, there is nothing to walk and the task finishes at once.
        if (earliestDate.isEmpty()) {
            listener.onSyncFinish(customTaskId);
            return;
        }
        // An empty syncDate starts the walk at the current month, taken as the first six
        // characters of today.
        if (syncDate.isEmpty()) {
            syncDate = today.substring(0, 6);
        }
        // Months are compared as six-character strings, so a syncDate of "202002" against an
        // earliestDate of "202003" compares lower and the walk ends.
        if (syncDate.compareTo(earliestDate) < 0) {
            listener.onSyncFinish(customTaskId);
            return;
        }
        List<Favourite> unsynced = FavouriteRepository.getUnsyncedFavourites(syncDate);
        // A month with no unsynced favourites steps back one month and recurses with no network
        // call.
        if (CollectionUtils.isEmpty(unsynced)) {
            syncDate = DateUtils.getMonthOffset(syncDate, -1);
            finish();
            return;
        }
        // Favourites are deduplicated by title, keeping the first one seen. If that first entry is
        // already synced, the whole title is skipped, even when later rows with the same title are
        // not synced.
        Set<String> found = new HashSet<>();
        ArrayList<KjvFavoriteBean> list = new ArrayList<>();
        for (Favourite favourite : unsynced) {
            if (found.contains(favourite.getTitle())) {
                continue;
            }
            found.add(favourite.getTitle());
            if (favourite.getIsSycnServer() == 1) {
                continue;
            }
            list.add(favourite.toKjvFavoriteBean(favourite.deleted));
        }
        // The list can be empty when every row was a duplicate or already synced; it is sent
        // anyway.
        DalneZa.INSTANCE.uploadFavorites(list)
                .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                               @Override
                               public void onFailure(Throwable t) {
                                   // A failed upload ends the walk; syncDate stays at this month,
                                   // so a later finish on this task starts here again.
                                   listener.onSyncError(customTaskId, t);
                               }

                               @Override
                               public void onSuccess(CommonResponse<Void> voidCommonResponse) {
                                   // Every fetched row, including skipped duplicates, is marked
                                   // synced and written back. Only then does the walk move to the
                                   // previous month.
                                   for (Favourite favourite : unsynced) {
                                       favourite.setIsSycnServer(1);
                                   }
                                   FavouriteRepository.mergeFavourites(unsynced);
                                   syncDate = DateUtils.getMonthOffset(syncDate, -1);
                                   finish();
                               }
                           }
                );
    }

    @Override
    void restoreState() {
        // Reads back the cursor that mergeServerFavourites saved and recomputes earliestDate.
        // Empty strings mean the download starts from the beginning.
        lastSyncTime = PrefsHelper.getString("favourite_sync_last_time", "");
        lastSyncObjId = PrefsHelper.getString("favourite_sync_last_objid", "");
        loadStartDate();
    }

    @Override
    public boolean isLoginSyncFinished() {
        return PrefsHelper.getBoolean("favourite_login_sync_finish", false);
    }

    @Override
    public void resetLoginSync() {
        clearSyncState();
    }

    /**
     * A failure is reported to the listener and sets mergeFailed, so run stops before downloading.
     */
    public void clearLocalFavourites() {
        try {
            FavouriteRepository.syncLocalFavourites();
        } catch (Exception e) {
            mergeFailed = true;
            listener.onSyncError(customTaskId, e);
        }
    }

    public void mergeServerFavourites(FavoriteInfoData data) {
        try {
            for (KjvFavoriteBean bean : data.favoriteList) {
                // Entries of type MOOD are never written to the local store.
                if ("MOOD".equals(bean.getType())) {
                    continue;
                }
                Favourite old = FavouriteRepository.findFavourite(bean);
                // A favourite that is missing locally, or equal to the local one, is saved as
                // already synced.
                if (old == null) {
                    bean.setIsSycnServer(1);
                } else {
                    if (bean.equalFavorite(old)) {
                        bean.setIsSycnServer(1);
                    } else {
                        if (bean.getUpdate_time() > old.createTime) { //use latest update
                            bean.setIsSycnServer(1);
                        } else {
                            // Otherwise the local favourite, with its deleted state, is converted
                            // and saved in place of the server entry. The server's update_time is
                            // compared with the local createTime, so 1500 against 1200 means the
                            // server wins, and 1200 against 1500 keeps the local copy.
                            bean = old.toKjvFavoriteBean(old.deleted);
                        }
                    }
                }
                FavouriteRepository.saveFavourite(bean);
            }
            // The last entry of the page becomes the cursor. Its update time and object id go to
            // the fields and to preferences, so the next request and a later restoreState continue
            // after it.
            KjvFavoriteBean latest = data.favoriteList.get(data.favoriteList.size() - 1);
            lastSyncTime = String.valueOf(latest.getU_time());
            PrefsHelper.putString("favourite_sync_last_time", lastSyncTime);
            lastSyncObjId = latest.getObj_id();
            PrefsHelper.putString("favourite_sync_last_objid", lastSyncObjId);
        } catch (Exception e) {
            // Any exception in the page is reported, and mergeFailed stops the download loop in
            // the caller.
            mergeFailed = true;
            listener.onSyncError(customTaskId, e);
            e.printStackTrace();
        }
    }

    public void downloadFavourites() {
        // retryCount is shared across the whole paged download. Each failed request spends one,
        // and once it reaches zero a timeout error is reported.
        if (retryCount <= 0) {
            listener.onSyncError(customTaskId, new Exception("sync timeout"));
            return;
        }
        DalneZa.INSTANCE.fetchFavoriteInfo(lastSyncTime, lastSyncObjId)
                .subscribe(new ResponseSubscriber<CommonResponse<FavoriteInfoData>>() {
                               @Override
                               public void onFailure(Throwable t) {
                                   retryCount--;
                                   downloadFavourites();
                               }

                               @Override
                               public void onSuccess(CommonResponse<FavoriteInfoData> data) {
                                   //no favourite data
                                   if (data.getData().total == 0) {
                                       // A total of zero means the server has no more favourites
                                       // after the cursor. earliestDate is read again from local
                                       // data, which now holds the merged entries, and the monthly
                                       // upload begins.
                                       reloadStartDate(FavoriteSyncTask.this);
                                       uploadAllFavourites();
                                   } else {//has data
                                       // Cleared before the merge so that only this page's outcome
                                       // decides whether paging continues.
                                       mergeFailed = false;
                                       mergeServerFavourites(data.getData());
                                       if (mergeFailed) {
                                           return;
                                       }
                                       downloadFavourites();
                                       // A successful page puts the retry budget back to 3.
                                       retryCount = 3;
                                   }
                               }
                           });
    }

    /**
     * Runs the same month walk as finish, with two differences. It picks a month's favourites by
     * title prefix instead of asking only for unsynced ones, and it stores the login-sync flag in
     * preferences when the walk ends.
     */
    public void uploadAllFavourites() {
        if (earliestDate.isEmpty()) {
            PrefsHelper.putBoolean("favourite_login_sync_finish", true);
            listener.onSyncFinish(customTaskId);
            return;
        }
        if (syncDate.isEmpty()) {
            syncDate = today.substring(0, 6);
        }
        if (syncDate.compareTo(earliestDate) < 0) {
            PrefsHelper.putBoolean("favourite_login_sync_finish", true);
            listener.onSyncFinish(customTaskId);
            return;
        }
        // The month string is used as a title prefix, so "202403" selects titles that begin with
        // it. This matches how earliestDate is cut from a title.
        List<Favourite> unsynced = FavouriteRepository.getFavouritesByTitlePrefix(syncDate);
        if (CollectionUtils.isEmpty(unsynced)) {
            syncDate = DateUtils.getMonthOffset(syncDate, -1);
            uploadAllFavourites();
            return;
        }
        Set<String> found = new HashSet<>();
        ArrayList<KjvFavoriteBean> list = new ArrayList<>();
        for (Favourite favourite : unsynced) {
            if (found.contains(favourite.getTitle())) {
                continue;
            }
            found.add(favourite.getTitle());
            if (favourite.getIsSycnServer() == 1) {
                continue;
            }
            list.add(favourite.toKjvFavoriteBean(favourite.deleted));
        }
        DalneZa.INSTANCE.uploadFavorites(list)
                .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                               @Override
                               public void onFailure(Throwable t) {
                                   listener.onSyncError(customTaskId, t);
                               }

                               @Override
                               public void onSuccess(CommonResponse<Void> voidCommonResponse) {
                                   for (Favourite favourite : unsynced) {
                                       favourite.setIsSycnServer(1);
                                   }
                                   FavouriteRepository.mergeFavourites(unsynced);
                                   syncDate = DateUtils.getMonthOffset(syncDate, -1);
                                   uploadAllFavourites();
                               }
                           }
                );
    }
}
