package com.minovex.adsdk.mediation.admob;

import android.os.Build;

/** Checks the AdMob custom events share. */
public class AdmobUtils {

    /** True on Android versions before KitKat (API 19), where BidMachine does not run. */
    public static boolean isBelowApi19() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }
}
