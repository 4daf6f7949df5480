/*
 * Shared bookkeeping for MSP adapters. A load starts at once when the SDK is initialized;
 * otherwise it waits behind waitForInit, and each loaded ad is kept in adHolders under its
 * mediation id. A show takes the holder out of adHolders and hands the ad to the subclass to
 * display. The ad is then parked in previousAds until the next show for that id, when it is
 * destroyed. requestIds keeps the MSP request id for each mediation id, for loss reporting.
 */
package com.minovex.adsdk.mediation.msp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.CosmosMediationAdapter;
import com.almevia.msp.api.InterstitialAd;
import com.almevia.msp.api.MSPAd;

import java.util.HashMap;
import java.util.Map;

import ads.core.AdInstance;
import ads.core.AdRequestInfo;
import ads.core.AdTrackingParams;
import ads.msp.MspBaseAd;

import app.core.AdError2;
import app.core.AppLogger;

public abstract class MspMediationAdapter extends CosmosMediationAdapter {
    private static final String tag = "ADSDK_MspMediationAdapter";

    /**
     * One ready-to-show ad per mediation id. An entry is removed when it is shown or stopped, or
     * when it is found to have no payload.
     */
    public final Map<String, AdInstance> adHolders = new HashMap<>();
    /**
     * The ad most recently shown for each id. It is kept alive while on screen and destroyed at
     * the next show under the same id.
     */
    public final Map<String, MSPAd> previousAds = new HashMap<>();
    protected final Map<String, String> requestIds = new HashMap<>();

    public abstract void loadInterstitialAd(String id, AdTrackingParams params);

    public abstract void loadNativeAd(String id, AdTrackingParams params, Map<String, Object> extras);

    public abstract void showInterstitialAd(String id, AdTrackingParams params, InterstitialAd ad);

    public abstract void showNativeAd(String id,
                                      AdTrackingParams params,
                                      MSPAd ad,
                                      ViewGroup container,
                                      int layout);

    @Override
    public boolean canLoad(String id) {
        // A new load is refused while one is in flight for the id or an unshown ad is still held,
        // so at most one ad is held per id.
        return !loadingIds.contains(id) && !adHolders.containsKey(id);
    }

    /**
     * Called on the main thread after a load. If the id is no longer in loadingIds, the ad is
     * destroyed instead of stored, and no success is reported.
     */
    public  void storeLoadedAd(MSPAd ad, String mediationId, AdTrackingParams params, Bundle adBundle) {
        if (!loadingIds.contains(mediationId)) {
            destroyAd(ad);
            return;
        }
        adHolders.put(mediationId, new MspBaseAd(params, ad));
        super.notifyLoadSuccess(mediationId, params, adBundle, false);
    }

    @Override
    public void stopShow(String id) {
        // The holder is removed before release, so a released holder cannot be found by isLoaded
        // or a show.
        AdInstance holder = adHolders.remove(id);
        if (holder != null) {
            holder.release();
        }
    }

    private void destroyAd(MSPAd ad) {
        if (ad == null) {
            return;
        }
        AppLogger.logMessage(tag, "destroyAd : " + ad.getClass().getName());
        ad.destroy();
    }

    /**
     * Empty ids or request ids are skipped. A later load under the same id overwrites the earlier
     * request id.
     */
    protected void saveRequestId(String id, String requestId) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(requestId)) {
            requestIds.put(id, requestId);
        }
    }

    @Override
    public boolean isLoaded(String id) {
        AdInstance holder = adHolders.get(id);
        if (holder == null) {
            return false;
        }
        // A holder whose payload is gone is dropped, so the next canLoad for the id returns true.
        if (!holder.hasPayload()) {
            adHolders.remove(id);
            return false;
        }
        return true;
    }

    @Override
    public void loadInterstitial(AdRequestInfo request, CosmosAdapter.LoadCallback callback) {
        AdTrackingParams params = createTrackingParams(request, callback);
        String id = request.getRequestId();
        if (initialized) {
            loadInterstitialAd(id, params);
            return;
        }
        // Before init the load waits. If init fails, the load fails with the init error under the
        // same id.
        waitForInit(id, (v, e) -> dispatchInterstitialLoad(id, params, v, e));
    }

    private void dispatchInterstitialLoad(String id, AdTrackingParams params,
                                          boolean result, AdError2 error) {
        if (result) {
            loadInterstitialAd(id, params);
        } else {
            notifyLoadFail(id, params, error);
        }
    }

    @Override
    public void loadNative(AdRequestInfo request, CosmosAdapter.LoadCallback callback) {
        AdTrackingParams params = createTrackingParams(request, callback);
        String id = request.getRequestId();
        if (initialized) {
            loadNativeAd(id, params, request.getExtras());
            return;
        }
        waitForInit(id, (v, e) -> dispatchNativeLoad(id, params, request, v, e));
    }

    private void dispatchNativeLoad(String id, AdTrackingParams params,
                                    AdRequestInfo request, boolean result, AdError2 error) {
        if (result) {
            loadNativeAd(id, params, request.getExtras());
        } else {
            notifyLoadFail(id, params, error);
        }
    }

    @Override
    public void showInterstitial(String id, CosmosAdapter.ShowCallback callback) {
        // The callback is stored before the lookup, so it is in place even when the show fails
        // below.
        showCallbacks.put(id, callback);

        AdInstance holder = adHolders.remove(id);
        if (holder == null) {
            notifyShowFail(id, AdError2.SHOW_FAILED.withMessage("ad is null"));
            return;
        }
        AdTrackingParams params = holder.getTrackingParams();
        MSPAd ad = (MSPAd) holder.getPayload();
        showInterstitialAd(id, params, (InterstitialAd) ad);
        // The shown ad replaces the previous one for this id, and only the previous one is
        // destroyed, so the ad now on screen stays alive.
        MSPAd previousAd = previousAds.remove(id);
        previousAds.put(id, ad);
        destroyAd(previousAd);
    }

    @Override
    public void showNative(String id, ViewGroup container,
                           int layout, CosmosAdapter.ShowCallback callback) {
        showCallbacks.put(id, callback);

        AdInstance holder = adHolders.remove(id);
        if (holder == null) {
            notifyShowFail(id, AdError2.SHOW_FAILED.withMessage("ad is null"));
            return;
        }
        AdTrackingParams params = holder.getTrackingParams();
        MSPAd ad = (MSPAd) holder.getPayload();
        showNativeAd(id, params, ad, container, layout);
        // Same hand-over as for interstitials: the older ad for this id is destroyed once the new
        // one is shown.
        MSPAd previousAd = previousAds.remove(id);
        previousAds.put(id, ad);
        destroyAd(previousAd);
    }
}
