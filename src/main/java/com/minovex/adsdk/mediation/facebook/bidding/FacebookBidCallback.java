package com.minovex.adsdk.mediation.facebook.bidding;

import org.json.JSONObject;

import app.core.AdError2;

/** What a bidding wrapper reports: its bid token, its bid, the ad's load, clicks and impression. */
public interface FacebookBidCallback {
    void onBidTokenLoaded(JSONObject bidToken);

    void onBidLoaded(JSONObject bid);

    void onBidShown(JSONObject params);

    void onAdLoaded();

    void onError(AdError2 error);

    void onAdClicked();

    void onLoggingImpression();
}
