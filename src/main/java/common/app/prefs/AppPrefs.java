/*
 * Static pass-throughs to PrefsHelper: each method hands its key, and its value or default, to the
 * PrefsHelper method of the same type unchanged. Values written here and values written through
 * PrefsHelper therefore share one store. The class holds no state of its own and needs no setup or
 * call order.
 */
package common.app.prefs;

import prefs.PrefsHelper;

/**
 * Reads and writes the app's settings; the values live in the one settings store of
 * {@link PrefsHelper}.
 */
public class AppPrefs {

    public static boolean contains(String key) {
        return PrefsHelper.contains(key);
    }

    public static boolean getBoolean(String key, boolean def) {
        return PrefsHelper.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsHelper.putBoolean(key, value);
    }

    public static int getInt(String key, int def) {
        return PrefsHelper.getInt(key, def);
    }

    /**
     * Same read as getInt, so a value stored by putInt under the same key comes back through
     * either name.
     */
    public static int getPrefInt(String key, int def) {
        return PrefsHelper.getInt(key, def);
    }

    /**
     * A third name for the getInt read, with the same key and default.
     */
    public static int readInt(String key, int def) {
        return PrefsHelper.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        PrefsHelper.putInt(key, value);
    }

    public static long getLong(String key, long def) {
        return PrefsHelper.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        PrefsHelper.putLong(key, value);
    }

    public static float getFloat(String key, float def) {
        return PrefsHelper.getFloat(key, def);
    }

    public static String getString(String key, String def) {
        return PrefsHelper.getString(key, def);
    }

    public static void putString(String key, String value) {
        PrefsHelper.putString(key, value);
    }
}
