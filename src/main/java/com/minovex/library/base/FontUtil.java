package com.minovex.library.base;

import android.graphics.Typeface;

/** The display fonts of the cards, as {@link TypefaceUtils} gives them. */
public final class FontUtil {

    private FontUtil() {
    }

    public static Typeface getTypeface() {
        return TypefaceUtils.getTypeface();
    }

}
