package com.minovex.library.base;

/** The app's own package name and version, as {@link AppInfo} reads them. */
public final class AppUtil {

    private AppUtil() {
    }

    public static String getAppPackageName() {
        return AppInfo.getPackageName();
    }

    public static String getPackageName() {
        return AppInfo.getPackageName();
    }

    public static int getVersionCode() {
        return AppInfo.getVersionCode();
    }

    public static String getVersionName() {
        return AppInfo.getVersionName();
    }
}
