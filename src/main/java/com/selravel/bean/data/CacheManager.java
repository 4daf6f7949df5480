package com.selravel.bean.data;

import com.selravel.bean.repository.SynBiz;
import com.selravel.network.bean.ApiCallback;

/** Syncs the data kept on the device for the signed-in user with the server. */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void sync(ApiCallback<Boolean> callback) {
        SynBiz.sync().subscribe(callback);
    }

    /** As sync, for callers that only wait for the end. */
    public void syncData(ApiCallback<Void> callback) {
        SynBiz.sync().map(done -> (Void) null).subscribe(callback);
    }
}
