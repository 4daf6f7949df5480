/*
 * Shows toasts through the application context from any thread, and does nothing while that
 * context or the text is null. Each public method ends in toast, with the short duration except
 * for showLong.
 */
package com.selravel.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.selravel.base.App;

/**
 * Shows a toast with the app context, from any thread.
 */
public class ToastUtils {

    private static void toast(final CharSequence text, final int duration) {
        if (App.appContext == null || text == null) {
            return;
        }
        // Toast.makeText needs a thread with a looper, so calls from any other thread are posted
        // to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.appContext, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.appContext, text, duration).show());
        }
    }

    public static void show(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        if (App.appContext != null) {
            // The string is resolved before toasting, so a null context skips the resource lookup
            // too.
            toast(App.appContext.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showLong(CharSequence text) {
        toast(text, Toast.LENGTH_LONG);
    }
}
