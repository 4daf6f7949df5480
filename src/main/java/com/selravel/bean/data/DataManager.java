package com.selravel.bean.data;

import com.selravel.bean.vodmanage.VodManager;

/** The daily verse data as these screens name it: each call is the same job of {@link VodManager}. */
public final class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    private DataManager() {
    }

    public static DataManager getInstance() {
        return INSTANCE;
    }

    /** The full URL of a daily verse image path. */
    public String getImageUrl(String imagePath) {
        return VodManager.getInstance().getImageUrl(imagePath);
    }

    /** How many daily verses the user has said Amen to. */
    public int getCount() {
        return VodManager.getInstance().getFavoriteCount();
    }
}
