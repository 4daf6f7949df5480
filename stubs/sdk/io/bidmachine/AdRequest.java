// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine;

import android.content.Context;

import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

/**
 * A bid request. The local auction answers each request with one bid at the highest price floor
 * the request carries (0 without floors), or fails with NotInitialized before BidMachine starts.
 * A request may be asked again; its result stays until it is destroyed.
 */
public abstract class AdRequest {

    private static int lastId;

    protected final AdPlacementConfig config;
    final PriceFloorParams priceFloorParams;
    private AuctionResult auctionResult;
    private boolean destroyed;
    private String mediationResult;

    protected AdRequest(AdPlacementConfig config, PriceFloorParams priceFloorParams) {
        this.config = config;
        this.priceFloorParams = priceFloorParams;
    }

    public void request(Context context) {
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (!BidMachine.isInitialized()) {
                onRequestFailed(BMError.NotInitialized);
                return;
            }
            double price = priceFloorParams == null ? 0 : priceFloorParams.highest();
            String id = String.valueOf(++lastId);
            auctionResult = new AuctionResult(id, "creative-" + id, price);
            onRequestSuccess(auctionResult);
        });
    }

    protected abstract void onRequestSuccess(AuctionResult result);

    protected abstract void onRequestFailed(BMError error);

    public AuctionResult getAuctionResult() {
        return auctionResult;
    }

    public void notifyMediationWin() {
        mediationResult = "win";
    }

    public void notifyMediationLoss(String winnerNetwork, double winnerPrice) {
        mediationResult = "loss:" + winnerNetwork + ":" + winnerPrice;
    }

    /** What the mediation reported for this bid: null, "win" or "loss:network:price". */
    public String getMediationResult() {
        return mediationResult;
    }

    public void destroy() {
        destroyed = true;
    }
}
