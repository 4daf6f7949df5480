package com.selravel.bean.data;

import com.selravel.bean.repository.UserRecordRepository;

/** The reading minutes recorded while signed out, when the user signs in (MergeLocalDataActivity). */
public final class DataResetter {

    private DataResetter() {
    }

    /** Adds the signed-out minutes to the signed-in user's days. */
    public static void onMergeConfirmed() {
        UserRecordRepository.mergeLocalData();
    }

    /** Drops the signed-out minutes. */
    public static void onMergeDeclined() {
        UserRecordRepository.deleteAnnoWeekData();
    }
}
