package com.minovex.promotion;

import android.content.SharedPreferences;

/**
 * Counts how often each promoted app has been shown in each placement, in the promotion
 * SharedPreferences, so that the filter can hand out the least shown app first.
 */
public class PlacementRecorder {
    private final SharedPreferences mSharedPreferences;

    public PlacementRecorder(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void show(String placement, String url, String image) {
        String key = key(placement, url);
        mSharedPreferences.edit()
                .putInt(key, mSharedPreferences.getInt(key, 0) + 1)
                .putString(key + "_image", image)
                .apply();
    }

    public int getShowCount(String placement, String url) {
        return mSharedPreferences.getInt(key(placement, url), 0);
    }

    private static String key(String placement, String url) {
        return "placement_show_" + placement + "_" + url;
    }
}
