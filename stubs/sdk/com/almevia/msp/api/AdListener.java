// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.api;

import java.util.Map;

/** Told how a load went, and of each loaded ad's impression, click and dismissal. */
public interface AdListener {
    void onAdLoaded(String unitId);

    void onAdLoaded(String unitId, Map<String, ?> info);

    void onError(String unitId);

    void onError(String unitId, Map<String, ?> errors);

    void onAdClicked(MSPAd ad);

    void onAdDismissed(MSPAd ad);

    void onAdImpression(MSPAd ad);
}
