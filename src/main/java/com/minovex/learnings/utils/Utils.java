package com.minovex.learnings.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;

import app.util2.DeviceInfo;

/**
 * Helpers of the in-house ad SDK: link kinds, app and device values for its requests, and the
 * ad image download.
 */
public class Utils {

    /** A Google Play app page, by market scheme or web address. */
    public static boolean isGPDetailUrl(String url) {
        return url != null && (url.startsWith("market://")
                || url.contains("play.google.com/store/apps/details"));
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimCountry(Context context) {
        return DeviceInfo.getSimCountry(context);
    }

    /** The advertising id, or "" where Play services can't give one. Not on the main thread. */
    public static String getGaid(Context context) {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    /** Fetches the image into Glide's disk cache and gives its file, or null when it fails. Not on the main thread. */
    public static File downloadImageWithGlide(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Throwable e) {
            return null;
        }
    }
}
