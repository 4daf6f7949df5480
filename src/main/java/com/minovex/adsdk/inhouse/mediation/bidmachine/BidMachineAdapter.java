/*
 * Connects the BidMachine SDK to the mediation layer for banner, interstitial and rewarded ads,
 * all through a two-step bidding flow. First a doLoad*BiddingRequest method runs a BidMachine
 * auction for an ad unit and reports the outcome through notifyBiddingSuccess or
 * notifyBiddingFail. Then the matching doLoad*BiddingAd method takes a request of the right type
 * from mAdRequestMap, builds the ad object and loads it, turning SDK callbacks into notify*
 * events. Two maps keyed by ad unit id keep the latest request and ad object so they can be
 * destroyed when replaced or when they fail. setBiddingResult later tells the request whether it
 * won mediation, and the show methods display a loaded ad.
 */
package com.minovex.adsdk.inhouse.mediation.bidmachine;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.LossReason;
import com.minovex.adsdk.inhouse.mediation.ResponseBidResult;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;
import com.selravel.utils.LogUtil;

import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdRequest;
import io.bidmachine.BidMachine;
import io.bidmachine.banner.BannerListener;
import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerView;
import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.interstitial.InterstitialListener;
import io.bidmachine.interstitial.InterstitialRequest;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedListener;
import io.bidmachine.rewarded.RewardedRequest;
import io.bidmachine.utils.BMError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class BidMachineAdapter extends BidMachineMediationAdapter {

    private final static String TAG = "BidMachineAdapter";

    /**
     * Latest BidMachine bid request per ad unit id, written by the doLoad*BiddingRequest methods.
     * A new request for the same unit, or a failed one, removes its entry and destroys it.
     */
    private final Map<String, Object> mRefAdRequestMaps = new HashMap<>();
    /**
     * Latest ad object (BannerView, InterstitialAd or RewardedAd) per ad unit id. A load failure
     * removes and destroys it, and each interstitial or rewarded load destroys the previous one
     * first.
     */
    private final Map<String, Object> mRefAdCacheMaps = new HashMap<>();

    @Override
    public String getPlatform() {
        return Platform.BIDMACHINE.getName();
    }

    @Override
    public String getPlatformVersion() {
        // Hard-coded version string; it is not read from the SDK at run time.
        return "3.5.1.3";
    }


    @Override
    public HashSet<String> getAdShowActivitySet() {
        // A new set is built on every call, so a caller that changes it does not affect later
        // calls. It holds four fully qualified activity class names from the io.bidmachine
        // packages.
        HashSet<String> set = new HashSet<>();
        set.add("io.bidmachine.nativead.view.VideoPlayerActivity");
        set.add("io.bidmachine.rendering.ad.fullscreen.FullScreenActivity");
        set.add("io.bidmachine.iab.mraid.MraidActivity");
        set.add("io.bidmachine.iab.vast.activity.VastActivity");
        return set;
    }


    @Override
    public void destroyAd(Object adObject) {
        // Null is ignored, as is any object that is neither an ad type nor an AdRequest, so the
        // result of a Map.remove can be passed straight in.
        if (adObject != null) {
            if (adObject instanceof InterstitialAd) {
                ((InterstitialAd) adObject).destroy();
            } else if (adObject instanceof RewardedAd) {
                ((RewardedAd) adObject).destroy();
            } else if (adObject instanceof BannerView) {
                ((BannerView) adObject).destroy();
            }
            // Checked separately from the ad types above, so the same method also destroys bid
            // requests taken from mRefAdRequestMaps.
            if (adObject instanceof AdRequest) {
                ((AdRequest) adObject).destroy();
            }
        }
    }

    @Override
    public void initSdk(Application application, AdOptions adOptions, String sourceId, @NonNull Map<String, Object> extra, IInitListener listener) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "initSdk, appId = " + sourceId);
        }
        // All logging, test, COPPA, consent, GDPR and US privacy settings are applied before
        // BidMachine.initialize is called.
        BidMachine.setLoggingEnabled(adOptions.isDebug());
        BidMachine.setTestMode(adOptions.isTestMode());
        BidMachine.setCoppa(adOptions.isCoppa());
        // Only the consent flag is passed; the consent string argument is null.
        BidMachine.setConsentConfig(adOptions.isUserConsent(), null);
        BidMachine.setSubjectToGDPR(adOptions.isGDPRConsent());
        String ccpaString = adOptions.getCCPAString();
        LogUtil.i(TAG, "init ccpaString : " + ccpaString);
        BidMachine.setUSPrivacyString(ccpaString);
        // sourceId is used as BidMachine's source id. The listener is only ever told of success,
        // from the SDK's init callback; this method has no failure path.
        BidMachine.initialize(application, sourceId, () -> {
            LogUtil.i(TAG, "BidMachine Init Successful");
            listener.onSuccess();
        });
    }


    @Override
    public boolean isValid(Object adObject) {
        // Starts as true, so null or any object of another type counts as valid. For the three ad
        // types, the answer is the SDK's canShow.
        boolean result = true;
        if (adObject instanceof InterstitialAd) {
            result = ((InterstitialAd) adObject).canShow();
        } else if (adObject instanceof RewardedAd) {
            result = ((RewardedAd) adObject).canShow();
        } else if (adObject instanceof BannerView) {
            result = ((BannerView) adObject).canShow();
        }
        return result;
    }

    @Override
    public void destroyExtraAd(String adUnitId, Object adObject, boolean isOldData) {
        // adUnitId and isOldData are not used; the object is simply passed to destroyAd.
        destroyAd(adObject);
    }


    @Override
    public boolean runInitOnMainThread() {
        return false;
    }

    @Override
    public boolean runLoadOnMainThread() {
        return false;
    }

    @Override
    public boolean runBidOnMainThread() {
        return false;
    }

    @Override
    public void doLoadBannerBiddingAd(String adUnitId, String adRequestId) {
        // The request must already sit in mAdRequestMap as a BannerRequest. A missing entry, or
        // one of another type, ends the load at once with a "bid is null" load error.
        Object adRequestObject = mAdRequestMap.get(adUnitId);
        if (!(adRequestObject instanceof BannerRequest)) {
            notifyLoadError(adUnitId, adRequestId, AdError.AdLoadFail.createExtraMsgError("bid is null"));
            return;
        }
        BannerRequest bannerRequest = (BannerRequest) adRequestObject;
        // The view is stored before loading so onAdLoadFailed can find it by unit id and destroy
        // it. No previous entry is destroyed here first.
        BannerView bannerView = new BannerView(getApplicationCtx());
        mRefAdCacheMaps.put(adUnitId, bannerView);
        // Setting an BannerListener for a tracking ad requests and displays
        bannerView.setListener(new BannerListener() {
            @Override
            public void onAdLoaded(@NonNull BannerView bannerView) {
                LogUtil.i(TAG, "Banner onAdLoaded: " + adUnitId);
                // Banner callbacks use the adRequestId captured when the load started. The
                // interstitial and rewarded callbacks instead look it up through getAdRequestId
                // each time they fire.
                notifyLoadSuccess(bannerView, adUnitId, adRequestId, Utils.getAdUnitBundle(bannerRequest));
            }

            @Override
            public void onAdLoadFailed(@NonNull BannerView bannerView, @NonNull BMError bmError) {
                LogUtil.i(TAG, "Banner onAdLoaded: " + adUnitId);
                // A failed banner is dropped from the cache and destroyed before the error is
                // reported, so a later load for this unit starts without it.
                destroyAd(mRefAdCacheMaps.remove(adUnitId));
                notifyLoadError(adUnitId, adRequestId, Utils.getAdError(bmError));
            }

            @Override
            public void onAdImpression(@NonNull BannerView bannerView) {
                LogUtil.i(TAG, "Banner onAdImpression: " + adUnitId);
                // The bundle for the impression is built from the view, while the load-success
                // bundle above is built from the bid request.
                notifyAdShowReceived(adUnitId, adRequestId, true, Utils.getAdUnitBundle(bannerView));

            }

            // Banner expiry is not reported to the mediation layer.
            @Override
            public void onAdExpired(@NonNull BannerView bannerView) {
            }

            @Override
            public void onAdShowFailed(@NonNull BannerView bannerView, @NonNull BMError bmError) {
                LogUtil.i(TAG, "Banner onAdShowFailed: " + adUnitId +",error: "+bmError.getMessage());
                // The error code is always AdShowFail; details of the SDK error travel in the
                // extra bundle from Utils.getAdShowError.
                notifyShowError(adUnitId, adRequestId, AdError.AdShowFail, Utils.getAdShowError(bmError).getExtraBundle());
            }

            @Override
            public void onAdClicked(@NonNull BannerView bannerView) {
                LogUtil.i(TAG, "Banner onAdClicked: " + adUnitId);
                notifyAdClick(adUnitId, adRequestId);
            }
        });
        // The network-request event is sent before load, so it precedes any onAdLoaded or
        // onAdLoadFailed event for this view.
        notifyNetworkRequest(adUnitId, adRequestId);
        bannerView.load(bannerRequest);
    }


    @Override
    public void doShowBannerBiddingAd(String adUnitId, BannerView bannerView, ViewGroup viewGroup) {
        // The banner and its container are both made visible, since either may have been hidden by
        // an earlier show.
        bannerView.setVisibility(View.VISIBLE);
        if (viewGroup.getVisibility() != View.VISIBLE) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        // Everything already in the container is removed, so it holds only this banner afterwards.
        viewGroup.removeAllViews();
        // Full width, wrapped height, centred within its FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,  Gravity.CENTER);

        // A View can have only one parent, and addView throws otherwise. Only the banner is
        // detached from the old parent; its other views stay.
        if (bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        // Passed the request id current for the unit, and sent before the view is attached.
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        viewGroup.addView(bannerView, layoutParams);
    }


    @Override
    public void doLoadBannerBiddingRequest(RequestAd ad, BannerSize bannerSize) {
        String adUnitId = ad.getUnitId();
        String adRequestId = ad.getAdRequestId();
        LogUtil.i(TAG, "doLoadBannerBiddingRequest: " + adUnitId);
        // Any earlier bid request for this unit is destroyed before a new one is made, so at most
        // one request per unit stays in mRefAdRequestMaps.
        destroyAd(mRefAdRequestMaps.remove(adUnitId));
        // The placement id is the ad unit id, and the banner size comes from Utils.getBannerSize
        // applied to the mediation BannerSize.
        AdPlacementConfig adRequest = AdPlacementConfig.bannerBuilder(Utils.getBannerSize(bannerSize)).withPlacementId(adUnitId).build();
        BannerRequest bidRequest = new BannerRequest.Builder(adRequest)
                .setListener(new BannerRequest.AdRequestListener() {

                    @Override
                    public void onRequestSuccess(@NonNull BannerRequest BannerRequest, @NonNull AuctionResult auctionResult) {
                        // The request object itself is handed over, together with a bundle built
                        // from it.
                        notifyBiddingSuccess(BannerRequest, adUnitId, adRequestId,
                                Utils.getAdUnitBundle(BannerRequest));
                    }

                    @Override
                    public void onRequestFailed(@NonNull BannerRequest BannerRequest, @NonNull BMError bmError) {
                        // A failed request is removed and destroyed before the failure is
                        // reported.
                        destroyAd(mRefAdRequestMaps.remove(adUnitId));
                        notifyBiddingFail(adUnitId, adRequestId, Utils.getAdBiddingError(bmError));
                    }

                    // Expiry of a banner bid request is not reported.
                    @Override
                    public void onRequestExpired(@NonNull BannerRequest BannerRequest) {

                    }
                })
                .build();
        // Stored before request() is called so that onRequestFailed, which may fire afterwards,
        // can find and destroy it.
        mRefAdRequestMaps.put(adUnitId,bidRequest);
        // The bidding-request event is sent before the network call starts.
        notifyBiddingRequest(adUnitId, adRequestId);
        bidRequest.request(getApplicationCtx());
    }


    @Override
    public void doLoadInterstitialBiddingAd(String adUnitId) {
        // Same rule as for banners: only an InterstitialRequest found under this unit id lets the
        // load go ahead.
        Object adRequestObject = mAdRequestMap.get(adUnitId);

        if (!(adRequestObject instanceof InterstitialRequest)) {
            notifyLoadError(adUnitId, getAdRequestId(adUnitId), AdError.AdLoadFail.createExtraMsgError("bid is null"));
            return;
        }

        // The previous interstitial for this unit is destroyed before a new one replaces it in the
        // cache.
        destroyAd(mRefAdCacheMaps.remove(adUnitId));
        InterstitialRequest interstitialRequest = (InterstitialRequest) adRequestObject;
        InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationCtx());
        mRefAdCacheMaps.put(adUnitId, mInterstitialAd);
        mInterstitialAd.setListener(new InterstitialListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                LogUtil.i(TAG, "InterstitialAd onAdLoaded: " + adUnitId);
                // getAdRequestId is read when the callback fires, so the event carries the id the
                // unit has at that moment.
                notifyLoadSuccess(interstitialAd, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(interstitialRequest));
            }

            @Override
            public void onAdLoadFailed(@NonNull InterstitialAd interstitialAd, @NonNull BMError bmError) {
                LogUtil.i(TAG, "InterstitialAd onAdLoadFailed: " + adUnitId);
                destroyAd(mRefAdCacheMaps.remove(adUnitId));
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), Utils.getAdError(bmError));
            }

            @Override
            public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
                LogUtil.i(TAG, "InterstitialAd onAdImpression1: " + adUnitId);
                notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, Utils.getAdUnitBundle(interstitialAd));
            }

            @Override
            public void onAdExpired(@NonNull InterstitialAd interstitialAd) {
                LogUtil.i(TAG, "InterstitialAd onAdExpired: " + adUnitId);
                // An expired interstitial is reported as a load error with AdError.Timeout. It
                // stays in the cache until the next load for this unit destroys it.
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), AdError.Timeout);
            }

            @Override
            public void onAdShowFailed(@NonNull InterstitialAd interstitialAd, @NonNull BMError bmError) {
                LogUtil.i(TAG, "InterstitialAd onAdShowFailed: " + adUnitId);
                // Unlike the banner and rewarded paths, the bundle is built from the ad and given
                // the SDK's code and message under "error_code" and "error_message".
                Bundle bundle = Utils.getAdUnitBundle(interstitialAd);
                bundle.putString("error_code", String.valueOf(bmError.getCode()));
                bundle.putString("error_message", bmError.getMessage());
                notifyShowError(adUnitId, getAdRequestId(adUnitId), AdError.AdShowFail, bundle);
            }

            @Override
            public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
                LogUtil.i(TAG, "InterstitialAd onAdClicked: " + adUnitId);
                notifyAdClick(adUnitId, getAdRequestId(adUnitId));
            }

            @Override
            public void onAdClosed(@NonNull InterstitialAd interstitialAd, boolean finished) {
                LogUtil.i(TAG, "InterstitialAd onAdClosed: " + adUnitId);
                // The finished flag is not passed on; the close event always carries an empty
                // bundle.
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }
        });
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        mInterstitialAd.load(interstitialRequest);
    }

    @Override
    public void doLoadInterstitialBiddingRequest(String adUnitId) {
        LogUtil.i(TAG, "doLoadInterstitialBiddingRequest: " + adUnitId);
        // Any earlier interstitial bid request for this unit is destroyed first, keeping one
        // request per unit.
        destroyAd(mRefAdRequestMaps.remove(adUnitId));
        AdPlacementConfig adRequest = AdPlacementConfig.interstitialBuilder().withPlacementId(adUnitId).build();
        InterstitialRequest bidRequest = new InterstitialRequest.Builder(adRequest)
                .setListener(new InterstitialRequest.AdRequestListener() {

                    @Override
                    public void onRequestSuccess(@NonNull InterstitialRequest interstitialRequest, @NonNull AuctionResult auctionResult) {
                        notifyBiddingSuccess(interstitialRequest, adUnitId, getAdRequestId(adUnitId),
                                Utils.getAdUnitBundle(interstitialRequest));
                    }

                    @Override
                    public void onRequestFailed(@NonNull InterstitialRequest interstitialRequest, @NonNull BMError bmError) {
                        destroyAd(mRefAdRequestMaps.remove(adUnitId));
                        notifyBiddingFail(adUnitId, getAdRequestId(adUnitId), Utils.getAdBiddingError(bmError));
                    }

                    @Override
                    public void onRequestExpired(@NonNull InterstitialRequest InterstitialRequest) {

                    }
                })
                .build();
        // Stored before the network call so a later failure callback can remove and destroy it.
        mRefAdRequestMaps.put(adUnitId,bidRequest);
        notifyBiddingRequest(adUnitId, getAdRequestId(adUnitId));
        bidRequest.request(getApplicationCtx());
    }

    @Override
    public void doShowInterstitialBiddingAd(Activity activity, String adUnitId, @NonNull InterstitialAd interstitialAd) {
        if(LogUtil.isShowLog()) {
            LogUtil.i(TAG, "doShowInterstitialBiddingAd: " + adUnitId);
        }
        // The show call is reported before interstitialAd.show(), so it precedes the SDK's
        // impression or show-failure callbacks.
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        interstitialAd.show();
    }

    @Override
    public void doLoadRewardBiddingAd(String adUnitId) {
        // Only a RewardedRequest stored under this unit id allows the load. Anything else gives an
        // immediate "bid is null" load error.
        Object adRequestObject = mAdRequestMap.get(adUnitId);

        if (!(adRequestObject instanceof RewardedRequest)) {
            notifyLoadError(adUnitId, getAdRequestId(adUnitId), AdError.AdLoadFail.createExtraMsgError("bid is null"));
            return;
        }

        // The old rewarded ad for this unit is destroyed and replaced by the new one in the cache.
        destroyAd(mRefAdCacheMaps.remove(adUnitId));
        RewardedRequest rewardedRequest = (RewardedRequest) adRequestObject;
        RewardedAd mRewardedAd = new RewardedAd(getApplicationCtx());
        mRefAdCacheMaps.put(adUnitId, mRewardedAd);
        mRewardedAd.setListener(new RewardedListener() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                LogUtil.i(TAG, "AdRewarded onAdLoaded: " + adUnitId);
                notifyLoadSuccess(rewardedAd, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(rewardedRequest));
            }

            @Override
            public void onAdLoadFailed(@NonNull RewardedAd rewardedAd, @NonNull BMError bmError) {
                LogUtil.i(TAG, "AdRewarded onAdLoadFailed: " + adUnitId);
                destroyAd(mRefAdCacheMaps.remove(adUnitId));
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), Utils.getAdError(bmError));
            }

            @Override
            public void onAdImpression(@NonNull RewardedAd rewardedAd) {
                LogUtil.i(TAG, "AdRewarded onAdImpression: " + adUnitId);
                notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, Utils.getAdUnitBundle(rewardedAd));
            }

            @Override
            public void onAdExpired(@NonNull RewardedAd rewardedAd) {
                LogUtil.i(TAG, "AdRewarded onAdExpired: " + adUnitId);
                // Expiry is reported as a load error with AdError.Timeout, as on the interstitial
                // path.
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), AdError.Timeout);
            }

            @Override
            public void onAdShowFailed(@NonNull RewardedAd rewardedAd, @NonNull BMError bmError) {
                LogUtil.i(TAG, "AdRewarded onAdShowFailed: " + adUnitId);
                notifyShowError(adUnitId, getAdRequestId(adUnitId), AdError.AdShowFail, Utils.getAdShowError(bmError).getExtraBundle());
            }

            @Override
            public void onAdClicked(@NonNull RewardedAd rewardedAd) {
                LogUtil.i(TAG, "AdRewarded onAdClicked: " + adUnitId);
                notifyAdClick(adUnitId, getAdRequestId(adUnitId));
            }

            @Override
            public void onAdRewarded(@NonNull RewardedAd rewardedAd) {
                LogUtil.i(TAG, "AdRewarded onAdExpired: " + adUnitId);
                // The reward is reported with an empty bundle; the SDK callback passes no reward
                // details on.
                notifyRewardedVideoCompleted(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }

            @Override
            public void onAdClosed(@NonNull RewardedAd rewardedAd, boolean finished) {
                LogUtil.i(TAG, "AdRewarded onAdClosed: " + adUnitId);
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }
        });
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        mRewardedAd.load(rewardedRequest);
    }

    @Override
    public void doLoadRewardBiddingRequest(String adUnitId) {
        LogUtil.i(TAG, "doLoadRewardBiddingRequest: " + adUnitId);
        // Any earlier rewarded bid request for this unit is destroyed first, keeping one request
        // per unit.
        destroyAd(mRefAdRequestMaps.remove(adUnitId));
        AdPlacementConfig adRequest = AdPlacementConfig.rewardedBuilder().withPlacementId(adUnitId).build();
        RewardedRequest bidRequest = new RewardedRequest.Builder(adRequest)
                .setListener(new RewardedRequest.AdRequestListener() {

                    @Override
                    public void onRequestSuccess(@NonNull RewardedRequest RewardedRequest, @NonNull AuctionResult auctionResult) {
                        notifyBiddingSuccess(RewardedRequest, adUnitId, getAdRequestId(adUnitId),
                                Utils.getAdUnitBundle(RewardedRequest));
                    }

                    @Override
                    public void onRequestFailed(@NonNull RewardedRequest RewardedRequest, @NonNull BMError bmError) {
                        destroyAd(mRefAdRequestMaps.remove(adUnitId));
                        notifyBiddingFail(adUnitId, getAdRequestId(adUnitId), Utils.getAdBiddingError(bmError));
                    }

                    @Override
                    public void onRequestExpired(@NonNull RewardedRequest RewardedRequest) {

                    }
                })
                .build();
        // Stored before the network call so onRequestFailed can find it by unit id.
        mRefAdRequestMaps.put(adUnitId,bidRequest);
        notifyBiddingRequest(adUnitId, getAdRequestId(adUnitId));
        bidRequest.request(getApplicationCtx());
    }

    @Override
    public void doShowRewardBiddingAd(Activity activity, String adUnitId, RewardedAd rewardedAd) {
        if(LogUtil.isShowLog()) {
            LogUtil.i(TAG, "doShowRewardBiddingAd: " + adUnitId);
        }
        // Reported before rewardedAd.show(), as on the interstitial path.
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        rewardedAd.show();
    }

    @Override
    public void setBiddingResult(String rit, boolean result, ResponseBidResult bidResult) {
        // Every Throwable is caught and ignored, so a failure while reporting the result never
        // reaches the caller.
        try {
            // rit is looked up as an ad unit id in mAdRequestMap. Without a request for it,
            // nothing is reported.
            final AdRequest adRequest = mAdRequestMap.get(rit);
            if (adRequest == null) {
                LogUtil.i(TAG, "setBiddingResult adRequest is null");
                return;
            }
            // A win is reported with no price. A loss is reported with a source name and a price,
            // chosen by the loss reason.
            if (result) {
                adRequest.notifyMediationWin();
            } else {
                // For a loss under the floor, the source is "internal_auction_floor" and the price
                // is the floor itself. For example, a floor of 1.5 gives
                // notifyMediationLoss("internal_auction_floor", 1.5).
                if (bidResult.getLossReason() == LossReason.LOWER_THAN_BIDFLOOR) {
                    adRequest.notifyMediationLoss("internal_auction_floor", bidResult.getBidFloor());
                    if(LogUtil.isShowLog()) {
                        LogUtil.i(TAG, "setBiddingResult：adUnitId：" + rit + " result：" + false +
                                " lossReason：LOWER_THAN_BIDFLOOR bidFloor：" + bidResult.getBidFloor());
                    }
                } else {
                    // For any other loss reason, the winning platform and its eCPM are reported,
                    // as the log line below calls LOWER_THAN_HIGHEST_PRICE.
                    adRequest.notifyMediationLoss(bidResult.getWinPlatform(), bidResult.getWinEcpm());
                    if(LogUtil.isShowLog()) {
                        LogUtil.i(TAG, "setBiddingResult：adUnitId：" + rit + " result：" + false +
                                " lossReason：LOWER_THAN_HIGHEST_PRICE Platform：" + bidResult.getWinPlatform() +
                                " ecpm：" + bidResult.getWinEcpm());
                    }
                }
            }
        } catch (Throwable throwable) {

        }
    }


}
