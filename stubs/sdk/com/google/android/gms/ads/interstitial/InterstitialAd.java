// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.ResponseInfo;

/**
 * An interstitial. There is no ad server here: a load answers with a placeholder ad; showing it
 * covers the activity with the word "Ad", reports showed, impression and the paid event, and then dismissed.
 * An ad shows once.
 */
public class InterstitialAd {
    private static final Handler MAIN = PlaceholderAd.MAIN;

    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MAIN.post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public String getAdUnitId() {
        return adUnitId;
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

    public void show(Activity activity) {
        MAIN.post(() -> {
            if (shown) {
                PlaceholderAd.alreadyShown(callback);
                return;
            }
            shown = true;
            PlaceholderAd.showFullScreen(activity, callback, paidListener, null);
        });
    }
}
