// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api;

/** What every loaded ad has: its placement, and the bid outcome the mediation reported. */
public abstract class PAGAd implements PAGClientBidding {
    protected final String placementId;
    private String biddingResult;

    protected PAGAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void win(Double price) {
        biddingResult = "win:" + price;
    }

    @Override
    public void loss(Double price, String reason, String winBidder) {
        biddingResult = "loss:" + price + ":" + reason + ":" + winBidder;
    }

    /** What the mediation reported for this bid: null, "win:price" or "loss:price:reason:bidder". */
    public String getBiddingResult() {
        return biddingResult;
    }
}
