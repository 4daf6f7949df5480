/*
 * Shows toasts through the application context, so no Activity is needed; like any Toast they must
 * be created on a thread with a Looper, usually the main thread. Short and long variants differ
 * only in duration, and the centered ones move the toast to the middle of the screen with zero
 * offsets.
 */
package com.selravel.utils;

import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.selravel.base.App;

/**
 * 显示Toast
 */

public class ToastUtil {

    public static void showShortResource(@StringRes int resId) {
        Toast.makeText(App.appContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongText(CharSequence charSequence) {
        Toast.makeText(App.appContext, charSequence, Toast.LENGTH_LONG).show();
    }

    /**
     * Behaves identically to showShortResource.
     */
    public static void showShortResourceAlt(@StringRes int resId) {
        Toast.makeText(App.appContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortText(CharSequence charSequence) {
        Toast.makeText(App.appContext, charSequence, Toast.LENGTH_SHORT).show();
    }

    public static void showCenteredResource(@StringRes int resId) {
        Toast toast = Toast.makeText(App.appContext, resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** A confirmation that an action succeeded, shown at the screen center. */
    public static void showSuccess(@StringRes int resId) {
        showCenteredResource(resId);
    }

    public static void showCenteredText(CharSequence charSequence) {
        Toast toast = Toast.makeText(App.appContext, charSequence, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
