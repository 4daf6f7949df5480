/*
 * Opens named SharedPreferences files in private mode and wraps each in a small handle for string
 * reads and writes. The singleton holds no state, so each call builds a new handle over the file
 * the context returns.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens the named SharedPreferences files the revenue events keep their state in. */
public final class PreferenceStore {

    private static final PreferenceStore INSTANCE = new PreferenceStore();

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    /** The revenue tracking's own preferences file. */
    public PreferenceHandle getPreferences(Context context) {
        return open(context, "grt_sdk_prefs");
    }

    public PreferenceHandle open(Context context, String name) {
        return new PreferenceHandle(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** One preferences file. */
    public static final class PreferenceHandle {
        private final SharedPreferences prefs;

        PreferenceHandle(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getString(String key, String defValue) {
            return prefs.getString(key, defValue);
        }

        public void putString(String key, String value) {
            // apply() updates memory at once and writes to disk in the background, so a later
            // getString sees the value.
            prefs.edit().putString(key, value).apply();
        }

        /**
         * Changes on this editor stay unsaved until the caller calls commit or apply.
         */
        public SharedPreferences.Editor edit() {
            return prefs.edit();
        }
    }
}
