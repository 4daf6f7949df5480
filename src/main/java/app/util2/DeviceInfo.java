/*
 * Static helpers that read device, app, locale and screen facts. Most of them catch Throwable and
 * return a fallback ("", null, -1, 0 or false) instead of throwing. Brand and model are trimmed
 * and uppercased, then checked against brand-to-model lists from UserTagDevice to spot flip and
 * fold devices. isFoldDevice also falls back to a hinge sensor check. The device name prefers a
 * value from RemoteSettings.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.drarania.usertag.asm.UserTagDevice;

import usertag.RemoteSettings;

import logging2.Logger2;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeviceInfo {

    /**
     * Gets Android Id.
     */
    public static String getAndroidId(Context context) {
        // Any failure gives null.
        try {
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
        }
        return null;
    }

    public static String getAppVersionName(Context context) {
        // Gives "" when the package info can't be read.
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Throwable e) {
        }
        return "";
    }

    public static String getBrand() {
        try {
            String brand = Build.BRAND;
            if (brand != null) {
                // The "%s" format returns the string unchanged, so " samsung " becomes "SAMSUNG".
                // This method catches only Exception and logs it, while its neighbours swallow
                // Throwable silently.
                return String.format(Locale.US, "%s", brand.trim().toUpperCase());
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return "";
    }

    public static String getSimCountry(Context c) {
        String sim = null;
        try {
            TelephonyManager teleMgr = (TelephonyManager) c
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (teleMgr != null) {
                sim = teleMgr.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        // An empty SIM country or a failed lookup falls back to the default locale's country. That
        // may itself be empty, which gives "".
        if (TextUtils.isEmpty(sim)) {
            sim = Locale.getDefault().getCountry();
        }
        return sim.toUpperCase(Locale.US);
    }

    public static String getDeviceName() {
        // A non-empty remote name takes precedence over Build.DEVICE.
        String name = RemoteSettings.getInstance().getDeviceName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        return Build.DEVICE;
    }

    /**
     * Gets total Memory of the device in megabytes, or -1 on failure.
     */
    public static double getTotalMemoryMb(Context context) {
        double totalBytes;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            // totalMem is in bytes, so 4,294,967,296 becomes 4096.0. A null service throws inside
            // the try and gives -1.
            totalBytes = memoryInfo.totalMem;
        } catch (Throwable e) {
            return -1;
        }
        return totalBytes / 1024.0 / 1024.0;
    }

    /**
     * Gets Google Advertising Id.
     */
    public static String getAdvertisingId(Context context) {
        String result = null;
        try {
            // The Play services lookup blocks and throws when called on the main thread. Here any
            // such failure, or a missing info object, gives null.
            AdvertisingIdClient.Info info = AdvertisingIdClient
                    .getAdvertisingIdInfo(context);
            if (info != null) {
                result = info.getId();
            }
        } catch (Throwable e) {
        }

        return result;
    }

    /**
     * Gets Locale String.
     *
     * @return Example:en-us, zh-cn, etc.
     */
    public static String getLocale() {
        String language = Locale.getDefault().getLanguage();
        // A language of "en" with country "US" gives "en-us". With no country the result is "en-".
        return language.toLowerCase(Locale.US) + "-" + Locale.getDefault()
                .getCountry().toLowerCase(Locale.US);
    }

    /**
     * Gets Manifest metadata
     */
    public static String getManifestMetaData(@NonNull Context context,
                                             @NonNull String key) {
        String result = null;
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and the resulting exception gives
            // null, the same as a missing key.
            result = ai.metaData.getString(key);
        } catch (Throwable e) {
            return null;
        }

        return result;
    }

    /**
     * Gets Device model.
     */
    public static String getModel() {
        try {
            String model = Build.MODEL;
            if (model != null) {
                // Same normalisation as getBrand, but failures are swallowed without logging.
                return String.format(Locale.US, "%s", model.trim().toUpperCase());
            }
        } catch (Throwable e) {
        }

        return "";
    }

    public static int getShortestScreenSide(Context c) {
        try {
            WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(displayMetrics);
            // Real metrics include the system bars. Taking the minimum gives the short side in
            // either orientation.
            return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        } catch (Throwable ignore) {
        }

        return -1;
    }

    /**
     * Gets screen resolution.
     */
    public static String getScreenResolution(Context context) {
        String result = "";

        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(displayMetrics);
            // The smaller side always comes first, so 2400 by 1080 in landscape gives "1080*2400".
            // A failure gives "".
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                result = displayMetrics.heightPixels + "*" + displayMetrics.widthPixels;
            } else {
                result = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
            }
        } catch (Throwable e) {
        }

        return result;
    }

    public static int getScreenWidth(Context context) {
        try {
            // Uses the bounds of the current window, which can be smaller than the display in
            // multi-window mode. If this fails, it falls back to the real display width, and then
            // to 0.
            WindowMetrics windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context);
            Rect bounds = windowMetrics.getBounds();
            return bounds.width();
        } catch (Throwable e) {
            try {
                WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowMgr.getDefaultDisplay().getRealMetrics(displayMetrics);
                return displayMetrics.widthPixels;
            } catch (Throwable ignore) {
            }

            return 0;
        }
    }

    /**
     * Returns true when the app is NOT built with the debuggable flag.
     */
    public static boolean isDebuggable(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
        } catch (Throwable e) {
        }

        // Any failure reading the flags gives false.
        return false;
    }

    private static boolean matchesDeviceList(Map<String, List<String>> values) {
        return matchesAnyEntry(values, getBrand(), getModel());
    }

    /**
     * The first entry whose key MapUtils.matches accepts for the brand decides the result. Later
     * entries are not checked even if the model is missing from that entry's list. A null or empty
     * map, or any exception, gives false.
     */
    private static boolean matchesAnyEntry(Map<String, List<String>> values, String brand, String model) {

        try {
            if (values != null && !values.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : values.entrySet()) {

                    if (MapUtils.matches(entry.getKey(), brand)) {
                        return MapUtils.containsValue(entry.getValue(), model);
                    }
                }
            }
        } catch (Throwable e) {

        }

        return false;
    }

    /**
     * Checks Flip device
     */
    public static boolean isFlipDevice() {
        return matchesDeviceList(UserTagDevice.getFlipDeviceData());
    }

    /**
     * Checks Fold device
     */
    public static boolean isFoldDevice(Context context) {
        // The order matters: a device on the flip list is never reported as fold, even if it is on
        // the fold list or has a hinge sensor.
        if (isFlipDevice()) {
            return false;
        }

        if (isFoldDeviceByList()) {
            return true;
        }

        if (hasHingeSensor(context)) {
            return true;
        }

        return false;
    }

    /**
     * Checks Fold Device From List
     */
    private static boolean isFoldDeviceByList() {
        return matchesDeviceList(UserTagDevice.getFoldDeviceData());
    }

    private static boolean hasHingeSensor(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.hasSystemFeature("android.hardware.sensor.hinge_angle");
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * Checks Low End Device
     */
    public static boolean isLowEndDevice() {
        // Compares the device name, which may be the remote override, with the low-end list, not
        // brand and model.
        return MapUtils.containsValue(UserTagDevice.getLowDeviceData(), getDeviceName());
    }

    /**
     * Checks is new install.
     */
    public static boolean isFreshInstall(Context context) {
        // Fresh means none of the three cache files exists in filesDir. An exception while
        // checking also gives true. getFilesDir runs outside the try.
        File filesDir = context.getFilesDir();
        String[] cacheFileNames = {"abtestV4DiskCache", "abtestV4DiskCacheConfig", "abtestV6DiskCacheConfig"};

        try {
            for (String fileName : cacheFileNames) {
                File cacheFile = new File(filesDir, fileName);
                if (cacheFile.exists()) return false;
            }
        } catch (Throwable e) {

        }

        return true;
    }

    public static boolean isTablet(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);

            // Physical size per axis is pixels divided by dpi. At 320 dpi, 1600 by 2560 gives 5 by
            // 8 inches, a 9.43 inch diagonal, so it counts as a tablet. At 400 dpi, 1080 by 2400
            // gives 6.58 inches, so it does not.
            float x = Math.abs(displayMetrics.widthPixels / displayMetrics.xdpi);
            float y = Math.abs(displayMetrics.heightPixels / displayMetrics.ydpi);
            double screenInches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

            return screenInches >= 7.0;

        } catch (Throwable ignore) {
        }
        return false;
    }
}
