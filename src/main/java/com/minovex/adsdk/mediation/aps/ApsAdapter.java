/*
 * Connects the Amazon APS ad library to the mediation layer. Only banner and interstitial formats
 * load and show; native, rewarded and splash are refused with NOT_SUPPORTED. A load first sends a
 * DTBAdRequest for a bid. On success, the price point is mapped to an eCPM and reported as a bid
 * token, then a DTBAdView or DTBAdInterstitial fetches the creative from the bid info. A listener
 * forwards the later load, show, click and close events to the inherited notify methods. The
 * banner size chosen at load is kept per ad unit so the show step can size the container.
 */
package com.minovex.adsdk.mediation.aps;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.SDKUtilities;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BidRequest;
import com.minovex.adsdk.common.CachedAd;
import com.minovex.adsdk.common.DebugConfig;
import com.minovex.adsdk.common.InitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.SplashAdConfig;
import com.minovex.adsdk.common.ThreadHelper;
import app.core.AdError2;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.adsdk.common.util.PrivacyHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

/**
 * The only state held here is mBannerSizeMap; cached and in-flight ads live in inherited
 * structures such as mCacheMaps and on the BidRequest and CachedAd objects.
 */
public class ApsAdapter extends MediationAdapter {

    private static final String TAG = "ADSDK_ApsAdapter";

    /**
     * Last BannerSize requested per ad unit id. A newer load for the same unit overwrites it,
     * doShowBannerAd reads it to pick the container height, and entries are never removed here.
     */
    private final Map<String, BannerSize> mBannerSizeMap = new HashMap<>();

    /**
     * True below API 19 (KITKAT). Checked by initSdk and at the start of banner and interstitial
     * load and show.
     */
    private boolean isNotSupport() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    @Override
    public String getPlatform() {
        return Platform.APS.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "9.7.1.41400-kjv-v2-SNAPSHOT";
    }

    @Override
    public void initSdk(Application context, String appId, Map<String, Object> map, final InitListener listener) {
        AdLog.log(TAG, "Aps init start");

        if (isNotSupport()) {
            listener.onFail(AdError2.INIT_FAILED.withMessage("Aps init fail: Build VERSION is lower than 19"));
            AdLog.log(TAG, "Aps init fail: Build VERSION is lower than 19");
            return;
        }
        // An already initialized library short-circuits to success, so the testing, logging and
        // consent settings below are applied only on the first successful init.
        if (AdRegistration.isInitialized()) {
            listener.onSuccess();
            return;
        }
        AdRegistration.getInstance(appId, context);
        AdRegistration.enableTesting(DebugConfig.isTestEnabled());
        AdRegistration.enableLogging(DebugConfig.isLogEnabled());
        // Consent is only ever raised to EXPLICIT_YES, on a ThreadHelper task, and nothing is set
        // when consent is not granted. onSuccess below may therefore fire before the consent
        // status has been applied.
        if (PrivacyHelper.isConsentGranted(context)) {
            ThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    AdRegistration.setConsentStatus(AdRegistration.ConsentStatus.EXPLICIT_YES);
                }
            });
        }
        AdLog.log(TAG, "Aps init success");
        listener.onSuccess();
    }

    @Override
    public boolean isValid(String adUnitId) {
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }
        return !mCacheMaps.get(adUnitId).isExpired();
    }


    @Override
    public void destroy(CachedAd ca) {
        Object ad = ca.getAd();
        if (ad == null) {
            return;
        }
        if (ad instanceof DTBAdView) {
            DTBAdView view = (DTBAdView) ad;
            view.destroy();
        }
    }

    @Override
    public void destroyLoadingAd(BidRequest ca) {
        // Lets the base class clean up first, then destroys a banner view that doLoadBannerAd
        // stored on the request before fetching.
        super.destroyLoadingAd(ca);
        Object ad = ca.getAd();
        if (ad == null) {
            return;
        }
        if (ad instanceof DTBAdView) {
            DTBAdView view = (DTBAdView) ad;
            view.destroy();
        }
    }

    @Override
    public void doLoadBannerAd(final String adUnitId, final BidRequest requestAd, BannerSize size) {

        if (isNotSupport()) {
            AdLog.log(TAG, "Aps BannerAd load fail: Build VERSION is lower than 19");
            notifyLoadError(adUnitId, getAdRequestId(requestAd), AdError2.NOT_SUPPORTED.withMessage("Aps\uff1aBuild VERSION is lower than 19"));
            return;
        }
        // Start time for the cost_seconds value in the bid token report. Each listener takes its
        // own later start time, when it is created inside onSuccess.
        final long startRequestingTime = System.currentTimeMillis();
        DTBAdRequest adRequest = new DTBAdRequest();
        // A fixed custom target added to every banner request before sizes are set, independent of
        // PrivacyHelper.
        adRequest.putCustomTarget("us_privacy", "1YNN");
        int width = 320;
        int height = 50;
        // Only HEIGHT_LARGE maps to a 300x250 request. Any other value, including null, requests
        // 320x50.
        if (size == BannerSize.HEIGHT_LARGE) {
            width = 300;
            height = 250;
        }
        DTBAdSize dtbAdSize = new DTBAdSize(width, height, adUnitId);
        adRequest.setSizes(dtbAdSize);
        // Recorded before the request is sent, so the later show step can look up the height by ad
        // unit id.
        mBannerSizeMap.put(adUnitId, size);
        adRequest.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "Banner DTBAdRequest onFailure:" + adUnitId + ":" + adError.getCode() + ":" + adError.getMessage());
                }
                // The library's error code and message are translated by convertAdError, so for
                // example NO_FILL reaches callers as AdError2.NO_FILL.
                notifyLoadError(adUnitId, getAdRequestId(requestAd), convertAdError(adUnitId, adError.getCode(), adError.getMessage()));
            }

            @Override
            public void onSuccess(DTBAdResponse dtbAdResponse) {
                // Any exception while reading the response or building the view becomes an
                // UNKNOWN_ERROR load error, since the whole callback body is inside this try.
                try {
                    String bidInfo = SDKUtilities.getBidInfo(dtbAdResponse);
                    BannerAdListener bannerAdListener = new BannerAdListener(adUnitId);
                    bannerAdListener.setRequestId(getAdRequestId(requestAd));
                    String pricePointStr = SDKUtilities.getPricePoint(dtbAdResponse);
                    // With no price point, no bid token is reported and the listener's mPricePoint
                    // stays null, so the later bid load report carries a null ecpm.
                    if (pricePointStr != null) {
                        // The mapped price is narrowed to float and then widened back to double,
                        // so it keeps only float precision.
                        float pricePoint = PricePointMapping.getInstance().getPrice(pricePointStr).floatValue();
                        double pricePointD = pricePoint;
                        bannerAdListener.setPricePoint(pricePointD);
                        notifyBidTokenLoadSuccess(adUnitId, getAdRequestId(requestAd), getJsonObject(adUnitId, pricePointD, startRequestingTime));
                    }
                    // Checked after the bid token is reported, so a missing activity can follow a
                    // bid token success with a load error. The view itself uses the application
                    // context; the activity only feeds recordLoadWithActivityUnit.
                    Activity activity = getCurActivity();
                    if (activity == null) {
                        notifyLoadError(adUnitId, getAdRequestId(requestAd), AdError2.UNKNOWN_ERROR.withMessage("activity is null"));
                        return;
                    }
                    DTBAdView dtbAdView = new DTBAdView(getApplicationCtx(), bannerAdListener);
                    // Stored on the request before fetching, so destroyLoadingAd can destroy the
                    // view if the load is abandoned.
                    requestAd.setAd(dtbAdView);
                    dtbAdView.fetchAd(bidInfo);
                    recordLoadWithActivityUnit(activity, adUnitId);
                } catch (Exception e) {
                    notifyLoadError(adUnitId, getAdRequestId(requestAd), AdError2.UNKNOWN_ERROR.withMessage("Couldn't construct DTBAdView"));
                }
            }
        });
        // Runs once per load, right after loadAd has been started, whatever the request's outcome.
        notifyBidRequest(adUnitId, getAdRequestId(requestAd));
    }

    @Override
    public void doLoadInterstitialAd(final String adUnitId, final BidRequest requestAd) {
        if (isNotSupport()) {
            AdLog.log(TAG, "Aps InterstitialAd load fail: Build VERSION is lower than 19");
            notifyLoadError(adUnitId, getAdRequestId(requestAd), AdError2.NOT_SUPPORTED.withMessage("Aps\uff1aBuild VERSION is lower than 19"));
            return;
        }
        final long startRequestingTime = System.currentTimeMillis();
        DTBAdRequest adRequest = new DTBAdRequest();
        adRequest.putCustomTarget("us_privacy", "1YNN");
        // Interstitials need no width or height; the ad unit id alone identifies the slot.
        DTBAdSize dtbAdSize = new DTBAdSize.DTBInterstitialAdSize(adUnitId);
        adRequest.setSizes(dtbAdSize);
        adRequest.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) {
                if (AdLog.isEnabled()) {
                    AdLog.log(TAG, "Interstitial DTBAdRequest onFailure:" + adUnitId + ":" + adError.getCode() + ":" + adError.getMessage());
                }
                notifyLoadError(adUnitId, getAdRequestId(requestAd), convertAdError(adUnitId, adError.getCode(), adError.getMessage()));
            }

            @Override
            public void onSuccess(DTBAdResponse dtbAdResponse) {
                // Unlike the banner path, reading the response happens outside any try, so only
                // the construction and fetch below are guarded.
                String bidInfo = SDKUtilities.getBidInfo(dtbAdResponse);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener(adUnitId);
                interstitialAdListener.setRequestId(getAdRequestId(requestAd));
                String pricePointStr = SDKUtilities.getPricePoint(dtbAdResponse);
                if (pricePointStr != null) {
                    float pricePoint = PricePointMapping.getInstance().getPrice(pricePointStr).floatValue();
                    double pricePointD = pricePoint;
                    interstitialAdListener.setPricePoint(pricePointD);
                    notifyBidTokenLoadSuccess(adUnitId, getAdRequestId(requestAd), getJsonObject(adUnitId, pricePointD, startRequestingTime));
                }
                Activity activity = getCurActivity();
                if (activity == null) {
                    notifyLoadError(adUnitId, getAdRequestId(requestAd), AdError2.UNKNOWN_ERROR.withMessage("activity is null"));
                    return;
                }
                try {
                    // Built with the current activity, unlike the banner view. The listener keeps
                    // the instance so onAdLoaded can hand it to notifyLoadSuccess. It is not
                    // stored on the request, so destroyLoadingAd does not destroy it.
                    DTBAdInterstitial dtbAdInterstitial = new DTBAdInterstitial(activity, interstitialAdListener);
                    interstitialAdListener.setDtbAdInterstitial(dtbAdInterstitial);
                    dtbAdInterstitial.fetchAd(bidInfo);
                    recordLoadWithActivityUnit(activity, adUnitId);
                } catch (Exception e) {
                    notifyLoadError(adUnitId, getAdRequestId(requestAd), AdError2.UNKNOWN_ERROR.withMessage("Couldn't construct ApsAdInterstitial"));
                }
            }
        });
        notifyBidRequest(adUnitId, getAdRequestId(requestAd));
    }

    @Override
    public void doLoadNativeAd(String adUnitId, BidRequest requestAd) {
        AdLog.log(TAG, "not support native now");
        notifyLoadError(adUnitId, getAdRequestId(requestAd), AdError2.NOT_SUPPORTED);
    }

    @Override
    public void doLoadRewardedVideoAd(String adUnitId, BidRequest requestAd) {
        AdLog.log(TAG, "not support reward now");
        notifyLoadError(adUnitId, getAdRequestId(requestAd), AdError2.NOT_SUPPORTED);
    }

    @Override
    public void doLoadSplashAd(String adUnitId, BidRequest requestAd, SplashAdConfig adConfig) {
        AdLog.log(TAG, "not support splash now");
        notifyLoadError(adUnitId, getAdRequestId(requestAd), AdError2.NOT_SUPPORTED);
    }

    @Override
    protected void doShowBannerAd(String adUnitId, CachedAd responseAd, ViewGroup bannerView) {
        if (isNotSupport()) {
            AdLog.log(TAG, "Aps BannerAd show fail: Build VERSION is lower than 19");
            notifyShowError(adUnitId, AdError2.NOT_SUPPORTED.withMessage("Aps\uff1aBuild VERSION is lower than 19"));
            return;
        }
        Object ad = responseAd.getAd();
        if (ad == null) {
            AdLog.log(TAG, "Aps BannerAd show fail: responseAd.getAd() is null");
            notifyShowError(adUnitId, AdError2.NULL_AD.withMessage("Aps\uff1aresponseAd.getAd() is null"));
            return;
        }
        if (ad instanceof DTBAdView) {
            DTBAdView view = (DTBAdView) ad;
            bannerView.setVisibility(View.VISIBLE);
            // Both the target container and the view's previous parent are emptied. A view can
            // have only one parent, so addView below would throw if it were still attached
            // elsewhere.
            bannerView.removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }

            // A unit loaded as HEIGHT_LARGE gets that size's pixel height from getHeightPx; a unit
            // with no recorded size falls back to WRAP_CONTENT.
            BannerSize size = mBannerSizeMap.get(adUnitId);
            // WRAP_CONTENT is used when no size was recorded for the unit.
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (size != null) {
                height = size.getHeightPx(getApplicationCtx());
            }
            // Width always wraps the content and the banner is centered within the FrameLayout
            // container.
            bannerView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    height, Gravity.CENTER));

            // The show call is reported with false here. Impression confirmation arrives later
            // through BannerAdListener.onImpressionFired, which reports notifyAdShowReceived with
            // true.
            notifyCallAdShow(adUnitId, getAdRequestId(responseAd), false);
        }
    }

    @Override
    protected void doShowInterstitialAd(String adUnitId, CachedAd responseAd) {
        if (isNotSupport()) {
            AdLog.log(TAG, "Aps InterstitialAd show fail: Build VERSION is lower than 19");
            notifyShowError(adUnitId, AdError2.NOT_SUPPORTED.withMessage("Aps\uff1aBuild VERSION is lower than 19"));
            return;
        }
        Object ad = responseAd.getAd();
        if (ad == null) {
            AdLog.log(TAG, "Aps InterstitialAd show fail: responseAd.getAd() is null");
            notifyShowError(adUnitId, AdError2.NULL_AD.withMessage("Aps\uff1aresponseAd.getAd() is null"));
            return;
        }
        // Any object that is not a DTBAdInterstitial is ignored, with neither a show call nor an
        // error notification.
        if (ad instanceof DTBAdInterstitial) {
            DTBAdInterstitial view = (DTBAdInterstitial) ad;
            view.show();
            notifyCallAdShow(adUnitId, getAdRequestId(responseAd), false);
            if (AdLog.isEnabled()) {
                AdLog.log(TAG, "Aps InterstitialAd show success");
            }
        }
    }

    @Override
    protected void doShowNativeAd(String adUnitId, CachedAd responseAd, ViewGroup nativeAdView, int skipSeconds) {
        notifyShowError(adUnitId, AdError2.NOT_SUPPORTED);
    }

    @Override
    protected void doShowRewardedVideoAd(String adUnitId, CachedAd responseAd) {
        AdLog.log(TAG, "not support reward now");
        notifyShowError(adUnitId, AdError2.NOT_SUPPORTED);
    }

    @Override
    protected void doShowSplashAd(String adUnitId, CachedAd responseAd, ViewGroup splashAdView) {
        AdLog.log(TAG, "not support splash now");
        notifyShowError(adUnitId, AdError2.NOT_SUPPORTED);
    }

    @Override
    public HashSet<String> getAdShowActivitySet() {
        HashSet<String> set = new HashSet<>();
        set.add("com.amazon.device.ads.DTBInterstitialActivity");
        set.add("com.amazon.device.ads.DTBAdActivity");
        set.add("com.amazon.aps.ads.activity.ApsInterstitialActivity");
        return set;
    }

    /**
     * Carries the request id, price and interstitial instance from the bid callback into the
     * library's interstitial events. Because the setters run before fetchAd, those fields are set
     * when events fire.
     */
    class InterstitialAdListener implements DTBAdInterstitialListener {

        String mRequestId;
        DTBAdInterstitial mDtbAdInterstitial;
        final String mAdUnitId;
        Double mPricePoint;
        /**
         * Taken when the listener is created inside the bid callback, so cost_seconds in
         * onAdLoaded measures only the creative fetch, not the bid request.
         */
        long mStartRequestingTime;

        public InterstitialAdListener(String adUnitId) {
            mAdUnitId = adUnitId;
            mStartRequestingTime = System.currentTimeMillis();
        }


        public void setRequestId(String requestId) {
            this.mRequestId = requestId;
        }


        public void setPricePoint(Double pricePoint) {
            this.mPricePoint = pricePoint;
        }

        public void setDtbAdInterstitial(DTBAdInterstitial dtbAdInterstitial) {
            mDtbAdInterstitial = dtbAdInterstitial;
        }

        @Override
        public void onAdLoaded(View adView) {
            if (AdLog.isEnabled()) {
                AdLog.log(TAG, "onAdLoaded:" + mAdUnitId);
            }
            // The bid load report comes before load success. Its ecpm is null when the bid
            // response had no price point.
            notifyBidLoadSuccess(mAdUnitId, getJsonObject(mAdUnitId, mPricePoint, mStartRequestingTime));
            notifyLoadSuccess(mAdUnitId, mRequestId, mDtbAdInterstitial);
        }

        @Override
        public void onAdFailed(View adView) {
            if (AdLog.isEnabled()) {
                AdLog.log(TAG, "onAdFailed:" + mAdUnitId);
            }
            // The library gives no error detail here, so every creative failure becomes
            // UNKNOWN_ERROR.
            notifyLoadError(mAdUnitId, mRequestId, AdError2.UNKNOWN_ERROR);
        }

        @Override
        public void onAdClicked(View adView) {

        }

        @Override
        public void onAdLeftApplication(View adView) {
            if (AdLog.isEnabled()) {
                AdLog.log(TAG, "onAdLeftApplication:" + mAdUnitId);
            }
            // Clicks are reported when the user leaves the app; onAdClicked above does nothing.
            notifyAdClick(mAdUnitId, mRequestId);
        }

        @Override
        public void onAdClosed(View adView) {
            if (AdLog.isEnabled()) {
                AdLog.log(TAG, "onAdClosed:" + mAdUnitId);
            }
            notifyAdClose(mAdUnitId, mRequestId);
        }

        @Override
        public void onAdOpen(View adView) {
            if (AdLog.isEnabled()) {
                AdLog.log(TAG, "onAdOpen:" + mAdUnitId);
            }

            // For interstitials, opening the ad counts as the show confirmation, while
            // onImpressionFired only logs.
            notifyAdShowReceived(mAdUnitId, mRequestId, true);
        }

        @Override
        public void onImpressionFired(View adView) {
            if (AdLog.isEnabled()) {
                AdLog.log(TAG, "onImpressionFired:" + mAdUnitId);
            }
        }

        @Override
        public void onVideoCompleted(View interstitialAdView) {
            // Defers entirely to the interface's default behavior.
            DTBAdInterstitialListener.super.onVideoCompleted(interstitialAdView);
        }
    }

    /**
     * Mirrors InterstitialAdListener for banners but maps events differently. onAdOpen counts as a
     * click and onImpressionFired as the show; close and leave-application only log.
     */
    class BannerAdListener implements DTBAdBannerListener {

        String mRequestId;
        final String mAdUnitId;
        Double mPricePoint;
        long mStartRequestingTime;

        public BannerAdListener(String adUnitId) {
            mAdUnitId = adUnitId;
            mStartRequestingTime = System.currentTimeMillis();
        }

        public void setRequestId(String requestId) {
            this.mRequestId = requestId;
        }


        public void setPricePoint(Double pricePoint) {
            this.mPricePoint = pricePoint;
        }

        @Override
        public void onAdLoaded(View adView) {
            if (AdLog.isEnabled()) {
                AdLog.log(TAG, "onAdLoaded:" + mAdUnitId);
            }
            notifyBidLoadSuccess(mAdUnitId, getJsonObject(mAdUnitId, mPricePoint, mStartRequestingTime));
            // Passes the view from the callback as the loaded ad. This is what later arrives in
            // doShowBannerAd through CachedAd.getAd.
            notifyLoadSuccess(mAdUnitId, mRequestId, adView);
        }

        @Override
        public void onAdFailed(View adView) {
            if (AdLog.isEnabled()) {
                AdLog.log(TAG, "onAdFailed:" + mAdUnitId);
            }
            notifyLoadError(mAdUnitId, mRequestId, AdError2.UNKNOWN_ERROR);
        }

        @Override
        public void onAdClicked(View adView) {

        }

        @Override
        public void onAdLeftApplication(View adView) {
            AdLog.log(TAG, "onAdLeftApplication:" + mAdUnitId);
        }

        @Override
        public void onAdClosed(View adView) {
            if (AdLog.isEnabled()) {
                AdLog.log(TAG, "onAdClosed:" + mAdUnitId);
            }
        }

        @Override
        public void onAdOpen(View adView) {
            if (AdLog.isEnabled()) {
                AdLog.log(TAG, "onAdOpen:" + mAdUnitId);
            }
            notifyAdClick(mAdUnitId, mRequestId);
        }

        @Override
        public void onImpressionFired(View adView) {
            if (AdLog.isEnabled()) {
                AdLog.log(TAG, "onImpressionFired:" + mAdUnitId);
            }
            notifyAdShowReceived(mAdUnitId, mRequestId, true);
        }

    }

    /**
     * Builds the payload shared by bid token and bid load reports. Put failures are printed and
     * skipped, so a partially filled object can be returned.
     */
    JSONObject getJsonObject(String adunitid, Double ecpm, long start) {
        JSONObject object = new JSONObject();
        try {
            object.put("adunitid", adunitid);
            object.put("ecpm", ecpm);
            object.put("winbidder", Platform.APS.getName());
            // Holds elapsed milliseconds. For example, a start of 1000 and a current time of 1750
            // gives 750.
            object.put("cost_seconds", System.currentTimeMillis() - start);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Maps library error codes onto AdError2. The tag is used only in the log line, and a null
     * code makes the switch throw NullPointerException.
     */
    public static AdError2 convertAdError(String tag, AdError.ErrorCode adError, String message) {
        if (AdLog.isEnabled()) {
            AdLog.log(TAG, "onLoadFail: " + tag + ": " + adError);
        }
        // NETWORK_ERROR, NO_FILL and NETWORK_TIMEOUT map to matching constants without the
        // message. REQUEST_ERROR, INTERNAL_ERROR and any other code become UNKNOWN_ERROR with text
        // such as aps:errorCode=INTERNAL_ERROR:msg=timeout for message timeout.
        switch (adError) {
            case NETWORK_ERROR:
                return AdError2.NETWORK_ERROR;
            case REQUEST_ERROR:
            case INTERNAL_ERROR:
                return AdError2.UNKNOWN_ERROR.withMessage("aps:errorCode=" + adError + ":msg=" + message);
            case NO_FILL:
                return AdError2.NO_FILL;
            case NETWORK_TIMEOUT:
                return AdError2.NETWORK_TIMEOUT;
            default:
                return AdError2.UNKNOWN_ERROR.withMessage("aps:errorCode=" + adError + ":msg=" + message);
        }
    }
}
