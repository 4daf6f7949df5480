package com.minovex.library.base;

import android.graphics.Typeface;

/** The display fonts of the cards, as {@link TypefaceUtils} gives them. */
public final class TypefaceUtil {

    private TypefaceUtil() {
    }

    public static Typeface getTypeface() {
        return TypefaceUtils.getTypeface();
    }

    public static Typeface getTitleTypeface() {
        return TypefaceUtils.getTitleTypeface();
    }
}
