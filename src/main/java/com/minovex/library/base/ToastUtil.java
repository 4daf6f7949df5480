/*
 * Shows long or short toasts from a string resource id or from text, using the application context
 * from AppContext so no Activity is needed. Toasts need a thread with a Looper, so call these on
 * the main thread, for example through MainThread.post.
 */
package com.minovex.library.base;

import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtil {

    public static void showLongToast(@StringRes int id) {
        Toast.makeText(AppContext.getContext(), id, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(CharSequence id) {
        Toast.makeText(AppContext.getContext(), id, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(@StringRes int id) {
        Toast.makeText(AppContext.getContext(), id, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(CharSequence id) {
        Toast.makeText(AppContext.getContext(), id, Toast.LENGTH_SHORT).show();
    }
}
