/*
 * Wraps an interstitial ad: the field is typed as AdImpl but holds a MainBinding built from the
 * placement id, so each call goes through the AdImpl methods. Loading, listener registration,
 * readiness and showing on an Activity are forwarded to it until destroyAd clears the field;
 * afterwards queries give false or null, the action methods return silently, and the load and show
 * listener setters answer with codes 20005 and 30001.
 */
package com.minovex.adsdk.inhouse.ads;

import android.app.Activity;

import adimpl.AdImpl;
import adimpl.MainBinding;

import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.listener.OnAdExpiredListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdShowListener;
import com.minovex.adsdk.inhouse.ads.listener.OnPaidRevenueListener;

public class InterstitialAd {
    /**
     * The constructor always assigns this, so a null here means destroyAd has already run.
     */
    private AdImpl interstitialAdImpl;

    public InterstitialAd(String placementId) {
        interstitialAdImpl = new MainBinding(placementId);
    }

    public void destroyAd() {
        if (null == interstitialAdImpl) {
            return;
        }
        interstitialAdImpl.destroy();
        interstitialAdImpl = null;
    }

    /**
     * Check if Ad is ready
     */
    public boolean isReady() {
        if (null == interstitialAdImpl) {
            return false;
        }
        return interstitialAdImpl.isReady();
    }

    /**
     * Start loading ad data
     */
    public void loadAd(String placementId) {
        if (null == interstitialAdImpl) {
            return;
        }
        interstitialAdImpl.load(placementId);
    }

    public void setAdExpiredListener(OnAdExpiredListener l) {
        if (null == interstitialAdImpl) {
            return;
        }
        interstitialAdImpl.setAdExpiredListener(l);
    }

    public void setAdLoadListener(OnAdLoadListener l) {
        if (null == interstitialAdImpl) {
            if (null != l) {
                l.onAdLoadFailed(20005, "Ad has destroy");
            }
            return;
        }
        interstitialAdImpl.setAdLoadListener(l);
    }

    public void setAdRevenueListener(OnPaidRevenueListener l) {
        // Unlike the load and show setters, a destroyed ad gives the revenue listener no notice.
        if (null == interstitialAdImpl) {
            return;
        }
        interstitialAdImpl.setAdRevenueListener(l);
    }

    public void setAdShowListener(OnAdShowListener l) {
        if (null == interstitialAdImpl) {
            if (null != l) {
                // Show errors arrive wrapped in an SDKError, while load failures above pass the
                // code and message as separate arguments.
                l.onAdShowError(new SDKError(30001, "Ad has destroy"));
            }
            return;
        }
        interstitialAdImpl.setAdShowListener(l);
    }

    public void showAd(Activity activity) {
        if (null == interstitialAdImpl) {
            return;
        }
        interstitialAdImpl.show(activity);
    }

    public LiteAd getLiteAd() {
        if (null == interstitialAdImpl) {
            return null;
        }
        return interstitialAdImpl.getAd();
    }
}
