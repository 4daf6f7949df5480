package ads.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Access to the preferences the ad SDK keeps its values in (the app's default preferences, as
 * LocalPrefs uses), for callers that listen to changes such as a new UID2 token.
 */
public final class SdkPrefs {

    private static SdkPrefs instance;

    private final SharedPreferences preferences;

    private SdkPrefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static synchronized SdkPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SdkPrefs(context);
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
