/*
 * Converts dp, sp and px values using the display metrics of a given context, and scales sizes
 * against reference screen dimensions. The width and height ratios and the status bar height are
 * computed once and cached in static fields, so the first context passed decides them for the rest
 * of the process. Several size getters return 0 for a null context.
 */
package com.selravel.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.DimenRes;

import com.selravel.base.App;

public class DimenUtils {

    /**
     * Cached scale factors, null until first read through getWidthRatio or getHeightRatio.
     */
    public static Float widthRatio;
    public static Float heightRatio;

    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        return (int) applyDimension(context, TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics()
        );
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    private static float applyDimension(Context context, int unit, float value,
                                       DisplayMetrics metrics
    ) {
        // Units 8 and 10 scale the dp value by the height or width ratio before converting it to
        // px, while 9 only multiplies by the height ratio. Any unit not listed, px included,
        // yields 0.
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
            case TypedValue.COMPLEX_UNIT_SP:
                return TypedValue.applyDimension(unit, value, metrics);

            // px -> dp
            case 6:
                return value / metrics.density;

            // px -> sp
            case 7:
                return value / metrics.scaledDensity;

            case 8:
                return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    value * getHeightRatio(context), metrics);

            case 9:
                return value * getHeightRatio(context);

            case 10:
                return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    value * getWidthRatio(context), metrics);
            default:
                break;
        }

        return 0;
    }

    public static float getDensity(Context context) {
        if (context == null) {
            return 0.0F;
        }
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }

        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }

        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // Font size changes with system font size
    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    public static float getDimension(@DimenRes int dimenId) {
        return App.appContext.getResources().getDimension(dimenId);
    }

    /**
     * Screen height class: 0 below 600 dp, 1 below 700 dp, 2 below 800 dp, 3 above. Layouts for
     * short screens check for levels up to 1.
     */
    public static int getSizeLevel(Context context) {
        float density = getDensity(context);
        // A zero density, as from a null context, is treated as the tallest class 3. For example,
        // 2340 px at density 3 is 780 dp, which gives 2.
        if (density <= 0f) {
            return 3;
        }
        float heightDp = getScreenHeight(context) / density;
        if (heightDp < 600f) return 0;
        if (heightDp < 700f) return 1;
        if (heightDp < 800f) return 2;
        return 3;
    }

    public static float getWidthRatio(Context context) {
        if (widthRatio == null) {
            // Screen width in dp divided by 360: 1080 px at density 3 is 360 dp, which gives 1.0.
            // The first value computed is kept even if the screen size changes later.
            widthRatio = 2.0f * getScreenWidth(context) / (getDensity(context) * 720);
        }
        return widthRatio;
    }

    public static float getHeightRatio(Context context) {
        if (heightRatio == null) {
            // Screen height in dp divided by 640, cached the same way.
            heightRatio = 2.0f * getScreenHeight(context) / (getDensity(context) * 1280);
        }
        return heightRatio;
    }

    /**
     * 0 means the height has not been measured yet.
     */
    public static int statusBarHeight;

    public static int getStatusBarHeight(Context context) {
        int result = statusBarHeight;
        if (result != 0) {
            return result;
        }

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height1 = DimenUtils.dpToPx(context, 24F);
        String tag = "DimenUtils";
        LogUtil2.logInfo(tag, "statusBarHeight1 = $height24");
        // Uses the platform status_bar_height dimension when it exists and is not negative, and
        // otherwise falls back to 24 dp; the chosen value is cached.
        if (resourceId > 0) {
            int statusBarHeight1 = context.getResources().getDimensionPixelSize(resourceId);
            LogUtil2.logInfo(tag, "statusBarHeight1 = $statusBarHeight");
            if (statusBarHeight1 < 0) {
                statusBarHeight = height1;
            } else {
                statusBarHeight = statusBarHeight1;
            }
        } else {
            statusBarHeight = height1;
        }

        return statusBarHeight;
    }
}
