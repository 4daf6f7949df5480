// A stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads / com.amazon.aps), not the real library.
package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * An interstitial creative: fetching it with bid info loads it; showing it covers the activity
 * with a placeholder ad, reports open and impression, and then closes.
 */
public class DTBAdInterstitial {
    private final Activity activity;
    private final DTBAdInterstitialListener listener;
    private TextView view;

    public DTBAdInterstitial(Activity activity, DTBAdInterstitialListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAd(String bidInfo) {
        DTBAdRequest.MAIN.post(() -> {
            if (bidInfo == null) {
                listener.onAdFailed(null);
                return;
            }
            view = new TextView(activity);
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.LTGRAY);
            listener.onAdLoaded(view);
        });
    }

    public void show() {
        TextView ad = view;
        if (ad == null) {
            return;
        }
        view = null;
        DTBAdRequest.MAIN.post(() -> {
            activity.addContentView(ad, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdOpen(ad);
            listener.onImpressionFired(ad);
            DTBAdRequest.MAIN.post(() -> {
                listener.onVideoCompleted(ad);
                if (ad.getParent() instanceof ViewGroup) {
                    ((ViewGroup) ad.getParent()).removeView(ad);
                }
                listener.onAdClosed(ad);
            });
        });
    }
}
