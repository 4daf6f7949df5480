package com.minovex.adsdk.inhouse.mediation.listener;

import android.os.Bundle;

import com.minovex.adsdk.inhouse.mediation.AdError;

/** Show events of one ad unit at a network adapter, each with the request it belongs to. */
public interface IAdShowListener {
    void onCallAdShow(String adUnitId, String requestId, boolean fromCache);

    void onAdShowReceived(String adUnitId, String requestId, boolean success, Bundle extras);

    void onAdShowError(String adUnitId, String requestId, AdError error, Bundle extras);

    void onAdClick(String adUnitId, String requestId, Bundle extras);

    void onRewardedVideoCompleted(String adUnitId, String requestId, Bundle extras);

    void onAdClose(String adUnitId, String requestId, Bundle extras);
}
