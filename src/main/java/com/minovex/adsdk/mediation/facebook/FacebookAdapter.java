package com.minovex.adsdk.mediation.facebook;

import android.app.Application;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdExtendedListener;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.AdSdk;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BidRequest;
import com.minovex.adsdk.common.BidderMediationAdapter;
import com.minovex.adsdk.common.CachedAd;
import com.minovex.adsdk.common.InitListener;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.SplashAdConfig;
import com.minovex.adsdk.common.nativeview.NativeInterstitialActivity;
import com.minovex.adsdk.common.nativeview.NativeInterstitialCallback;
import com.minovex.adsdk.common.nativeview.NativeMediaView;
import app.core.AdError2;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.adsdk.common.util.ViewWrapper;
import com.minovex.adsdk.mediation.facebook.bidding.FacebookBannerAd;
import com.minovex.adsdk.mediation.facebook.bidding.FacebookBannerCallback;
import com.minovex.adsdk.mediation.facebook.bidding.FacebookInterstitialAd;
import com.minovex.adsdk.mediation.facebook.bidding.FacebookInterstitialCallback;
import com.minovex.adsdk.mediation.facebook.bidding.FacebookNativeAd;
import com.minovex.adsdk.mediation.facebook.bidding.FacebookNativeCallback;
import com.minovex.adsdk.mediation.facebook.bidding.FacebookRewardedAd;
import com.minovex.adsdk.mediation.facebook.bidding.FacebookRewardedCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FacebookAdapter extends BidderMediationAdapter {

    private static final String TAG = "ADSDK_Adapter.Facebook";

    /**
     * Application id stored by initSdk and copied into each bidding wrapper when the wrapper is
     * created. It stays null until initSdk has run, so any bidding load started earlier hands the
     * wrappers null.
     */
    private String appId;

    /**
     * Fills an inflated native template from the cached NativeAd and returns it inside a
     * NativeAdLayout. The inline native show and the native interstitial renderer both use it.
     * Every slot is looked up by id and skipped when absent, so a template may leave out any of
     * them.
     */
    private View buildNativeView(CachedAd cacheAd, View root) {
        NativeAd ad = (NativeAd) cacheAd.getAd();
        // Releases any earlier view registration so the same ad can be registered again with the
        // views built below.
        ad.unregisterView();

        // The template root becomes the child of the NativeAdLayout, which is the view returned
        // and the one the options view is tied to. Lookups on adLayout therefore reach the same
        // views as lookups on root.
        NativeAdLayout adLayout = new NativeAdLayout(root.getContext());
        adLayout.addView(root);

        //大图
        NativeMediaView nativeMediaView = adLayout.findViewById(FacebookLayoutIds.mediaContainer);
        MediaView mediaView = null;
        if (nativeMediaView != null) { //大图不是必须有的
            // A new MediaView is made on each call and fills its container. Without a media
            // container no MediaView exists, and the registration at the end of the method is
            // skipped.
            mediaView = new MediaView(root.getContext());
            nativeMediaView.addView(mediaView, createMediaLayoutParams());
        }

        //图标
        ImageView adIconView = null;
        NativeMediaView iconContainer = adLayout.findViewById(FacebookLayoutIds.iconContainer);
        if (iconContainer != null) {
            // The icon gets its own ImageView, which is later passed to the SDK as the icon view
            // during registration.
            adIconView = new ImageView(root.getContext());
            iconContainer.addView(adIconView, createMediaLayoutParams());
        }

        //标题
        TextView adTitle = root.findViewById(FacebookLayoutIds.title);
        //正文
        TextView adBody = root.findViewById(FacebookLayoutIds.body);
        //按钮
        Button adActionButton = root.findViewById(FacebookLayoutIds.callToAction);
        //ad文字
        TextView adSource_As = root.findViewById(FacebookLayoutIds.sponsored);

        // Anything the template placed in the ad-choices slot is removed first, so the options
        // view ends up as its only child.
        ViewGroup adChoicesContainer = root.findViewById(FacebookLayoutIds.optionsContainer);
        if (adChoicesContainer != null) {
            // The options view is built with the SDK-wide context from AdSdk rather than the
            // template's context, and is bound to adLayout.
            AdOptionsView adOptionsView = new AdOptionsView(AdSdk.getInstance().getContext(), ad, adLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        //广告来源
        if (adSource_As != null) {
            adSource_As.setText(ad.getSponsoredTranslation());
        }

        // The button is shown only when the ad has a call to action and the template has a button.
        // If the ad has none, a template button is hidden instead.
        if (ad.hasCallToAction() && adActionButton != null) {
            adActionButton.setVisibility(View.VISIBLE);
            adActionButton.setText(ad.getAdCallToAction());
        } else {
            if(adActionButton != null)
                adActionButton.setVisibility(View.GONE);
        }
        //广告标题
        if (adTitle != null) {
            // The title slot receives the advertiser name.
            adTitle.setText(ad.getAdvertiserName());
        }

        if (adBody != null) {
            adBody.setText(ad.getAdBodyText());
        }

        // Registration needs the MediaView, so it runs only when the template had a media
        // container. Only the action button is listed as clickable. When an icon view exists, the
        // icon-aware overload is used; otherwise the overload without an icon is called.
        if(mediaView != null){
            List<View> clickableViews = new ArrayList<>();
            if (adActionButton != null) clickableViews.add(adActionButton);

            //广告的媒体类型(图片或视频)对象必须传入到此方法，以便记录下来。
            if(adIconView != null) {
                ad.registerViewForInteraction(root, mediaView, adIconView, clickableViews);
            }else{
                ad.registerViewForInteraction(root, mediaView, clickableViews);
            }
        }
        return adLayout;
    }

    /**
     * Returns new match-parent, centered params on each call, so the media view and the icon view
     * each get their own instance and fill their container.
     */
    private static FrameLayout.LayoutParams createMediaLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }


    /**
     * Initializes the SDK at most once per process check and reports the outcome to listener.
     */
    private void initAudienceNetwork(Application application,
                                     InitListener listener){

        // When the SDK is already initialized, listener succeeds synchronously on the calling
        // thread. The settings steps and FacebookUtils.init below are then skipped.
        if (AudienceNetworkAds.isInitialized(application)) {
            listener.onSuccess();
            AdLog.i(TAG, "facebook already init");
            return;
        }

        FacebookUtils.init();
        // The empty data-processing option list is set before initialize runs, ahead of any ad
        // request.
        AdSettings.setDataProcessingOptions(new String[] {});

        AudienceNetworkAds
                .buildInitSettings(application)
                .withInitListener(new AudienceNetworkAds.InitListener() {
                    @Override
                    public void onInitialized(AudienceNetworkAds.InitResult result) {
                        // A failed result is turned into initError carrying the SDK's message
                        // before it reaches listener.
                        if (result.isSuccess()) {
                            listener.onSuccess();
                            AdLog.i(TAG, "init success");
                        } else {
                            listener.onError(AdError2.initError.withMessage(result.getMessage()));
                            AdLog.e(TAG, "init fail: " + result.getMessage());
                        }
                    }
                })
                .initialize();
    }


    /**
     * Bidding banner load. It creates a FacebookBannerAd of the requested size, connects its
     * callbacks to the notify methods, then starts the bid. The callback is attached before
     * loadBid and requestBid, so events raised once the bid starts reach it.
     */
    @Override
    protected void loadBannerAd(final String adUnitId, final BidRequest bidRequest, BannerSize bannerSize, Adapter.AdapterCallback callback, JSONObject payload) {

        FacebookBannerAd bannerAd = new FacebookBannerAd(bannerSize);
        bannerAd.setAppId(appId);
        bannerAd.setAdUnitId(adUnitId);
        bannerAd.setCallback(new FacebookBannerCallback() {
            @Override
            public void onBidLoaded(JSONObject bidToken) {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder banner bidderLoadSuccess adUnitId: "+ adUnitId);
                }
                notifyBidLoadSuccess(adUnitId, bidToken);
            }

            @Override
            public void onBidTokenLoaded(JSONObject bidToken) {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder banner bidderTokenLoadSuccess adUnitId: "+ adUnitId);
                }
                notifyBidTokenLoadSuccess(adUnitId, getAdRequestId(bidRequest), bidToken);
            }

            @Override
            public void onBidShown(JSONObject params) {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder interstitialAd biddershow adUnitId: "+ adUnitId);
                }
            }

            @Override
            public void onAdLoaded() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder banner onAdLoaded adUnitId: "+ adUnitId);
                }
                // The cached object is the wrapper itself, which is why showBannerAd later casts
                // it back to FacebookBannerAd.
                notifyLoadSuccess(adUnitId, getAdRequestId(bidRequest), bannerAd);
            }

            @Override
            public void onError(final AdError2 error) {
                AdLog.e(TAG, "bid banner onError adUnitId : "+ adUnitId + "  error : "+error.getMessage() + "  code : "+ error.getCode());
                // The failed wrapper is destroyed first, then the error is reported with the
                // request id.
                bannerAd.destroy();
                notifyLoadError(adUnitId, getAdRequestId(bidRequest), error);
            }

            @Override
            public void onAdClicked() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder banner onAdLoaded adUnitId: "+ adUnitId);
                }
                notifyAdClick(adUnitId, getAdRequestId(bidRequest));
            }

            @Override
            public void onLoggingImpression() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder banner onLoggingImpression adUnitId: "+ adUnitId);
                }
                notifyAdShowReceived(adUnitId, getAdRequestId(bidRequest), true);
            }
        });

        // Storing the wrapper as the loading ad before the bid starts lets destroyLoadingAd
        // release it while it is still loading.
        bidRequest.setLoadingAd(bannerAd);
        // loadBid receives the payload, then requestBid starts the request. notifyBidRequest is
        // sent only after both calls return.
        bannerAd.loadBid(adUnitId, payload);
        bannerAd.requestBid();

        notifyBidRequest(adUnitId, getAdRequestId(bidRequest));
    }

    /**
     * Bidding interstitial load, following the same order as the banner path but with
     * FacebookInterstitialAd. The close is reported from the dismissed callback, while the
     * displayed and bid-shown callbacks only log.
     */
    @Override
    public void loadInterstitialAd(final String adUnitId, final BidRequest bidRequest, Adapter.AdapterCallback callback, JSONObject payload) {

        FacebookInterstitialAd interstitialAd = new FacebookInterstitialAd();
        interstitialAd.setAppId(appId);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setCallback(new FacebookInterstitialCallback() {
            @Override
            public void onBidTokenLoaded(JSONObject bidToken) {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder interstitialAd bidderTokenLoadSuccess adUnitId: "+ adUnitId);
                }
                notifyBidTokenLoadSuccess(adUnitId, getAdRequestId(bidRequest), bidToken);
            }

            @Override
            public void onBidShown(JSONObject params) {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder interstitialAd biddershow adUnitId: "+ adUnitId);
                }
            }

            @Override
            public void onLoggingImpression() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder interstitialAd onLoggingImpression adUnitId: "+ adUnitId);
                }
                notifyAdShowReceived(adUnitId, getAdRequestId(bidRequest), true);
            }

            @Override
            public void onBidLoaded(JSONObject bidToken) {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder interstitialAd bidderLoadSuccess adUnitId: "+ adUnitId);
                }
                notifyBidLoadSuccess(adUnitId, bidToken);
            }

            @Override
            public void onInterstitialDisplayed() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder interstitialAd onInterstitialDisplayed adUnitId: "+ adUnitId);
                }

            }

            @Override
            public void onInterstitialDismissed() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder interstitialAd onInterstitialDismissed adUnitId: "+ adUnitId);
                }
                notifyAdClose(adUnitId, getAdRequestId(bidRequest));
            }

            @Override
            public void onAdLoaded() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder interstitialAd onAdLoaded adUnitId: "+ adUnitId);
                }
                // The wrapper is what gets cached, so showInterstitialAd and isValid later treat
                // the cached object as a FacebookInterstitialAd.
                notifyLoadSuccess(adUnitId, getAdRequestId(bidRequest), interstitialAd);
            }

            @Override
            public void onError(final AdError2 error) {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder interstitialAd onError adUnitId : "+ adUnitId + "  error : "+error.getMessage());
                }
                notifyLoadError(adUnitId, getAdRequestId(bidRequest), error);
            }

            @Override
            public void onAdClicked() {
                notifyAdClick(adUnitId, getAdRequestId(bidRequest));
            }
        });
        bidRequest.setLoadingAd(interstitialAd);

        interstitialAd.loadBid(adUnitId, payload);

        interstitialAd.requestBid();

        notifyBidRequest(adUnitId, getAdRequestId(bidRequest));
    }

    /**
     * Bidding native load with FacebookNativeAd. The cached wrapper is later cast back by
     * showNativeAd and showNativeInterstitialAd, which reach the SDK ad through it.
     */
    @Override
    protected void loadNativeAd(final String adUnitId, final BidRequest bidRequest, Adapter.AdapterCallback callback, JSONObject payload) {

        FacebookNativeAd nativeAd = new FacebookNativeAd();
        nativeAd.setAppId(appId);
        nativeAd.setAdUnitId(adUnitId);
        nativeAd.setCallback(new FacebookNativeCallback() {
            @Override
            public void onBidTokenLoaded(JSONObject bidToken) {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder native bidderTokenLoadSuccess adUnitId: "+ adUnitId);
                }
                notifyBidTokenLoadSuccess(adUnitId, getAdRequestId(bidRequest), bidToken);
            }

            @Override
            public void onLoggingImpression() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder native onLoggingImpression adUnitId: "+ adUnitId);
                }
                notifyAdShowReceived(adUnitId, getAdRequestId(bidRequest), true);
            }

            @Override
            public void onBidLoaded(JSONObject bidToken) {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder native bidderLoadSuccess adUnitId: "+ adUnitId);
                }
                notifyBidLoadSuccess(adUnitId, bidToken);
            }

            // Bid shows produce no notification on the native path.
            @Override
            public void onBidShown(JSONObject params) {

            }

            @Override
            public void onError(final AdError2 error) {
                notifyLoadError(adUnitId, getAdRequestId(bidRequest), error);
            }

            @Override
            public void onAdLoaded() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder native onAdLoaded adUnitId: "+ adUnitId);
                }
                notifyLoadSuccess(adUnitId, getAdRequestId(bidRequest), nativeAd);
            }

            @Override
            public void onAdClicked() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder native onAdClicked adUnitId: "+ adUnitId);
                }
                notifyAdClick(adUnitId, getAdRequestId(bidRequest));
            }

        });
        bidRequest.setLoadingAd(nativeAd);
        nativeAd.loadBid(adUnitId, payload);

        nativeAd.requestBid();

        notifyBidRequest(adUnitId, getAdRequestId(bidRequest));
    }

    /**
     * Bidding rewarded load. Here loadBid receives the payload before the callback is attached.
     * requestBid still runs after setCallback and setLoadingAd, so the request itself starts with
     * the callback in place.
     */
    @Override
    public void loadRewardedAd(final String adUnitId, final BidRequest bidRequest, Adapter.AdapterCallback callback, JSONObject payload) {

        FacebookRewardedAd rewardedAd = new FacebookRewardedAd();
        rewardedAd.setAppId(appId);
        rewardedAd.setAdUnitId(adUnitId);
        rewardedAd.loadBid(adUnitId, payload);
        rewardedAd.setCallback(new FacebookRewardedCallback() {
            @Override
            public void onBidTokenLoaded(JSONObject bidToken) {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder reward bidderTokenLoadSuccess adUnitId : "+ adUnitId);
                }
                notifyBidTokenLoadSuccess(adUnitId, getAdRequestId(bidRequest), bidToken);
            }

            @Override
            public void onLoggingImpression() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder reward onLoggingImpression adUnitId : "+ adUnitId);
                }
                notifyAdShowReceived(adUnitId, getAdRequestId(bidRequest), true);
            }

            @Override
            public void onBidLoaded(JSONObject bidToken) {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder reward bidderLoadSuccess adUnitId : "+ adUnitId);
                }
                notifyBidLoadSuccess(adUnitId, bidToken);
            }

            @Override
            public void onBidShown(JSONObject params) {

            }

            @Override
            public void onError(final AdError2 error) {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder reward onError adUnitId : "+ adUnitId + "  error : "+error.getMessage());
                }
                notifyLoadError(adUnitId, getAdRequestId(bidRequest), error);
            }

            @Override
            public void onAdLoaded() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder reward onAdLoaded adUnitId : "+ adUnitId);
                }
                notifyLoadSuccess(adUnitId, getAdRequestId(bidRequest), rewardedAd);
            }

            @Override
            public void onAdClicked() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder reward onAdClicked adUnitId : "+ adUnitId);
                }
                notifyAdClick(adUnitId, getAdRequestId(bidRequest));
            }

            // Completion and close are separate notifications, both keyed to this request.
            @Override
            public void onRewardedVideoCompleted() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder reward onRewardedVideoCompleted adUnitId : "+ adUnitId);
                }
                notifyRewardedVideoCompleted(adUnitId, getAdRequestId(bidRequest));
            }

            @Override
            public void onRewardedVideoClosed() {
                if(AdLog.isDebug()){
                    AdLog.e(TAG, "bidder reward onRewardedVideoClosed adUnitId : "+ adUnitId);
                }
                notifyAdClose(adUnitId, getAdRequestId(bidRequest));
            }
        });
        bidRequest.setLoadingAd(rewardedAd);
        rewardedAd.requestBid();

        notifyBidRequest(adUnitId, getAdRequestId(bidRequest));
    }

    /**
     * Passes whatever the cache holds, either an SDK ad or a bidding wrapper depending on the load
     * path, to FacebookUtils.destroy.
     */
    @Override
    public void destroy(CachedAd cachedAd) {
        FacebookUtils.destroy(cachedAd.getAd());
    }

    /**
     * Same release for an ad still loading, reached through the object stored by setLoadingAd.
     */
    @Override
    public void destroyLoadingAd(BidRequest bidRequest) {
        FacebookUtils.destroy(bidRequest.getLoadingAd());
    }

    /**
     * Direct banner load. An AdView of the converted size is loaded with a listener that maps SDK
     * events to notify calls. The AdView itself is cached and later placed by doShowBannerAd.
     */
    @Override
    public void doLoadBannerAd(String adUnitId, BidRequest bidRequest, BannerSize bannerSize) {


        AdView adView = new AdView(getApplicationCtx(), adUnitId, FacebookUtils.toAdSize(bannerSize));

        AdListener adListener = new AdListener() {

            @Override
            public void onAdClicked(Ad ad) {
                AdLog.i(TAG, "bannerAd onAdClicked adUnitId: "+ adUnitId);
                notifyAdClick(adUnitId, getAdRequestId(bidRequest));
            }
            @Override
            public void onAdLoaded(Ad ad) {
                AdLog.i(TAG, "bannerAd onAdLoaded adUnitId: "+ adUnitId);
                notifyLoadSuccess(adUnitId, getAdRequestId(bidRequest), adView);
            }
            @Override
            public void onError(final Ad ad, final AdError error) {
                AdLog.e(TAG, "banner onError adUnitId : "+ adUnitId + "  error : "+error.getErrorMessage() + "  code : "+ error.getErrorCode());
                // A failed AdView is destroyed before the converted error is reported.
                adView.destroy();
                notifyLoadError(adUnitId, getAdRequestId(bidRequest), FacebookUtils.toAdError2(error));
            }
            
            @Override
            public void onLoggingImpression(Ad ad) {
                AdLog.i(TAG, "bannerAd onLoggingImpression adUnitId: "+ adUnitId);
                notifyAdShowReceived(adUnitId, getAdRequestId(bidRequest), true);
            }
        };
        // The AdView is stored before loadAd, so destroyLoadingAd can reach it during the load.
        bidRequest.setLoadingAd(adView);
        // The listener goes in through the load config. notifyNetworkRequest is sent once loadAd
        // returns, not when the load finishes.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        notifyNetworkRequest(adUnitId, getAdRequestId(bidRequest));
    }

    /**
     * Direct interstitial load. The InterstitialAd is cached as is, and doShowInterstitialAd calls
     * show on it. The displayed callback does nothing; dismissal reports the close.
     */
    @Override
    public void doLoadInterstitialAd(String adUnitId, BidRequest bidRequest) {

        InterstitialAd interstitialAd = new InterstitialAd(getApplicationCtx(), adUnitId);
        InterstitialAdListener adListener = new InterstitialAdListener() {
            
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
            @Override
            public void onAdLoaded(Ad ad) {
                notifyLoadSuccess(adUnitId, getAdRequestId(bidRequest), interstitialAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                
                notifyAdClick(adUnitId, getAdRequestId(bidRequest));
            }
            
            @Override
            public void onLoggingImpression(Ad ad) {
                
                notifyAdShowReceived(adUnitId, getAdRequestId(bidRequest), true);
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                
                notifyAdClose(adUnitId, getAdRequestId(bidRequest));
            }
            @Override
            public void onError(final Ad ad, final AdError error) {
                
                notifyLoadError(adUnitId, getAdRequestId(bidRequest), FacebookUtils.toAdError2(error));
            }
        };
        bidRequest.setLoadingAd(interstitialAd);

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());

        notifyNetworkRequest(adUnitId, getAdRequestId(bidRequest));
    }

    /**
     * Direct native load. Success is reported from onAdLoaded without waiting for
     * onMediaDownloaded. The ad's views are bound only at show time by buildNativeView.
     */
    @Override
    public void doLoadNativeAd(String adUnitId, BidRequest bidRequest) {

        NativeAd nativeAd = new NativeAd(getApplicationCtx(), adUnitId);

        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                notifyLoadSuccess(adUnitId, getAdRequestId(bidRequest), nativeAd);
            }
            @Override
            public void onAdClicked(Ad ad) {
                notifyAdClick(adUnitId, getAdRequestId(bidRequest));
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // The error code and message are logged only in debug builds; the converted error
                // is reported in every case.
                if(AdLog.isDebug()) {
                    AdLog.e(TAG, "nativeAd load Fail: " + adUnitId + ":" + adError.getErrorCode() + ":" + adError.getErrorMessage());
                }
                notifyLoadError(adUnitId, getAdRequestId(bidRequest), FacebookUtils.toAdError2(adError));
            }
            
            @Override
            public void onLoggingImpression(Ad ad) {
                
                notifyAdShowReceived(adUnitId, getAdRequestId(bidRequest), true);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };
        bidRequest.setLoadingAd(nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());

        notifyNetworkRequest(adUnitId, getAdRequestId(bidRequest));
    }

    /**
     * Direct rewarded load. The RewardedVideoAd is cached and shown by doShowRewardedVideoAd, and
     * completion and close are reported separately.
     */
    @Override
    public void doLoadRewardedVideoAd(final String adUnitId, BidRequest bidRequest) {

        final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(getApplicationCtx(), adUnitId);

        RewardedVideoAdExtendedListener rewardedVideoAdListener = new RewardedVideoAdExtendedListener() {
            
            // When the SDK's video activity is destroyed, the same object is asked to load again
            // through the no-argument loadAd. That call passes no load config.
            @Override
            public void onRewardedVideoActivityDestroyed() {
                
                AdLog.e(TAG, "reward onRewardedVideoActivityDestroyed adUnitId :"+ adUnitId);
                rewardedVideoAd.loadAd();
            }
            
            @Override
            public void onLoggingImpression(Ad ad) {
                
                AdLog.e(TAG, "reward onLoggingImpression  adUnitId :"+ adUnitId);
                notifyAdShowReceived(adUnitId, getAdRequestId(bidRequest), true);
            }
            
            @Override
            public void onRewardedVideoCompleted() {
                AdLog.e(TAG, "reward onRewardedVideoCompleted  adUnitId : "+ adUnitId);
                notifyRewardedVideoCompleted(adUnitId, getAdRequestId(bidRequest));
            }
            @Override
            public void onRewardedVideoClosed() {
                AdLog.e(TAG, "reward onRewardedVideoClosed adUnitId : "+ adUnitId);
                notifyAdClose(adUnitId, getAdRequestId(bidRequest));
            }
            
            @Override
            public void onAdLoaded(Ad ad) {
                AdLog.e(TAG, "reward onAdLoaded adUnitId : "+ adUnitId);
                notifyLoadSuccess(adUnitId, getAdRequestId(bidRequest), rewardedVideoAd);
            }
            
            @Override
            public void onAdClicked(Ad ad) {
                AdLog.e(TAG, "reward onAdClicked adUnitId : "+ adUnitId);
                notifyAdClick(adUnitId, getAdRequestId(bidRequest));
            }
            
            @Override
            public void onError(Ad ad, AdError error) {
                // The SDK error is logged with its code, then converted by
                // FacebookUtils.toAdError2 before being reported.
                AdLog.e(TAG, "reward onError adUnitId : "+ adUnitId + "  error : "+error.getErrorMessage() + "  code : "+error.getErrorCode());
                notifyLoadError(adUnitId, getAdRequestId(bidRequest), FacebookUtils.toAdError2(error));
            }
        };
        bidRequest.setLoadingAd(rewardedVideoAd);

        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());

        notifyNetworkRequest(adUnitId, getAdRequestId(bidRequest));
    }

    /**
     * Splash ads are not offered by this adapter, so the load fails at once with notSupported.
     */
    @Override
    public void doLoadSplashAd(String adUnitId, BidRequest bidRequest, SplashAdConfig splashAdConfig) {
        AdLog.w(TAG, "not support splash ad");
        notifyLoadError(adUnitId, getAdRequestId(bidRequest), AdError2.notSupported);

    }

    @Override
    protected void doShowBannerAd(String adUnitId, CachedAd cachedAd, ViewGroup containerView) {

        // The cast assumes the cached object came from doLoadBannerAd; bidding banners go through
        // showBannerAd instead.
        AdView adView = (AdView) cachedAd.getAd();
        // The container is made visible and emptied so that the banner becomes its only child.
        containerView.setVisibility(View.VISIBLE);
        containerView.removeAllViews();
        // A View can have only one parent, and addView throws IllegalStateException otherwise. The
        // banner alone is detached from its old parent, leaving any other children it held.
        if(adView.getParent() instanceof ViewGroup){
            ((ViewGroup)adView.getParent()).removeView(adView);
        }
        containerView.addView(adView);

        // The show call is reported as soon as the view is attached. The impression itself arrives
        // later through onLoggingImpression.
        notifyCallAdShow(adUnitId, getAdRequestId(cachedAd), false);
    }

    @Override
    protected void doShowInterstitialAd(String adUnitId, CachedAd cachedAd) {
        InterstitialAd interstitialAd = (InterstitialAd) cachedAd.getAd();
        interstitialAd.show();
        notifyCallAdShow(adUnitId, getAdRequestId(cachedAd), false);
    }

    @Override
    protected void doShowNativeAd(String adUnitId, CachedAd cachedAd, ViewGroup containerView, int templateId) {
        // The template is inflated with no parent because buildNativeView adds it to a
        // NativeAdLayout. A view that already had a parent could not be added there.
        LayoutInflater inflater = LayoutInflater.from(getApplicationCtx());
        View root = inflater.inflate(templateId, null);
        View nativeAdsLayout = buildNativeView(cachedAd, root);
        containerView.removeAllViews();
        // The built layout is wrapped by ViewWrapper and becomes the container's only child.
        containerView.addView(ViewWrapper.wrap(nativeAdsLayout));
        notifyCallAdShow(adUnitId, getAdRequestId(cachedAd),false);
    }



    /**
     * Shows a directly loaded NativeAd full screen. The CachedAd itself goes to the activity, so
     * render and onClosed receive it as ad and unwrap it. The show call is reported right after
     * launch returns, before the activity has rendered anything.
     */
    @Override
    protected void doShowNativeInterstitialAd(String adUnitId, final CachedAd cachedAd) {

        NativeInterstitialActivity.launch(adUnitId, cachedAd,
                new NativeInterstitialCallback() {

                    @Override
                    public View render(Object ad, View root) {
                        return buildNativeView((CachedAd) ad, root);
                    }

                    @Override
                    public void onRenderFailed(String adUnitId, String reason, Object ad) {
                        // A render failure becomes a showError that carries the activity's reason.
                        notifyShowError(adUnitId, AdError2.showError.withMessage(reason));
                    }

                    @Override
                    public void onClosed(String adUnitId, Object ad) {
                        // On close, the inner NativeAd is destroyed before the close is reported.
                        // Any other cached type is left as it is.
                        Object nativeAd = ((CachedAd) ad).getAd();
                        if (nativeAd instanceof NativeAd) {
                            ((NativeAd) nativeAd).destroy();
                        }

                        notifyAdClose(adUnitId, getAdRequestId(cachedAd));
                    }
                }, getCurActivity());
        notifyCallAdShow(adUnitId, getAdRequestId(cachedAd), false);
    }

    @Override
    protected void doShowRewardedVideoAd(String adUnitId, CachedAd cachedAd) {
        // The cast assumes the cached object came from doLoadRewardedVideoAd.
        RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) cachedAd.getAd();
        rewardedVideoAd.show();
        notifyCallAdShow(adUnitId, getAdRequestId(cachedAd),false);
    }


    /**
     * Splash shows fail at once with notSupported, matching the load path.
     */
    @Override
    protected void doShowSplashAd(String adUnitId, CachedAd cachedAd, ViewGroup containerView) {

        AdLog.w(TAG, "not support splash ad");
        notifyShowError(adUnitId, AdError2.notSupported);
    }
    
    /**
     * Shows a bidding banner. The wrapper is attached to the container before showAd runs. Here
     * position stands in for the ad unit id, both in the wrapper calls and in notifyCallAdShow.
     */
    @Override
    protected void showBannerAd(final String position, CachedAd cachedAd, ViewGroup containerView) {

        FacebookBannerAd bannerAd = (FacebookBannerAd) cachedAd.getAd();
        bannerAd.attachTo(position, containerView);
        bannerAd.showAd(position);
    
        notifyCallAdShow(position, getAdRequestId(cachedAd),false);
    }
    
    @Override
    protected void showInterstitialAd(final String position, CachedAd cachedAd) {

        // attachTo runs before showAd, and the show call is reported once showAd returns.
        FacebookInterstitialAd interstitialAd = (FacebookInterstitialAd) cachedAd.getAd();
        interstitialAd.attachTo(position);
        interstitialAd.showAd(position);
        
        notifyCallAdShow(position, getAdRequestId(cachedAd),false);
    }
    
    /**
     * The wrapper renders itself into the container from the template, passing itself as the ad,
     * and is then told it is shown.
     */
    @Override
    protected void showNativeAd(final String position, ViewGroup containerView, int templateId, CachedAd cachedAd) {

        FacebookNativeAd nativeAd = (FacebookNativeAd) cachedAd.getAd();
        nativeAd.render(position, nativeAd, containerView, templateId);

        nativeAd.showAd(position);
        notifyCallAdShow(position, getAdRequestId(cachedAd),false);
    }

    /**
     * Builds a new one-entry set on each call. It holds the name of the SDK activity class in
     * which full-screen ads run.
     */
    @Override
    public HashSet<String> getAdShowActivitySet() {
        HashSet<String> set = new HashSet<>();
        set.add("com.facebook.ads.AudienceNetworkActivity");
        return set;
    }

    @Override
    public String getPlatform() {
        return Platform.FACEBOOK.getName();
    }

    /**
     * Shows a bidding native ad full screen. When the wrapper or its inner NativeAdBase is null,
     * the method returns without any notification.
     */
    @Override
    protected void showNativeInterstitialAd(final String position, final CachedAd cachedAd) {

        final FacebookNativeAd nativeAd = (FacebookNativeAd) cachedAd.getAd();
        if (nativeAd == null) {
            return;
        }
        NativeAdBase adBase = nativeAd.getNativeAd();
        if (adBase == null) {
            return;
        }
        // The inner ad's earlier view registration is released before the activity renders it
        // again.
        adBase.unregisterView();
        // On this path the inner SDK ad, not the CachedAd, goes to the activity. render and
        // onClosed therefore receive the SDK object, and the wrapper builds the view.
        NativeInterstitialActivity.launch(position, adBase,
                new NativeInterstitialCallback() {

                    @Override
                    public View render(Object ad, View root) {
                        return nativeAd.buildView((NativeAd) ad, root);
                    }

                    @Override
                    public void onRenderFailed(String adUnitId, String reason, Object ad) {
                        notifyShowError(adUnitId, AdError2.showError.withMessage(reason));
                    }

                    @Override
                    public void onClosed(String adUnitId, Object ad) {
                        // Only a NativeAd is destroyed on close; other NativeAdBase types are not
                        // destroyed here.
                        if(ad instanceof NativeAd){
                            ((NativeAd)ad).destroy();
                        }

                        notifyAdClose(adUnitId, getAdRequestId(cachedAd));
                    }
                }, getCurActivity());
        // The wrapper's showAd and the show notification run right after launch returns.
        nativeAd.showAd(position);
        notifyCallAdShow(position, getAdRequestId(cachedAd), false);
    }

    @Override
    protected void showRewardedAd(final String position, CachedAd cachedAd) {
        FacebookRewardedAd rewardedAd = (FacebookRewardedAd) cachedAd.getAd();
        rewardedAd.attachTo(position);
        rewardedAd.showAd(position);
        notifyCallAdShow(position, getAdRequestId(cachedAd),false);
    }


    /**
     * Stores appId before initialization starts, so loads begun after this call see it even while
     * initialization is pending. App activation is requested right away, without waiting for the
     * asynchronous init result.
     */
    @Override
    public void initSdk(Application application, String appId, Map<String, Object> extra, InitListener listener) {

        this.appId = appId;
        initAudienceNetwork(application, listener);

        com.facebook.appevents.AppEventsLogger.activateApp(application);
    }

    /**
     * An ad is valid only when it is cached, unexpired and ready by its own type's rule. SDK
     * interstitial, rewarded and native ads must be loaded and not invalidated. An AdView only
     * needs to be not invalidated. Bidding wrappers answer through isReady. Any other object
     * counts as valid. Example: a cached, unexpired InterstitialAd with isAdLoaded true and
     * isAdInvalidated true returns false.
     */
    @Override
    public boolean isValid(String adUnitId) {
        // Checking the key first keeps a missing entry from reaching isExpired.
        if(!mCacheMaps.containsKey(adUnitId)){
            return false;
        }
        CachedAd cachedAd = mCacheMaps.get(adUnitId);
        if(cachedAd.isExpired()){
            return false;
        }

        if (cachedAd.getAd() instanceof RewardedVideoAd) {
            RewardedVideoAd ad = (RewardedVideoAd) cachedAd.getAd();
            return ad.isAdLoaded() && !ad.isAdInvalidated();
        } else if (cachedAd.getAd() instanceof InterstitialAd) {
            InterstitialAd ad = (InterstitialAd) cachedAd.getAd();
            return ad.isAdLoaded() && !ad.isAdInvalidated();
        } else if (cachedAd.getAd() instanceof NativeAd) {
            NativeAd ad = (NativeAd) cachedAd.getAd();
            return ad.isAdLoaded() && !ad.isAdInvalidated();
        } else if (cachedAd.getAd() instanceof AdView) {
            AdView ad = (AdView) cachedAd.getAd();
            return !(ad).isAdInvalidated();
        }else if (cachedAd.getAd() instanceof FacebookInterstitialAd) {
            return ((FacebookInterstitialAd)cachedAd.getAd()).isReady();
        }else if (cachedAd.getAd() instanceof FacebookRewardedAd) {
            return ((FacebookRewardedAd)cachedAd.getAd()).isReady();
        }else if (cachedAd.getAd() instanceof FacebookNativeAd) {
            return ((FacebookNativeAd)cachedAd.getAd()).isReady();
        }
        // Objects of none of the listed types fall through to true.
        return true;
    }

    /**
     * Returns a fixed version string for this adapter.
     */
    @Override
    public String getPlatformVersion() {
        return "6.16.0.41400-kjv-v1-SNAPSHOT";
    }
}
