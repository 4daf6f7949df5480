/*
 * Connects Pangle's PAG ad SDK to the mediation layer for app-open, banner, interstitial and
 * rewarded ads. Each format works in two steps. A bidding request loads an ad through the Pangle
 * SDK and reports the result with notifyBiddingSuccess or notifyBiddingFail. A load step then
 * checks the type of the ad object it is handed and reports notifyLoadSuccess or notifyLoadError.
 * Show methods attach Pangle interaction listeners that turn impressions, clicks, closes and
 * rewards into notify calls keyed by unit id and request id. setBiddingResult sends the auction
 * outcome to the cached ad, and initSdk starts the SDK with consent flags read from the adapter's
 * adOptions.
 */
package com.minovex.adsdk.inhouse.mediation.pangle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.LossReason;
import com.minovex.adsdk.inhouse.mediation.ResponseBidResult;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;
import com.selravel.utils.LogUtil;

import java.util.HashSet;
import java.util.Map;

public class PangleAdapter extends PangleMediationAdapter {

    private static final String TAG = "PangleAdapter";
    /**
     * Maps each consent boolean to 1 when true and 0 when false. For example, US privacy agreed
     * with no GDPR consent gives PA consent 1 and GDPR consent 0. The Pangle SDK's debug logging
     * follows LogUtil.isShowLog(). The consent values come from the inherited adOptions field, not
     * from a parameter, so that field has to be set before initSdk runs.
     */
    private PAGConfig buildNewConfig(String appId) {
        int usPrivacyAgreed = adOptions.isUSPrivacyAgreed() ? 1 : 0;
        int gdprConsent = adOptions.isGDPRConsent() ? 1 : 0;
        LogUtil.i(TAG, "init usPrivacyAgreed : " + adOptions.isUSPrivacyAgreed() + ", gdprConsent : " + adOptions.isGDPRConsent() + ", paConsent : " + usPrivacyAgreed);
        return new PAGConfig.Builder().appId(appId).debugLog(LogUtil.isShowLog()).setPAConsent(usPrivacyAgreed).setGDPRConsent(gdprConsent).build();
    }

    /**
     * Forwards a loaded banner's impression and click callbacks to notifyAdShowReceived and
     * notifyAdClick under the given ids. It is called from doLoadBannerBiddingAd before load
     * success is reported, so the listener is in place before the banner can be shown.
     */
    private void setAdInteractionListener(final String adUnitId, final String adRequestId, final PAGBannerAd inBidding) {
        inBidding.setAdInteractionListener(new PAGBannerAdInteractionListener() {

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClicked() {
                LogUtil.i(TAG, "onAdClicked: " + adUnitId);
                notifyAdClick(adUnitId, adRequestId);
            }

            @Override
            public void onAdShowed() {
                LogUtil.i(TAG, "onAdImpression: " + adUnitId);
                // The event bundle is built from the banner when the impression fires, not when
                // the listener is attached.
                notifyAdShowReceived(adUnitId, adRequestId, true, Utils.getAdUnitBundle(inBidding));
            }
        });
    }

    /**
     * Only a PAGBannerAd is destroyed here. Null and every other type fail the instanceof check
     * and are ignored.
     */
    @Override
    public void destroyAd(Object object) {
        if(object instanceof PAGBannerAd){
            PAGBannerAd ad = (PAGBannerAd) object;
            ad.destroy();
        }
    }

    @Override
    public void doLoadAppOpenAdBiddingAd(String adUnitId, Object originAd) {
        LogUtil.i(TAG, "loadInterBiddingAd: " + adUnitId);
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        if (originAd instanceof PAGAppOpenAd) {
            notifyLoadSuccess(originAd, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(originAd));
        } else {
            notifyLoadError(adUnitId, getAdRequestId(adUnitId), AdError.AdLoadFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void doLoadAppOpenAdBiddingRequest(String adUnitId) {
        LogUtil.i(TAG, "doLoadAppOpenAdBiddingRequest: " + adUnitId);
        notifyBiddingRequest(adUnitId, getAdRequestId(adUnitId));
        PAGAppOpenRequest request = new PAGAppOpenRequest();
        // Only the app-open request sets a timeout in this adapter. The other formats send their
        // requests without one.
        request.setTimeout(5000);
        PAGAppOpenAd.loadAd(adUnitId, request, new PAGAppOpenAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.i(TAG, "AppOpenAd onError: " + code);
                notifyBiddingFail(adUnitId, getAdRequestId(adUnitId), Utils.getAdBiddingError(code, message));
            }

            @Override
            public void onAdLoaded(PAGAppOpenAd ad) {
                LogUtil.i(TAG, "AppOpenAd onAdLoaded: " + adUnitId);
                notifyBiddingSuccess(ad, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(ad));
            }
        });
    }

    @Override
    public void doLoadBannerBiddingAd(final RequestAd ads, Object inBidding) {
        final String adUnitId = ads.getUnitId();
        final String adRequestId = ads.getAdRequestId();
        LogUtil.i(TAG, "doLoadBannerBiddingAd：" + ads);
        notifyNetworkRequest(adUnitId, adRequestId);
        if (inBidding instanceof PAGBannerAd) {
            setAdInteractionListener(adUnitId, adRequestId, (PAGBannerAd) inBidding);
            notifyLoadSuccess(inBidding, adUnitId, adRequestId, Utils.getAdUnitBundle(inBidding));
        } else {
            notifyLoadError(adUnitId, adRequestId, AdError.AdLoadFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void doLoadBannerBiddingRequest(final RequestAd ad, BannerSize bannerSize) {
        final String adUnitId = ad.getUnitId();
        final String adRequestId = ad.getAdRequestId();
        notifyBiddingRequest(adUnitId, adRequestId);
        PAGBannerSize pagBannerSize = Utils.getPAGBannerSize(bannerSize);
        PAGBannerRequest request = new PAGBannerRequest(pagBannerSize);
        PAGBannerAd.loadAd(adUnitId, request, new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.i(TAG, "banner bidding onError: " + code);
                notifyBiddingFail(adUnitId, adRequestId, Utils.getAdBiddingError(code, message));
            }

            @Override
            public void onAdLoaded(PAGBannerAd bannerAd) {
                LogUtil.i(TAG, "banner bidding onAdLoaded: " + adUnitId);
                notifyBiddingSuccess(bannerAd, adUnitId, adRequestId, Utils.getAdUnitBundle(bannerAd));
            }
        });
    }

    @Override
    public void doLoadInterstitialBiddingAd(final String adUnitId, Object originAd) {
        LogUtil.i(TAG, "loadInterBiddingAd: " + adUnitId);
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        if (originAd instanceof PAGInterstitialAd) {
            notifyLoadSuccess(originAd, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(originAd));
        } else {
            notifyLoadError(adUnitId, getAdRequestId(adUnitId), AdError.AdLoadFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void doLoadInterstitialBiddingRequest(final String adUnitId) {
        LogUtil.i(TAG, "doLoadInterstitialBiddingRequest: " + adUnitId);
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        notifyBiddingRequest(adUnitId, getAdRequestId(adUnitId));
        PAGInterstitialAd.loadAd(adUnitId, request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.i(TAG, "InterstitialAd onError: " + code);
                notifyBiddingFail(adUnitId, getAdRequestId(adUnitId), Utils.getAdBiddingError(code, message));
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                LogUtil.i(TAG, "InterstitialAd onAdLoaded: " + adUnitId);
                notifyBiddingSuccess(ad, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(ad));
            }
        });

    }

    @Override
    public void doLoadRewardBiddingAd(String adUnitId, Object originAd) {
        LogUtil.i(TAG, "doLoadRewardBiddingAd：" + adUnitId);
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        if (originAd instanceof PAGRewardedAd) {
            notifyLoadSuccess(originAd, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(originAd));
        } else {
            notifyLoadError(adUnitId, getAdRequestId(adUnitId), AdError.AdLoadFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void doLoadRewardBiddingRequest(String adUnitId) {
        notifyBiddingRequest(adUnitId, getAdRequestId(adUnitId));
        PAGRewardedRequest request = new PAGRewardedRequest();
        PAGRewardedAd.loadAd(adUnitId, request, new PAGRewardedAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.i(TAG, "doLoadRewardBiddingRequest onError: " + code);
                notifyBiddingFail(adUnitId, getAdRequestId(adUnitId), Utils.getAdBiddingError(code, message));
            }

            @Override
            public void onAdLoaded(PAGRewardedAd ad) {
                LogUtil.i(TAG, "doLoadRewardBiddingRequest onAdLoaded: " + adUnitId);
                notifyBiddingSuccess(ad, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(ad));
            }
        });

    }

    @Override
    public void doShowAppOpenBiddingAd(Activity activity, final String unitId, PAGAppOpenAd biddingAd) {
        LogUtil.i(TAG, "showAppOpenAd: " + unitId);
        final Bundle eventBundle = Utils.getAdUnitBundle(biddingAd);
        biddingAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
            @Override
            public void onAdShowed() {
                LogUtil.i(TAG, "AppOpenAd onAdShowed " + unitId);
                notifyAdShowReceived(unitId, getAdRequestId(unitId), true, eventBundle);
            }

            @Override
            public void onAdClicked() {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "AppOpenAd onAdClicked " + unitId);
                }
                notifyAdClick(unitId, getAdRequestId(unitId));
            }

            @Override
            public void onAdDismissed() {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "AppOpenAd onAdDismissed " + unitId);
                }
                // Close events carry a new empty Bundle, not the event bundle used for the
                // impression.
                notifyAdClose(unitId, getAdRequestId(unitId), new Bundle());
            }
        });
        if (activity == null) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        notifyCallAdShow(unitId, getAdRequestId(unitId), false);
        biddingAd.show(activity);
    }

    @Override
    public void doShowBannerBiddingAd(final String adUnitId, PAGBannerAd inBidding, final ViewGroup rootView) {
        if (inBidding.getBannerView() == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("adview is null"));
            return;
        }
        inBidding.getBannerView().setVisibility(View.VISIBLE);
        if (rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
        // Runs before the parent check. If rootView was already the banner's parent, the banner is
        // removed here, getParent() then returns null, and the detach step below is skipped.
        rootView.removeAllViews();
        // Full width and wrapped height, centered in the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // A View can have only one parent, and addView throws if it is still attached elsewhere.
        // Only the banner leaves the old parent; any siblings it had there stay.
        if (inBidding.getBannerView().getParent() instanceof ViewGroup) {
            ((ViewGroup) inBidding.getBannerView().getParent()).removeView(inBidding.getBannerView());
        }
        // The show call is recorded before the view is attached, so it comes before any impression
        // callback that the attachment may cause.
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        rootView.addView(inBidding.getBannerView(), layoutParams);
    }

    @Override
    public void doShowInterstitialBiddingAd(Activity activity, final String adUnitId,
                                      PAGInterstitialAd interstitialAd) {
        LogUtil.i(TAG, "showInterstitialAd: " + adUnitId);
        final Bundle eventBundle = Utils.getAdUnitBundle(interstitialAd);
        interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public void onAdShowed() {
                LogUtil.i(TAG, "InterstitialAd onAdShowed " + adUnitId);
                notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, eventBundle);
            }

            @Override
            public void onAdClicked() {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "InterstitialAd onAdClicked " + adUnitId);
                }
                notifyAdClick(adUnitId, getAdRequestId(adUnitId));
            }

            @Override
            public void onAdDismissed() {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "InterstitialAd onAdDismissed " + adUnitId);
                }
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }
        });
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        interstitialAd.show(activity);
    }

    @Override
    public void doShowRewardBiddingAd(Activity activity, final String adUnitId,
                                 PAGRewardedAd ad) {
        if (LogUtil.isShowLog())
            LogUtil.i(TAG, "showAppOpenAd: " + adUnitId);
        final Bundle eventBundle = Utils.getAdUnitBundle(ad);
        ad.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onAdShowed() {
                LogUtil.i(TAG, "reward onAdShowed " + adUnitId);
                notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, eventBundle);
            }

            @Override
            public void onAdDismissed() {
                LogUtil.i(TAG, "reward onAdDismissed " + adUnitId);
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }

            @Override
            public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
                // The PAGRewardItem is not read; completion is reported only by unit id, request
                // id and the event bundle.
                notifyRewardedVideoCompleted(adUnitId, getAdRequestId(adUnitId), eventBundle);
            }

            @Override
            public void onUserEarnedRewardFail(int code, String message) {

            }

            @Override
            public void onAdClicked() {
                LogUtil.i(TAG, "reward onAdClicked " + adUnitId);
                notifyAdClick(adUnitId, getAdRequestId(adUnitId));
            }
        });
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        ad.show(activity);
    }

    @Override
    public HashSet<String> getAdShowActivitySet() {
        HashSet<String> showActivitySet = new HashSet<>();
        showActivitySet.add("com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");
        showActivitySet.add("com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity");
        showActivitySet.add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity");
        showActivitySet.add("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity");
        showActivitySet.add("com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity");
        showActivitySet.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity");
        showActivitySet.add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        showActivitySet.add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        showActivitySet.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        showActivitySet.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
        showActivitySet.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity");
        showActivitySet.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity");
        showActivitySet.add("com.bytedance.sdk.openadsdk.activity.TTAdActivity");
        return showActivitySet;
    }

    @Override
    public String getPlatform() {
        return Platform.PANGLE.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "7.8.5.2.0";
    }

    @Override
    public void initSdk(Application application, AdOptions adOptions, String sourceId, Map<String, Object> adConfigs, IInitListener initListener) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "init pangle : " + sourceId);
        }
        PAGSdk.init(application, buildNewConfig(sourceId), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                LogUtil.i(TAG, "init pangle success: ");
                initListener.onSuccess();
            }

            @Override
            public void fail(int code, String msg) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "init pangle fail: " + code);
                }
                initListener.onError(Utils.convertAdapterInitError(code, msg));
            }
        });
    }

    @Override
    public boolean runBidOnMainThread() {
        return false;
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
    public void setBiddingResult(String adUnitId, boolean success, ResponseBidResult responseBidResult) {
        try {
            PAGClientBidding biddingAd = (PAGClientBidding) mBiddingCacheMaps.get(adUnitId);
            if (biddingAd == null) {
                biddingAd = (PAGClientBidding) mCacheMaps.get(adUnitId);
            }
            if (biddingAd == null) {
                LogUtil.i(TAG, "setBiddingResult return biddingAd is null");
                return;
            }
            if (success) {
                // A win is reported with a null price.
                biddingAd.win(null);
            } else {
                String lossReason;
                String winPlatform;
                double lossPrice;
                // Below the bid floor, the loss code is "100", the price is the bid floor and the
                // bidder is "max". Otherwise the code is "102", the price is the winner's eCPM,
                // and the bidder comes from Utils.PANGLE_BIDDER_CODE_MAP with "max" as the
                // fallback when the winning platform has no entry.
                if (responseBidResult.getLossReason() == LossReason.LOWER_THAN_BIDFLOOR) {
                    lossReason = "100";
                    lossPrice = responseBidResult.getBidFloor();
                    winPlatform = "max";
                } else {
                    lossReason = "102";
                    winPlatform = Utils.PANGLE_BIDDER_CODE_MAP.getOrDefault(responseBidResult.getWinPlatform(), "max");
                    lossPrice = responseBidResult.getWinEcpm();
                }
                // Waterfall winners get a "w_" prefix. For example, a waterfall win by an unmapped
                // platform is sent as "w_max".
                if (responseBidResult.isWinIsWaterfall()) {
                    winPlatform = "w_" + winPlatform;
                }
                LogUtil.i(TAG, "setBiddingResult real：adUnitId：" + adUnitId + " bidderCode：" + winPlatform + " lossPrice：" + lossPrice + " lossReason：" + lossReason);
                // A price of exactly 0.0 is sent as null instead of zero. For example, a
                // below-floor loss with a bid floor of 0.0 passes null, "100" and "max".
                biddingAd.loss(lossPrice != 0.0 ? Double.valueOf(lossPrice) : null, lossReason, winPlatform);
            }
            if (LogUtil.isShowLog()) {
                // This log shows the second eCPM, which can differ from the price sent in loss
                // above.
                LogUtil.i(TAG, "setBiddingResult：adUnitId：" + adUnitId + " success：" + success + " Platform：" + responseBidResult.getWinPlatform() + " ecpm：" + responseBidResult.getSecondEcpm());
            }
        } catch (Throwable throwable) {

        }
    }
}
