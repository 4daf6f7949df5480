/*
 * Shows a short snackbar anchored on a view, from either text or a string resource id.
 */
package com.selravel.utils;

import com.google.android.material.snackbar.Snackbar;
import android.view.View;

public class SnackUtil {
    public static void showShort(View view, CharSequence text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    public static void showShort(View view, int text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
