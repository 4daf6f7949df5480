/*
 * Sends one "adsdk_bid_result" event per bidding outcome, carrying the network, unit id, bid floor
 * and "win" or "loss".
 */
package ads.tracking;

import android.os.Bundle;

import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;

import ads.report.AdEventReporter;

/** Reports the auction outcome of a network-bidding unit once its network has been told. */
public class BidTracker {

    public void onBiddingResult(Adapter adapter, AdUnit adUnit, boolean won) {
        // A null unit sends nothing.
        if (adUnit == null) return;
        Bundle bundle = new Bundle();
        // With no adapter, the network falls back to the unit's getRequestNetwork value.
        bundle.putString("network", adapter != null ? adapter.getPlatform() : adUnit.getRequestNetwork());
        bundle.putString("ad_unit_id", adUnit.getAdUnitId());
        bundle.putDouble("bid_floor", adUnit.getBidFloor());
        bundle.putString("result", won ? "win" : "loss");
        AdEventReporter.reportEvent("adsdk_bid_result", bundle);
    }
}
