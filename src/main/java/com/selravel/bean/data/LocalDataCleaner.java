package com.selravel.bean.data;

import com.selravel.bean.repository.FavouriteRepository;

/** The favourites kept while signed out, when the user signs in (MergeLocalDataActivity). */
public final class LocalDataCleaner {

    private LocalDataCleaner() {
    }

    /** Moves the signed-out favourites to the signed-in user. */
    public static void onMergeConfirmed() {
        FavouriteRepository.synVodDodWhenLogin();
    }

    /** Drops the signed-out favourites. */
    public static void onMergeDeclined() {
        FavouriteRepository.deleteDataWhenLogin();
    }
}
