package core.app.prefs;

import prefs.PrefsHelper;

/**
 * Reads and writes the app's settings (the store of {@link PrefsHelper}).
 */
public class SpUtils {

    public static boolean getBoolean(String key, boolean def) {
        return PrefsHelper.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsHelper.putBoolean(key, value);
    }

    public static long getLong(String key, long def) {
        return PrefsHelper.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        PrefsHelper.putLong(key, value);
    }
}
