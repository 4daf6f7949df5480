// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.api;

import com.almevia.prebidadapter.MSP;

import java.util.HashMap;
import java.util.Map;

/**
 * One loaded MSP ad: its info map (network name, ad unit, price, load time...) and the listener
 * of the request that loaded it. A destroyed ad is invalid.
 */
public abstract class MSPAd {
    private final Map<String, Object> adInfo = new HashMap<>();
    protected final AdListener listener;
    private boolean destroyed;

    protected MSPAd(String placementId, AdListener listener) {
        this.listener = listener;
        adInfo.put("networkName", "msp");
        adInfo.put("networkAdUnitId", placementId);
        adInfo.put("networkCreativeId", placementId + "-creative");
        adInfo.put("price", MSP.INSTANCE.price());
        adInfo.put("ad_loaded_at", System.currentTimeMillis());
    }

    public Map<String, Object> getAdInfo() {
        return adInfo;
    }

    public boolean isInvalid() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    /** The ad is on screen: the listener hears of the impression. */
    protected void reportImpression() {
        if (listener != null) listener.onAdImpression(this);
    }
}
