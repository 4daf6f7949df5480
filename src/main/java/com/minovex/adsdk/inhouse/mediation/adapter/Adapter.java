/*
 * Declares what the mediation needs from each ad network: SDK start, thread hints, per-unit cache
 * checks and cleanup, and for banner, interstitial and rewarded ads a bid request, a load and a
 * show, each with its own listener. MediationAdapter supplies the shared parts.
 */
package com.minovex.adsdk.inhouse.mediation.adapter;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.ResponseBidResult;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;

import java.util.HashSet;
import java.util.Map;

/**
 * A network adapter of the in-house SDK (found by name through AdapterManager). It initializes
 * the network's SDK, asks it for a bid on an ad unit, loads the won bid and shows it.
 */
public interface Adapter {

    void init(Application application, AdOptions adOptions, String sourceId, Map<String, Object> params, IInitListener listener);

    String getPlatform();

    String getPlatformVersion();

    /** Activities the network's SDK shows full-screen ads in. */
    HashSet<String> getAdShowActivitySet();

    /**
     * MediationAdapter answers false to all three thread hints; a subclass may override each one.
     */
    boolean runInitOnMainThread();

    boolean runLoadOnMainThread();

    boolean runBidOnMainThread();

    /**
     * In PangleMediationAdapter this is true only while no request runs for the unit and no loaded
     * ad waits for it.
     */
    boolean canLoad(String adUnitId);

    boolean isValid(String adUnitId);

    /**
     * In PangleMediationAdapter, showed true keeps the loaded ad in place, while false drops it
     * together with the bid and the running mark.
     */
    void clearData(String adUnitId, String cacheId, boolean showed);

    void destroyCacheAd(String adUnitId, String cacheId, boolean hasCache);

    void setBiddingResult(String adUnitId, boolean success, ResponseBidResult result);

    /**
     * The three calls of a format go in order: the load takes the ad left by the bid request, and
     * the show takes the ad left by the load, as PangleMediationAdapter does it.
     */
    void loadBannerBiddingRequest(RequestAd requestAd, BannerSize bannerSize, IBiddingListener listener);

    void loadBannerBiddingAd(RequestAd requestAd, IAdLoadListener listener);

    void showBannerBiddingAd(String adUnitId, ViewGroup parent, IAdShowListener listener);

    void loadInterBiddingRequest(RequestAd requestAd, IBiddingListener listener);

    void loadInterBiddingAd(String adUnitId, IAdLoadListener listener);

    void showInterstitialBiddingAd(Activity activity, String adUnitId, IAdShowListener listener);

    void loadRewardBiddingRequest(RequestAd requestAd, IBiddingListener listener);

    void loadRewardBiddingAd(String adUnitId, IAdLoadListener listener);

    void showRewardedVideoBiddingAd(Activity activity, String adUnitId, IAdShowListener listener);
}
