/*
 * Bidder-side adapter base that turns each bidder load and show call into a per-ad-unit flow over
 * maps inherited from MediationAdapter. A load records the callback in mAdLoadListenerMap and the
 * request in mRunningMaps, starts a timeout check, then calls the subclass's format-specific load
 * at once when isInit is set, or routes it through cacheLoad otherwise. A show takes the cached ad
 * out of mCacheMaps, reporting a show error when none is there, registers the listener and
 * delegates to the subclass's show method. Banner and native shows also keep the displayed ad in
 * mShowedAdMap and destroy the ad it replaces.
 */
package com.minovex.adsdk.common;

import android.view.ViewGroup;

import app.core.AdError2;
import com.minovex.adsdk.common.util.AdLog;

import org.json.JSONObject;

public abstract class BidderMediationAdapter extends MediationAdapter {

    @Override
    public void loadBidderBannerAd(final BidRequest bidRequest, final BannerSize bannerSize, final Adapter.AdapterCallback callback, final JSONObject mediumJson) {
        super.loadBidderBannerAd(bidRequest, bannerSize, callback, mediumJson);
        final String adUnitId = bidRequest.getAdUnitId();
        // The callback and request are keyed only by ad unit id, so a second load for the same
        // unit overwrites the entries of the first before its timeout check starts.
        mAdLoadListenerMap.put(adUnitId, callback);
        mRunningMaps.put(adUnitId, bidRequest);
        launchTimeoutCheckTask(adUnitId);
        if (AdLog.isEnabled()) {
            AdLog.debug("ADSDK_Adapter.BidderMediation", "loadBidderBannerAd" + " adUnitId : " + adUnitId + "  platform :" + getPlatform());
        }
        // When the platform is not yet initialized the load goes to cacheLoad; its callback runs
        // the same subclass load on success, or reports the error through notifyLoadError with the
        // request id taken from bidRequest.
        if (isInit) {
            loadBannerAd(adUnitId, bidRequest, bannerSize, callback, mediumJson);
        } else {
            cacheLoad(adUnitId, new LoadCallback() {
                @Override
                public void onResult(boolean result, AdError2 error) {
                    if (result) {
                        loadBannerAd(adUnitId, bidRequest, bannerSize, callback, mediumJson);
                    } else {
                        notifyLoadError(adUnitId, getAdRequestId(bidRequest), error);
                    }
                }
            });
        }
    }

    /**
     * Implemented per platform to request a banner; it is called either directly or from the
     * cacheLoad callback, after the listener and request are already registered and the timeout
     * check started.
     */
    protected abstract void loadBannerAd(String adUnitId, BidRequest bidRequest, BannerSize bannerSize, Adapter.AdapterCallback callback, JSONObject mediumJson);

    @Override
    public void loadBidderInterstitialAd(final BidRequest bidRequest, final Adapter.AdapterCallback callback, final JSONObject mediumJson) {
        super.loadBidderInterstitialAd(bidRequest, callback, mediumJson);
        final String adUnitId = bidRequest.getAdUnitId();
        mAdLoadListenerMap.put(adUnitId, callback);
        mRunningMaps.put(adUnitId, bidRequest);
        launchTimeoutCheckTask(adUnitId);
        if (AdLog.isEnabled()) {
            AdLog.debug("ADSDK_Adapter.BidderMediation", "loadBidderInterstitialAd" + " adUnitId : " + adUnitId + "  platform :" + getPlatform());
        }

        if (isInit) {
            loadInterstitialAd(adUnitId, bidRequest, callback, mediumJson);
        } else {
            cacheLoad(adUnitId, new LoadCallback() {
                @Override
                public void onResult(boolean result, AdError2 error) {
                    if (result) {
                        loadInterstitialAd(adUnitId, bidRequest, callback, mediumJson);
                    } else {
                        notifyLoadError(adUnitId, getAdRequestId(bidRequest), error);
                    }
                }
            });
        }
    }

    /**
     * Interstitial counterpart of loadBannerAd, reached through the same isInit or cacheLoad
     * branching.
     */
    protected abstract void loadInterstitialAd(String adUnitId, BidRequest bidRequest, Adapter.AdapterCallback callback, JSONObject mediumJson);

    @Override
    public void loadBidderNativeAd(final BidRequest bidRequest, final Adapter.AdapterCallback callback, final JSONObject mediumJson) {
        super.loadBidderNativeAd(bidRequest, callback, mediumJson);
        final String adUnitId = bidRequest.getAdUnitId();
        mAdLoadListenerMap.put(adUnitId, callback);
        mRunningMaps.put(adUnitId, bidRequest);
        launchTimeoutCheckTask(adUnitId);
        if (AdLog.isEnabled()) {
            AdLog.debug("ADSDK_Adapter.BidderMediation", "loadBidderNativeAd" + " adUnitId : " + adUnitId + "  platform :" + getPlatform());
        }
        if (isInit) {
            loadNativeAd(adUnitId, bidRequest, callback, mediumJson);
        } else {
            cacheLoad(adUnitId, new LoadCallback() {
                @Override
                public void onResult(boolean result, AdError2 error) {
                    if (result) {
                        loadNativeAd(adUnitId, bidRequest, callback, mediumJson);
                    } else {
                        notifyLoadError(adUnitId, getAdRequestId(bidRequest), error);
                    }
                }
            });
        }
    }

    protected abstract void loadNativeAd(String adUnitId, BidRequest bidRequest, Adapter.AdapterCallback callback, JSONObject mediumJson);

    @Override
    public void loadBidderRewardedAd(final BidRequest bidRequest, final Adapter.AdapterCallback callback, final JSONObject mediumJson) {
        super.loadBidderRewardedAd(bidRequest, callback, mediumJson);
        final String adUnitId = bidRequest.getAdUnitId();
        mAdLoadListenerMap.put(adUnitId, callback);
        mRunningMaps.put(adUnitId, bidRequest);
        launchTimeoutCheckTask(adUnitId);
        if (AdLog.isEnabled()) {
            // The log label reads loadBidderRewardedVideoAd rather than the method name, so search
            // logs for that text when tracing rewarded loads.
            AdLog.debug("ADSDK_Adapter.BidderMediation", "loadBidderRewardedVideoAd" + " adUnitId : " + adUnitId + "  platform :" + getPlatform());
        }
        if (isInit) {
            loadRewardedAd(adUnitId, bidRequest, callback, mediumJson);
        } else {
            cacheLoad(adUnitId, new LoadCallback() {
                @Override
                public void onResult(boolean result, AdError2 error) {
                    if (result) {
                        loadRewardedAd(adUnitId, bidRequest, callback, mediumJson);
                    } else {
                        notifyLoadError(adUnitId, getAdRequestId(bidRequest), error);
                    }

                }
            });
        }
    }

    protected abstract void loadRewardedAd(String adUnitId, BidRequest bidRequest, Adapter.AdapterCallback callback, JSONObject mediumJson);


    @Override
    public void showBidderBannerAd(String adUnitId, ViewGroup container, Adapter.InnerAdListener listener) {
        super.showBidderBannerAd(adUnitId, container, listener);
        if (listener != null) {
            // A null listener leaves any listener registered earlier for this unit in place
            // instead of clearing it.
            mInnerAdListenerMap.put(adUnitId, listener);
        }
        // Removing the entry means each cached ad can be shown once; a second show for the same
        // unit finds nothing and gets the NoCacheAdToShow error.
        CachedAd cachedAd = mCacheMaps.remove(adUnitId);
        if (cachedAd == null) {
            notifyShowError(adUnitId, AdError2.SHOW_ERROR.withMessage("NoCacheAdToShow"));
            return;
        }
        // The ad shown before for this unit is taken out first, then destroyed only after the new
        // ad is shown, stored in mShowedAdMap and its context recorded; doDestroy receives null
        // when nothing was shown before.
        CachedAd showedCache = mShowedAdMap.remove(adUnitId);

        showBannerAd(adUnitId, cachedAd, container);
        mShowedAdMap.put(adUnitId, cachedAd);
        // A null container skips recordCtx, but the ad is still passed to showBannerAd and tracked
        // as shown.
        if (container != null) {
            recordCtx(container.getContext(), adUnitId);
        }
        doDestroy(showedCache);
    }

    protected abstract void showBannerAd(String adUnitId, CachedAd cachedAd, ViewGroup container);

    @Override
    public void showBidderInterstitialAd(String adUnitId, Adapter.InnerAdListener listener) {
        super.showBidderInterstitialAd(adUnitId, listener);
        if (listener != null) {
            mInnerAdListenerMap.put(adUnitId, listener);
        }
        CachedAd cachedAd = mCacheMaps.remove(adUnitId);
        if (cachedAd == null) {
            notifyShowError(adUnitId, AdError2.SHOW_ERROR.withMessage("NoCacheAdToShow"));
            return;
        }
        // Unlike banner and native shows, interstitial ads are not tracked in mShowedAdMap, so
        // nothing is destroyed here once the cached entry is removed.
        showInterstitialAd(adUnitId, cachedAd);
    }

    protected abstract void showInterstitialAd(String adUnitId, CachedAd cachedAd);

    @Override
    public void showBidderNativeAd(String adUnitId, ViewGroup container, int type, Adapter.InnerAdListener listener) {
        super.showBidderNativeAd(adUnitId, container, type, listener);
        if (listener != null) {
            mInnerAdListenerMap.put(adUnitId, listener);
        }
        CachedAd cachedAd = mCacheMaps.remove(adUnitId);
        if (cachedAd == null) {
            notifyShowError(adUnitId, AdError2.SHOW_ERROR.withMessage("NoCacheAdToShow"));
            return;
        }
        // Same replacement order as the banner path: the prior native ad is destroyed after the
        // new one is shown and tracked.
        CachedAd showedCache = mShowedAdMap.remove(adUnitId);

        showNativeAd(adUnitId, container, type, cachedAd);
        mShowedAdMap.put(adUnitId, cachedAd);
        if (container != null) {
            recordCtx(container.getContext(), adUnitId);
        }
        doDestroy(showedCache);
    }

    /**
     * type is passed through unchanged from showBidderNativeAd for the subclass to interpret.
     */
    protected abstract void showNativeAd(String adUnitId, ViewGroup container, int type, CachedAd cachedAd);

    @Override
    public void showBidderNativeInterstitialAd(String adUnitId, Adapter.InnerAdListener listener) {
        super.showBidderNativeInterstitialAd(adUnitId, listener);
        if (listener != null) {
            mInnerAdListenerMap.put(adUnitId, listener);
        }
        CachedAd cachedAd = mCacheMaps.remove(adUnitId);
        if (cachedAd == null) {
            notifyShowError(adUnitId, AdError2.SHOW_ERROR.withMessage("NoCacheAdToShow"));
            return;
        }
        showNativeInterstitialAd(adUnitId, cachedAd);
    }

    /**
     * Not abstract, so subclasses need not override it; the default body does nothing with the
     * cached ad it receives.
     */
    protected void showNativeInterstitialAd(String adUnitId, CachedAd cachedAd) {

    }

    @Override
    public void showBidderRewardedAd(String adUnitId, Adapter.InnerAdListener listener) {
        super.showBidderRewardedAd(adUnitId, listener);
        if (listener != null) {
            mInnerAdListenerMap.put(adUnitId, listener);
        }
        CachedAd cachedAd = mCacheMaps.remove(adUnitId);
        if (cachedAd == null) {
            notifyShowError(adUnitId, AdError2.SHOW_ERROR.withMessage("NoCacheAdToShow"));
            return;
        }
        // Rewarded ads, like interstitials, stay out of mShowedAdMap.
        showRewardedAd(adUnitId, cachedAd);
    }

    protected abstract void showRewardedAd(String adUnitId, CachedAd cachedAd);

}
