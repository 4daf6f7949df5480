/*
 * Hands out SharedPreferences objects by name through a single process-wide instance, caching each
 * after its first lookup, and wraps reads and writes of booleans, longs and strings. Reads return
 * the given default and writes return without effect when the context is null.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/*
该类不适用于多进程存储场景。
不是实时存储。
 */
@SuppressWarnings("unused")
public class SharedPreferencesHelper {
    /**
     * Keyed by preferences name; each entry is the object obtained with the first Context passed
     * for that name, and later contexts are not consulted.
     */
    Map<String, SharedPreferences> prefsCache;
    private SharedPreferencesHelper() {
        prefsCache = new HashMap<>();
    }

    public static SharedPreferencesHelper getInstance() {
        return SingletonHolder.getHolderInstance();
    }

    /**
     * A null or empty name throws IllegalArgumentException before the cache is checked; a new name
     * opens private-mode preferences and caches them.
     */
    private SharedPreferences getPrefs(Context context, String prefsName) {
        if(TextUtils.isEmpty(prefsName))
            throw new IllegalArgumentException("Empty name for SharedPreferences");
        if(prefsCache.containsKey(prefsName)) {
            return prefsCache.get(prefsName);
        }
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefsCache.put(prefsName, prefs);
        return prefs;
    }

    public boolean getBoolean(Context context, String prefsName, String key, boolean defaultValue) {
        return context == null ? defaultValue : getPrefs(context, prefsName).getBoolean(key, defaultValue);
    }

    public long getLong(Context context, String prefsName, String key, long defaultValue) {
        return context == null ? defaultValue : getPrefs(context, prefsName).getLong(key, defaultValue);
    }

    public String getString(Context context, String prefsName, String key, String defaultValue) {
        return context == null ? defaultValue : getPrefs(context, prefsName).getString(key, defaultValue);
    }

    public void putBoolean(Context context, String prefsName, String key, boolean value) {
        if(context == null) {
            return;
        }
        // apply changes the in-memory values at once and writes to disk in the background without
        // reporting failure.
        getPrefs(context, prefsName).edit().putBoolean(key, value).apply();
    }

    public void putLong(Context context,String prefsName, String key, long value) {
        if(context == null) {
            return;
        }
        getPrefs(context, prefsName).edit().putLong(key, value).apply();
    }

    public void putString(Context context, String prefsName, String key, String value) {
        if(context == null) {
            return;
        }
        getPrefs(context, prefsName).edit().putString(key, value).apply();
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, and the single instance
     * is created then.
     */
    private static class SingletonHolder {
        private static final SharedPreferencesHelper instance = new SharedPreferencesHelper();
        static SharedPreferencesHelper getHolderInstance(){
            return instance;
        }
    }
}
