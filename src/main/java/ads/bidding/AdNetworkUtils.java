/*
 * Reports the outcome of a bidding auction back to the ad network adapter that served each unit.
 * Both methods act only on units flagged for network bidding, and they return quietly when no
 * adapter is registered for the unit's platform. A loss report carries the loser's floor, the
 * reason and, when a winner is given, the winner's network, price and waterfall flag; it also
 * tells the losing unit's BidTracker. A win report carries the winner's own network, price and
 * waterfall flag and does not touch the tracker.
 */
package ads.bidding;

import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.mediation.LossReason;
import com.minovex.adsdk.inhouse.mediation.ResponseBidResult;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;

import ads.adapter.AdapterManager;
import ads.report.AdLogger;
import ads.tracking.BidTracker;
import ads.tracking.BidTrackerProvider;

public class AdNetworkUtils {

    public static void sendLossToNetwork(AdUnit lossUnit, AdUnit winUnit, LossReason reason) {
        if (lossUnit == null || !lossUnit.isNetworkBidding()) {
            return;
        }
        Adapter adapter = AdapterManager.getInstance().getAdapter(lossUnit.getPlatform());
        if (adapter == null) {
            return;
        }
        ResponseBidResult bidResult = new ResponseBidResult();
        bidResult.setBidFloor(lossUnit.getBidFloor());
        bidResult.setLossReason(reason);
        // With no winner, the adapter receives only the floor and the loss reason.
        if (winUnit != null) {
            bidResult.setWinIsWaterfall(winUnit.isStandard());
            bidResult.setWinPlatform(winUnit.getRequestNetwork());
            bidResult.setWinEcpm(winUnit.getPrice());
        }
        AdLogger.debugLog("AdNetworkUtils", "sendLossToNetwork bidResult:" + bidResult.toString());
        adapter.setBiddingResult(lossUnit.getAdUnitId(),false, bidResult);
        // A unit may have no tracker; the adapter has already been told, so the loss report does
        // not depend on one.
        BidTracker requestHelper = BidTrackerProvider.get(lossUnit);
        if (requestHelper != null) {
            requestHelper.onBiddingResult(adapter, lossUnit, false);
        }
    }

    public static void sendWinToNetwork(AdUnit winUnit) {
        if (winUnit == null || !winUnit.isNetworkBidding()) {
            return;
        }
        Adapter adapter = AdapterManager.getInstance().getAdapter(winUnit.getPlatform());
        if (adapter == null) {
            return;
        }
        ResponseBidResult bidResult = new ResponseBidResult();
        bidResult.setWinPlatform(winUnit.getRequestNetwork());
        bidResult.setWinEcpm(winUnit.getPrice());
        bidResult.setWinIsWaterfall(winUnit.isStandard());
        AdLogger.debugLog("AdNetworkUtils", "sendWinToNetwork bidResult:" + bidResult.toString());
        adapter.setBiddingResult(winUnit.getAdUnitId(), true, bidResult);
    }

}
