/*
 * Keeps one eagerly created instance; its sync call passes the caller's callback to SynBiz.sync()
 * as the subscriber.
 */
package com.selravel.bean.data;

import com.selravel.bean.repository.SynBiz;
import com.selravel.network.bean.ApiCallback;

/** Syncs the signed-in user's data with the server. */
public final class SyncManager {

    private static final SyncManager INSTANCE = new SyncManager();

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    /**
     * The callback gets whatever Boolean result that sync emits.
     */
    public void sync(ApiCallback<Boolean> callback) {
        SynBiz.sync().subscribe(callback);
    }
}
