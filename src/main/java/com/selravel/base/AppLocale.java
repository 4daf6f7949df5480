package com.selravel.base;

import java.util.Locale;

/** The language the app runs in. */
public final class AppLocale {

    private AppLocale() {
    }

    /** Whether the device language is other than English. */
    public static boolean isNonEnglish() {
        return !"en".equals(Locale.getDefault().getLanguage());
    }
}
