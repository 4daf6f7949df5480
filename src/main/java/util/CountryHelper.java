package util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/** Device facts the ad requests and events carry: country, total RAM and the HTTP user agent. */
public final class CountryHelper {

    private CountryHelper() {
    }

    /**
     * Upper-case ISO country of the SIM, else of the network, else of the device locale; "" when
     * none is known.
     */
    public static String getCountryCode(Context context) {
        String country = null;
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    country = tm.getSimCountryIso();
                    if (TextUtils.isEmpty(country)) country = tm.getNetworkCountryIso();
                }
            } catch (Throwable ignored) {
            }
        }
        if (TextUtils.isEmpty(country)) country = Locale.getDefault().getCountry();
        return country == null ? "" : country.toUpperCase(Locale.US);
    }

    /** Total RAM of the device in GB, or 0 when unknown. */
    public static double getTotalRam(Context context) {
        if (context == null) return 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) return 0;
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return info.totalMem / (1024.0 * 1024.0 * 1024.0);
        } catch (Throwable e) {
            return 0;
        }
    }

    /** The system's HTTP user agent, or one made from the device and OS when none is set. */
    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(agent)) return agent;
        return "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
