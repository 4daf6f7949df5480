/*
 * Small device helpers: appending the device locale to a URL as a query parameter, reading
 * battery-optimization and overlay-permission state, and detecting a Samsung manufacturer. The
 * methods are independent and keep no state.
 */
package com.selravel.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceUtils {

    private static String getLocaleTag() {
        Locale loc = Locale.getDefault();
        // ex: en-us
        return loc.getLanguage().toLowerCase(Locale.US) + "-" + loc.getCountry().toLowerCase(Locale.US);
    }

    public static String appendLocaleParam(String url, String param) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String tag = getLocaleTag();
        try {
            String ret = url;
            Uri uri = Uri.parse(ret);
            // An existing value for the parameter is kept and only a missing one is added, so
            // repeated calls do not duplicate it. Any error returns the URL unchanged, and empty
            // input returns an empty string.
            if (uri.getQueryParameter(param) == null) {
                ret = uri.buildUpon().appendQueryParameter(param, tag).build().toString();
            }
            return ret;
        } catch (Throwable ignore) {
        }
        return url;
    }


    public static boolean isBatteryOptimized(Context context){
        boolean isOptimized;
        try {
            String packageName = context.getPackageName();
            PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            // True means the app is still subject to battery optimization; any error is logged and
            // answered as false.
            isOptimized = !powerManager.isIgnoringBatteryOptimizations(packageName);
        } catch (Throwable e) {
            CrashlyticsUtil.logException(e);
            return false;
        }
        return isOptimized;
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer counts as not Samsung, and the match is a case-insensitive substring
        // test.
        if (manufacturer == null) {
            manufacturer = "";
        }
        manufacturer = manufacturer.trim().toLowerCase(Locale.US);
        return manufacturer.contains("samsung");
    }
}
