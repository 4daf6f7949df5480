package com.selravel.yuku.alkitab.base.util;

import android.graphics.Typeface;

/**
 * Typefaces of tabs and titles: the selected tab and titles in the title font of
 * {@link FontUtils}, other tabs in the default font.
 */
public class FontHelper {

    public static Typeface getTitleTypeface() {
        return FontUtils.getTitleTypeface();
    }

    public static Typeface getSelectedTabTypeface() {
        return FontUtils.getTitleTypeface();
    }

    public static Typeface getTabTypeface() {
        return Typeface.DEFAULT;
    }
}
