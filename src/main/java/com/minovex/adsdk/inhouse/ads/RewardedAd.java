/*
 * Wraps a rewarded ad implementation created from a placement id, forwarding loading, readiness
 * checks, expiry and revenue listeners, a rewarded show listener and showing on an Activity to it.
 * destroyAd releases and clears the implementation, after which queries return false or null,
 * actions return silently, and only the load and rewarded show listener setters tell the caller,
 * with codes 20005 and 30001.
 */
package com.minovex.adsdk.inhouse.ads;

import android.app.Activity;

import adimpl.RewardedAdImpl;

import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.listener.OnAdExpiredListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnPaidRevenueListener;
import com.minovex.adsdk.inhouse.ads.listener.OnRewardedAdShowListener;

public class RewardedAd {
    private RewardedAdImpl rewardedAdImpl;

    public RewardedAd(String placementId) {
        rewardedAdImpl = new RewardedAdImpl(placementId);
    }

    public void destroyAd() {
        if (null == rewardedAdImpl) {
            return;
        }
        rewardedAdImpl.destroy();
        rewardedAdImpl = null;
    }

    /**
     * Check if Ad is ready
     */
    public boolean isReady() {
        if (null == rewardedAdImpl) {
            return false;
        }
        return rewardedAdImpl.isReady();
    }

    /**
     * Start loading ad data
     */
    public void loadAd(String placementId) {
        if (null == rewardedAdImpl) {
            return;
        }
        rewardedAdImpl.load(placementId);
    }

    public void setAdExpiredListener(OnAdExpiredListener l) {
        if (null == rewardedAdImpl) {
            return;
        }
        rewardedAdImpl.setAdExpiredListener(l);
    }

    public void setAdLoadListener(OnAdLoadListener l) {
        if (null == rewardedAdImpl) {
            if (null != l) {
                l.onAdLoadFailed(20005, "Ad has destroy");
            }
            return;
        }
        rewardedAdImpl.setAdLoadListener(l);
    }

    public void setAdRevenueListener(OnPaidRevenueListener l) {
        if (null == rewardedAdImpl) {
            return;
        }
        rewardedAdImpl.setAdRevenueListener(l);
    }

    /**
     * Takes an OnRewardedAdShowListener rather than OnAdShowListener; it still exposes
     * onAdShowError, which receives the destroyed-state SDKError.
     */
    public void setRewardedAdShowListener(OnRewardedAdShowListener l) {
        if (null == rewardedAdImpl) {
            if (null != l) {
                l.onAdShowError(new SDKError(30001, "Ad has destroy"));
            }
            return;
        }
        rewardedAdImpl.setRewardedAdShowListener(l);
    }

    /**
     * Does nothing after destroyAd, so a caller gets no callback from this path; the listener
     * setters are where the destroyed state is reported.
     */
    public void showAd(Activity activity) {
        if (null == rewardedAdImpl) {
            return;
        }
        rewardedAdImpl.show(activity);
    }

    public LiteAd getLiteAd() {
        if (null == rewardedAdImpl) {
            return null;
        }
        return rewardedAdImpl.getAd();
    }
}
