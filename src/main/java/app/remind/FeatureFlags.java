/*
 * Resolves on/off switches for optional features from two maps. DEFAULTS is filled once by the
 * static block. flags is filled by loadFlags from the private "feature_flags" preferences of the
 * app context. Every public getter goes through get, which prefers a loaded value and falls back
 * to the default, so before init or loadFlags runs each getter returns its built-in default.
 * loadDefaultFlags only writes preferences, so its values reach the getters on a later loadFlags.
 * isNewUser stands apart and compares install and update times from the package manager.
 */
package app.remind;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.minovex.library.base.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * On/off switches of optional features. Each flag has a built-in default; a stored value (in the
 * "feature_flags" preferences) replaces it once loadFlags has run.
 */
public class FeatureFlags {

    private static final String PREFS = "feature_flags";

    /**
     * Its key set is the full list of known flags: loadFlags reads only these keys, and get
     * unboxes the default, so get must only be called with a key listed here.
     */
    private static final Map<String, Boolean> DEFAULTS = new HashMap<>();
    /**
     * Holds only keys that had a stored value at the last loadFlags. It is read and written under
     * the class lock, since get, loadFlags and loadDefaultFlags are all synchronized.
     */
    private static final Map<String, Boolean> flags = new HashMap<>();

    static {
        DEFAULTS.put("audio", true);
        DEFAULTS.put("enabled", true);
        DEFAULTS.put("review", true);
        DEFAULTS.put("push_time_reset", true);
        DEFAULTS.put("random_push_time", false);
        DEFAULTS.put("battery_prompt", true);
        DEFAULTS.put("sync", true);
        DEFAULTS.put("over_draw", true);
        DEFAULTS.put("install_date_diff", true);
        DEFAULTS.put("custom_first_open", true);
        DEFAULTS.put("ltv_report", true);
        DEFAULTS.put("monitor", true);
        DEFAULTS.put("push_sdk", false);
        DEFAULTS.put("splash_removal", false);
        DEFAULTS.put("refined_strategy", false);
        DEFAULTS.put("enhanced_strategy", false);
    }

    private FeatureFlags() {
    }

    private static Context appContext() {
        return AppContext.getContext();
    }

    private static SharedPreferences prefs() {
        return appContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Loads stored values; nothing else is set up here.
     */
    public static void init() {
        loadFlags();
    }

    /** Reads the stored values over the defaults. */
    public static synchronized void loadFlags() {
        SharedPreferences p = prefs();
        for (String key : DEFAULTS.keySet()) {
            // Skipping absent keys keeps them out of flags, so get falls back to DEFAULTS for
            // them.
            if (p.contains(key)) {
                // Entries are never removed, so a value later deleted from the preferences keeps
                // its last loaded state until the process restarts.
                flags.put(key, p.getBoolean(key, DEFAULTS.get(key)));
            }
        }
    }

    /** Stores the default of every flag that has no stored value yet. */
    public static synchronized void loadDefaultFlags() {
        SharedPreferences p = prefs();
        SharedPreferences.Editor editor = p.edit();
        for (Map.Entry<String, Boolean> e : DEFAULTS.entrySet()) {
            // Only missing keys are written, so a stored value is never overwritten by its
            // default.
            if (!p.contains(e.getKey())) {
                editor.putBoolean(e.getKey(), e.getValue());
            }
        }
        // apply saves asynchronously and leaves flags untouched; the getters still return the same
        // values because they fall back to these very defaults.
        editor.apply();
    }

    private static synchronized boolean get(String key) {
        Boolean value = flags.get(key);
        // Example: with no stored "push_sdk", flags.get returns null and the result is DEFAULTS'
        // false; after loadFlags reads a stored true, the result is true.
        return value != null ? value : DEFAULTS.get(key);
    }

    /** The daily verse's audio (DailyAudioManager). */
    public static boolean isAudioEnabled() {
        return get("audio");
    }

    public static boolean isEnabled() {
        return get("enabled");
    }

    public static boolean isReviewEnabled() {
        return get("review");
    }

    public static boolean isPushTimeResetEnabled() {
        return get("push_time_reset");
    }

    public static boolean isRandomPushTimeEnabled() {
        return get("random_push_time");
    }

    public static boolean isBatteryPromptEnabled() {
        return get("battery_prompt");
    }

    public static boolean isSyncEnabled() {
        return get("sync");
    }

    public static boolean isOverDrawEnabled() {
        return get("over_draw");
    }

    public static boolean isInstallDateDiffEnabled() {
        return get("install_date_diff");
    }

    public static boolean isCustomFirstOpenEnabled() {
        return get("custom_first_open");
    }

    public static boolean isLtvReportEnabled() {
        return get("ltv_report");
    }

    public static boolean isMonitorEnabled() {
        return get("monitor");
    }

    public static boolean isPushSdkEnabled() {
        return get("push_sdk");
    }

    public static boolean isSplashRemovalEnabled() {
        return get("splash_removal");
    }

    public static boolean isRefinedStrategyEnabled() {
        return get("refined_strategy");
    }

    public static boolean isEnhancedStrategyEnabled() {
        return get("enhanced_strategy");
    }

    /** A fresh install: this version is the first one installed. */
    public static boolean isNewUser() {
        try {
            Context context = appContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The two times match only until the first update, after which they differ and this
            // returns false.
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            // Any failure in the look-up counts as a fresh install.
            return true;
        }
    }
}
