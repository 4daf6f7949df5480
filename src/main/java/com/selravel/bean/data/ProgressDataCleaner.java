package com.selravel.bean.data;

import com.selravel.bean.repository.ReadProgressBiz;

/** The chapters read while signed out, when the user signs in (MergeLocalDataActivity). */
public final class ProgressDataCleaner {

    private ProgressDataCleaner() {
    }

    /** Adds the signed-out read chapters to the signed-in user's. */
    public static void onMergeConfirmed() {
        ReadProgressBiz.syncWhenLogin();
    }

    /** Drops the signed-out read chapters. */
    public static void onMergeDeclined() {
        ReadProgressBiz.deleteReadProgress();
    }
}
