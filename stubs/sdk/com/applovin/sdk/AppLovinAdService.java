// A stand-in for the AppLovin SDK (com.applovin), its older ad API (zones, AppLovinAdView, incentivized interstitials), not the real library.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Loads the ads of a zone. There is no ad server here: a load answers on the main thread with a
 * placeholder ad of the zone; an empty zone id has no fill.
 */
public final class AppLovinAdService {
    AppLovinAdService() {
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (zoneId == null || zoneId.isEmpty()) {
                listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
            } else {
                listener.adReceived(() -> zoneId);
            }
        });
    }
}
