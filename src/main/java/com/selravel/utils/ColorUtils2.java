package com.selravel.utils;

import androidx.core.content.ContextCompat;

import com.selravel.base.App;

/**
 * Colour resources read with the app context, and the day and night colours of the verse pages.
 */
public class ColorUtils2 {

    private static final int DAY_BACKGROUND = 0xFFFFFFFF;
    private static final int NIGHT_BACKGROUND = 0xFF1C1C1E;

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(App.appContext, colorRes);
    }

    /** Background colour of a verse page: white by day, near black at night. */
    public static int getColorInt(boolean isNight) {
        return isNight ? NIGHT_BACKGROUND : DAY_BACKGROUND;
    }
}
