// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * What every ad of this stand-in shows and reports: a grey view with the word "Ad"; a paid event
 * of 0 micros of unknown precision, since no ad server priced it.
 */
public final class PlaceholderAd {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    public static TextView view(Context context) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.LTGRAY);
        return ad;
    }

    public static void paid(OnPaidEventListener listener) {
        if (listener != null) {
            listener.onPaidEvent(new AdValue(AdValue.PRECISION_UNKNOWN, "USD", 0));
        }
    }

    /**
     * Covers the activity with the ad and reports showed, impression and the paid event; then
     * onShown runs (a reward), the ad hides and dismissed is reported.
     */
    public static void showFullScreen(Activity activity, FullScreenContentCallback callback,
            OnPaidEventListener paidListener, Runnable onShown) {
        TextView ad = view(activity);
        activity.addContentView(ad, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        paid(paidListener);
        if (onShown != null) {
            onShown.run();
        }
        MAIN.post(() -> {
            if (ad.getParent() instanceof ViewGroup) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public static void alreadyShown(FullScreenContentCallback callback) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
        }
    }
}
