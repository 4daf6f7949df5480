package com.selravel.utils;

import android.view.View;

/**
 * Shows a short snackbar on the given view.
 */
public class SnackbarUtil {

    public static void show(View view, int textRes) {
        SnackUtil.showShort(view, textRes);
    }

    public static void show(View view, CharSequence text) {
        SnackUtil.showShort(view, text);
    }
}
