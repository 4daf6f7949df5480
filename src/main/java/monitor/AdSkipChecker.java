package monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.minovex.learnings.Learnings;

import validation.ActivityHolder;

/**
 * Tells whether ads are skipped on this run, and reads the device facts the ad requests and
 * events carry. Ads are skipped while a monkey or a test harness drives the app, so automated
 * runs make no ad traffic.
 */
public final class AdSkipChecker {

    private AdSkipChecker() {
    }

    public static boolean shouldSkip() {
        return ActivityManager.isUserAMonkey() || ActivityManager.isRunningInTestHarness();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** "widthxheight" in pixels. */
    public static String getDeviceResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /** "wifi", "mobile", the other network type's name, or "none". */
    public static String getNetworkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "none";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "wifi";
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return "mobile";
        return info.getTypeName();
    }

    /** The user id the in-house ad network was given. */
    public static String getLuid(Context context) {
        return Learnings.mLuid;
    }

    /** The app id the in-house ad network was started with. */
    public static String getLearningsId(Context context) {
        return Learnings.mAppId;
    }

    /** The version of the WebView provider, or "" when none is known. */
    public static String getWebViewVersion(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return "";
        PackageInfo info = WebView.getCurrentWebViewPackage();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The version of Google Play services, or "" when it is not installed. */
    public static String getPlayServiceVersion(Context context) {
        if (context == null) context = ActivityHolder.getInstance().getContext();
        if (context == null) return "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
