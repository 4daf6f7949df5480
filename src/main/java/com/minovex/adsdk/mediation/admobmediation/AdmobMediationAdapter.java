/*
 * Bridges the ad framework's load, show and destroy calls to the Google Mobile Ads SDK for
 * app-open, banner, interstitial, native, native-interstitial and rewarded ads, while splash ads
 * fail at once with SPLASH_UNSUPPORTED. Each doLoad method builds a plain AdRequest, starts an
 * asynchronous load and reports the network request straight away. The loaded ad reaches the base
 * class later through notifyLoadSuccess, either from an inline listener or from one of the
 * package's load-callback classes. Each doShow method reads that object back from the CachedAd,
 * checks its type, attaches callbacks and reports show, click, close and error events. Native
 * views are cached per container in nativeViewCache, and the muted flag is handed to the SDK
 * during initSdk.
 */
package com.minovex.adsdk.mediation.admobmediation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.BidRequest;
import com.minovex.adsdk.common.CachedAd;
import com.minovex.adsdk.common.InitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.SplashAdConfig;
import com.minovex.adsdk.common.nativeview.NativeInterstitialActivity;
import com.minovex.adsdk.common.nativeview.NativeInterstitialCallback;
import app.core.AdError2;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.adsdk.mediation.admob.AdmobUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;

public class AdmobMediationAdapter extends MediationAdapter {

    /**
     * Keeps one native view holder per container, so repeated shows into the same container reuse
     * the same views. The cached view keeps its container reachable, so an entry is removed when
     * its container detaches from the window.
     */
    private final WeakHashMap<View, NativeViewHolder> nativeViewCache = new WeakHashMap<>();
    /**
     * Last value given to muteAd; within this class it reaches MobileAds.setAppMuted only inside
     * initSdk.
     */
    private boolean muted;

    /**
     * Every load in this adapter uses a fresh request with no extras, keywords or targeting set.
     */
    @NonNull
    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    public String getPlatformVersion() {
        // Fixed version string returned as-is on every call; it is not read from the SDK at
        // runtime.
        return "22.1.0.41400-kjv-v3-SNAPSHOT";
    }

    @Override
    public void destroy(CachedAd responseAd) {
        // A null entry is ignored. Only banner AdViews and NativeAds are destroyed here; app-open,
        // interstitial and rewarded objects are left untouched.
        if (responseAd == null) {
            return;
        }

        if (responseAd.getAd() instanceof AdView) {
            ((AdView) responseAd.getAd()).destroy();
        } else if (responseAd.getAd() instanceof NativeAd) {
            ((NativeAd) responseAd.getAd()).destroy();
        }
    }

    @Override
    public void destroyLoadingAd(BidRequest mBidRequest) {
        if (mBidRequest == null) {
            return;
        }

        // Only an AdView can be torn down mid-load, because doLoadBannerAd is the only load method
        // here that stores its object with setLoadingAd.
        if (mBidRequest.getLoadingAd() instanceof AdView) {
            ((AdView) mBidRequest.getLoadingAd()).destroy();
        }
    }

    /**
     * Loads a portrait app-open ad on the application context, so unlike interstitial and rewarded
     * loads it needs no current Activity; AppOpenLoadCallback reports the result.
     */
    public void doLoadAppOpenAd(final String adUnitID, final BidRequest mBidRequest) {
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenLoadCallback(AdmobMediationAdapter.this, adUnitID, mBidRequest);
        AppOpenAd.load(getApplicationCtx(), adUnitID,
            buildAdRequest(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        // Reported as soon as the asynchronous load has been started, before any success or
        // failure callback can arrive.
        notifyNetworkRequest(adUnitID, getAdRequestId(mBidRequest));
    }

    @Override
    public void doLoadBannerAd(final String adUnitID, final BidRequest mBidRequest, BannerSize size) {

        // The banner uses the application context and is stored on the request as its loading ad
        // before loading, so destroyLoadingAd can destroy it while the load is still running.
        final AdView adView = new AdView(getApplicationCtx());
        mBidRequest.setLoadingAd(adView);
        // HEIGHT_LARGE maps to the fixed medium-rectangle size; every other BannerSize, including
        // null, falls through to the adaptive size from AdmobUtils.
        if (size == BannerSize.HEIGHT_LARGE) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else {
            adView.setAdSize(AdmobUtils.adaptiveBannerSize());
        }
        adView.setAdUnitId(adUnitID);
        adView.setAdListener(new AdListener() {
            // For banners a click is reported when the ad opens an overlay; onAdClicked below only
            // calls super, so this is the only path that reports a banner click.
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                notifyAdClick(adUnitID, getAdRequestId(mBidRequest));
            }

            // Closing a banner overlay is not reported; banners send no close event from this
            // listener.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                notifyLoadError(adUnitID, getAdRequestId(mBidRequest), AdmobUtils.convertError(loadAdError));
            }

            // The impression is the banner's show confirmation; doShowBannerAd itself reports only
            // that a show was requested.
            @Override
            public void onAdImpression() {
                super.onAdImpression();
                notifyAdShowReceived(adUnitID, getAdRequestId(mBidRequest), false);
            }

            // The AdView itself is passed on, and it is what doShowBannerAd later gets back from
            // CachedAd.getAd().
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                notifyLoadSuccess(adUnitID, getAdRequestId(mBidRequest), adView);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        // Revenue events name the serving network by the mediation adapter class name from the
        // response info, with "void" when no response info is available yet.
        adView.setOnPaidEventListener(new OnPaidEventListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onPaidEvent(AdValue adValue) {
                String adMediationNetwork;
                if (adView.getResponseInfo() != null) {
                    adMediationNetwork = adView.getResponseInfo().getMediationAdapterClassName();
                } else {
                    adMediationNetwork = "void";
                }
                Bundle params = new Bundle();
                // The value stays in micros and is stored as a double: getValueMicros() of 1500
                // becomes 1500.0, which is 0.0015 in the currency stored under the next key.
                params.putDouble("ad_value", adValue.getValueMicros());
                params.putString("currency", adValue.getCurrencyCode());
                params.putInt("precision", adValue.getPrecisionType());
                params.putString("secondary_network", AdmobUtils.toSecondaryNetwork(adMediationNetwork));
                notifyADAction(1, adUnitID, getAdRequestId(mBidRequest), params);

                // Written only when AdLog debug output is on; this banner line logs the raw
                // adapter class name, not the converted network.
                if (AdLog.isDebug()) {
                    AdLog.error("ADSDK_Adapter.Admob", String.format("Paid banner event of value %d in currency %s of precision %s%n from ad network %s.",
                        adValue.getValueMicros(),
                        adValue.getCurrencyCode(),
                        adValue.getPrecisionType(),
                        adMediationNetwork));
                }
            }
        });
        // Both listeners are set before loadAd, so the load result, impressions and paid events
        // all reach them.
        adView.loadAd(buildAdRequest());
        notifyNetworkRequest(adUnitID, getAdRequestId(mBidRequest));
    }

    @Override
    public void doLoadInterstitialAd(final String adUnitID, final BidRequest mBidRequest) {
        AdLog.info("ADSDK_Adapter.Admob", "loadInterstitialAd load  adUnitId : " + adUnitID);
        // Interstitial loads need the current Activity; without one the load fails at once with a
        // LOAD error and no network request is reported.
        final Activity activity = getCurActivity();
        if (activity == null) {
            notifyLoadError(adUnitID, getAdRequestId(mBidRequest), AdError2.LOAD.create("activity is null"));
            return;
        }

        // InterstitialLoadCallback reports the loaded ad to this adapter and then attaches
        // InterstitialPaidListener to it.
        InterstitialAdLoadCallback mLoadCallback = new InterstitialLoadCallback(AdmobMediationAdapter.this, adUnitID, mBidRequest);
        InterstitialAd.load(activity, adUnitID, buildAdRequest(),
            mLoadCallback);
        notifyNetworkRequest(adUnitID, getAdRequestId(mBidRequest));
    }

    @Override
    public void doLoadNativeAd(final String adUnitID, final BidRequest mBidRequest) {
        // Native loads go through an AdLoader: NativeLoadListener receives the NativeAd and
        // reports success, while the AdListener built here handles clicks, closes, failures and
        // impressions.
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationCtx(), adUnitID);
        final AdLoader adLoader = builder.forNativeAd(new NativeLoadListener(this, adUnitID, mBidRequest)).withAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                notifyAdClick(adUnitID, getAdRequestId(mBidRequest));
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                notifyAdClose(adUnitID, getAdRequestId(mBidRequest));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AdLog.error("ADSDK_Adapter.Admob", "onAdFailedToLoad:" + loadAdError.getMessage());
                notifyLoadError(adUnitID, getAdRequestId(mBidRequest), AdmobUtils.convertError(loadAdError));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                notifyAdShowReceived(adUnitID, getAdRequestId(mBidRequest), false);
            }

            // Success is not reported here, because NativeLoadListener already reports it together
            // with the ad object.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        }).build();

        adLoader.loadAd(buildAdRequest());
        notifyNetworkRequest(adUnitID, getAdRequestId(mBidRequest));
    }

    @Override
    public void doLoadRewardedVideoAd(final String adUnitID, final BidRequest mBidRequest) {
        // Same Activity requirement as interstitial loads: no current Activity means an immediate
        // LOAD error and no network request.
        final Activity activity = getCurActivity();
        if (activity == null) {
            notifyLoadError(adUnitID, getAdRequestId(mBidRequest), AdError2.LOAD.create("activity is null"));
            return;
        }

        // RewardedLoadCallback reports the loaded ad and attaches RewardedPaidListener.
        RewardedLoadCallback loadCallback = new RewardedLoadCallback(this, adUnitID, mBidRequest);
        RewardedAd.load(activity, adUnitID, buildAdRequest(), loadCallback);
        notifyNetworkRequest(adUnitID, getAdRequestId(mBidRequest));
    }

    @Override
    public void doLoadSplashAd(String adUnitId, BidRequest mBidRequest, SplashAdConfig config) {
        // Every splash load fails straight away, so no splash ad ever reaches the cache through
        // this adapter.
        notifyLoadError(adUnitId, getAdRequestId(mBidRequest), AdError2.SPLASH_UNSUPPORTED);
    }

    /**
     * Needs both a current Activity and a non-null AppOpenAd in the cache entry; either one
     * missing ends in a show error before anything is displayed.
     */
    protected void doShowAppOpenAd(String adUnitID, CachedAd responseAd) {
        Activity activity = getCurActivity();
        if (activity == null) {
            notifyShowError(adUnitID, AdError2.SHOW.create("activity is null"));
            return;
        }
        Object ad = responseAd.getAd();
        if (ad == null) {
            notifyShowError(adUnitID, AdError2.SHOW.create("admob：responseAd.getAd() is null"));
            return;
        }
        if (ad instanceof AppOpenAd) {
            AppOpenAd appOpenAd = (AppOpenAd) ad;
            // Callbacks are set before show so the failure, dismiss and shown events are all
            // caught; the shown callback confirms display and the dismiss callback reports the
            // close.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    notifyShowError(adUnitID, AdError2.SHOW.create(
                        "Admob:errorCode=" + adError.getCode() + "msg : " + adError.getMessage()));

                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdLog.info("ADSDK_Adapter.Admob", "onAdDismissedFullScreenContent() " + adUnitID);
                    notifyAdClose(adUnitID, getAdRequestId(responseAd));
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    notifyAdShowReceived(adUnitID, getAdRequestId(responseAd), false);
                }
            });

            appOpenAd.show(activity);
            // notifyCallAdShow records that show was requested, while notifyAdShowReceived from
            // the shown callback confirms the ad actually appeared.
            notifyCallAdShow(adUnitID, getAdRequestId(responseAd), false);
        } else {
            notifyShowError(adUnitID, AdError2.SHOW.create("msg : ad not instanceof AppOpenAd"));
        }
    }

    @Override
    protected void doShowBannerAd(String adUnitID, CachedAd responseAd, ViewGroup container) {
        // Needs no Activity, unlike the full-screen formats, because the banner goes into the
        // caller's container.
        Object ad = responseAd.getAd();
        if (ad == null) {
            AdLog.error("ADSDK_Adapter.Admob", "Banner show fail: responseAd.getAd() is null");
            notifyShowError(adUnitID, AdError2.SHOW.create("admob：responseAd.getAd() is null"));
            return;
        }
        if (ad instanceof AdView) {
            AdView adView = (AdView) ad;
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            // The container is emptied first, so the banner replaces whatever it held instead of
            // being added next to it.
            container.removeAllViews();
            // WRAP_CONTENT with CENTER gravity keeps the banner at its own size and centred inside
            // the container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // Detaches the banner from any earlier parent, since addView throws
            // IllegalStateException for a view that already has one. Only the banner leaves that
            // old parent; its other children stay.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView, params);
            // The confirming notifyAdShowReceived comes later from the onAdImpression listener set
            // in doLoadBannerAd.
            notifyCallAdShow(adUnitID, getAdRequestId(responseAd), false);
        } else {
            notifyShowError(adUnitID, AdError2.SHOW.create("msg : ad not instanceof AdView"));
        }
    }

    @Override
    protected void doShowInterstitialAd(String adUnitID, CachedAd responseAd) {
        // An Activity is needed for interstitialAd.show below; without one the show fails before
        // the cached ad is even read.
        Activity activity = getCurActivity();
        if (activity == null) {
            notifyShowError(adUnitID, AdError2.SHOW.create("activity is null"));
            return;
        }
        Object ad = responseAd.getAd();
        if (ad == null) {
            AdLog.error("ADSDK_Adapter.Admob", "Interstitial show fail: responseAd.getAd() is null");
            notifyShowError(adUnitID, AdError2.SHOW.create("admob：responseAd.getAd() is null"));
            return;
        }
        if (ad instanceof InterstitialAd) {
            InterstitialAd interstitialAd = (InterstitialAd) ad;
            // onAdImpression below only calls super; display is confirmed from
            // onAdShowedFullScreenContent, and clicks are reported from onAdClicked.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdLog.info("ADSDK_Adapter.Admob", "onAdClosed when load");
                    notifyAdClose(adUnitID, getAdRequestId(responseAd));
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    AdLog.error("ADSDK_Adapter.Admob", "Interstitial show fail：" + "Admob:errorCode=" + adError.getCode() + "msg : " + adError.getMessage());
                    notifyShowError(adUnitID, AdError2.SHOW.create(
                        "Admob:errorCode=" + adError.getCode() + "msg : " + adError.getMessage()));
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Response info can be null, in which case the serving network is logged as
                    // unknown.
                    ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                    if (responseInfo != null) {
                        AdLog.info("ADSDK_Adapter.Admob",
                            "onAdOpened when load mediation class  " + responseInfo.getMediationAdapterClassName());
                    } else {
                        AdLog.info("ADSDK_Adapter.Admob", "onAdOpened when load mediation class  unKown");
                    }
                    notifyAdShowReceived(adUnitID, getAdRequestId(responseAd), false);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdLog.error("ADSDK_Adapter.Admob", "onAdClicked when show");
                    notifyAdClick(adUnitID, getAdRequestId(responseAd));
                }
            });

            interstitialAd.show(activity);
            // Reported right after show is called; the shown callback above may report the actual
            // display later.
            notifyCallAdShow(adUnitID, getAdRequestId(responseAd), false);
        } else {
            notifyShowError(adUnitID, AdError2.SHOW.create("msg : ad not instanceof InterstitialAd"));
        }
    }

    @Override
    protected void doShowNativeAd(String adUnitID, CachedAd responseAd, ViewGroup container, int mNativeLayoutId) {
        Object ad = responseAd.getAd();
        if (ad == null) {
            AdLog.error("ADSDK_Adapter.Admob", "Native show fail: responseAd.getAd() is null");
            notifyShowError(adUnitID, AdError2.SHOW.create("admob：responseAd.getAd() is null"));
            return;
        }

        if (ad instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) ad;
            Context context = container.getContext();
            // The cache is keyed by the container object; a holder is created, cached and given a
            // detach listener only on the first show into that container.
            NativeViewHolder holder = nativeViewCache.get(container);
            if (holder == null) {
                holder = NativeViewFactory.create(context, mNativeLayoutId);
                nativeViewCache.put(container, holder);
                container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // After removal a later show into the same container builds a new holder,
                        // and the listener removes itself so it fires only once.
                        nativeViewCache.remove(v);
                        v.removeOnAttachStateChangeListener(this);
                    }
                });
            }

            // If the cached ad view still has a parent, that whole parent is emptied, not only the
            // ad view, so the view can be added to the container again below.
            if (holder.adView.getParent() != null) {
                ((ViewGroup) holder.adView.getParent()).removeAllViews();
            }

            // Media is scaled with CENTER_CROP, filling its view and cropping any overflow.
            holder.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

            // Each asset view is registered and filled only when the layout provides it; the icon
            // also needs the ad to carry an icon, otherwise the icon view keeps its previous
            // content.
            if (holder.iconView != null && nativeAd.getIcon() != null) {
                holder.adView.setIconView(holder.iconView);
                holder.iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            }

            if (holder.headlineView != null) {
                holder.adView.setHeadlineView(holder.headlineView);
                holder.headlineView.setText(nativeAd.getHeadline());
            }

            if (holder.bodyView != null) {
                holder.adView.setBodyView(holder.bodyView);
                holder.bodyView.setText(nativeAd.getBody());
            }

            if (holder.callToActionView != null) {
                holder.adView.setCallToActionView(holder.callToActionView);
                holder.callToActionView.setText(nativeAd.getCallToAction());
            }

            holder.adView.setMediaView(holder.mediaView);
            // setNativeAd is called last, after every asset view and the media view have been
            // registered on the ad view.
            holder.adView.setNativeAd(nativeAd);
            // The container is forced visible and emptied, so the ad view becomes its only child.
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            container.addView(holder.adView);
            notifyCallAdShow(adUnitID, getAdRequestId(responseAd), false);
        } else {
            notifyShowError(adUnitID, AdError2.SHOW.create("msg : ad not instanceof NativeAd"));
        }
    }

    @Override
    protected void doShowNativeInterstitialAd(String adUnitID, CachedAd responseAd) {
        Object ad = responseAd.getAd();
        if (ad == null) {
            AdLog.error("ADSDK_Adapter.Admob", "Show native intertital fail: responseAd.getAd() is null");
            notifyShowError(adUnitID, AdError2.SHOW.create("admob：responseAd.getAd() is null"));
            return;
        }
        // Show requested is reported before the activity is launched; render failures arrive later
        // through onRenderFailed.
        notifyCallAdShow(adUnitID, getAdRequestId(responseAd), false);
        NativeInterstitialActivity.launch(adUnitID, ad, new NativeInterstitialCallback() {
            // On close the NativeAd is destroyed before the close is reported.
            @Override
            public void onClosed(String adUnitID, Object nativeAd) {
                if (nativeAd instanceof NativeAd) {
                    ((NativeAd) nativeAd).destroy();
                }
                notifyAdClose(adUnitID, getAdRequestId(responseAd));
            }

            @Override
            public void onRenderFailed(String adUnitID, String message, Object nativeAd) {
                notifyShowError(adUnitID, AdError2.SHOW.create(message));
            }

            // Called with the inflated layout view; the holder is rebuilt from that view on each
            // call and filled the same way as in doShowNativeAd, and the bound NativeAdView is
            // returned for display.
            @Override
            public View render(Object nativeAd, View view) {
                if (!(nativeAd instanceof NativeAd)) {
                    return null;
                }
                NativeAd nativeAd1 = (NativeAd) nativeAd;
                NativeViewHolder holder = NativeViewFactory.fromView(view);
                holder.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

                if (holder.iconView != null && nativeAd1.getIcon() != null) {
                    holder.adView.setIconView(holder.iconView);
                    holder.iconView.setImageDrawable(nativeAd1.getIcon().getDrawable());
                }

                if (holder.headlineView != null) {
                    holder.adView.setHeadlineView(holder.headlineView);
                    holder.headlineView.setText(nativeAd1.getHeadline());
                }

                if (holder.bodyView != null) {
                    holder.adView.setBodyView(holder.bodyView);
                    holder.bodyView.setText(nativeAd1.getBody());
                }

                if (holder.callToActionView != null) {
                    holder.adView.setCallToActionView(holder.callToActionView);
                    holder.callToActionView.setText(nativeAd1.getCallToAction());
                }

                holder.adView.setMediaView(holder.mediaView);
                holder.adView.setNativeAd(nativeAd1);
                if (AdLog.isDebug()) {
                    AdLog.error("ADSDK_Adapter.Admob", "showNativeInterAd adUnitId : " + adUnitID);

                }
                return holder.adView;
            }
        }, getCurActivity());
    }

    @Override
    protected void doShowRewardedVideoAd(String adUnitID, CachedAd responseAd) {
        // Same order of checks as the other full-screen formats: an Activity first, then a
        // non-null RewardedAd in the cache entry.
        final Activity activity = getCurActivity();
        if (activity == null) {
            notifyShowError(adUnitID, AdError2.SHOW.create("activity is null"));
            return;
        }
        Object ad = responseAd.getAd();
        if (ad == null) {
            AdLog.error("ADSDK_Adapter.Admob", "Rewarded show fail: responseAd.getAd() is null");
            notifyShowError(adUnitID, AdError2.SHOW.create("admob：responseAd.getAd() is null"));
            return;
        }
        if (ad instanceof RewardedAd) {
            RewardedAd rewardedAd = (RewardedAd) ad;
            // Full-screen callbacks report show, click, close and show failures; the reward itself
            // is reported separately by the listener passed to show.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    AdLog.error("ADSDK_Adapter.Admob", "onRewardedAdClosed: " + adUnitID);
                    notifyAdClose(adUnitID, getAdRequestId(responseAd));
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    AdLog.error("ADSDK_Adapter.Admob", "onRewardedAdFailedToShow: " + adUnitID);
                    notifyShowError(adUnitID, AdError2.SHOW.create(
                        "Admob:errorCode=" + adError.getCode() + "msg : " + adError.getMessage()));
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    AdLog.error("ADSDK_Adapter.Admob", "onRewardedAdOpened: " + adUnitID);
                    notifyAdShowReceived(adUnitID, getAdRequestId(responseAd), false);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdLog.error("ADSDK_Adapter.Admob", "onRewardAdClicked");
                    notifyAdClick(adUnitID, getAdRequestId(responseAd));
                }
            });
            // Each reward the SDK grants becomes a notifyRewardedVideoCompleted call for this ad
            // unit and request.
            OnUserEarnedRewardListener earnedListener = new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    AdLog.error("ADSDK_Adapter.Admob", "onUserEarnedReward: " + adUnitID);
                    notifyRewardedVideoCompleted(adUnitID, getAdRequestId(responseAd));
                }
            };
            rewardedAd.show(activity, earnedListener);
            notifyCallAdShow(adUnitID, getAdRequestId(responseAd), false);
        } else {
            notifyShowError(adUnitID, AdError2.SHOW.create("msg : ad not instanceof RewardedAd"));

        }

    }

    @Override
    protected void doShowSplashAd(String adUnitId, CachedAd responseAd, ViewGroup container) {
        // Splash shows fail at once, matching doLoadSplashAd.
        notifyShowError(adUnitId, AdError2.SPLASH_UNSUPPORTED);
    }

    @Override
    public HashSet<String> getAdShowActivitySet() {
        HashSet<String> set = new HashSet<>();
        set.add("com.google.android.gms.ads.AdActivity");
        set.add("com.applovin.adview.AppLovinInterstitialActivity");
        set.add("com.applovin.adview.AppLovinFullscreenActivity");
        set.add("com.applovin.sdk.AppLovinWebViewActivity");
        set.add("com.applovin.mediation.hybridAds.MaxHybridMRecAdActivity");
        set.add("com.applovin.mediation.hybridAds.MaxHybridNativeAdActivity");
        set.add("com.applovin.mediation.MaxDebuggerActivity");
        set.add("com.applovin.mediation.MaxDebuggerDetailActivity");
        set.add("com.applovin.mediation.MaxDebuggerMultiAdActivity");
        set.add("com.applovin.mediation.MaxDebuggerAdUnitsListActivity");
        set.add("com.applovin.mediation.MaxDebuggerAdUnitDetailActivity");
        set.add("com.applovin.mediation.MaxDebuggerTestLiveNetworkActivity");
        set.add("com.applovin.mediation.MaxDebuggerTestModeNetworkActivity");
        set.add("com.applovin.creative.MaxCreativeDebuggerActivity");
        set.add("com.applovin.creative.MaxCreativeDebuggerDisplayedAdActivity");
        set.add("com.chartboost.sdk.CBImpressionActivity");
        set.add("com.chartboost.sdk.view.CBImpressionActivity");
        set.add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
        set.add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
        set.add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");
        set.add("com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity");
        set.add("com.fyber.inneractive.sdk.activities.FyberReportAdActivity");
        set.add("com.unity3d.services.ads.adunit.AdUnitActivity");
        set.add("com.unity3d.services.ads.adunit.AdUnitTransparentActivity");
        set.add("com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity");
        set.add("com.unity3d.services.ads.adunit.AdUnitSoftwareActivity");
        set.add("com.mopub.common.privacy.ConsentDialogActivity");
        set.add("com.mopub.common.MoPubBrowser");
        set.add("com.mopub.mobileads.MoPubActivity");
        set.add("com.mopub.mobileads.MraidActivity");
        set.add("com.mopub.mobileads.RewardedMraidActivity");
        set.add("com.mopub.mobileads.MraidVideoPlayerActivity");
        set.add("io.bidmachine.ads.networks.mraid.MraidActivity");
        set.add("io.bidmachine.nativead.view.VideoPlayerActivity");
        set.add("com.inmobi.ads.rendering.InMobiAdActivity");

        set.add("com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity");
        set.add("com.bytedance.sdk.openadsdk.adapter.PangleAdInterstitialActivity");
        return set;

    }

    @NonNull
    @Override
    public String getPlatform() {
        return Platform.ADMOBMEDIATION.getName();
    }

    @Override
    public void initSdk(Application application, String appKey, Map<String, Object> extras, InitListener listener) {
        try {
            AdLog.error("ADSDK_Adapter.Admob", "进入 admob init method ");
            Activity activity = getCurActivity();
            Context context = activity != null ? activity : getApplicationCtx();
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    if (AdLog.isDebug()) {
                        AdLog.error("ADSDK_Adapter.Admob", "onInitializationComplete initializationStatus =" + initializationStatus);

                    }
                }
            });
            // Passes the stored muted flag to the SDK; in this class this is the only place that
            // flag reaches MobileAds.
            MobileAds.setAppMuted(muted);
            listener.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(AdError2.INIT.create(e.getMessage()));
            AdLog.warn("ADSDK_Adapter.Admob", "init admob exception = " + e);
        }
    }

    @Override
    public boolean isValid(String adUnitId) {

        // An ad unit is valid only when mCacheMaps holds an entry for it and that entry is not
        // expired; no SDK call is made.
        if (!mCacheMaps.containsKey(adUnitId)) {
            return false;
        }

        CachedAd cachedAd = mCacheMaps.get(adUnitId);

        boolean expired = cachedAd.isExpired();

        return !expired;
    }

    @Override
    public void muteAd(boolean muted) {
        super.muteAd(muted);
        this.muted = muted;
    }
}
