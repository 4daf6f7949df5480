/*
 * Turns the shared adapter's three steps into Pangle calls for banner, interstitial, rewarded and
 * app open ads. Every bid request goes through requestBid, which registers the unit and either
 * runs the subclass's request now or holds it until init ends. Subclasses report back through
 * notifyBiddingSuccess and notifyLoadSuccess, which store the ad only while the unit is still
 * running. Each load and show method registers its listener and then removes the ad from its map,
 * so a stored ad is handed on only once. The abstract do methods, written by subclasses, do the
 * Pangle work.
 */
package com.minovex.adsdk.inhouse.mediation.pangle;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.adapter.MediationAdapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Pangle's side of the in-house mediation. A bid request yields a Pangle ad object, which is the
 * bid: it waits in mBiddingCacheMaps until the waterfall loads it, then in mCacheMaps until it is
 * shown. Each unit holds at most one ad at a time.
 */
public abstract class PangleMediationAdapter extends MediationAdapter {

    /** Won bids per unit id, until loaded. */
    protected final Map<String, Object> mBiddingCacheMaps = new HashMap<>();
    /** Loaded ads per unit id, until shown or cleared. */
    protected final Map<String, Object> mCacheMaps = new HashMap<>();

    @Override
    public boolean canLoad(String unitId) {
        // Example: after a load succeeds, the unit stays in mRunningSet until clearData and its ad
        // stays in mCacheMaps until shown, and either one blocks a new request.
        return !mRunningSet.contains(unitId) && !mCacheMaps.containsKey(unitId);
    }

    @Override
    public boolean isValid(String adUnitId) {
        // A key holding null, left by a load success that passed a null ad, does not count as
        // valid.
        return mCacheMaps.containsKey(adUnitId) && mCacheMaps.get(adUnitId) != null;
    }

    @Override
    public void clearData(String uid, String cache, boolean showed) {
        // Ends the request: the running mark and any bid not yet loaded are removed. When showed
        // is true, the loaded ad is left as is.
        mRunningSet.remove(uid);
        mBiddingCacheMaps.remove(uid);
        if (!showed) {
            mCacheMaps.remove(uid);
        }
    }

    @Override
    public void destroyCacheAd(String uid, String cache, boolean hasCache) {
        // Destroys the loaded ad only when no cache is to be kept. destroyAd receives null when
        // the unit holds no ad.
        if (!hasCache) {
            destroyAd(mCacheMaps.remove(uid));
        }
    }

    public abstract void destroyAd(Object ad);

    public void notifyAdClick(String unitId, String requestId) {
        super.notifyAdClick(unitId, requestId, new Bundle());
    }

    /** Keeps the bid while the unit's request still runs; a late answer is dropped. */
    public void notifyBiddingSuccess(Object ad, String unitId, String requestId, Bundle bundle) {
        // A unit that failed or was cleared is no longer in mRunningSet, so an answer arriving
        // afterwards neither stores its ad nor reaches a listener.
        if (!mRunningSet.contains(unitId)) {
            return;
        }
        mBiddingCacheMaps.put(unitId, ad);
        super.notifyBiddingSuccess(unitId, requestId, bundle);
    }

    public void notifyLoadSuccess(Object ad, String unitId, String requestId, Bundle bundle) {
        if (!mRunningSet.contains(unitId)) {
            return;
        }
        // Same guard as for bids. The new ad replaces any earlier loaded ad of the unit.
        mCacheMaps.put(unitId, ad);
        super.notifyLoadSuccess(unitId, requestId, bundle);
    }

    private void requestBid(RequestAd requestAd, IBiddingListener l, Runnable request) {
        String unitId = requestAd.getUnitId();
        // The unit is marked running and its listener kept before the request runs, so an SDK
        // answering synchronously passes the running check in notifyBiddingSuccess.
        setupBiddingLoadParameters(requestAd, l);
        if (isInit) {
            request.run();
        } else {
            // Held by cacheLoad until init ends. A failed init is reported as a bidding failure
            // with this request's id, which also clears the running mark.
            cacheLoad(unitId, (success, error) -> {
                if (success) {
                    request.run();
                } else {
                    notifyBiddingFail(unitId, requestAd.getAdRequestId(), error);
                }
            });
        }
    }

    // ----- banner -----

    @Override
    public void loadBannerBiddingRequest(RequestAd requestAd, BannerSize bannerSize, IBiddingListener l) {
        requestBid(requestAd, l, () -> doLoadBannerBiddingRequest(requestAd, bannerSize));
    }

    @Override
    public void loadBannerBiddingAd(RequestAd requestAd, IAdLoadListener l) {
        // The listener is put first, so a load answer from inside the subclass finds it. The bid
        // is removed from mBiddingCacheMaps and passed on, or null if no bid is stored.
        mAdLoadListenerMap.put(requestAd.getUnitId(), l);
        doLoadBannerBiddingAd(requestAd, mBiddingCacheMaps.remove(requestAd.getUnitId()));
    }

    @Override
    public void showBannerBiddingAd(String uid, ViewGroup parent, IAdShowListener l) {
        mAdShowListenerMap.put(uid, l);
        // The ad is removed before showing, so it is shown at most once. A missing ad or one of
        // another type gives an "ad is null" show error.
        Object ad = mCacheMaps.remove(uid);
        if (ad instanceof PAGBannerAd) {
            // The banner is shown on the main thread through TaskDispatcher. The interstitial,
            // rewarded and app open shows call their subclass method directly.
            TaskDispatcher.get().runTaskOnMainThread(() -> doShowBannerBiddingAd(uid, (PAGBannerAd) ad, parent));
        } else {
            notifyShowError(uid, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    public abstract void doLoadBannerBiddingRequest(RequestAd requestAd, BannerSize bannerSize);

    public abstract void doLoadBannerBiddingAd(RequestAd requestAd, Object inBidding);

    public abstract void doShowBannerBiddingAd(String adUnitId, PAGBannerAd ad, ViewGroup parent);

    // ----- interstitial -----

    @Override
    public void loadInterBiddingRequest(RequestAd requestAd, IBiddingListener l) {
        requestBid(requestAd, l, () -> doLoadInterstitialBiddingRequest(requestAd.getUnitId()));
    }

    @Override
    public void loadInterBiddingAd(String unitId, IAdLoadListener l) {
        mAdLoadListenerMap.put(unitId, l);
        doLoadInterstitialBiddingAd(unitId, mBiddingCacheMaps.remove(unitId));
    }

    @Override
    public void showInterstitialBiddingAd(Activity activity, String uid, IAdShowListener l) {
        mAdShowListenerMap.put(uid, l);
        Object ad = mCacheMaps.remove(uid);
        if (ad instanceof PAGInterstitialAd) {
            doShowInterstitialBiddingAd(activity, uid, (PAGInterstitialAd) ad);
        } else {
            notifyShowError(uid, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    public abstract void doLoadInterstitialBiddingRequest(String adUnitId);

    public abstract void doLoadInterstitialBiddingAd(String adUnitId, Object originAd);

    public abstract void doShowInterstitialBiddingAd(Activity activity, String adUnitId, PAGInterstitialAd ad);

    // ----- rewarded -----

    @Override
    public void loadRewardBiddingRequest(RequestAd requestAd, IBiddingListener l) {
        requestBid(requestAd, l, () -> doLoadRewardBiddingRequest(requestAd.getUnitId()));
    }

    @Override
    public void loadRewardBiddingAd(String unitId, IAdLoadListener l) {
        mAdLoadListenerMap.put(unitId, l);
        doLoadRewardBiddingAd(unitId, mBiddingCacheMaps.remove(unitId));
    }

    @Override
    public void showRewardedVideoBiddingAd(Activity activity, String uid, IAdShowListener l) {
        mAdShowListenerMap.put(uid, l);
        Object ad = mCacheMaps.remove(uid);
        if (ad instanceof PAGRewardedAd) {
            doShowRewardBiddingAd(activity, uid, (PAGRewardedAd) ad);
        } else {
            notifyShowError(uid, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    public abstract void doLoadRewardBiddingRequest(String adUnitId);

    public abstract void doLoadRewardBiddingAd(String adUnitId, Object originAd);

    public abstract void doShowRewardBiddingAd(Activity activity, String adUnitId, PAGRewardedAd ad);

    // ----- app open -----

    public void loadAppOpenBiddingRequest(RequestAd requestAd, IBiddingListener l) {
        // App open is not part of Adapter, so a caller needs this class's type to reach the three
        // app open methods.
        requestBid(requestAd, l, () -> doLoadAppOpenAdBiddingRequest(requestAd.getUnitId()));
    }

    public void loadAppOpenBiddingAd(String unitId, IAdLoadListener l) {
        mAdLoadListenerMap.put(unitId, l);
        doLoadAppOpenAdBiddingAd(unitId, mBiddingCacheMaps.remove(unitId));
    }

    public void showAppOpenBiddingAd(Activity activity, String uid, IAdShowListener l) {
        mAdShowListenerMap.put(uid, l);
        Object ad = mCacheMaps.remove(uid);
        if (ad instanceof PAGAppOpenAd) {
            doShowAppOpenBiddingAd(activity, uid, (PAGAppOpenAd) ad);
        } else {
            notifyShowError(uid, AdError.AdShowFail.createExtraMsgError("ad is null"));
        }
    }

    public abstract void doLoadAppOpenAdBiddingRequest(String adUnitId);

    public abstract void doLoadAppOpenAdBiddingAd(String adUnitId, Object originAd);

    public abstract void doShowAppOpenBiddingAd(Activity activity, String adUnitId, PAGAppOpenAd ad);
}
