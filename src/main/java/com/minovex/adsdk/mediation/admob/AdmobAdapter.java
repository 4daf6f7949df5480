/*
 * Connects the SDK's mediation layer to the Google Mobile Ads SDK. Each load method builds the
 * matching Google ad object with a request from buildAdRequest, turns its callbacks into the
 * inherited notify events, and passes the loaded object on as the ad when it succeeds. Each show
 * method gets a ResponseAd that holds that object, checks its runtime type, and either displays it
 * or reports SHOW_FAILED. Paid events from banner, native, interstitial and rewarded ads go to the
 * AdmobRevenueReporter singleton, whose tracker is set in bindTracker. Native ad views are
 * inflated once for each container and reused, and init hands SDK start-up to TaskRunner through
 * InitRunnable.
 */
package com.minovex.adsdk.mediation.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.minovex.adsdk.common.AdLoadParams;
import com.minovex.adsdk.common.AdTracker;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.InitListener;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.RequestAd;
import com.minovex.adsdk.common.ResponseAd;
import com.minovex.adsdk.common.TaskRunner;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.adsdk.common.util.AdSdkError;

import java.util.HashMap;
import java.util.Map;

public class AdmobAdapter extends MediationAdapter implements MediationExtrasReceiver {

    /**
     * Inflated native layouts, keyed by the container's hashCode. showNativeAd is the only method
     * that fills this map, so showing again into the same container reuses its views instead of
     * inflating new ones.
     */
    private final Map<Integer, NativeViewHolder> nativeViewHolders = new HashMap<>();

    /**
     * Each load call gets a fresh request. AdmobUtils.configureRequest may adjust the builder
     * before build(), so every ad format shares the same request settings.
     */
    private AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdmobUtils.configureRequest(builder);
        return builder.build();
    }

    /**
     * The tracker is also handed to the revenue reporter singleton, because every onPaidEvent
     * listener in this class reports through that singleton and not through this adapter.
     */
    @Override
    public void bindTracker(AdTracker tracker) {
        super.bindTracker(tracker);
        AdmobRevenueReporter.getInstance().setTracker(tracker);
    }

    /**
     * Only AdView and UnifiedNativeAd objects are destroyed here. Any other ad type held by the
     * ResponseAd is left alone, and a null ResponseAd does nothing.
     */
    @Override
    public void releaseAd(ResponseAd responseAd) {
        if (responseAd == null) {
            return;
        }
        if (responseAd.getAd() instanceof AdView) {
            ((AdView) responseAd.getAd()).destroy();
        } else if (responseAd.getAd() instanceof UnifiedNativeAd) {
            ((UnifiedNativeAd) responseAd.getAd()).destroy();
        }
    }

    /**
     * Works on the RequestAd that loadBannerAd filled with setAd. A banner can therefore be
     * destroyed even when its load failed or is still pending and no ResponseAd exists yet.
     */
    @Override
    public void releaseBannerAd(RequestAd container) {
        if (container == null) {
            return;
        }
        if (container.getAd() instanceof AdView) {
            ((AdView) container.getAd()).destroy();
        }
    }

    @Override
    public void loadAppOpenAd(final String adUnitId, RequestAd container, Adapter.LoadCallback callback) {
        AdLog.d("ADSDK_Adapter.Admob", "AppOpenAd : start load");
        // The orientation is fixed to portrait for every app open load. The result arrives
        // asynchronously in one of the two callbacks below.
        AppOpenAd.load(getContext(), adUnitId, buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAppOpenAdFailedToLoad(loadAdError);
                    AdLog.d("ADSDK_Adapter.Admob", "AppOpenAd onAdFailedToLoad when load : " + loadAdError.getMessage());
                    // The Google error is mapped to the SDK's own error type by
                    // AdmobUtils.convertError before it is reported.
                    notifyLoadFailed(adUnitId, AdmobUtils.convertError(loadAdError));
                }

                @Override
                public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
                    super.onAppOpenAdLoaded(appOpenAd);
                    AdLog.d("ADSDK_Adapter.Admob", "AppOpenAd : onAdLoaded");
                    // The AppOpenAd from this callback becomes the cached ad that showAppOpenAd
                    // later casts and shows.
                    notifyLoadSuccess(adUnitId, appOpenAd);
                }
            });
    }

    @Override
    public void loadBannerAd(final String adUnitId, RequestAd container, BannerSize op, Adapter.LoadCallback callback) {
        // The AdView is stored on the container before any loading starts, so releaseBannerAd can
        // reach it whatever the outcome. The size comes from AdmobUtils.getBannerAdSize().
        final AdView adView = new AdView(getContext());
        container.setAd(adView);
        adView.setAdSize(AdmobUtils.getBannerAdSize());
        adView.setAdUnitId(adUnitId);
        AdListener adListener = new AdListener() {
            // Banner clicks are reported from onAdOpened further down. This callback only logs.
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdLog.d("ADSDK_Adapter.Admob", "loadBannerAd onAdClicked when load");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdLog.d("ADSDK_Adapter.Admob", "loadBannerAd onAdClosed when load");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AdLog.d("ADSDK_Adapter.Admob", "loadBannerAd onAdFailedToLoad ");
                notifyLoadFailed(adUnitId, AdmobUtils.convertError(loadAdError));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                AdLog.d("ADSDK_Adapter.Admob", "onAdImpression when load");
                // For banners, the Google impression is what counts as shown. showBannerAd itself
                // never calls notifyAdShown.
                notifyAdShown(adUnitId);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdLog.i("ADSDK_Adapter.Admob", "loadBannerAd onAdLoaded " + adUnitId);
                // The same AdView that was attached to the container becomes the loaded ad, and
                // showBannerAd later adds it to a view group.
                notifyLoadSuccess(adUnitId, adView);

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdLog.d("ADSDK_Adapter.Admob", "loadBannerAd onAdOpened when load");
                // Opening the ad's destination, which follows a user tap, is what reports a banner
                // click.
                notifyAdClicked(adUnitId);
            }
        };
        adView.setAdListener(adListener);
        // Paid events can arrive at any time after loading, including while the banner is on
        // screen. Each one is forwarded once to the revenue reporter.
        adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onPaidEvent(AdValue adValue) {
                // The empty string stands in as the adapter name when the response info is not
                // available.
                String adapter = "";
                if (adView.getResponseInfo() != null) {
                    adapter = adView.getResponseInfo().getMediationAdapterClassName();
                }
                // The value is in micros of the given currency. For example, 2500 micros in USD is
                // 0.0025 dollars.
                AdmobRevenueReporter.getInstance().reportPaidEvent(adUnitId, adValue.getValueMicros(),
                    adValue.getCurrencyCode(), adValue.getPrecisionType(), adapter);
                // %n in the format string inserts the platform line separator. The DefaultLocale
                // suppression covers String.format using the device locale for %d.
                AdLog.i("ADSDK_Adapter.Admob", String.format("Paid banner event of value %d in currency %s of precision %s%n"
                        + " from ad network %s.", adValue.getValueMicros(),
                    adValue.getCurrencyCode(), adValue.getPrecisionType(), adapter));
            }
        });
        AdLog.d("ADSDK_Adapter.Admob", "loadBannerAd adUnitId  : " + adUnitId);
        // Loading is asynchronous. Success or failure arrives only through the AdListener set
        // above.
        adView.loadAd(buildAdRequest());
    }

    @Override
    public void loadFeedNativeAd(final String adUnitId, RequestAd container, Adapter.LoadCallback callback) {
        // The superclass call runs first, before the loader is built. Apart from that, this path
        // matches loadNativeAd, except that success goes through notifyFeedLoadSuccess, which
        // feeds the showFeedNativeAd path.
        super.loadFeedNativeAd(adUnitId, container, callback);
        AdLoader adLoader = new AdLoader.Builder(getContext(), adUnitId)
            .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {
                    AdLog.i("ADSDK_Adapter.Admob", "onUnifiedNativeAdLoaded:" + adUnitId + "  mainThread : " + isMainThread());
                    notifyFeedLoadSuccess(adUnitId, nativeAd);
                    // The paid listener is attached to each native ad object as it arrives,
                    // because the loader has no ad object before this callback.
                    nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        @SuppressLint("DefaultLocale")
                        public void onPaidEvent(AdValue adValue) {
                            String adapter = "";
                            if (nativeAd.getResponseInfo() != null) {
                                adapter = nativeAd.getResponseInfo().getMediationAdapterClassName();
                            }
                            AdmobRevenueReporter.getInstance().reportPaidEvent(adUnitId, adValue.getValueMicros(),
                                adValue.getCurrencyCode(), adValue.getPrecisionType(), adapter);
                            AdLog.i("ADSDK_Adapter.Admob", String.format("Paid native event of value %d in currency %s of precision %s%n"
                                    + " from ad network %s.", adValue.getValueMicros(),
                                adValue.getCurrencyCode(), adValue.getPrecisionType(), adapter));
                        }
                    });
                }
            })
            .withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdLog.i("ADSDK_Adapter.Admob", "onAdClicked:" + adUnitId);
                    notifyAdClicked(adUnitId);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdLog.i("ADSDK_Adapter.Admob", "onAdClosed:" + adUnitId);
                    notifyAdClosed(adUnitId);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AdLog.i("ADSDK_Adapter.Admob", "onAdFailedToLoad:" + loadAdError.getMessage());
                    notifyLoadFailed(adUnitId, AdmobUtils.convertError(loadAdError));
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    AdLog.i("ADSDK_Adapter.Admob", "onAdImpression:" + adUnitId);
                    // For native ads, the impression is what reports the ad as shown. Neither show
                    // method calls notifyAdShown.
                    notifyAdShown(adUnitId);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    AdLog.i("ADSDK_Adapter.Admob", "onAdLeftApplication:" + adUnitId);
                }

                // Only logs. Load success is reported from onUnifiedNativeAdLoaded, which is the
                // callback that carries the ad object.
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdLog.i("ADSDK_Adapter.Admob", "onAdLoaded:" + adUnitId);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    AdLog.i("ADSDK_Adapter.Admob", "onAdOpened:" + adUnitId);
                }
            })
            .build();
        AdLog.i("ADSDK_Adapter.Admob", "loadNativeAd adUnitId : " + adUnitId);
        adLoader.loadAd(buildAdRequest());
    }

    @Override
    public void loadInterstitialAd(final String adUnitId, RequestAd container, Adapter.LoadCallback callback) {
        // This InterstitialAd API takes one AdListener for both load and display events. Closed,
        // clicked and opened therefore fire later, during show, through the listener set here.
        final InterstitialAd interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onPaidEvent(AdValue adValue) {
                String adapter = "";
                if (interstitialAd.getResponseInfo() != null) {
                    adapter = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                }
                AdmobRevenueReporter.getInstance().reportPaidEvent(adUnitId, adValue.getValueMicros(),
                    adValue.getCurrencyCode(), adValue.getPrecisionType(), adapter);
                AdLog.i("ADSDK_Adapter.Admob", String.format("Paid interstitialAd event of value %d in currency %s of precision %s%n"
                        + " from ad network %s.", adValue.getValueMicros(),
                    adValue.getCurrencyCode(), adValue.getPrecisionType(), adapter));
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdLog.d("ADSDK_Adapter.Admob", "onAdClosed when load");
                notifyAdClosed(adUnitId);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // The response info may be null, in which case the log prints "unKown" instead of
                // the adapter class name.
                ResponseInfo responseInfo =  interstitialAd.getResponseInfo();
                AdLog.d("ADSDK_Adapter.Admob", "onAdClicked when load "
                    + adUnitId + "  mediation class: " + (responseInfo != null ?
                    responseInfo.getMediationAdapterClassName() : "unKown"));
                notifyAdClicked(adUnitId);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AdLog.d("ADSDK_Adapter.Admob", "onAdFailedToLoad when load : " + loadAdError.getMessage());

                notifyLoadFailed(adUnitId, AdmobUtils.convertError(loadAdError));
            }

            @Override
            public void onAdImpression() {
                // For interstitials, the impression only logs. Shown is reported from onAdOpened
                // below.
                super.onAdImpression();
                AdLog.d("ADSDK_Adapter.Admob", "onAdImpression when load");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                AdLog.d("ADSDK_Adapter.Admob", "onAdLeftApplication when load");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ResponseInfo responseInfo =  interstitialAd.getResponseInfo();
                AdLog.d("ADSDK_Adapter.Admob", "interstitial ad loaded "
                    + adUnitId + "   mediation class: " + (responseInfo != null ?
                    responseInfo.getMediationAdapterClassName() : "unKown"));
                // The same InterstitialAd instance becomes the cached ad, and showInterstitialAd
                // calls show() on it.
                notifyLoadSuccess(adUnitId, interstitialAd);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                ResponseInfo responseInfo =  interstitialAd.getResponseInfo();
                AdLog.d("ADSDK_Adapter.Admob", "onAdOpened when load mediation class  "
                    + (responseInfo != null ? responseInfo.getMediationAdapterClassName() : "unKown"));
                // Opening the full-screen interstitial is reported as shown.
                notifyAdShown(adUnitId);
            }
        };

        interstitialAd.setAdListener(adListener);
        AdLog.d("ADSDK_Adapter.Admob", "loadInterstitialAd load  adUnitId : " + adUnitId);
        interstitialAd.loadAd(buildAdRequest());
    }

    @Override
    public void loadNativeAd(final String adUnitId, RequestAd container, Adapter.LoadCallback callback) {
        // Builds a loader for unified native ads. The ad object is delivered to
        // onUnifiedNativeAdLoaded, and the AdListener receives the error and engagement events.
        AdLoader adLoader = new AdLoader.Builder(getContext(), adUnitId)
            .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {
                    AdLog.i("ADSDK_Adapter.Admob", "onUnifiedNativeAdLoaded:" + adUnitId + "  mainThread : " + isMainThread());
                    // The UnifiedNativeAd becomes the cached ad for showNativeAd. Its paid
                    // listener is attached right after.
                    notifyLoadSuccess(adUnitId, nativeAd);
                    nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        @SuppressLint("DefaultLocale")
                        public void onPaidEvent(AdValue adValue) {
                            String adapter = "";
                            if (nativeAd.getResponseInfo() != null) {
                                adapter = nativeAd.getResponseInfo().getMediationAdapterClassName();
                            }
                            AdmobRevenueReporter.getInstance().reportPaidEvent(adUnitId, adValue.getValueMicros(),
                                adValue.getCurrencyCode(), adValue.getPrecisionType(), adapter);
                            AdLog.i("ADSDK_Adapter.Admob", String.format("Paid native event of value %d in currency %s of precision %s%n"
                                    + " from ad network %s.", adValue.getValueMicros(),
                                adValue.getCurrencyCode(), adValue.getPrecisionType(), adapter));
                        }
                    });
                }
            })
            .withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdLog.i("ADSDK_Adapter.Admob", "onAdClicked:" + adUnitId);
                    notifyAdClicked(adUnitId);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdLog.i("ADSDK_Adapter.Admob", "onAdClosed:" + adUnitId);
                    notifyAdClosed(adUnitId);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AdLog.i("ADSDK_Adapter.Admob", "onAdFailedToLoad:" + loadAdError.getMessage());
                    notifyLoadFailed(adUnitId, AdmobUtils.convertError(loadAdError));
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    AdLog.i("ADSDK_Adapter.Admob", "onAdImpression:" + adUnitId);
                    notifyAdShown(adUnitId);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    AdLog.i("ADSDK_Adapter.Admob", "onAdLeftApplication:" + adUnitId);
                }

                @Override
                public void onAdLoaded() {
                    // Only logs. Success was already reported from onUnifiedNativeAdLoaded with
                    // the ad object.
                    super.onAdLoaded();
                    AdLog.i("ADSDK_Adapter.Admob", "onAdLoaded:" + adUnitId);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    AdLog.i("ADSDK_Adapter.Admob", "onAdOpened:" + adUnitId);
                }
            })
            .build();
        AdLog.i("ADSDK_Adapter.Admob", "loadNativeAd adUnitId : " + adUnitId);
        adLoader.loadAd(buildAdRequest());
    }

    @Override
    public void loadRewardedAd(final String adUnitId, RequestAd container, Adapter.LoadCallback callback) {
        // Unlike interstitials, a rewarded ad gets only load callbacks here. Its display events
        // come from the RewardedAdCallback passed to show in showRewardedAd.
        final RewardedAd rewardedAd = new RewardedAd(getContext(), adUnitId);
        rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onPaidEvent(AdValue adValue) {
                String adapter = "";
                if (rewardedAd.getResponseInfo() != null) {
                    adapter = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                }
                AdmobRevenueReporter.getInstance().reportPaidEvent(adUnitId, adValue.getValueMicros(),
                    adValue.getCurrencyCode(), adValue.getPrecisionType(), adapter);
                AdLog.i("ADSDK_Adapter.Admob", String.format("Paid rewardedAd event of value %d in currency %s of precision %s%n"
                        + " from ad network %s.", adValue.getValueMicros(),
                    adValue.getCurrencyCode(), adValue.getPrecisionType(), adapter));
            }
        });
        rewardedAd.loadAd(buildAdRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                super.onRewardedAdFailedToLoad(loadAdError);
                AdLog.i("ADSDK_Adapter.Admob", "rewarded video errror " + adUnitId);
                notifyLoadFailed(adUnitId, AdmobUtils.convertError(loadAdError));
            }

            @Override
            public void onRewardedAdLoaded() {
                super.onRewardedAdLoaded();
                AdLog.i("ADSDK_Adapter.Admob", "rewarded video loaded " + adUnitId);
                // The RewardedAd itself is cached. isReady also checks its isLoaded flag before
                // reporting it ready.
                notifyLoadSuccess(adUnitId, rewardedAd);
            }
        });
        AdLog.d("ADSDK_Adapter.Admob", "loadRewardedVideoAd adUnitId  : " + adUnitId);
    }

    @Override
    public String getPlatformName() {
        // The platform name comes from the shared Platform enum, not from a string in this class.
        return Platform.ADMOB.getName();
    }

    @Override
    public void reportUnsupportedLoad(String adUnitId, RequestAd container, AdLoadParams unitError,
                                      Adapter.LoadCallback callback) {
        // Every load routed here fails at once with NOT_SUPPORTED, without contacting the Google
        // SDK.
        notifyLoadFailed(adUnitId, AdSdkError.NOT_SUPPORTED);
    }

    @Override
    public void init(Application application, String appId, InitListener callback,
                     Map<String, Object> extra) {
        // The superclass init runs first. SDK start-up is then scheduled on TaskRunner rather than
        // run inline.
        super.init(application, appId, callback, extra);
        try {
            AdLog.i("ADSDK_Adapter.Admob", "进入 admob init method ");
            // The listener's onSuccess is called only from InitCompleteListener once MobileAds
            // finishes initializing. An exception thrown while scheduling is caught below and
            // logged.
            TaskRunner.run(new InitRunnable(this, application, callback));
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.e("ADSDK_Adapter.Admob", "init admob exception = " + e.toString());
        }

    }

    @Override
    protected void showAppOpenAd(final String adUnitId, ResponseAd responseAd) {
        // Full-screen formats need a current Activity. Without one, the show fails before the
        // cached ad is even looked at.
        Activity activity = getActivity();
        if (activity == null) {
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("activity is null"));
            return;
        }
        Object ad = responseAd.getAd();
        if (ad == null) {
            AdLog.i("ADSDK_Adapter.Admob", "AppOpenAd show fail: responseAd.getAd() is null");
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("admob：responseAd.getAd() is null"));
            return;
        }
        // A cached object of any other type, such as a banner under the same unit id, is reported
        // as a show failure instead of being cast.
        if (ad instanceof AppOpenAd) {
            AppOpenAd appOpenAd = (AppOpenAd) ad;
            appOpenAd.show(activity, new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdLog.d("ADSDK_Adapter.Admob", "onAdDismissedFullScreenContent() " + adUnitId);
                    // Dismissal of the full-screen content is reported as closed, and showing it
                    // is reported as shown below.
                    notifyAdClosed(adUnitId);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    AdLog.i("ADSDK_Adapter.Admob", "onAdFailedToShowFullScreenContent(): " + adUnitId);
                    // The message joins the code and the text with no separator. For example, code
                    // 1 with message "x" gives "Admob:errorCode=1msg : x".
                    notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("Admob:" + "errorCode=" + adError.getCode()
                        + "msg : " + adError.getMessage()));
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AdLog.d("ADSDK_Adapter.Admob", "onAdShowedFullScreenContent() " + adUnitId);
                    notifyAdShown(adUnitId);
                }
            });
            // Logged right after show is called, so it means the show was requested. Whether it
            // actually appeared is reported only by the callbacks above.
            AdLog.i("ADSDK_Adapter.Admob", "AppOpenAd show success");
        } else {
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("msg : ad not instanceof AppOpenAd"));
        }

    }

    @Override
    public boolean isReady(String adUnitId) {
        // An ad is ready only when one is cached for the unit id and has not expired.
        if (!loadedAds.containsKey(adUnitId)) {
            // not cache any ad
            return false;
        }
        ResponseAd responseAd = loadedAds.get(adUnitId);
        if (responseAd.isExpired()) {
            return false;
        }
        // A rewarded ad must also still report isLoaded. For example, a cached, unexpired
        // RewardedAd whose isLoaded returns false gives false, while any other cached, unexpired
        // ad type gives true.
        if (responseAd.getAd() instanceof RewardedAd) {
            return ((RewardedAd) responseAd.getAd()).isLoaded();
        }
        return true;
    }

    @Override
    protected void showBannerAd(String adUnitId, ResponseAd responseAd, ViewGroup container) {
        Object ad = responseAd.getAd();
        if (ad == null) {
            AdLog.i("ADSDK_Adapter.Admob", "Banner show fail: responseAd.getAd() is null");
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("admob：responseAd.getAd() is null"));
            return;
        }
        if (ad instanceof AdView) {
            AdView adView = (AdView) ad;
            // The container is made visible and emptied, so the banner becomes its only child,
            // centered at its own wrap-content size.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            container.removeAllViews();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // A view can have only one parent, and addView throws IllegalStateException otherwise.
            // The banner is therefore detached from any earlier container first, leaving that
            // container's other children.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView, lp);
            // No shown event is sent here. For banners, it comes from the onAdImpression listener
            // set in loadBannerAd.
            AdLog.d("ADSDK_Adapter.Admob", "showBannerAd " + adUnitId);
        } else {
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("msg : ad not instanceof AdView"));
        }
    }

    @Override
    protected void showFeedNativeAd(String adUnitId, ResponseAd responseAd, View sampleView,
                                    String id) {
        // Binds the ad into the caller's own layout, sampleView. Unlike showNativeAd, it adds
        // nothing to a container.
        Object ad = responseAd.getAd();
        if (ad == null) {
            AdLog.i("ADSDK_Adapter.Admob", "FeedNative show fail: responseAd.getAd() is null");
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("admob：responseAd.getAd() is null"));
        } else if (ad instanceof UnifiedNativeAd) {
            UnifiedNativeAd nativeAd = (UnifiedNativeAd) ad;
            // The holder is built from the view with id NativeLayoutIds.nativeAdView inside
            // sampleView, so that layout must contain it.
            NativeViewHolder holder = NativeViewHolderFactory.fromView(sampleView.findViewById(NativeLayoutIds.nativeAdView));
            holder.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            // Set other ad assets.
            if (holder.iconView != null && nativeAd.getIcon() != null) {
                holder.adView.setIconView(holder.iconView);
                ((ImageView) holder.iconView).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            if (holder.headlineView != null) {
                holder.adView.setHeadlineView(holder.headlineView);
                ((TextView) holder.headlineView).setText(nativeAd.getHeadline());
            }
            if (holder.bodyView != null) {
                holder.adView.setBodyView(holder.bodyView);
                ((TextView) holder.bodyView).setText(nativeAd.getBody());
            }
            if (holder.callToActionView != null) {
                holder.adView.setCallToActionView(holder.callToActionView);
                ((Button) holder.callToActionView).setText(nativeAd.getCallToAction());
            }
            // The media view is registered on every call, and the native ad is attached last,
            // after all asset views are registered.
            holder.adView.setMediaView(holder.mediaView);
            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            holder.adView.setNativeAd(nativeAd);
        } else {
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("msg : ad not instanceof NativeAd"));
        }
    }

    @Override
    protected void showInterstitialAd(String adUnitId, ResponseAd responseAd) {
        // The Activity is checked even though show() below takes no argument, so a show with no
        // current Activity fails the same way as for the other full-screen formats.
        Activity activity = getActivity();
        if (activity == null) {
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("activity is null"));
            return;
        }
        Object ad = responseAd.getAd();
        if (ad == null) {
            AdLog.i("ADSDK_Adapter.Admob", "Interstitial show fail: responseAd.getAd() is null");
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("admob：responseAd.getAd() is null"));
            return;
        }
        if (ad instanceof InterstitialAd) {
            InterstitialAd interstitialAd = (InterstitialAd) ad;
            // Results of this call come through the AdListener set in loadInterstitialAd, not
            // through a callback here.
            interstitialAd.show();
        } else {
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("msg : ad not instanceof InterstitialAd"));
        }
    }

    @Override
    protected void showNativeAd(String adUnitId, ResponseAd responseAd, ViewGroup container, int styleId) {
        Object ad = responseAd.getAd();
        if (ad == null) {
            AdLog.i("ADSDK_Adapter.Admob", "Native show fail: responseAd.getAd() is null");
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("admob：responseAd.getAd() is null"));
        } else if (ad instanceof UnifiedNativeAd) {
            UnifiedNativeAd nativeAd = (UnifiedNativeAd) ad;
            // The layout is inflated with the container's Context, using the given styleId, and
            // only when no holder is cached for this container.
            Context context = container.getContext();
            NativeViewHolder holder = null;
            // The style is applied only on first inflation. A later call with a different styleId
            // for the same container reuses the old layout.
            if (nativeViewHolders.containsKey(container.hashCode())) {
                holder = nativeViewHolders.get(container.hashCode());
            }
            if (holder == null) {
                holder = NativeViewHolderFactory.inflate(context, styleId);
                nativeViewHolders.put(container.hashCode(), holder);
            }
            // The ad view can be attached to only one parent, so it is detached first.
            // removeAllViews clears every child of that old parent, not just the ad view.
            if (holder.adView.getParent() != null) {
                ((ViewGroup) holder.adView.getParent()).removeAllViews();
            }
            // The asset views are filled the same way as in showFeedNativeAd, on the reused or
            // freshly inflated holder.
            holder.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            if (holder.iconView != null && nativeAd.getIcon() != null) {
                holder.adView.setIconView(holder.iconView);
                ((ImageView) holder.iconView).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            if (holder.headlineView != null) {
                holder.adView.setHeadlineView(holder.headlineView);
                ((TextView) holder.headlineView).setText(nativeAd.getHeadline());
            }
            if (holder.bodyView != null) {
                holder.adView.setBodyView(holder.bodyView);
                ((TextView) holder.bodyView).setText(nativeAd.getBody());
            }
            if (holder.callToActionView != null) {
                holder.adView.setCallToActionView(holder.callToActionView);
                ((Button) holder.callToActionView).setText(nativeAd.getCallToAction());
            }
            holder.adView.setMediaView(holder.mediaView);
            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            holder.adView.setNativeAd(nativeAd);

            // The container is shown and emptied, and the ad view is added with default layout
            // params. For example, showing twice into the same container clears it, refills the
            // cached holder and adds it back.
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            container.addView(holder.adView);
            AdLog.i("ADSDK_Adapter.Admob", "showNativeAd adUnitId : " + adUnitId + " parent hashcode : " + container.hashCode());
        } else {
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("msg : ad not instanceof NativeAd"));
        }
    }

    @Override
    protected void showRewardedAd(String adUnitId, ResponseAd responseAd) {
        // An Activity is required because RewardedAd.show takes it as the host for the full-screen
        // ad.
        Activity activity = getActivity();
        if (activity == null) {
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("activity is null"));
            return;
        }
        Object ad = responseAd.getAd();
        if (ad == null) {
            AdLog.i("ADSDK_Adapter.Admob", "Rewarded show fail: responseAd.getAd() is null");
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("admob：responseAd.getAd() is null"));
            return;
        }
        if (ad instanceof RewardedAd) {
            RewardedAd rewardedAd = (RewardedAd) ad;
            // Display events for this rewarded ad come only from this callback. Opened is reported
            // as shown, closed as closed, and earning the reward through notifyRewarded.
            rewardedAd.show(activity, new RewardedAdCallback() {
                @Override
                public void onRewardedAdClosed() {
                    super.onRewardedAdClosed();
                    AdLog.i("ADSDK_Adapter.Admob", "onRewardedAdClosed: " + adUnitId);
                    notifyAdClosed(adUnitId);
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    super.onRewardedAdFailedToShow(adError);
                    AdLog.i("ADSDK_Adapter.Admob", "onRewardedAdFailedToShow: " + adUnitId);
                    // Uses the same joined message format as the app open failure, for example
                    // "Admob:errorCode=1msg : x".
                    notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("Admob:errorCode=" + adError.getCode() + "msg : " + adError.getMessage()));
                }

                @Override
                public void onRewardedAdOpened() {
                    super.onRewardedAdOpened();
                    AdLog.i("ADSDK_Adapter.Admob", "onRewardedAdOpened: " + adUnitId);
                    notifyAdShown(adUnitId);
                }

                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    AdLog.i("ADSDK_Adapter.Admob", "onUserEarnedReward: " + adUnitId);
                    // The reward amount and type in rewardItem are not passed on. Only the fact
                    // that a reward was earned is reported.
                    notifyRewarded(adUnitId);
                }
            });
        } else {
            notifyShowFailed(adUnitId, AdSdkError.SHOW_FAILED.withMessage("msg : ad not instanceof RewardedAd"));
        }
    }

    @Override
    protected void showUnsupported(String adUnitId, ResponseAd responseAd,
                                   ViewGroup container) {
        // Every show routed here fails at once with NOT_SUPPORTED.
        notifyShowFailed(adUnitId, AdSdkError.NOT_SUPPORTED);
    }
}
