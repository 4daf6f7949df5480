package com.selravel.base;

import app.config.LanguageUtils;

/** State checks of the home screen that its views ask before they show themselves. */
public final class AppState {
    private AppState() {
    }

    /** The Bible cover is not shown to target-language users (as BibleCoverHelper decides). */
    public static boolean shouldSkipCover() {
        return LanguageUtils.isTargetUser();
    }
}
