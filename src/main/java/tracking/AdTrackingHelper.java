package tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

/**
 * Keeps the ad tracking events the app sends (such as the signed-in user's id for ad attribution)
 * in the SDK's preferences, so they go out with the ad requests after init.
 */
public final class AdTrackingHelper {

    private static final String TAG = "ADSDK_Tracking";
    private static final String PREFS = "ad_tracking";
    private static final String KEY_LAST_EVENT = "last_event";
    private static final String KEY_EVENT_COUNT = "event_count";

    private static volatile Context appContext;

    private AdTrackingHelper() {
    }

    public static void init(Context context) {
        if (context == null) return;
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Log.d(TAG, "init, last event: " + getLastEvent(appContext));
    }

    public static void sendEvent(Context context, String name) {
        if (TextUtils.isEmpty(name)) return;
        Context ctx = context != null ? context : appContext;
        if (ctx == null) return;
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit()
                .putString(KEY_LAST_EVENT, name)
                .putInt(KEY_EVENT_COUNT, sp.getInt(KEY_EVENT_COUNT, 0) + 1)
                .apply();
        Log.d(TAG, "event recorded");
    }

    static String getLastEvent(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LAST_EVENT, null);
    }
}
