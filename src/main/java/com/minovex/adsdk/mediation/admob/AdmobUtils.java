package com.minovex.adsdk.mediation.admob;

import android.os.Build;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

import app.core.AdError2;

/** Checks the AdMob custom events share, and the AdMob adapter's request, banner size and errors. */
public class AdmobUtils {

    /** The settings every AdMob request of the adapter gets: none beyond the plain request. */
    static void configureRequest(AdRequest.Builder builder) {
    }

    static AdSize getBannerAdSize() {
        return AdSize.BANNER;
    }

    /** AdMob's load error codes: 2 is a network error, 3 no fill; any other keeps its code and message. */
    static AdError2 convertError(LoadAdError error) {
        if (error.getCode() == 2) {
            return AdError2.NETWORK_ERROR;
        }
        if (error.getCode() == 3) {
            return AdError2.NO_FILL;
        }
        return AdError2.LOAD_ERROR.withMessage("Admob: code=" + error.getCode() + " msg=" + error.getMessage());
    }

    /** True on Android versions before KitKat (API 19), where BidMachine does not run. */
    public static boolean isBelowApi19() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }
}
