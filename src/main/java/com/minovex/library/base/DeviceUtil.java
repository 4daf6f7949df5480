package com.minovex.library.base;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The device's screen size in pixels: int[2] of width and height. Once measured from an activity,
 * the full display size (system bars included) is given; before that, the app window's size.
 */
public final class DeviceUtil {

    private static int[] measured;

    private DeviceUtil() {
    }

    @SuppressWarnings("deprecation")
    public static void measureScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        measured = new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int[] getScreenSize(Context context) {
        return measured != null ? measured.clone() : DisplayUtil.getScreenSize(context);
    }
}
