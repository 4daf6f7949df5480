package com.selravel.yuku.alkitab.base.util;

import android.graphics.Typeface;

import com.selravel.yuku.alkitab.base.storage.Prefkey;

import prefs.PrefsHelper;

/**
 * The Bible text fonts of the font picker: keys as saved under {@link Prefkey#jenisHuruf}, the
 * names shown for them and their typefaces, all in the picker's order (the order of
 * {@link FontUtils#getFontTypeIndex}).
 */
public final class FontUtil {

    public static final String[] fontKeys = {"DEFAULT", "ROBOTO", "SANS", "SERIF"};
    public static final String[] fontNames = {"Gentium", "Droid Serif", "Sans", "Droid Mono"};
    public static final Typeface[] typefaces = {Typeface.SERIF, Typeface.SERIF, Typeface.SANS_SERIF, Typeface.MONOSPACE};

    private FontUtil() {
    }

    /** The saved font key, "DEFAULT" when none was chosen. */
    public static String getCurrentFontKey() {
        return PrefsHelper.getString(Prefkey.jenisHuruf, "DEFAULT");
    }

    public static Typeface getCurrentTypeface() {
        return FontUtils.getSelectedFont();
    }

    public static String getDisplayName(String fontKey) {
        return fontNames[FontUtils.getFontTypeIndex(fontKey)];
    }
}
