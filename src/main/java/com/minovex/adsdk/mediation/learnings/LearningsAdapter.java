/*
 * Connects the Learnings ad SDK to the mediation layer for banners and interstitials. Native,
 * rewarded and splash requests are reported as unsupported straight away. init configures and
 * starts the SDK, then reports success synchronously. Each load builds a new SDK ad object whose
 * listener forwards load, click, show and failure events to the notify methods inherited from
 * MediationAdapter. When an AdPriceListener is registered for the unit, it also receives a JSON
 * price record from createPriceInfo. mapError turns SDK error codes into AdErrorCode values for
 * failed loads.
 */
package com.minovex.adsdk.mediation.learnings;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minovex.adsdk.common.AdPriceListener;
import com.minovex.adsdk.common.AdRequest;
import com.minovex.adsdk.common.AdWrapper;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.DebugConfig;
import com.minovex.adsdk.common.InitListener;
import com.minovex.adsdk.common.LuidManager;
import com.minovex.adsdk.common.MediationAdapter;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.SplashConfig;
import com.minovex.adsdk.common.util.AdErrorCode;
import com.selravel.utils.LogUtil;
import com.minovex.learnings.AdError;
import com.minovex.learnings.AdListener;
import com.minovex.learnings.Learnings;
import com.minovex.learnings.banner.AdView;
import com.minovex.learnings.core.AdSize;
import com.minovex.learnings.interstitial.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LearningsAdapter extends MediationAdapter {


    /**
     * Price listeners keyed by ad unit id. Setting a listener again for the same id replaces the
     * earlier one. The ad callbacks read this map through getListener.
     */
    private HashMap<String, AdPriceListener> listeners = new HashMap<>();

    /**
     * Builds {"adunitid": id, "ecpm": price}; for example, unit "u1" at 1.5 gives
     * {"adunitid":"u1","ecpm":1.5}. JSONObject.put throws for NaN or infinite doubles; the
     * exception is printed and the object is returned with only the keys already added.
     */
    private JSONObject createPriceInfo(String adUnitId, double price) {
        JSONObject object = new JSONObject();
        try {
            object.put("adunitid", adUnitId);
            object.put("ecpm", price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


    @Override
    public void init(Application app, String pid, InitListener listener, Map<String, Object> extraMap) {
        super.init(app, pid, listener, extraMap);
        // SDK debug output is on whenever the host app is not in release mode.
        Learnings.setDebug(!DebugConfig.isReleaseMode());
        // The luid is handed to the SDK before initializeSdk runs.
        Learnings.setLuid(LuidManager.getInstance().getLuid(app));
        Learnings.initializeSdk(app, pid);
        // Success is reported as soon as initializeSdk returns, without waiting for any SDK
        // callback. A null listener is allowed.
        if (listener != null) {
            listener.onSuccess();
        }
    }


    @Override
    public void destroyAd(AdWrapper adW) {
        // A null wrapper is ignored. Objects that are neither AdView nor InterstitialAd are left
        // untouched.
        if (adW == null) {
            return;
        }
        if (adW.getAd() instanceof AdView) {
            ((AdView) adW.getAd()).destroy();
        } else if (adW.getAd() instanceof InterstitialAd) {
            ((InterstitialAd) adW.getAd()).destroy();
        }
    }


    @Override
    protected void showRewardedVideoAd(final String adunitid, AdWrapper adW) {
        notifyShowFailed(adunitid, AdErrorCode.UNSUPPORTED);
    }

    @Override
    protected void showNativeAd(final String adunitid, AdWrapper adW, ViewGroup container, int layoutId) {
        notifyShowFailed(adunitid, AdErrorCode.UNSUPPORTED);
    }

    @Override
    protected void showSplashAd(String adunitid, AdWrapper adW, ViewGroup container) {
        LogUtil.info("ADSDK_Adapter.Learnings", "enter showSplashAd()  adUnitId = " + adunitid);
        notifyShowFailed(adunitid, AdErrorCode.UNSUPPORTED);
    }

    @Override
    public boolean isReady(String adUnitId) {
        // A unit is ready only if it has a loaded wrapper that is not invalid. For interstitials
        // the SDK object must also report isValid. Any other loaded object, such as a banner,
        // counts as ready.
        if (!loadedAds.containsKey(adUnitId)) {
            return false;
        }
        AdWrapper adW = loadedAds.get(adUnitId);
        if (adW.isInvalid()) {
            return false;
        }
        if (adW.getAd() instanceof InterstitialAd) {
            return ((InterstitialAd) adW.getAd()).isValid();
        } else {
            return true;
        }
    }

    @Override
    protected void showBannerAd(String adunitid, AdWrapper adW, ViewGroup container) {
        // The cast relies on the wrapper holding the AdView stored by loadBannerAd.
        AdView adView = (AdView) adW.getAd();
        container.setVisibility(View.VISIBLE);
        // Clears whatever the container showed before, so the new banner is its only child.
        container.removeAllViews();
        // A View can have only one parent, and addView throws if it still has one. Only this view
        // is removed from the old parent.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // The banner keeps its own size and is centred in the container.
        container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void showInterstitialAd(final String adunitid, AdWrapper adW) {
        ((InterstitialAd) adW.getAd()).show();
    }

    @Override
    public void loadNativeAd(String adunitid, AdRequest container, Adapter.LoadCallback callback) {
        notifyLoadFailed(adunitid, AdErrorCode.UNSUPPORTED);
    }

    @Override
    public void loadRewardedVideoAd(String adunitid, AdRequest container, Adapter.LoadCallback callback) {
        notifyLoadFailed(adunitid, AdErrorCode.UNSUPPORTED);
    }

    @Override
    public void loadSplashAd(String adunitid, AdRequest container, SplashConfig data, Adapter.LoadCallback callback) {
        notifyLoadFailed(adunitid, AdErrorCode.UNSUPPORTED);
    }

    @Override
    public void loadBannerAd(final String adunitid, AdRequest container, BannerSize size, Adapter.LoadCallback callback) {
        // The requested BannerSize is not applied; every banner here uses AdSize.BANNER.
        AdView adView = new AdView(getContext());
        adView.setAdUnitId(adunitid);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The mediation layer is notified first, then the price listener. The listener is
                // looked up when the callback fires, so one set after loadAd started still gets
                // the record.
                notifyLoadSuccess(adunitid, adView);
                if (getListener(adunitid) != null) {
                    getListener(adunitid).onLoaded(createPriceInfo(adunitid, adView.getPrice()));
                }
            }

            @Override
            public void onAdClick() {
                notifyAdClicked(adunitid);
            }

            @Override
            public void onAdShow() {
                notifyAdShown(adunitid);
                if (getListener(adunitid) != null) {
                    getListener(adunitid).onShown(createPriceInfo(adunitid, adView.getPrice()));
                }
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                notifyLoadFailed(adunitid, mapError(adunitid, error));
            }

            // Closing a banner reports nothing to the mediation layer.
            @Override
            public void onAdClosed() {
            }
        });
        // The result arrives only through the listener above.
        adView.loadAd();
    }

    @Override
    public void loadInterstitialAd(final String adunitid, AdRequest container, Adapter.LoadCallback callback) {
        // Works like loadBannerAd, except that closing is forwarded through notifyAdClosed.
        InterstitialAd ad = new InterstitialAd(getContext());
        ad.setAdUnitId(adunitid);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                notifyLoadSuccess(adunitid, ad);
                if (getListener(adunitid) != null) {
                    getListener(adunitid).onLoaded(createPriceInfo(adunitid, ad.getPrice()));
                }
            }

            @Override
            public void onAdClick() {
                notifyAdClicked(adunitid);
            }

            @Override
            public void onAdClosed() {
                notifyAdClosed(adunitid);
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                notifyLoadFailed(adunitid, mapError(adunitid, error));
            }

            @Override
            public void onAdShow() {
                notifyAdShown(adunitid);
                if (getListener(adunitid) != null) {
                    getListener(adunitid).onShown(createPriceInfo(adunitid, ad.getPrice()));
                }
            }
        });
        ad.loadAd();
    }


    @Override
    public void setAdPriceListener(String adunitid, AdPriceListener listener) {
        super.setAdPriceListener(adunitid, listener);
        // Also kept locally so the SDK callbacks can reach the listener through getListener.
        listeners.put(adunitid, listener);
    }


    public AdPriceListener getListener(String adunitid) {
        return listeners.get(adunitid);
    }

    @Override
    public String getPlatformName() {
        return Platform.LEARNINGS.getName();
    }

    /**
     * Code 4 maps to NO_FILL and code 3 maps to NETWORK_ERROR, each with a warning log. A null
     * error becomes UNKNOWN. Any other code, such as 7 with message "x", becomes UNKNOWN with the
     * message "learnings: errorCode=7   msg =  x".
     */
    public static AdErrorCode mapError(String adunitId, AdError adError) {
        if (adError == null) {
            return AdErrorCode.UNKNOWN.withMessage("unKown");
        }
        if (adError.getErrorCode() == 4) {
            LogUtil.warn("ADSDK_Adapter.Learnings", "no fill: " + adunitId);
            return AdErrorCode.NO_FILL;
        }
        if (adError.getErrorCode() == 3) {
            LogUtil.warn("ADSDK_Adapter.Learnings", "network error: " + adunitId);
            return AdErrorCode.NETWORK_ERROR;
        }
        return AdErrorCode.UNKNOWN.withMessage("learnings: errorCode=" + adError.getErrorCode() + "   msg =  " + adError.getErrorMsg());
    }
}
