/*
 * Stores swipe settings in a private SharedPreferences file and tells registered listeners about
 * each write made through setBool or setInt. The typed getters take a key and a default, and the
 * named helpers wrap fixed keys with their defaults. Menu items also use some key strings
 * directly, such as the trigger-mode and search keys, so those strings must match here.
 * SettingManager creates the instance in init.
 */
package com.minovex.swipemenu.core.setting;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.minovex.swipemenu.core.internal.CommonUtils;

import java.util.HashSet;
import java.util.Set;

public final class Config {

    private final SharedPreferences sharedPreferences;
    /**
     * A set, so registering the same listener twice still notifies it only once per change.
     */
    private Set<OnConfigChangedListener> listeners;

    Config(Application app) {
        sharedPreferences = app.getSharedPreferences("swipe-shared-pref-name", Context.MODE_PRIVATE);
        listeners = new HashSet<>();
    }

    @SuppressLint("RestrictedApi")
    public void setOnConfigChangeListener(OnConfigChangedListener listener) {
        CommonUtils.checkNotNull(listener);
        listeners.add(listener);
    }

    public boolean removeOnConfigChangeListener(OnConfigChangedListener listener) {
        return listeners.remove(listener);
    }

    public boolean get(String key, boolean defaultBool) {
        return sharedPreferences.getBoolean(key, defaultBool);
    }

    public void setBool(String key, boolean enable) {
        sharedPreferences.edit().putBoolean(key, enable).apply();
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // listener that reads the key back in onChanged sees the new value.
        notifyConfigChanged(key, enable);
    }

    /**
     * Each key must be read with the type it was stored as; SharedPreferences throws
     * ClassCastException when an int key is read with getBoolean or the reverse.
     */
    public int get(String key, int defaultInt) {
        return sharedPreferences.getInt(key, defaultInt);
    }

    public void setInt(String key, int defaultInt) {
        sharedPreferences.edit().putInt(key, defaultInt).apply();
        notifyConfigChanged(key, defaultInt);
    }


    private void notifyConfigChanged(String key, boolean newValue) {
        for (OnConfigChangedListener listener : listeners) {
            listener.onChanged(key, newValue);
        }
    }

    private void notifyConfigChanged(String key, int newValue) {
        for (OnConfigChangedListener listener : listeners) {
            listener.onChanged(key, newValue);
        }
    }

    public boolean isSwipeEnable() {
        return get("pref-key-enable-swipe", true);
    }

    public void setSwipeEnable(boolean enable) {
        setBool("pref-key-enable-swipe", enable);
    }

    public boolean swipeTriggerEnable() {
        // Modes 0 and 2 count as corner triggering, while mode 1 returns false, which is what
        // makes TriggerAreaMenuItem unclickable.
        int mode = get("pref-key-trigger-mode", 0);
        return mode == 0 || mode == 2;
    }

    public int swipeSize() {
        return get("pref-key-swipe-size", 50);
    }

    public void swipeSize(int size) {
        setInt("pref-key-swipe-size", size);
    }

    // swipe area is a bit mask: 1 = left, 2 = right
    public boolean isLeftBlock() {
        // The default of 3 sets both bits, so when nothing is stored both sides are active.
        int swipeArea = get("pref-key-swipe-area", 3);
        return (swipeArea & 1) != 0;
    }

    public boolean isRightBlock() {
        int swipeArea = get("pref-key-swipe-area", 3);
        return (swipeArea & 2) != 0;
    }


    /**
     * This listener is registered with
     * {@link Config#setOnConfigChangeListener(OnConfigChangedListener)} method.
     */
    public interface OnConfigChangedListener {
        void onChanged(String key, boolean newValue);

        void onChanged(String key, int newValue);
    }

}
