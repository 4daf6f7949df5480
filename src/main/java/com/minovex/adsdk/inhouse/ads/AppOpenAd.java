/*
 * Wraps one app-open ad implementation created from a placement id and forwards loading, listener
 * registration, readiness checks and showing on an Activity to it. Calling destroyAd releases the
 * implementation and clears the field, after which every method takes a guarded branch: isReady
 * returns false, getLiteAd returns null, and the load and show listener setters report a
 * destroyed-ad error straight to the listener passed in.
 */
package com.minovex.adsdk.inhouse.ads;

import android.app.Activity;

import adimpl.AppOpenAdImpl;

import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.listener.OnAdExpiredListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdShowListener;

public class AppOpenAd {
    private AppOpenAdImpl appOpenAdImpl;

    public AppOpenAd(String placementId) {
        appOpenAdImpl = new AppOpenAdImpl(placementId);
    }

    /**
     * A second call finds the field already null and returns without calling destroy again.
     */
    public void destroyAd() {
        if (null == appOpenAdImpl) {
            return;
        }
        appOpenAdImpl.destroy();
        appOpenAdImpl = null;
    }

    /**
     * Check if Ad is ready
     */
    public boolean isReady() {
        if (null == appOpenAdImpl) {
            return false;
        }
        return appOpenAdImpl.isReady();
    }

    /**
     * Start loading ad data
     */
    public void loadAd(String placementId) {
        if (null == appOpenAdImpl) {
            return;
        }
        // The placement id given here is passed on as-is; the one from the constructor is not
        // reused by this method.
        appOpenAdImpl.load(placementId);
    }

    public void setAdExpiredListener(OnAdExpiredListener l) {
        if (null == appOpenAdImpl) {
            return;
        }
        appOpenAdImpl.setAdExpiredListener(l);
    }

    public void setAdLoadListener(OnAdLoadListener l) {
        if (null == appOpenAdImpl) {
            if (null != l) {
                l.onAdLoadFailed(20005, "Ad has destroy");
            }
            return;
        }
        appOpenAdImpl.setAdLoadListener(l);
    }

    public void setAdShowListener(OnAdShowListener l) {
        if (null == appOpenAdImpl) {
            if (null != l) {
                l.onAdShowError(new SDKError(30001, "Ad has destroy"));
            }
            return;
        }
        appOpenAdImpl.setAdShowListener(l);
    }

    public void showAd(Activity activity) {
        if (null == appOpenAdImpl) {
            return;
        }
        appOpenAdImpl.show(activity);
    }

    public LiteAd getLiteAd() {
        if (null == appOpenAdImpl) {
            return null;
        }
        return appOpenAdImpl.getAd();
    }
}
