package com.selravel.base;

import prefs.PrefsHelper;

/**
 * Style choices of the app's screens. The quiz answer options use the compact test layout unless
 * the stored setting turns it off.
 */
public final class StyleConfig {

    private static final String KEY_QUIZ_TEST_LAYOUT = "style_quiz_test_layout";

    private StyleConfig() {
    }

    public static boolean useQuizTestLayout() {
        return PrefsHelper.getBoolean(KEY_QUIZ_TEST_LAYOUT, true);
    }
}
