package com.selravel.yuku.alkitab.base.util;

import android.graphics.Typeface;

import com.selravel.yuku.alkitab.base.storage.Prefkey;

import prefs.PrefsHelper;

/**
 * The typefaces of the app's texts: titles in sans-serif medium, Bible and devotion text in the
 * font the reader chose (settings key {@link Prefkey#jenisHuruf}), other text in the default font.
 */
public class FontUtils {

    /** Font keys in the order of the font picker ("Gentium", "Droid Serif", "Sans", "Droid Mono"). */
    private static final String[] FONT_KEYS = {"DEFAULT", "ROBOTO", "SANS", "SERIF"};

    /** Index of a font key in the font picker; 0 (the default font) for an unknown or empty key. */
    public static int getFontTypeIndex(String fontKey) {
        for (int i = 0; i < FONT_KEYS.length; i++) {
            if (FONT_KEYS[i].equals(fontKey)) {
                return i;
            }
        }
        return 0;
    }

    /** The typeface of the font the reader chose for the Bible text. */
    public static Typeface getSelectedFont() {
        switch (getFontTypeIndex(PrefsHelper.getString(Prefkey.jenisHuruf, "DEFAULT"))) {
            case 2:
                return Typeface.SANS_SERIF;
            case 3:
                return Typeface.MONOSPACE;
            default:
                return Typeface.SERIF;
        }
    }

    private static Typeface titleTypeface;

    public static Typeface getTitleTypeface() {
        if (titleTypeface == null) {
            titleTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        return titleTypeface;
    }

    public static Typeface getTitleFont() {
        return getTitleTypeface();
    }

    public static Typeface getPrimaryTypeface() {
        return getTitleTypeface();
    }

    public static Typeface primaryTypeface() {
        return getTitleTypeface();
    }

    public static Typeface getRobotoMedium() {
        return getTitleTypeface();
    }

    public static Typeface getTypeface() {
        return getSelectedFont();
    }

    public static Typeface getFont() {
        return getSelectedFont();
    }

    public static Typeface getContentTypeface() {
        return getSelectedFont();
    }

    public static Typeface getNormalFont() {
        return Typeface.DEFAULT;
    }

    public static Typeface getSecondaryTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface secondaryTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getBodyTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getTextTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getSnippetTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getReferenceTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getHintTypeface() {
        return Typeface.DEFAULT;
    }
}
