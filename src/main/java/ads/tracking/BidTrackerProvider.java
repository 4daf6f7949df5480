package ads.tracking;

import com.minovex.adsdk.inhouse.core.config.model.AdUnit;

/** The bid tracker of a unit: network-bidding units have one, other units none. */
public final class BidTrackerProvider {

    private static final BidTracker TRACKER = new BidTracker();

    private BidTrackerProvider() {
    }

    public static BidTracker get(AdUnit adUnit) {
        return adUnit != null && adUnit.isNetworkBidding() ? TRACKER : null;
    }
}
