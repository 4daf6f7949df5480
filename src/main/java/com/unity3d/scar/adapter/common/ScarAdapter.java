package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;
import ads.AdData;
import adrequests.TipView;

import java.util.List;

/**
 * The SCAR adapter interface.
 */

public interface ScarAdapter {

    /**
     * Initializes the SCAR adapter.
     *
     * @param context           The Android context to initialize the adapter with.
     * @param scarAdMetadataList The ad formats to initialize the adapter with.
     * @param listener         The SCAR initialize listener.
     */
    void initialize(Context context, List<UnityAdFormat> scarAdMetadataList, TipView listener);


    /**
     * Loads a SCAR ad.
     *
     * @param context    The Android context.
     * @param adUnitId    The ad unit id of the SCAR ad.
     * @param adsData     The ad format of the SCAR ad.
     * @param listener    The listener to notify.
     */
    void loadAd(Context context, String adUnitId, UnityAdFormat adsData, TipView listener);

    /**
     * Passes the GDPR consent flag for the given context and reports through the listener.
     */
    void setConsent(Context context, final boolean gdprConsent, TipView listener);

    /**
     * Loads an interstitial SCAR ad.
     *
     * @param context          The Android context.
     * @param adsData           The ad data of the SCAR ad.
     * @param interstitialAdListener The SCAR interstitial ad listener.
     */
    void loadInterstitial(Context context, AdData adsData, InterstitialAdListener interstitialAdListener);

    /**
     * Loads a banner SCAR ad.
     *
     * @param context        The Android context.
     * @param bannerAdsData   The ad data for the SCAR ad.
     * @param bannerAdListener The SCAR banner ad listener
     */
    void loadBanner(Context context, RelativeLayout bannerRoot, AdData bannerAdsData, int width, int height, BannerAdListener bannerAdListener);

    /**
     * Shows the SCAR ad stored for the given placement.
     *
     * @param activity   The Android activity.
     * @param adId The ad id of the SCAR ad.
     * @param adUnitId The placement the ad is stored under.
     */
    void showAd(Activity activity, String adId, String adUnitId);


    /**
     * Unlike the other loaders, the rewarded load takes an ApiFactory as its listener.
     */
    void loadRewarded(Context context, AdData rewardedAdsData, ApiFactory rewardedAdListener);
}
