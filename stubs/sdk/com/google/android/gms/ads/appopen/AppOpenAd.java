// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.ResponseInfo;

/**
 * An app open ad. A load answers with a placeholder ad; showing it covers the activity with the
 * word "Ad", reports showed, impression and the paid event, and then dismissed. An ad shows once.
 */
public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        PlaceholderAd.MAIN.post(() -> callback.onAdLoaded(new AppOpenAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    /** No ad network answered through mediation here, so there is no response info. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    /** The older API's show, with its callback. */
    public void show(Activity activity, FullScreenContentCallback callback) {
        setFullScreenContentCallback(callback);
        show(activity);
    }

    public void show(Activity activity) {
        PlaceholderAd.MAIN.post(() -> {
            if (shown) {
                PlaceholderAd.alreadyShown(callback);
                return;
            }
            shown = true;
            PlaceholderAd.showFullScreen(activity, callback, paidListener, null);
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        /** Hands on to the older API's name, so a callback of either API hears the load. */
        public void onAdLoaded(AppOpenAd ad) {
            onAppOpenAdLoaded(ad);
        }

        public void onAdFailedToLoad(LoadAdError error) {
            onAppOpenAdFailedToLoad(error);
        }

        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError error) {
        }
    }
}
