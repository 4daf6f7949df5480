package com.minovex.adsdk.mediation.facebook.bidding;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.BidderTokenProvider;
import com.minovex.adsdk.common.AdSdk;
import com.minovex.adsdk.mediation.facebook.FacebookUtils;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * A bidding load of one Audience Network ad: requestBid fetches the bid token, reports it and the
 * bid (the payload that loadBid was given), then loads the ad with that bid; showAd reports the bid as shown
 * and shows it.
 */
public abstract class FacebookBidAd<C extends FacebookBidCallback> {
    protected String appId;
    protected String adUnitId;
    protected C callback;
    private JSONObject payload;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCallback(C callback) {
        this.callback = callback;
    }

    public void loadBid(String adUnitId, JSONObject payload) {
        this.adUnitId = adUnitId;
        this.payload = payload != null ? payload : new JSONObject();
    }

    public void requestBid() {
        Context context = AdSdk.getInstance().getContext();
        JSONObject token = new JSONObject();
        try {
            token.put("app_id", appId);
            token.put("placement_id", adUnitId);
            token.put("bidder_token", BidderTokenProvider.getBidderToken(context));
        } catch (JSONException ignored) {
        }
        if (callback != null) {
            callback.onBidTokenLoaded(token);
            callback.onBidLoaded(payload != null ? payload : new JSONObject());
        }
        loadAd(context);
    }

    /** Loads the network's ad; its listener answers through onLoaded, onFailed and the callback. */
    protected abstract void loadAd(Context context);

    /** The bid that loadBid was given, as the network's load takes it (withBid). */
    protected String getBidPayload() {
        return payload != null ? payload.toString() : null;
    }

    public abstract boolean isReady();

    public void showAd(String position) {
        JSONObject params = new JSONObject();
        try {
            params.put("position", position);
            params.put("placement_id", adUnitId);
        } catch (JSONException ignored) {
        }
        if (callback != null) {
            callback.onBidShown(params);
        }
        show();
    }

    protected abstract void show();

    protected abstract Ad getAd();

    protected void onLoaded() {
        if (callback != null) callback.onAdLoaded();
    }

    protected void onFailed(AdError error) {
        if (callback != null) callback.onError(FacebookUtils.toAdError2(error));
    }

    protected void onClicked() {
        if (callback != null) callback.onAdClicked();
    }

    protected void onImpression() {
        if (callback != null) callback.onLoggingImpression();
    }

    public void destroy() {
        Ad ad = getAd();
        if (ad != null) {
            ad.destroy();
        }
    }
}
