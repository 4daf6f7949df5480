package com.minovex.swipemenu.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PermissionUtils {

    /**
     * Returns whether the app may draw floating (overlay) windows.
     */
    public static boolean checkFloatWindowPermission(Context context) {
        // At or below API 23 this returns true without checking the overlay permission.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M){
            return true;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }
}
