/*
 * Wraps the app's default SharedPreferences in one process-wide instance, so the ad code reads and
 * writes keys through a single object.
 */
package ads.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The ad code's key-value store: the app's default preferences, where the IAB consent strings
 * (IABTCF_*, IABUSPrivacy_String) live by convention.
 */
public class LocalPrefs {

    private static LocalPrefs instance;

    private final SharedPreferences prefs;

    private LocalPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Synchronized so that concurrent first calls make only one instance. Only the first caller's
     * context is used, and its application context is kept rather than the activity or service
     * passed in.
     */
    public static synchronized LocalPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new LocalPrefs(context);
        }
        return instance;
    }

    public static LocalPrefs from(Context context) {
        return getInstance(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a read right after
     * sees the new value.
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
