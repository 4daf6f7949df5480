// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine.rewarded;

import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdRequest;
import io.bidmachine.PriceFloorParams;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

/** A bid request for rewarded ads; the answer goes to its listener. */
public class RewardedRequest extends AdRequest {

    public interface AdRequestListener {
        void onRequestSuccess(RewardedRequest request, AuctionResult result);

        void onRequestFailed(RewardedRequest request, BMError error);

        /**
         * This stub never calls this method, while the real SDK uses it to report a request whose
         * bid has expired.
         */
        void onRequestExpired(RewardedRequest request);
    }

    private final AdRequestListener listener;

    RewardedRequest(AdPlacementConfig config, PriceFloorParams floors, AdRequestListener listener) {
        super(config, floors);
        this.listener = listener;
    }

    @Override
    protected void onRequestSuccess(AuctionResult result) {
        if (listener != null) {
            listener.onRequestSuccess(this, result);
        }
    }

    @Override
    protected void onRequestFailed(BMError error) {
        if (listener != null) {
            listener.onRequestFailed(this, error);
        }
    }

    public static class Builder {
        private final AdPlacementConfig config;
        private PriceFloorParams floors;
        private AdRequestListener listener;

        public Builder(AdPlacementConfig config) {
            this.config = config;
        }

        public Builder setPriceFloorParams(PriceFloorParams floors) {
            this.floors = floors;
            return this;
        }

        public Builder setListener(AdRequestListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedRequest build() {
            return new RewardedRequest(config, floors, listener);
        }
    }
}
