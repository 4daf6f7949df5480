package com.selravel.utils;

import androidx.core.content.ContextCompat;

import com.selravel.base.App;

/**
 * Colour resources read with the app context.
 */
public class ColorUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(App.appContext, colorRes);
    }
}
