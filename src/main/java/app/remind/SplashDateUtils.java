package app.remind;

import android.content.Context;

import com.selravel.utils.DateUtils;

import kjv.bible.kingjamesbible.R;

/**
 * Texts of the splash screen that follow the time of day.
 */
public final class SplashDateUtils {

    private SplashDateUtils() {
    }

    /** The line under the date: the morning prayer by day, the night prayer after the night refresh. */
    public static String getSplashDescription(Context context) {
        return context.getString(DateUtils.isDaytime() ? R.string.morning_prayer : R.string.night_prayer);
    }
}
