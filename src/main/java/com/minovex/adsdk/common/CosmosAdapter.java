/*
 * Base class for a per-platform ad adapter: subclasses must supply the platform name, a loaded
 * check and per-placement ad info, and override whichever load, show and lifecycle hooks they
 * support, since every other hook is an empty default. Loads report back through LoadCallback and
 * shows through ShowCallback, each keyed by placement with tracking parameters. With the defaults,
 * an adapter that overrides nothing is treated as ready, loadable, enabled for rewarded and
 * banner, not a test ad, and loading on the main thread.
 */
package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.Map;

import ads.core.AdRequestInfo;
import ads.core.AdTrackingParams;
import ads.core.LoadListener;
import app.core.AdError2;

public abstract class CosmosAdapter implements AdSdk.LifecycleListener {

    public void setConfig(Map<String, Object> config){}

    public abstract String getPlatformName();

    public void initSdk(Application application, String osAppKey, Map<String,Object> params, LoadListener loadListener) {}

    /** Told how the SDK's init ended, whichever way the adapter started it. */
    public void onSdkInitResult(boolean success, AdError2 error) {}

    public void loadInterstitial(AdRequestInfo adRequestInfo, LoadCallback callback) {}

    public void loadBanner(AdRequestInfo adRequestInfo, BannerSize bannerSize, LoadCallback callback) {}

    public void loadRewarded(AdRequestInfo adRequestInfo, LoadCallback callback) {}

    public void loadNative(AdRequestInfo adRequestInfo, LoadCallback callback) {}

    public void loadAppOpen(AdRequestInfo adRequestInfo, LoadCallback callback) {}

    public void reportAdValue(String placement, String name, double revenue) {}

    /**
     * Returns true unless overridden; isLoaded is the abstract check every subclass must provide.
     */
    public boolean isReady(String placement) {
        return true;
    }

    public void onAdCached(String placement) {}

    /**
     * The lifecycle hooks from AdSdk.LifecycleListener are no-ops here, so a subclass overrides
     * only those it needs.
     */
    @Override
    public void onActivityCreated(Activity activity) {}
    @Override
    public void onActivityPaused(Activity activity) {}
    @Override
    public void onActivityDestroyed(Activity activity) {}
    @Override
    public void onActivityResumed(Activity activity) {}
    @Override
    public void onBackToForeground() {}
    @Override
    public void onBackground(){}

    public boolean isTestAd(String placement) {
        return false;
    }

    public boolean isRewardedEnabled() {
        return true;
    }

    public boolean isBannerEnabled() {
        return true;
    }

    /**
     * Besides the placement and tracking params every call carries, onAdReady also passes the
     * platform's bundle and whether the ad came from bidding.
     */
    public interface  LoadCallback {
        void onAdLoaded(String placement, AdTrackingParams trackingParams);
        void onAdLoadFailed(String placement, AdTrackingParams trackingParams, AdError2 error);
        void onAdLoadTime(String placement, AdTrackingParams trackingParams, long loadTime);
        void onAdReady(String placement, AdTrackingParams trackingParams, Bundle bundle, boolean isBidAd);
    }

    public abstract boolean isLoaded(String placement);

    public boolean canLoad(String placement) {
        return true;
    }

    public void stopLoad(String placement){}

    /** Whether loads must start on the main thread; the ad SDKs' calls are made there by default. */
    public boolean isLoadOnMainThread() {
        return true;
    }

    public void showInterstitial(String placement, ShowCallback callback) {

    }

    public void showBanner(String placement, ViewGroup container, ShowCallback callback) {

    }

    public void showRewarded(String placement, ShowCallback callback) {

    }

    public void showNative(String placement, ViewGroup container, int mediaGravity, ShowCallback callback) {}

    public void showAppOpen(String placement, ShowCallback callback) {}

    public void stopShow(String placement){}

    public abstract Bundle getAdInfo(String placement);

    /**
     * All show events carry the platform's ad info bundle; onAdClosed adds whether the reward was
     * verified, and onAdShowFailed adds the error.
     */
    public interface ShowCallback {
        void onAdImpression(String placement, AdTrackingParams trackingParams, Bundle platformAdInfo);
        void onAdClicked(String placement, AdTrackingParams trackingParams, Bundle platformAdInfo);
        void onAdShowed(String placement, AdTrackingParams trackingParams, Bundle platformAdInfo);
        void onAdRewarded(String placement, AdTrackingParams trackingParams, Bundle platformAdInfo);
        void onAdClosed(String placement, AdTrackingParams trackingParams, boolean rewardedVerify, Bundle platformAdInfo);
        void onAdShowFailed(String placement, AdTrackingParams trackingParams, AdError2 error, Bundle platformAdInfo);
    }

    /**
     * Returns null unless overridden, so callers must handle a null bundle.
     */
    public Bundle getExtras(String placement) {
        return null;
    }
}
