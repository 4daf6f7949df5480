package com.minovex.adsdk.inhouse.mediation.listener;

import android.os.Bundle;

import com.minovex.adsdk.inhouse.mediation.AdError;

/** Load events of one ad unit request at a network adapter. */
public interface IAdLoadListener {
    void onNetworkRequest(String adUnitId, String requestId);

    void onLoadSuccess(String adUnitId, String requestId, Bundle extras);

    void onLoadError(String adUnitId, String requestId, AdError adError);
}
