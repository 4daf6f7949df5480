package com.selravel.bean.data;

import app.amen.MarkerSync;
import com.selravel.bean.repository.SynBiz;
import com.selravel.network.bean.ApiCallback;

/**
 * The bookmarks, highlights and notes made while signed out, when the user signs in
 * (MergeLocalDataActivity).
 */
public final class BookmarkDataCleaner {

    private static final BookmarkDataCleaner INSTANCE = new BookmarkDataCleaner();

    private BookmarkDataCleaner() {
    }

    public static BookmarkDataCleaner getInstance() {
        return INSTANCE;
    }

    /** Moves the signed-out markers to the signed-in user. */
    public static void onMergeConfirmed() {
        MarkerSync.mergeLocalData();
    }

    /** Drops the signed-out markers. */
    public static void onMergeDeclined() {
        MarkerSync.deleteMarkers("anonymity_id_fff");
    }

    /** Syncs the signed-in user's data (markers included) with the server. */
    public void sync(ApiCallback<Boolean> callback) {
        SynBiz.sync().subscribe(callback);
    }
}
