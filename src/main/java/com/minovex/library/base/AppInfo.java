/*
 * Reads the app's package name, version code and version name from a PackageInfo that is fetched
 * through AppContext and kept in a static field. Each getter first calls loadPackageInfo, then
 * falls back to "" or 0 if the lookup failed. A failed lookup leaves the field null, so the next
 * call tries again.
 */
package com.minovex.library.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

    /**
     * Null until a lookup succeeds; shared by every getter.
     */
    private static PackageInfo packageInfo;

    public static String getPackageName() {
        loadPackageInfo();

        if (packageInfo == null)
            return "";
        return packageInfo.packageName;
    }

    public static int getVersionCode() {
        loadPackageInfo();
        if (packageInfo == null)
            return 0;
        return packageInfo.versionCode;
    }

    public static String getVersionName() {
        loadPackageInfo();
        if (packageInfo == null)
            return "";
        return packageInfo.versionName;
    }

    /** The app's label, or "" when the lookup failed. */
    public static String getAppName() {
        // The label comes straight from the application info through AppContext and does not use
        // the cached PackageInfo.
        Context context = AppContext.getContext();
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /**
     * The context argument is not used; the value comes from the cached PackageInfo, as in
     * versionCode.
     */
    public static String versionName(Context context) {
        return getVersionName();
    }

    public static int versionCode(Context context) {
        return getVersionCode();
    }

    private static void loadPackageInfo() {

        // The null check limits the package-manager lookup to the first successful call.
        if (packageInfo == null) {
            try {
                packageInfo = AppContext.getContext()
                        .getPackageManager()
                        .getPackageInfo(AppContext.getContext().getPackageName(),
                                0);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
                e.printStackTrace();
            }
        }

    }
}
