/*
 * Each load drops the previous waterfall and starts a new one. Its result lands in the volatile ad
 * field, which isReady, getAd, the show path and destroy all read. Load results reach the load
 * listener on the main thread through AppExecutors. Show callbacks from the network adapter reach
 * the show and revenue listeners on whatever thread the adapter calls them from. Subclasses choose
 * the adapter's show method and may override onRewarded. Once destroy sets the destroyed flag,
 * later loads return at once and isReady is false.
 */
package adimpl;

import android.app.Activity;
import android.os.Bundle;

import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.AdRevenue;
import com.minovex.adsdk.inhouse.ads.LiteAd;
import com.minovex.adsdk.inhouse.ads.listener.OnAdExpiredListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdShowListener;
import com.minovex.adsdk.inhouse.ads.listener.OnPaidRevenueListener;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.SdkCore;
import com.minovex.adsdk.inhouse.core.cache.AdCacheManager;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;

import java.util.UUID;

import ad.AdConfigStore;
import ads.adapter.AdapterManager;
import app.core.AppExecutors;
import waterfall.optimizer.WaterfallOptimizer;

/**
 * One in-house ad of a placement: load runs the placement's waterfall over its ad units; the
 * winner is cached and reported to the load listener; a show goes through the winning network's
 * adapter and reports impression (with its revenue), click, close and errors. An ad shows once.
 */
public abstract class AdImpl {

    /**
     * Used for the cache lookup in isReady and for destroyCacheAd. load looks up the config by its
     * own argument instead.
     */
    protected final String placementId;
    protected OnAdLoadListener loadListener;
    protected OnAdShowListener showListener;
    protected OnPaidRevenueListener revenueListener;
    protected OnAdExpiredListener expiredListener;
    private WaterfallOptimizer optimizer;
    /**
     * Volatile because the waterfall callback writes it while other threads read it. It is cleared
     * after a close and on destroy.
     */
    private volatile LiteAd ad;
    private volatile boolean destroyed;

    protected AdImpl(String placementId) {
        this.placementId = placementId;
    }

    public void setAdLoadListener(OnAdLoadListener l) {
        loadListener = l;
    }

    public void setAdShowListener(OnAdShowListener l) {
        showListener = l;
    }

    public void setAdRevenueListener(OnPaidRevenueListener l) {
        revenueListener = l;
    }

    public void setAdExpiredListener(OnAdExpiredListener l) {
        expiredListener = l;
    }

    public void load(String placementId) {
        if (destroyed) return;
        SdkCore core = SdkCore.get();
        // A missing SDK core and a placement absent from the config both fail with code 20001.
        AdConfigStore store = core == null ? null : core.getPlacementStore(placementId);
        if (store == null) {
            failLoad(20001, "placement " + placementId + " not in config");
            return;
        }
        // Cancels any earlier waterfall before a fresh optimizer replaces it.
        if (optimizer != null) optimizer.cancel();
        optimizer = new WaterfallOptimizer();
        optimizer.setPlacementConfig(store);
        optimizer.setupWaterfall(null);
        optimizer.setLoadListener(new OnAdLoadListener() {
            @Override
            public void onAdLoaded(LiteAd loaded) {
                // The ad is stored before the listener is posted, so isReady and getAd already see
                // it when onAdLoaded runs.
                ad = loaded;
                // The listener is read once into a local, so the posted task still calls it even
                // if destroy clears the field in between. failLoad works the same way.
                OnAdLoadListener l = loadListener;
                if (l != null) AppExecutors.runOnMain(() -> l.onAdLoaded(loaded));
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMessage) {
                failLoad(errorCode, errorMessage);
            }
        });
        // A random UUID gives each load request its own id.
        optimizer.loadAd(placementId, null, new RequestAd(placementId, UUID.randomUUID().toString(), ""));
    }

    private void failLoad(int code, String message) {
        OnAdLoadListener l = loadListener;
        if (l != null) AppExecutors.runOnMain(() -> l.onAdLoadFailed(code, message));
    }

    /** A loaded ad that has not expired and is still in the cache. */
    public boolean isReady() {
        LiteAd a = ad;
        if (destroyed || a == null) return false;
        // An expiry time of 0 or less means none is set. With an expiry of 1000 and a clock of
        // 1500, the ad has expired. The ad is not cleared here, so every later call tells the
        // expired listener again.
        if (a.getAdExpiredTime() > 0 && System.currentTimeMillis() > a.getAdExpiredTime()) {
            OnAdExpiredListener l = expiredListener;
            if (l != null) l.onAdExpired(a);
            return false;
        }
        // A loaded, unexpired ad still counts as not ready once the cache holds nothing for the
        // placement.
        return AdCacheManager.getInstance().getCachedAd(placementId) != null;
    }

    public LiteAd getAd() {
        return ad;
    }

    public void destroy() {
        destroyed = true;
        // The cached ad is destroyed through its network's adapter before the field and listeners
        // are cleared, so later callbacks find no listener.
        if (optimizer != null) optimizer.cancel();
        LiteAd a = ad;
        Adapter adapter = a == null ? null : AdapterManager.getInstance().getAdapter(a.getPlatform());
        if (adapter != null) adapter.destroyCacheAd(a.getAdUnitId(), placementId, false);
        ad = null;
        loadListener = null;
        showListener = null;
        revenueListener = null;
        expiredListener = null;
    }

    /** The ad to show and its network's adapter; null (after telling the show listener) when none. */
    protected Adapter adapterForShow() {
        LiteAd a = ad;
        Adapter adapter = a == null ? null : AdapterManager.getInstance().getAdapter(a.getPlatform());
        // A missing ad, a missing adapter and an invalid ad unit all fail with code 30001. Only
        // the first gives the message "ad not loaded".
        if (a == null || adapter == null || !adapter.isValid(a.getAdUnitId())) {
            OnAdShowListener l = showListener;
            if (l != null) l.onAdShowError(new SDKError(30001, a == null ? "ad not loaded" : "ad not valid"));
            return null;
        }
        return adapter;
    }

    /** Shows a full-screen ad through its network's adapter. */
    public void show(Activity activity) {
        Adapter adapter = adapterForShow();
        // This is the interstitial bidding show. Subclasses that show another way replace this
        // method or add their own show method.
        if (adapter != null) adapter.showInterstitialBiddingAd(activity, getAd().getAdUnitId(), showBridge());
    }

    /** Called when the ad's reward is earned; only rewarded ads act on it. */
    protected void onRewarded() {
    }

    /** Passes the network's show callbacks on to this ad's listeners. */
    protected IAdShowListener showBridge() {
        // The ad at show time is captured, so revenue and close act on the ad that was shown even
        // if the field changes meanwhile.
        final LiteAd shown = ad;
        return new IAdShowListener() {
            @Override
            public void onCallAdShow(String adUnitId, String requestId, boolean fromCache) {
            }

            @Override
            public void onAdShowReceived(String adUnitId, String requestId, boolean success, Bundle extras) {
                // A failed show report is ignored. A successful one reports the impression first,
                // then the revenue when both a revenue listener and a revenue exist.
                if (!success) return;
                OnAdShowListener l = showListener;
                if (l != null) l.onAdImpression();
                OnPaidRevenueListener r = revenueListener;
                AdRevenue revenue = shown == null ? null : shown.getAdRevenue();
                if (r != null && revenue != null) r.onAdRevenuePaid(revenue);
            }

            @Override
            public void onAdShowError(String adUnitId, String requestId, AdError error, Bundle extras) {
                OnAdShowListener l = showListener;
                // Network show errors are passed on as code 30002 with the network's message.
                if (l != null) l.onAdShowError(new SDKError(30002, error == null ? "show error" : error.getErrorMessage()));
            }

            @Override
            public void onAdClick(String adUnitId, String requestId, Bundle extras) {
                OnAdShowListener l = showListener;
                if (l != null) l.onAdClicked();
            }

            @Override
            public void onRewardedVideoCompleted(String adUnitId, String requestId, Bundle extras) {
                // Only rewarded subclasses act on this, since the base hook does nothing.
                onRewarded();
            }

            @Override
            public void onAdClose(String adUnitId, String requestId, Bundle extras) {
                Adapter adapter = shown == null ? null : AdapterManager.getInstance().getAdapter(shown.getPlatform());
                if (adapter != null) adapter.clearData(adUnitId, requestId, true);
                // Clearing the ad after a close means the same ad cannot be shown again; a new
                // load is needed.
                ad = null;
                OnAdShowListener l = showListener;
                if (l != null) l.onAdClosed();
            }
        };
    }
}
