// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.prebidadapter;

import android.content.Context;

import com.almevia.msp.api.MSPAd;
import com.almevia.msp.api.MSPInitStatus;
import com.almevia.msp.api.MSPInitializationParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK entry point. init succeeds when the parameters carry an app id and a Prebid key; the
 * loss notices of the app's auctions are kept on the ad they concern. The "price" (eCPM) among the
 * init parameters is the price each loaded ad reports.
 */
public final class MSP {
    public static final MSP INSTANCE = new MSP();

    /** Told how init went. */
    public interface InitListener {
        void onInit(MSPInitStatus status, String message);
    }

    private volatile boolean initialized;
    private volatile Map<String, Object> parameters = new HashMap<>();

    private MSP() {
    }

    public void init(Context context, MSPInitializationParameters params, InitListener listener, boolean startBidding) {
        boolean ok = context != null && params != null && params.getAppId() >= 0
                && params.getPrebidAPIKey() != null && !params.getPrebidAPIKey().isEmpty();
        initialized = ok;
        parameters = ok && params.getParameters() != null ? params.getParameters() : new HashMap<>();
        if (listener != null) {
            listener.onInit(ok ? MSPInitStatus.SUCCESS : MSPInitStatus.FAILURE, ok ? "" : "invalid parameters");
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The price the init parameters give, 0 when they give none. */
    public double price() {
        Object price = parameters.get("price");
        return price instanceof Number ? ((Number) price).doubleValue() : 0d;
    }

    public void notifyLoss(String winnerBidder, float winnerPrice, String requestId, MSPAd ad) {
        if (ad == null) return;
        ad.getAdInfo().put("loss_winner_bidder", winnerBidder);
        ad.getAdInfo().put("loss_winner_price", winnerPrice);
        ad.getAdInfo().put("loss_request_id", requestId);
    }
}
