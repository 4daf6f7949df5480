/*
 * Wraps one static store of type SharedPreferences that every caller shares; init must run first
 * and fixes which store backs it for the rest of the process. The getters and setters read and
 * write that store directly, and each setter applies its own one-key edit. Many methods are
 * aliases that forward to one another and give the same result.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value settings store. It keeps its values in MMKV where MMKV's native library
 * loads (a device), else in the app's SharedPreferences file "prefs". Before {@link #init} the
 * getters give their defaults and the setters do nothing.
 */
public class PrefsHelper {

    private static final String FILE = "prefs";

    private static SharedPreferences prefs;
    private static MMKV mmkv;

    public static synchronized void init(Context context) {
        // Only the first call sets the store; later calls return here, so the store chosen first
        // stays for the process.
        if (prefs != null) {
            return;
        }
        // Prefers the application context and falls back to the given one when that is null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            MMKV.initialize(app);
            mmkv = MMKV.defaultMMKV();
        } catch (Throwable noNativeLibrary) {
            mmkv = null;
        }
        // MMKV implements SharedPreferences, so the rest of the class uses prefs alone, whichever
        // store was chosen.
        prefs = mmkv != null ? mmkv : app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The MMKV instance behind the store, or null where MMKV is not in use. */
    public static MMKV mmkv() {
        return mmkv;
    }

    public static MMKV getMmkv() {
        return mmkv;
    }

    /** The store itself, or null before {@link #init}. */
    public static SharedPreferences getSession() {
        return prefs;
    }

    /** An editor whose changes are written on apply(), or null before {@link #init}. */
    public static SharedPreferences.Editor getEditor() {
        // Each call gives a fresh editor, so several changes must share one editor to be applied
        // together.
        return prefs == null ? null : prefs.edit();
    }

    public static boolean contains(String key) {
        return prefs != null && prefs.contains(key);
    }

    public static boolean containsKey(String key) {
        return contains(key);
    }

    public static boolean hasKey(String key) {
        return contains(key);
    }

    public static void remove(String key) {
        if (prefs != null) {
            // Every setter and remove builds and applies its own one-key edit; apply() returns
            // before a SharedPreferences file is written to disk.
            prefs.edit().remove(key).apply();
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs == null ? def : prefs.getBoolean(key, def);
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false here, as 0 in getInt and getLong, and as an empty string in
        // getString and readString.
        return getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static String getString(String key, String def) {
        return prefs == null ? def : prefs.getString(key, def);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getStringOrDefault(String key, String def) {
        return getString(key, def);
    }

    public static String readString(String key) {
        return getString(key, "");
    }

    public static void putString(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static void setString(String key, String value) {
        putString(key, value);
    }

    /**
     * Stores the font type as a plain string under the given key, the same way putString does.
     */
    public static void putFontType(String key, String fontType) {
        putString(key, fontType);
    }

    public static int getInt(String key, int def) {
        return prefs == null ? def : prefs.getInt(key, def);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getIntValue(String key, int def) {
        return getInt(key, def);
    }

    public static int readInt(String key, int def) {
        return getInt(key, def);
    }

    public static void putInt(String key, int value) {
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public static void setInt(String key, int value) {
        putInt(key, value);
    }

    public static long getLong(String key, long def) {
        return prefs == null ? def : prefs.getLong(key, def);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    /**
     * Follows the same pattern as the other types: def before init has run, otherwise the stored
     * value or def when the key is absent.
     */
    public static float getFloat(String key, float def) {
        return prefs == null ? def : prefs.getFloat(key, def);
    }

    public static void putFloat(String key, float value) {
        if (prefs != null) {
            prefs.edit().putFloat(key, value).apply();
        }
    }
}
