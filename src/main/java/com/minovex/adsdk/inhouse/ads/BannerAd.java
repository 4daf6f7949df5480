/*
 * Wraps a banner implementation built from a placement id and a BannerSize, forwarding loading,
 * listener registration and showing into a ViewGroup to it. destroyAd clears the implementation,
 * and from then on each method checks for null first: queries return false or null, load, show,
 * expired and revenue setters do nothing, and the load and show listener setters instead report
 * codes 20005 and 30001 to the listener given.
 */
package com.minovex.adsdk.inhouse.ads;

import android.view.ViewGroup;

import adimpl.TipView;

import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.listener.OnAdExpiredListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdShowListener;
import com.minovex.adsdk.inhouse.ads.listener.OnPaidRevenueListener;
import com.minovex.adsdk.inhouse.mediation.BannerSize;

public class BannerAd {
    private TipView bannerAdImpl;

    public BannerAd(String placementId, BannerSize bannerSize) {
        bannerAdImpl = new TipView(placementId, bannerSize);
    }

    public void destroyAd() {
        if (null == bannerAdImpl) {
            return;
        }
        bannerAdImpl.destroy();
        // Clearing the reference is what sends later calls into the destroyed-state branches, and
        // makes repeat calls harmless.
        bannerAdImpl = null;
    }

    /**
     * Check if Ad is ready
     */
    public boolean isReady() {
        if (null == bannerAdImpl) {
            return false;
        }
        return bannerAdImpl.isReady();
    }

    /**
     * Start loading ad data
     */
    public void loadAd(String placementId) {
        if (null == bannerAdImpl) {
            return;
        }
        bannerAdImpl.load(placementId);
    }

    public void setAdExpiredListener(OnAdExpiredListener l) {
        if (null == bannerAdImpl) {
            return;
        }
        bannerAdImpl.setAdExpiredListener(l);
    }

    public void setAdLoadListener(OnAdLoadListener l) {
        if (null == bannerAdImpl) {
            if (null != l) {
                // The failure is delivered synchronously on the caller's thread before this method
                // returns, and this class does not keep the listener.
                l.onAdLoadFailed(20005, "Ad has destroy");
            }
            return;
        }
        bannerAdImpl.setAdLoadListener(l);
    }

    public void setAdRevenueListener(OnPaidRevenueListener l) {
        if (null == bannerAdImpl) {
            return;
        }
        bannerAdImpl.setAdRevenueListener(l);
    }

    public void setAdShowListener(OnAdShowListener l) {
        if (null == bannerAdImpl) {
            if (null != l) {
                l.onAdShowError(new SDKError(30001, "Ad has destroy"));
            }
            return;
        }
        bannerAdImpl.setAdShowListener(l);
    }

    public void showAd(ViewGroup container, int delayMS) {
        if (null == bannerAdImpl) {
            return;
        }
        // delayMS is handed through untouched; no range check happens here.
        bannerAdImpl.show(container, delayMS);
    }

    public LiteAd getLiteAd() {
        if (null == bannerAdImpl) {
            return null;
        }
        return bannerAdImpl.getAd();
    }
}
