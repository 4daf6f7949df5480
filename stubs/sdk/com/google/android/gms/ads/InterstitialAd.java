// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * An interstitial of the older API: a load answers the ad listener's loaded with a placeholder
 * ad; show() covers the resumed activity with the word "Ad" and reports opened, impression and
 * the paid event, then closed. An ad shows once.
 */
public class InterstitialAd {
    private static Activity resumed;
    private static boolean tracking;

    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context) {
        track(context);
    }

    /** Notes the resumed activity, which show() covers, as it takes none. */
    private static void track(Context context) {
        if (tracking || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        tracking = true;
        if (context instanceof Activity) {
            resumed = (Activity) context;
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { resumed = a; }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { if (resumed == a) resumed = null; }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    /** No ad network answered through mediation here, so there is no response info. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public boolean isLoaded() {
        return loaded && !shown;
    }

    public void loadAd(AdRequest request) {
        PlaceholderAd.MAIN.post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        PlaceholderAd.MAIN.post(() -> {
            if (!isLoaded() || resumed == null) {
                return;
            }
            shown = true;
            PlaceholderAd.showFullScreen(resumed, new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    if (adListener != null) {
                        adListener.onAdOpened();
                    }
                }

                @Override
                public void onAdImpression() {
                    if (adListener != null) {
                        adListener.onAdImpression();
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
            }, paidListener, null);
        });
    }
}
