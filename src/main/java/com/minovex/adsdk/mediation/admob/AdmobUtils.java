package com.minovex.adsdk.mediation.admob;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.minovex.adsdk.common.AdsContext;

import app.core.AdError2;

/**
 * Checks the AdMob custom events share, and what the AdMob adapters share: the request, banner
 * sizes, error mapping and the paying network's name.
 */
public class AdmobUtils {

    /** The settings every AdMob request of the adapter gets: none beyond the plain request. */
    static void configureRequest(AdRequest.Builder builder) {
    }

    static AdSize getBannerAdSize() {
        return AdSize.BANNER;
    }

    /** An anchored adaptive banner as wide as the screen. */
    public static AdSize adaptiveBannerSize() {
        Context context = AdsContext.getInstance().getAppContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, Math.round(metrics.widthPixels / metrics.density));
    }

    /** AdMob's load error codes: 2 is a network error, 3 no fill; any other keeps its code and message. */
    public static AdError2 convertError(LoadAdError error) {
        if (error.getCode() == 2) {
            return AdError2.NETWORK_ERROR;
        }
        if (error.getCode() == 3) {
            return AdError2.NO_FILL;
        }
        return AdError2.LOAD_ERROR.withMessage("Admob: code=" + error.getCode() + " msg=" + error.getMessage());
    }

    /**
     * The network that paid, from the mediation adapter's class name: the package part after
     * "mediation." (com.google.ads.mediation.facebook.FacebookAdapter gives "facebook"), else the
     * name as given ("void" when there is none).
     */
    public static String toSecondaryNetwork(String adapterClassName) {
        if (adapterClassName == null) {
            return "void";
        }
        int start = adapterClassName.indexOf("mediation.");
        if (start < 0) {
            return adapterClassName;
        }
        start += "mediation.".length();
        int end = adapterClassName.indexOf('.', start);
        return end < 0 ? adapterClassName.substring(start) : adapterClassName.substring(start, end);
    }

    /** True on Android versions before KitKat (API 19), where BidMachine does not run. */
    public static boolean isBelowApi19() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }
}
