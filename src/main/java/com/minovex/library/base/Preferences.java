/*
 * Reads and writes typed settings in the shared store that PrefsHelper provides, resolving the
 * store again on every call. Keys are turned into strings first, either from an enum name or from
 * String.valueOf. Writes use apply, so they reach memory at once and disk later. Besides typed
 * getters and setters with fixed defaults, put and get choose the type from the value or default
 * passed in.
 */
package com.minovex.library.base;

import android.content.SharedPreferences;

import prefs.PrefsHelper;

/**
 * Key/value settings of the app, kept in the app's one settings store (that of {@link PrefsHelper},
 * which the readers and the other settings helpers read). A key may be a String or an enum constant
 * (its name is the key).
 */
public class Preferences {

    /**
     * init is called before each access, so the store is ready even when no one set it up earlier;
     * the context comes from AppContext, which falls back to the running application.
     */
    private static SharedPreferences prefs() {
        PrefsHelper.init(AppContext.getContext());
        return PrefsHelper.getSession();
    }

    private static String keyOf(Object key) {
        // An enum constant is keyed by name(), so FONT_SIZE is stored under "FONT_SIZE"; a null
        // key becomes the text "null".
        return key instanceof Enum ? ((Enum<?>) key).name() : String.valueOf(key);
    }

    public static boolean contains(Object key) {
        return prefs().contains(keyOf(key));
    }

    public static void remove(Object key) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the change.
        prefs().edit().remove(keyOf(key)).apply();
    }

    public static String getString(Object key) {
        // A missing key gives null.
        return prefs().getString(keyOf(key), null);
    }

    public static String getString(Object key, String def) {
        return prefs().getString(keyOf(key), def);
    }

    public static void setString(Object key, String value) {
        prefs().edit().putString(keyOf(key), value).apply();
    }

    public static void putString(Object key, String value) {
        setString(key, value);
    }

    public static int getInt(Object key) {
        // A missing key gives 0; reading a key that holds another type throws ClassCastException.
        return prefs().getInt(keyOf(key), 0);
    }

    public static int getInt(Object key, int def) {
        return prefs().getInt(keyOf(key), def);
    }

    /** The int stored under the key that a string resource names, else the integer resource given. */
    public static int getInt(int keyResId, int defResId) {
        // The key text comes from the string resource and the default from the integer resource;
        // both are read through the application context.
        return getInt(AppContext.getContext().getString(keyResId), AppContext.getContext().getResources().getInteger(defResId));
    }

    public static void setInt(Object key, int value) {
        prefs().edit().putInt(keyOf(key), value).apply();
    }

    public static void putInt(Object key, int value) {
        setInt(key, value);
    }

    public static long getLong(Object key) {
        return prefs().getLong(keyOf(key), 0L);
    }

    public static long getLong(Object key, long def) {
        return prefs().getLong(keyOf(key), def);
    }

    public static void setLong(Object key, long value) {
        prefs().edit().putLong(keyOf(key), value).apply();
    }

    public static void putLong(Object key, long value) {
        setLong(key, value);
    }

    public static float getFloat(Object key) {
        return prefs().getFloat(keyOf(key), 0f);
    }

    public static float getFloat(Object key, float def) {
        return prefs().getFloat(keyOf(key), def);
    }

    public static void setFloat(Object key, float value) {
        prefs().edit().putFloat(keyOf(key), value).apply();
    }

    public static void putFloat(Object key, float value) {
        setFloat(key, value);
    }

    public static boolean getBoolean(Object key) {
        return prefs().getBoolean(keyOf(key), false);
    }

    public static boolean getBoolean(Object key, boolean def) {
        return prefs().getBoolean(keyOf(key), def);
    }

    public static void setBoolean(Object key, boolean value) {
        prefs().edit().putBoolean(keyOf(key), value).apply();
    }

    public static void putBoolean(Object key, boolean value) {
        setBoolean(key, value);
    }

    /** Stores a value under the type it has (String, Integer, Long, Float or Boolean). */
    public static void put(Object key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        String k = keyOf(key);
        // Checked in this order, the first match wins; any other object (a Double, say) is stored
        // as its String.valueOf text.
        if (value instanceof Integer) {
            editor.putInt(k, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(k, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(k, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(k, (Boolean) value);
        } else if (value == null) {
            // A null value deletes the key instead of storing anything.
            editor.remove(k);
        } else {
            editor.putString(k, String.valueOf(value));
        }
        editor.apply();
    }

    /** Reads a value of the type of the default given, or the default when the key is not set. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object key, T def) {
        SharedPreferences p = prefs();
        String k = keyOf(key);
        // The contains check first makes an unset key return def itself, even when def is null.
        if (!p.contains(k)) {
            return def;
        }
        // The stored type is picked from def's class: passing 5 reads an int, 5L reads a long.
        if (def instanceof Integer) {
            return (T) Integer.valueOf(p.getInt(k, (Integer) def));
        } else if (def instanceof Long) {
            return (T) Long.valueOf(p.getLong(k, (Long) def));
        } else if (def instanceof Float) {
            return (T) Float.valueOf(p.getFloat(k, (Float) def));
        } else if (def instanceof Boolean) {
            return (T) Boolean.valueOf(p.getBoolean(k, (Boolean) def));
        }
        // A String or null default, or any type not listed above, reads the String entry; the cast
        // is unchecked, so the caller receives that String.
        return (T) p.getString(k, def == null ? null : String.valueOf(def));
    }
}
