package com.selravel.utils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.selravel.base.App;

import app.remind.ThemeManager;

/**
 * Colour resources read with the app context, and the day and night colours of the verse pages.
 */
public class ColorUtils2 {

    private static final int DAY_BACKGROUND = 0xFFFFFFFF;
    private static final int NIGHT_BACKGROUND = 0xFF1C1C1E;

    public static final ColorUtils2 INSTANCE = new ColorUtils2();
    public static final ColorUtils2 instance = INSTANCE;

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(App.appContext, colorRes);
    }

    /** Background colour of a verse page: white by day, near black at night. */
    public static int getColorInt(boolean isNight) {
        return isNight ? NIGHT_BACKGROUND : DAY_BACKGROUND;
    }

    public int getBackgroundColor(boolean isNight) {
        return getColorInt(isNight);
    }

    public int getPageBackground(boolean isNight) {
        return getColorInt(isNight);
    }

    public int resolveColor(boolean isDark) {
        return getColorInt(isDark);
    }

    /** The colour's RGB with the given alpha (0-255). */
    public static int withAlpha(int alpha, int rgb) {
        return (alpha << 24) | (rgb & 0x00FFFFFF);
    }

    /**
     * A marker colour as drawn under the given theme (ThemeManager.THEME_*): on the night theme it
     * is blended halfway to the night background so it does not glare; other themes keep it.
     */
    public static int adjustColor(int theme, int color) {
        if (theme == ThemeManager.THEME_NIGHT) {
            return ColorUtils.blendARGB(color, NIGHT_BACKGROUND, 0.5f);
        }
        return color;
    }
}
