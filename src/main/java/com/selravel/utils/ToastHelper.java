/*
 * Shows toasts through an application context stored once by init, so init must run before any
 * show call. show and showMessage are plain aliases of showShort.
 */
package com.selravel.utils;

import android.app.Application;
import android.widget.Toast;

public class ToastHelper {
    /**
     * Holds the Application, not an activity, so the stored context outlives any screen.
     */
    private static Application mContext;

    public static void init(Application context) {
        mContext = context;
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
    }

    public static void show(CharSequence text) {
        showShort(text);
    }

    public static void showMessage(CharSequence text) {
        showShort(text);
    }
}
