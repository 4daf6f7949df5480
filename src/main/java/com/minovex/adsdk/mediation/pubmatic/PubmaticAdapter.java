/*
 * Connects the mediation framework to the PubMatic OpenWrap SDK for banner, interstitial and
 * native formats, while splash and rewarded video are answered with UNSUPPORTED. initSdk must run
 * first: it stores the application and the publisher and profile ids that every later load passes
 * to the SDK. Each load wires SDK callbacks to the inherited notify methods (network request, load
 * success or error, click, show, close). The loaded SDK object becomes the cached ad, which
 * isValid and the show methods later cast back by format. Between load and show, banner sizes and
 * native loaders are remembered per ad unit id.
 */
package com.minovex.adsdk.mediation.pubmatic;

import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BidRequest;
import com.minovex.adsdk.common.CachedAd;
import com.minovex.adsdk.common.InitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.SplashAdConfig;
import com.minovex.adsdk.common.ThreadHelper;
import com.minovex.adsdk.common.nativeview.NativeInterstitialActivity;
import app.core.AdError2;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.library.base.DisplayUtil;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.nativead.datatype.POBNativeTemplateType;
import com.pubmatic.sdk.nativead.POBNativeAdLoader;
import com.pubmatic.sdk.nativead.views.POBNativeTemplateView;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;

import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

public class PubmaticAdapter extends MediationAdapter  {

    /**
     * Set by initSdk and used as the context for dp-to-pixel conversion when a banner is shown.
     */
    private Application application;
    /**
     * Holds the size requested per ad unit at banner load, read back at show time to pick the
     * container height; a later load of the same unit overwrites it.
     */
    private Map<String, BannerSize> bannerSizes = new HashMap<>();

    /**
     * These are passed to every PubMatic ad object and keep these defaults until initSdk sets
     * them.
     */
    private String publisherId = "";
    private int profileId = 0;
    /**
     * Holds one native loader per ad unit id, created on first load and reused afterwards; this
     * class never removes an entry.
     */
    private Map<String, POBNativeAdLoader> nativeAds = new HashMap<>();


    public PubmaticAdapter(){

    }

    @Override
    public void initSdk(Application app, String appKey, Map<String, Object> extInfo, InitListener listener) {
        AdLog.log("ADSDK_PubmaticAdapter", "enter pubmatic init method ");

        application = app;
        // SDK logging follows the adapter's debug flag, so non-debug runs turn PubMatic logging
        // off.
        if (AdLog.isDebug()) {
            OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.Debug);
        } else {
            OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.Off);
        }
        try {
            // The appKey argument is the publisher id, while the profile id comes from the extInfo
            // entry also named "appKey", parsed as an int. A non-numeric value throws
            // NumberFormatException, which the catch turns into an init failure. A missing,
            // non-string or empty entry leaves profileId unchanged.
            publisherId = appKey;
            if (extInfo != null && extInfo.get("appKey") instanceof String) {
                String profile = (String) extInfo.get("appKey");
                if (!TextUtils.isEmpty(profile)) {
                    profileId = Integer.valueOf(profile);
                }
            }

            com.pubmatic.sdk.common.models.POBApplicationInfo config = new com.pubmatic.sdk.common.models.POBApplicationInfo();

            // The store URL is built from the package name and skipped when it is empty; a
            // malformed URL also ends in the catch below.
            String packageName = app.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                String storeURL = "https://play.google.com/store/apps/details?id=" + packageName + "&hl=en";
                URL url = new URL(storeURL);
                config.setStoreURL(url);
            }
            OpenWrapSDK.setApplicationInfo(config);

            // OpenWrap global settings
            OpenWrapSDK.allowLocationAccess(false);

            // A fixed CCPA string is set and COPPA is off; like the location setting above, these
            // are global OpenWrapSDK settings for all later requests.
            OpenWrapSDK.setCCPA("1YNN");

            OpenWrapSDK.setCoppa(false);

            // Success is reported only after every global setting is applied; an exception
            // anywhere above reports INIT_FAILED with its message instead.
            listener.onSuccess();

        } catch (Exception e) {
            e.printStackTrace();
            listener.onFail(AdError2.INIT_FAILED.withMessage(e.getMessage()));
        }

    }

    @Override
    public void doLoadSplashAd(String adUnitId, BidRequest bidRequest, SplashAdConfig splashAdConfig) {
        notifyLoadError(adUnitId, getAdRequestId(bidRequest), AdError2.UNSUPPORTED);
    }

    /**
     * Abandons an in-flight load by destroying whichever PubMatic object was stored on the
     * BidRequest. For a banner, the listener is cleared first, detaching the callbacks wired in
     * doLoadBannerAd; a null request or any other object does nothing.
     */
    @Override
    public void destroyLoadingAd(BidRequest bidRequest) {
        if (bidRequest == null) {
            return;
        }
        Object loadObj = bidRequest.getLoadingAd();
        if (loadObj instanceof POBBannerView) {
            POBBannerView view = (POBBannerView) loadObj;
            view.setListener(null);
            view.destroy();
        } else if(loadObj instanceof POBInterstitial){
            POBInterstitial view = (POBInterstitial) loadObj;
            view.destroy();
        } else if(loadObj instanceof com.pubmatic.sdk.nativead.POBNativeAd){
            com.pubmatic.sdk.nativead.POBNativeAd view = (com.pubmatic.sdk.nativead.POBNativeAd) loadObj;
            view.destroy();
        }
    }

    /**
     * Releases a cached ad that will not be shown. Banners are detached from their listener and
     * destroyed, interstitials are destroyed, and any other object, including a native ad, is left
     * as it is.
     */
    @Override
    public void destroy(CachedAd cachedAd) {
        if (cachedAd == null) {
            return;
        }

        Object obj = cachedAd.getAd();
        if (obj instanceof POBBannerView) {
            POBBannerView view = ((POBBannerView) obj);
            view.setListener(null);
            view.destroy();

        } else if(obj instanceof POBInterstitial) {
            ((POBInterstitial) obj).destroy();
        }
    }

    /**
     * The cached loader for this ad unit is reused, but a new listener is installed on each call,
     * so results are reported against the newest request id. The POBNativeAd passed to
     * onAdReceived, not the loader, becomes the cached ad that the native show methods later cast.
     */
    @Override
    public void doLoadNativeAd(String adUnitId, BidRequest bidRequest) {

        POBNativeAdLoader pobNativeAd = nativeAds.get(adUnitId);
        if (pobNativeAd == null) {
            // MEDIUM is fixed when the loader is created; the layout used at show time comes from
            // NativeTemplateViewFactory instead.
            pobNativeAd = new POBNativeAdLoader(getApplicationCtx(), publisherId, profileId, adUnitId,
                    POBNativeTemplateType.MEDIUM);
            nativeAds.put(adUnitId, pobNativeAd);
        }

        // Resolved once and captured by the listener, whereas the banner and interstitial
        // listeners call getAdRequestId on each callback.
        String adRequestId = getAdRequestId(bidRequest);
        pobNativeAd.setAdLoaderListener( new com.pubmatic.sdk.nativead.POBNativeAdLoaderListener(){

            @Override
            public void onFailedToLoad(POBNativeAdLoader nad, POBError adRequestError) {
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "doLoadNativeAd() onFailedToLoad " + adUnitId);
                }
                PubmaticAdapter.this.notifyLoadError(adUnitId, adRequestId, AdError2.LOAD_FAILED.withMessage(adRequestError.getErrorMessage()));
            }

            @Override
            public void onAdReceived(POBNativeAdLoader nad, com.pubmatic.sdk.nativead.POBNativeAd pobNativeAdLoaded) {
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "doLoadNativeAd() onAdReceived " + adUnitId);
                }
                PubmaticAdapter.this.notifyLoadSuccess(adUnitId, adRequestId, pobNativeAdLoaded);
            }

        });

        // The network request is reported before loadAd starts, so it comes before any load
        // callback from this call.
        notifyNetworkRequest(adUnitId, adRequestId);
        pobNativeAd.loadAd();
    }


    /**
     * HEIGHT_LARGE requests a 300x250 creative and any other size, null included, requests 320x50.
     * The same BannerSize is stored in bannerSizes, so doShowBannerAd later sizes the container to
     * match.
     */
    @Override
    public void doLoadBannerAd(String adUnitId, final BidRequest bidRequest, BannerSize size) {

        final POBBannerView bannerView = new POBBannerView(getApplicationCtx());
        com.pubmatic.sdk.common.POBAdSize bannerSize;
        if (size == BannerSize.HEIGHT_LARGE) {
            bannerSize = com.pubmatic.sdk.common.POBAdSize.BANNER_SIZE_300x250;
        } else {
            bannerSize = com.pubmatic.sdk.common.POBAdSize.BANNER_SIZE_320x50;
        }
        bannerView.init(this.publisherId, this.profileId, adUnitId,
                bannerSize);

        bannerSizes.put(adUnitId, size);
        // Auto refresh is paused so the view keeps the one ad loaded here instead of refreshing on
        // its own.
        bannerView.pauseAutoRefresh();

        // Each callback calls its super implementation first. Only click, failure and receipt
        // reach the framework; open, close and app-leaving are only logged.
        bannerView.setListener(new POBBannerView.POBBannerViewListener() {

            @Override
            public void onAdClicked(POBBannerView pobBannerView) {
                super.onAdClicked(pobBannerView);

                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "showBannerAd() onAdClicked() " + adUnitId);
                }

                PubmaticAdapter.this.notifyAdClick(adUnitId, getAdRequestId(bidRequest));
            }

            @Override
            public void onAdClosed(POBBannerView pobBannerView) {
                super.onAdClosed(pobBannerView);
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "showBannerAd() onAdClosed:" + adUnitId);
                }
            }

            @Override
            public void onAdFailed(POBBannerView pobBannerView, POBError adError) {
                super.onAdFailed(pobBannerView, adError);
                // Failures go through convertError, so no-fill and network errors keep their own
                // codes.
                PubmaticAdapter.this.notifyLoadError(adUnitId, getAdRequestId(bidRequest), convertError(adUnitId, adError));
            }

            @Override
            public void onAdOpened(POBBannerView pobBannerView) {
                super.onAdOpened(pobBannerView);
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "showBannerAd() onAdOpened() " + adUnitId);
                }
            }

            @Override
            public void onAdReceived(POBBannerView pobBannerView) {
                super.onAdReceived(pobBannerView);
                // The captured view itself, not the callback argument, becomes the cached ad.
                PubmaticAdapter.this.notifyLoadSuccess(adUnitId, getAdRequestId(bidRequest), bannerView);
            }

            @Override
            public void onAppLeaving(POBBannerView pobBannerView) {
                super.onAppLeaving(pobBannerView);
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "showBannerAd() onAppLeaving:" + adUnitId);
                }
            }
        });

        // loadAd is handed to ThreadHelper.execute, and the view is recorded as the BidRequest's
        // loading ad after loadAd returns, which is what lets destroyLoadingAd find it.
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                bannerView.loadAd();
                bidRequest.setLoadingAd(bannerView);
            }
        });

        notifyNetworkRequest(adUnitId, getAdRequestId(bidRequest));
    }


    /**
     * A new interstitial object is built for every load. It is recorded as the loading ad before
     * loadAd, so destroyLoadingAd can reach it during the load, and the network request is
     * reported right after loadAd is called.
     */
    @Override
    public void doLoadInterstitialAd(String adUnitId, BidRequest bidRequest) {

        POBInterstitial adView = new POBInterstitial(getApplicationCtx(),
                publisherId, profileId, adUnitId);

        adView.setListener(new POBInterstitial.POBInterstitialListener() {
            @Override
            public void onAdClicked(POBInterstitial adView) {
                super.onAdClicked(adView);
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "loadInterstitialAd() onAdClicked " + adUnitId);
                }
                PubmaticAdapter.this.notifyAdClick(adUnitId, getAdRequestId(bidRequest));
            }

            @Override
            public void onAdClosed(POBInterstitial adView) {
                super.onAdClosed(adView);
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "loadInterstitialAd() onAdClosed " + adUnitId);
                }
                PubmaticAdapter.this.notifyAdClose(adUnitId, getAdRequestId(bidRequest));
            }

            // An expired interstitial is passed to the framework's destroy by ad unit id rather
            // than by cached ad.
            @Override
            public void onAdExpired(POBInterstitial interstitialAd) {
                super.onAdExpired(interstitialAd);
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "loadInterstitialAd() onAdExpired " + adUnitId);
                }
                PubmaticAdapter.this.destroy(adUnitId);
            }

            @Override
            public void onAdFailedToLoad(POBInterstitial adView, POBError adError) {
                super.onAdFailedToLoad(adView, adError);
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "loadInterstitialAd() onAdFailedToLoad " + adUnitId + "  error = " + adError.getErrorMessage());
                }
                PubmaticAdapter.this.notifyLoadError(adUnitId, getAdRequestId(bidRequest), convertError(adUnitId, adError));
            }

            @Override
            public void onAdFailedToShow(POBInterstitial adView, POBError adError) {
                super.onAdFailedToShow(adView, adError);
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "loadInterstitialAd() onAdFailedToShow " + adUnitId + "  error = " + adError.getErrorMessage());
                }
                PubmaticAdapter.this.notifyShowError(adUnitId, convertError(adUnitId, adError));
            }

            // For interstitials, onAdOpened counts as the impression and is reported through
            // notifyAdShowReceived.
            @Override
            public void onAdOpened(POBInterstitial adView) {
                super.onAdOpened(adView);
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "loadInterstitialAd()  onAdOpened " + adUnitId);
                }

                PubmaticAdapter.this.notifyAdShowReceived(adUnitId, getAdRequestId(bidRequest), true);
            }

            @Override
            public void onAdReceived(POBInterstitial adView) {
                super.onAdReceived(adView);

                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "loadInterstitialAd() onAdReceived " + adUnitId);
                }

                PubmaticAdapter.this.notifyLoadSuccess(adUnitId, getAdRequestId(bidRequest), adView);
            }

            @Override
            public void onAppLeaving(POBInterstitial adView) {
                super.onAppLeaving(adView);
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "loadInterstitialAd() onAppLeaving " + adUnitId);
                }
            }
        });

        bidRequest.setLoadingAd(adView);
        adView.loadAd();
        notifyNetworkRequest(adUnitId, getAdRequestId(bidRequest));
    }

    @Override
    public void doLoadRewardedVideoAd(String adUnitId, BidRequest bidRequest) {
        notifyLoadError(adUnitId, getAdRequestId(bidRequest), AdError2.UNSUPPORTED);
    }

    @Override
    public String getPlatform() {
        return Platform.PUBMATIC.getName();
    }

    /**
     * A cached entry is usable only if it is present and not expired. Interstitials also need the
     * SDK's isReady; banners and native ads pass once those two checks hold.
     */
    @Override
    public boolean isValid(String adUnitId) {
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }

        CachedAd cachedAd = mCacheMaps.get(adUnitId);
        Object obj = cachedAd.getAd();
        if (cachedAd.isExpired()) {
            return false;
        }

        if (obj instanceof POBInterstitial) {
            return ((POBInterstitial) obj).isReady();
        }

        return true;
    }

    @Override
    public HashSet<String> getAdShowActivitySet() {
        HashSet<String> set = new HashSet<>();
        //视频插页广告activity
        set.add("com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity");

        //全屏广告activity
        set.add("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity");

        //信息详情广告activity
        set.add("com.pubmatic.sdk.common.browser.POBInternalBrowserActivity");

        return set;
    }

    /**
     * Returns a version string fixed in code, not one read from the SDK.
     */
    @Override
    public String getPlatformVersion() {
        return "3.1.0.41400-kjv-v3-SNAPSHOT";
    }

    /**
     * Makes the container visible and empties it, then adds the banner centered with wrap-content
     * width. The height is 250dp for HEIGHT_LARGE and 50dp otherwise, matching the 300x250 or
     * 320x50 creative requested at load; an ad unit with no stored size also gets 50dp.
     */
    @Override
    protected void doShowBannerAd(String adUnitId, CachedAd cachedAd, ViewGroup viewGroup) {
        POBBannerView view = (POBBannerView) cachedAd.getAd();
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.removeAllViews();
        int height;
        BannerSize bannerSize = bannerSizes.get(adUnitId);
        if (bannerSize == BannerSize.HEIGHT_LARGE) { // 250dp
            height = DisplayUtil.dpToPx(application, 250);
        } else { // 50dp
            height = DisplayUtil.dpToPx(application, 50);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER);
        // A view can have only one parent, and addView throws IllegalStateException for a view
        // that is still attached. So a banner still in another container, such as one from an
        // earlier show, has that parent emptied first, which removes all of that parent's
        // children, not just the banner.
        final ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }
        viewGroup.addView(view, params);

        notifyCallAdShow(adUnitId, getAdRequestId(cachedAd),true);
    }

    /**
     * show is called directly; the impression arrives later through onAdOpened in the listener set
     * at load.
     */
    @Override
    protected void doShowInterstitialAd(String adUnitId, CachedAd cachedAd) {
        POBInterstitial interstitialAd = (POBInterstitial) cachedAd.getAd();
        interstitialAd.show();

        notifyCallAdShow(adUnitId, getAdRequestId(cachedAd),false);
    }

    @Override
    protected void doShowRewardedVideoAd(String adUnitId, CachedAd cachedAd) {
        notifyShowError(adUnitId, AdError2.UNSUPPORTED);
    }

    /**
     * Renders the cached native ad into a template chosen by layoutId, and the call-show is
     * reported before rendering starts. The container is emptied and filled only when
     * onNativeAdRendered fires, so a render failure leaves it untouched and reports SHOW_FAILED
     * with the SDK message.
     */
    @Override
    protected void doShowNativeAd(String adUnitId, CachedAd cachedAd, ViewGroup viewGroup, int layoutId) {
        com.pubmatic.sdk.nativead.POBNativeAd nativeAd = (com.pubmatic.sdk.nativead.POBNativeAd) cachedAd.getAd();
        // A null cached ad reports SHOW_FAILED without calling notifyCallAdShow.
        if (nativeAd == null) {
            notifyShowError(adUnitId, AdError2.SHOW_FAILED);
            return;
        }

        String adRequestId = getAdRequestId(cachedAd);
        POBNativeTemplateView templateView = NativeTemplateViewFactory.create(viewGroup.getContext(), layoutId);
        notifyCallAdShow(adUnitId, adRequestId, false);

        // This listener matches NativeShowListener for clicks, impressions and failures, but on
        // render it places the view into the caller's container instead of launching a full-screen
        // activity.
        nativeAd.renderAd(templateView, new com.pubmatic.sdk.nativead.POBNativeAdListener() {

            @Override
            public void onNativeAdClicked(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd, String s) {
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "doShowNativeAd onNativeAdClicked asset, adUnitId = " + adUnitId);
                }
                PubmaticAdapter.this.notifyAdClick(adUnitId, adRequestId);
            }

            @Override
            public void onNativeAdRenderingFailed(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd, POBError pobError) {
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "doShowNativeAd onNativeAdRenderingFailed, adUnitId = " + adUnitId);
                }
                PubmaticAdapter.this.notifyShowError(adUnitId, AdError2.SHOW_FAILED.withMessage(pobError.getErrorMessage()));
            }

            @Override
            public void onNativeAdClicked(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd) {
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "doShowNativeAd onNativeAdClicked, adUnitId = " + adUnitId);
                }
                PubmaticAdapter.this.notifyAdClick(adUnitId, adRequestId);
            }

            @Override
            public void onNativeAdRendered(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd) {
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "doShowNativeAd onNativeAdRendered, adUnitId = " + adUnitId);
                }
                // The attached view is taken from the captured nativeAd, not from the callback
                // argument.
                viewGroup.removeAllViews();
                viewGroup.addView(nativeAd.getAdView());
            }

            @Override
            public void onNativeAdImpression(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd) {
                if (AdLog.isDebug()) {
                    AdLog.log("ADSDK_PubmaticAdapter", "doShowNativeAd onNativeAdImpression, adUnitId = " + adUnitId);
                }
                PubmaticAdapter.this.notifyAdShowReceived(adUnitId, adRequestId, true);
            }

            @Override
            public void onNativeAdOpened(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd) {
                //不用管
            }

            @Override
            public void onNativeAdClosed(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd) {
                //不用管
            }

            @Override
            public void onNativeAdLeavingApplication(com.pubmatic.sdk.nativead.POBNativeAd pobNativeAd) {
                //不用管
            }
        });
    }

    @Override
    protected void doShowSplashAd(String adUnitId, CachedAd cachedAd, ViewGroup parentView) {
        notifyShowError(adUnitId, AdError2.UNSUPPORTED);
    }

    //统一错误码
    public static AdError2 convertError(String adUnitId,POBError error) {

        // Maps a PubMatic error to the framework's codes. NO_ADS_AVAILABLE becomes NO_FILL,
        // NETWORK_ERROR becomes NETWORK_ERROR, and every other code becomes LOAD_FAILED with the
        // code and text in its message. For example, a code of 7 with message "timeout" yields
        // "pubmatic: errorCode=7   msg =  timeout". In debug mode the error is logged before
        // mapping.
        if (AdLog.isDebug()) {
            AdLog.logError("ADSDK_PubmaticAdapter", String.format(Locale.US, "load fail: %s: errorcode=%d, msg =%s", adUnitId, error.getErrorCode(), error.getErrorMessage()));
        }
        if (error.getErrorCode() == POBError.NO_ADS_AVAILABLE) {
            return AdError2.NO_FILL;
        }

        if (error.getErrorCode() == POBError.NETWORK_ERROR) {
            return AdError2.NETWORK_ERROR;
        }

        return AdError2.LOAD_FAILED.withMessage("pubmatic: errorCode=" + error.getErrorCode() + "   msg =  " + error.getErrorMessage());
    }


    /**
     * Starts the full-screen native path. After reporting the call-show, the ad renders into a
     * template built on the application context with NativeInterstitialActivity's layout, and
     * NativeShowListener launches the activity once rendering succeeds. A null ad reports
     * SHOW_FAILED with a message instead.
     */
    @Override
    protected void doShowNativeInterstitialAd(String adUnitId, CachedAd cachedAd) {
        com.pubmatic.sdk.nativead.POBNativeAd nativeAd = (com.pubmatic.sdk.nativead.POBNativeAd) cachedAd.getAd();
        if (nativeAd == null) {
            notifyShowError(adUnitId, AdError2.SHOW_FAILED.withMessage("ad is null"));
            return;
        }

        String adRequestId = getAdRequestId(cachedAd);
        notifyCallAdShow(adUnitId, adRequestId, false);

        POBNativeTemplateView templateView = NativeTemplateViewFactory.create(getApplicationCtx(), NativeInterstitialActivity.getLayoutId());
        nativeAd.renderAd(templateView, new NativeShowListener(this, adUnitId, adRequestId));
    }

}
