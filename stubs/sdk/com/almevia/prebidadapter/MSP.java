// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.prebidadapter;

import android.content.Context;

import com.almevia.msp.api.MSPAd;
import com.almevia.msp.api.MSPInitStatus;
import com.almevia.msp.api.MSPInitializationParameters;

/**
 * The SDK entry point. init succeeds when the parameters carry an app id and a Prebid key; the
 * loss notices of the app's auctions are kept on the ad they concern.
 */
public final class MSP {
    public static final MSP INSTANCE = new MSP();

    /** Told how init went. */
    public interface InitListener {
        void onInit(MSPInitStatus status, String message);
    }

    private volatile boolean initialized;

    private MSP() {
    }

    public void init(Context context, MSPInitializationParameters params, InitListener listener, boolean startBidding) {
        boolean ok = context != null && params != null && params.getAppId() >= 0
                && params.getPrebidAPIKey() != null && !params.getPrebidAPIKey().isEmpty();
        initialized = ok;
        if (listener != null) {
            listener.onInit(ok ? MSPInitStatus.SUCCESS : MSPInitStatus.FAILURE, ok ? "" : "invalid parameters");
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void notifyLoss(String winnerBidder, float winnerPrice, String requestId, MSPAd ad) {
        if (ad == null) return;
        ad.getAdInfo().put("loss_winner_bidder", winnerBidder);
        ad.getAdInfo().put("loss_winner_price", winnerPrice);
        ad.getAdInfo().put("loss_request_id", requestId);
    }
}
