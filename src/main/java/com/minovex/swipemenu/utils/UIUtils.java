/*
 * Screen and window helpers for the overlay code: cached display metrics, dp-to-pixel conversion,
 * point distance and an overlay window type chosen by API level. Width, height and density are
 * read from the default display on first use and kept in static fields, with -1 meaning not yet
 * read, so every later call returns that first reading.
 */
package com.minovex.swipemenu.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.minovex.swipemenu.core.internal.CommonUtils;

public class UIUtils {

    private static final Object sLock = new Object();
    private static int screenWidth = -1;
    private static int screenHeight = -1;
    private static float screenDensity = -1f;

    /**
     * Converts dp to pixels.
     */
    public static int dipToPx(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * getScreenDensity(context) + 0.5f);

    }

    public static float getScreenDensity(Context context) {
        if (screenDensity != -1)
            return screenDensity;

        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);

            screenDensity = dm.density;

            return screenDensity;
        } catch (Exception e) {
            // The fallback of 1 is not stored, so the next call queries the display again.
            return 1f;
        }
    }

    public static int getScreenWidthPx(Context context) {
        if (screenWidth != -1)
            return screenWidth;

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;

        return screenWidth;
    }

    public static int getScreenHeightPx(Context context) {
        if (screenHeight != -1)
            return screenHeight;

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        screenHeight = dm.heightPixels;

        return screenHeight;
    }

    public static int getTwoPointDistance(int p1x, int p1y, int p2x, int p2y) {
        // Euclidean distance truncated to int: (0,0) to (3,4) gives sqrt(9 + 16) = 5.
        return (int) (Math.sqrt(Math.pow(p1x - p2x, 2) + Math.pow(p1y - p2y, 2)));
    }


    /**
     * Sets the overlay window type suitable for the running API level.
     */
    public static void setWindowLayoutParamsType(LayoutParams layoutParams) {
        layoutParams.type = getWindowLayoutParamsType();
    }

    public static int getWindowLayoutParamsType() {
        int type;
        // API 26 and up use TYPE_APPLICATION_OVERLAY, API 20 to 23 use TYPE_TOAST, and API 19 and
        // below as well as 24 and 25 fall through to TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            type = LayoutParams.TYPE_TOAST;
        } else {
            type = LayoutParams.TYPE_SYSTEM_ALERT;
        }
        return type;
    }

    public static void windowAttach(WindowManager m, LayoutParams lp, View v) {
        CommonUtils.checkNotNull(m);
        CommonUtils.checkNotNull(lp);
        CommonUtils.checkNotNull(v);
        m.addView(v,lp);
    }
}
