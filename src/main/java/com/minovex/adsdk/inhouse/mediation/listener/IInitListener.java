package com.minovex.adsdk.inhouse.mediation.listener;

import com.minovex.adsdk.inhouse.mediation.AdError;

/** Result of a network adapter's SDK init. */
public interface IInitListener {
    void onSuccess();

    void onError(AdError error);
}
