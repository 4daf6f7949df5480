package com.selravel.bean.repository;

import rx.Observable;
import sync.DataSync;

/** Syncs the signed-in user's data with the server. */
public class SynBiz {

    /** On subscription, starts the app's data sync of a signed-in user (incremental, mode 2). */
    public static Observable<Boolean> sync() {
        return Observable.fromCallable(() -> {
            DataSync.INSTANCE.startSync(2);
            return true;
        });
    }
}
