/*
 * Static front over PrefsHelper's settings. Reads go straight to PrefsHelper. Writes go straight
 * through, or into one shared editor while a batch is open. Batches nest by counting: only the
 * outermost endBatch applies that editor, so each beginBatch needs a matching endBatch, or later
 * writes keep waiting in the open editor.
 */
package com.selravel.storage;

import android.content.SharedPreferences;

import prefs.PrefsHelper;

/**
 * Reads and writes the app's settings (the store of {@link PrefsHelper}). Writes made between
 * {@link #beginBatch()} and {@link #endBatch()} are applied together at the end of the batch.
 */
public class PrefStorage {

    private static SharedPreferences.Editor batch;
    /**
     * Nesting depth; batch is set only while it is above zero.
     */
    private static int batchDepth;

    public static synchronized void beginBatch() {
        // Post-increment: only the outermost call (depth 0 to 1) opens an editor; begin, begin,
        // end, end opens one editor and applies it once.
        if (batchDepth++ == 0) {
            batch = PrefsHelper.getEditor();
        }
    }

    public static synchronized void endBatch() {
        // An unmatched endBatch is ignored, so the depth never goes negative.
        if (batchDepth == 0) {
            return;
        }
        if (--batchDepth == 0) {
            if (batch != null) {
                batch.apply();
            }
            batch = null;
        }
    }

    private static synchronized SharedPreferences.Editor currentBatch() {
        return batch;
    }

    public static boolean contains(String key) {
        return PrefsHelper.contains(key);
    }

    public static boolean getBoolean(String key, boolean def) {
        return PrefsHelper.getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return PrefsHelper.getInt(key, def);
    }

    public static String getString(String key, String def) {
        return PrefsHelper.getString(key, def);
    }

    public static synchronized void putBoolean(String key, boolean value) {
        // Inside a batch the value waits in the editor, and the get methods still return the old
        // value until the outermost endBatch applies it.
        SharedPreferences.Editor editor = currentBatch();
        if (editor != null) {
            editor.putBoolean(key, value);
        } else {
            PrefsHelper.putBoolean(key, value);
        }
    }

    public static synchronized void putInt(String key, int value) {
        SharedPreferences.Editor editor = currentBatch();
        if (editor != null) {
            editor.putInt(key, value);
        } else {
            PrefsHelper.putInt(key, value);
        }
    }

    public static synchronized void putString(String key, String value) {
        SharedPreferences.Editor editor = currentBatch();
        if (editor != null) {
            editor.putString(key, value);
        } else {
            PrefsHelper.putString(key, value);
        }
    }
}
