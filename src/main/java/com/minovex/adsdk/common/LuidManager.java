/*
 * Gives the install one random id that survives restarts: the first call reads it from a private
 * preferences file, or makes a UUID and saves it there, and later calls return the copy kept in
 * memory.
 */
package com.minovex.adsdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's own user id for the ad networks: made once, then kept in preferences.
 */
public final class LuidManager {

    private static final String PREFS = "adsdk_luid";
    private static final String KEY_LUID = "luid";
    private static final LuidManager INSTANCE = new LuidManager();

    private String luid;

    private LuidManager() {
    }

    public static LuidManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two first calls cannot each make and save a different id.
     */
    public synchronized String getLuid(Context context) {
        if (luid == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            luid = prefs.getString(KEY_LUID, null);
            if (luid == null) {
                luid = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_LUID, luid).apply();
            }
        }
        return luid;
    }
}
