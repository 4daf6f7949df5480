// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine.banner;

import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdRequest;
import io.bidmachine.BannerAdSize;
import io.bidmachine.PriceFloorParams;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

/** A bid request for banner ads; the answer goes to its listener. */
public class BannerRequest extends AdRequest {

    public interface AdRequestListener {
        void onRequestSuccess(BannerRequest request, AuctionResult result);

        void onRequestFailed(BannerRequest request, BMError error);

        /**
         * This stub never calls this method, while the real SDK uses it to report a request whose
         * bid has expired.
         */
        void onRequestExpired(BannerRequest request);
    }

    AdRequestListener listener;

    BannerRequest(AdPlacementConfig config, PriceFloorParams floors, AdRequestListener listener) {
        super(config, floors);
        this.listener = listener;
    }

    BannerAdSize sizeOrBanner() {
        return config != null && config.bannerSize() != null ? config.bannerSize() : BannerAdSize.Banner;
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
        private AdPlacementConfig config;
        private PriceFloorParams floors;
        private AdRequestListener listener;

        public Builder(AdPlacementConfig config) {
            this.config = config;
        }

        public Builder() {
            this(null);
        }

        /** Asks for a banner of this size (320x50 unless set). */
        public Builder setSize(BannerSize size) {
            config = AdPlacementConfig.bannerBuilder(size == BannerSize.Size_300x250
                    ? BannerAdSize.MediumRectangle : BannerAdSize.Banner).build();
            return this;
        }

        public Builder setPriceFloorParams(PriceFloorParams floors) {
            this.floors = floors;
            return this;
        }

        public Builder setListener(AdRequestListener listener) {
            this.listener = listener;
            return this;
        }

        public BannerRequest build() {
            return new BannerRequest(config, floors, listener);
        }
    }
}
