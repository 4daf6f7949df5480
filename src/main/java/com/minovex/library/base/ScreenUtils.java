/*
 * Screen measures in pixels delegated to DisplayUtil, plus a size-class check read from the
 * resource configuration.
 */
package com.minovex.library.base;

import android.content.Context;
import android.content.res.Configuration;

/** Screen measures in pixels, read from the display of the given context. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }

    /** int[2]: width, height. */
    public static int[] getScreenSize(Context context) {
        return DisplayUtil.getScreenSize(context);
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtil.dpToPx(context, dp);
    }

    public static boolean isLargeScreen(Context context) {
        // The mask keeps only the size-class bits. Large and extra-large give true; small, normal
        // and an undefined size (0) give false.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
