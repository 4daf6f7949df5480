package app.core.prefs;

import prefs.PrefsHelper;

/**
 * The app's preference store ({@link PrefsHelper}) under the name the audio and quiz views use.
 */
public final class PrefsUtils {

    private PrefsUtils() {
    }

    public static int getInt(String key, int def) {
        return PrefsHelper.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        PrefsHelper.putInt(key, value);
    }

    public static float getFloat(String key, float def) {
        return PrefsHelper.getFloat(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return PrefsHelper.getBoolean(key, def);
    }
}
