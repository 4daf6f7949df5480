// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.api;

import android.os.Handler;
import android.os.Looper;

import com.almevia.prebidadapter.MSP;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Loads one placeholder ad per request, of the kind the format asks for (a 320x50 multi-format
 * request gets a banner, other multi-format requests a native ad), and answers on the main
 * thread. Before MSP.init has succeeded, a load fails.
 */
public class AdLoader {
    private final Map<String, MSPAd> ads = new HashMap<>();

    public void loadAd(String unitId, AdListener listener, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MSP.INSTANCE.isInitialized()) {
                Map<String, Object> err = new HashMap<>();
                err.put("message", "MSP not initialized");
                listener.onError(unitId, err);
                return;
            }
            MSPAd ad = create(unitId, listener, request);
            synchronized (ads) {
                ads.put(unitId, ad);
            }
            Map<String, Object> info = new HashMap<>();
            info.put("request_id", UUID.randomUUID().toString());
            listener.onAdLoaded(unitId, info);
        });
    }

    private MSPAd create(String unitId, AdListener listener, AdRequest request) {
        switch (request.getAdFormat()) {
            case INTERSTITIAL:
                return new InterstitialAd(unitId, listener);
            case BANNER:
                return new BannerAdView(request.getContext(), unitId, listener);
            default:
                AdSize size = request.getAdSize();
                boolean banner = request.getAdFormat() == AdFormat.MULTI_FORMAT
                        && size != null && size.getHeight() <= 90;
                return banner ? new BannerAdView(request.getContext(), unitId, listener)
                        : new NativeAd(unitId, listener);
        }
    }

    public MSPAd getAd(String unitId) {
        synchronized (ads) {
            return ads.get(unitId);
        }
    }
}
