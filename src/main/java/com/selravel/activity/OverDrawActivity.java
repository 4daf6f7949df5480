package com.selravel.activity;

import android.content.Context;
import android.provider.Settings;

import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.AppContext;
import com.selravel.base.ActivityLifecycleTracker;

import prefs.PrefsHelper;

/**
 * The screen that asks for the draw-over-other-apps permission, as its callers name it: it opens
 * {@link OverDrawTimesActivity}, and tells whether the permission is granted and the screen shows.
 */
public final class OverDrawActivity {

    private OverDrawActivity() {
    }

    /** Opens the prompt and records it as shown ("key_is_open_over_app" false), so the home screen asks once. */
    public static void start(Context context, String from) {
        PrefsHelper.putBoolean("key_is_open_over_app", false);
        OverDrawTimesActivity.launch(context, from, 0);
    }

    public static void launch(Context context, String from) {
        OverDrawTimesActivity.launch(context, from, 0);
    }

    /** Whether the app may draw over other apps (floating verse windows). */
    public static boolean isOverDrawing() {
        return Settings.canDrawOverlays(AppContext.getContext());
    }

    public static boolean isOverDrawEnabled() {
        return isOverDrawing();
    }

    public static boolean isOverlayAllowed() {
        return isOverDrawing();
    }

    /** Reports that the user granted the permission from the request screen. */
    public static void onOverlayGranted() {
        Analytics.getInstance().logClick("on_btn", "float_system_scr", "float_guide_dlg");
    }

    public static boolean isRunning() {
        return ActivityLifecycleTracker.getInstance().isActivityRunning(OverDrawTimesActivity.class);
    }
}
