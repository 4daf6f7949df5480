package com.minovex.library.base;

import android.graphics.Typeface;

import com.selravel.yuku.alkitab.base.util.TypefaceCache;

/** The display fonts of the verse and devotion cards, loaded once from the app's assets. */
public final class TypefaceUtils {

    private TypefaceUtils() {
    }

    /** The card font (EB Garamond Bold); null when the asset can't be loaded. */
    public static Typeface getTypeface() {
        return TypefaceCache.getEbGaramondBold();
    }

    public static Typeface getHeadingTypeface() {
        return TypefaceCache.getEbGaramondBold();
    }

    public static Typeface getTitleTypeface() {
        return TypefaceCache.getEbGaramondBold();
    }
}
