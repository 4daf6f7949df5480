package support;

import android.content.Context;

import com.minovex.library.base.AppContext;

/**
 * Switches that trim the Me tab. Stored with the other feature switches (the "feature_flags"
 * preferences); off unless a stored value turns it on.
 */
public final class FeatureConfig {

    private static final String PREFS = "feature_flags";
    private static final String KEY_HIDE_EXTRA_FEATURES = "hide_extra_features";

    private FeatureConfig() {
    }

    /** True when the devotion, podcast and plan entries are to be hidden. */
    public static boolean hideExtraFeatures() {
        Context context = AppContext.getContext();
        return context != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_HIDE_EXTRA_FEATURES, false);
    }
}
