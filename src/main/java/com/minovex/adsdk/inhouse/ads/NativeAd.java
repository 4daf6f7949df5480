/*
 * Wraps a native ad implementation created from a placement id and forwards loading, listener
 * registration, readiness and showing into a ViewGroup after a delay to it. Once destroyAd has
 * cleared the field, isReady returns false, getLiteAd returns null, load, show and the
 * expired-listener setter do nothing, and the load and show listener setters report the destroyed
 * state to the listener they receive.
 */
package com.minovex.adsdk.inhouse.ads;

import android.view.ViewGroup;

import adimpl.UserInfo2;

import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.listener.OnAdExpiredListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdShowListener;

public class NativeAd {
    private UserInfo2 nativeAdImpl;

    public NativeAd(String placementId) {
        nativeAdImpl = new UserInfo2(placementId);
    }

    public void destroyAd() {
        if (null == nativeAdImpl) {
            return;
        }
        nativeAdImpl.destroy();
        nativeAdImpl = null;
    }

    /**
     * Check if Ad is ready
     */
    public boolean isReady() {
        if (null == nativeAdImpl) {
            return false;
        }
        return nativeAdImpl.isReady();
    }

    /**
     * Start loading ad data
     */
    public void loadAd(String placementId) {
        if (null == nativeAdImpl) {
            return;
        }
        nativeAdImpl.load(placementId);
    }

    public void setAdExpiredListener(OnAdExpiredListener l) {
        if (null == nativeAdImpl) {
            return;
        }
        nativeAdImpl.setAdExpiredListener(l);
    }

    /**
     * Listeners are not queued for later: after destroy the given listener is called once with
     * code 20005 and not stored.
     */
    public void setAdLoadListener(OnAdLoadListener l) {
        if (null == nativeAdImpl) {
            if (null != l) {
                l.onAdLoadFailed(20005, "Ad has destroy");
            }
            return;
        }
        nativeAdImpl.setAdLoadListener(l);
    }

    public void setAdShowListener(OnAdShowListener l) {
        if (null == nativeAdImpl) {
            if (null != l) {
                l.onAdShowError(new SDKError(30001, "Ad has destroy"));
            }
            return;
        }
        nativeAdImpl.setAdShowListener(l);
    }

    public void showAd(ViewGroup container, int delayMS) {
        if (null == nativeAdImpl) {
            return;
        }
        nativeAdImpl.show(container, delayMS);
    }

    /**
     * Returns null after destroyAd without touching the implementation; before that the value
     * comes straight from it.
     */
    public LiteAd getLiteAd() {
        if (null == nativeAdImpl) {
            return null;
        }
        return nativeAdImpl.getAd();
    }
}
