// A stand-in for the PubMatic OpenWrap SDK's interstitial, not the real library.
package com.pubmatic.sdk.openwrap.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pubmatic.sdk.common.POBError;

/**
 * An interstitial: each load fills; a show has no screen here (opened, then closed).
 */
public class POBInterstitial {

    /** Interstitial events. */
    public abstract static class POBInterstitialListener {
        public void onAdClicked(POBInterstitial ad) {
        }

        public void onAdClosed(POBInterstitial ad) {
        }

        public void onAdExpired(POBInterstitial ad) {
        }

        public void onAdFailedToLoad(POBInterstitial ad, POBError error) {
        }

        public void onAdFailedToShow(POBInterstitial ad, POBError error) {
        }

        public void onAdOpened(POBInterstitial ad) {
        }

        public void onAdReceived(POBInterstitial ad) {
        }

        public void onAppLeaving(POBInterstitial ad) {
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private POBInterstitialListener listener;
    /**
     * The flag stays true until show or destroy. The real SDK can also expire a loaded ad and
     * report onAdExpired, which this stub never does.
     */
    private boolean ready;
    private boolean destroyed;

    /**
     * The publisherId and profileId are dropped, and adUnitId is stored but never read; the real
     * SDK needs them to request an ad.
     */
    public POBInterstitial(Context context, String publisherId, int profileId, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(POBInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (destroyed) {
                listener.onAdFailedToLoad(this, new POBError(POBError.INVALID_REQUEST, "interstitial destroyed"));
                return;
            }
            ready = true;
            listener.onAdReceived(this);
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void show() {
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (!isReady()) {
                listener.onAdFailedToShow(this, new POBError(POBError.INVALID_REQUEST, "interstitial not ready"));
                return;
            }
            ready = false;
            listener.onAdOpened(this);
            listener.onAdClosed(this);
        });
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
