package com.minovex.adsdk.inhouse.mediation.listener;

import android.os.Bundle;

import com.minovex.adsdk.inhouse.mediation.AdError;

/** Bid request events of one ad unit at a network adapter. */
public interface IBiddingListener {
    void onBiddingRequest(String adUnitId, String requestId);

    void onBiddingSuccess(String adUnitId, String requestId, Bundle extras);

    void onBiddingFail(String adUnitId, String requestId, AdError error);
}
