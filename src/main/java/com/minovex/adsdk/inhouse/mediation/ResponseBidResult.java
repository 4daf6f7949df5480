package com.minovex.adsdk.inhouse.mediation;

/**
 * The outcome of an auction as sent to a bidding network: the winner's network, price and kind
 * (waterfall or bidding), and for a loser its floor and the reason it lost.
 */
public class ResponseBidResult {

    private double bidFloor;
    private LossReason lossReason;
    private boolean winIsWaterfall;
    private String winPlatform;
    private double winEcpm;

    public double getBidFloor() {
        return bidFloor;
    }

    public void setBidFloor(double bidFloor) {
        this.bidFloor = bidFloor;
    }

    public LossReason getLossReason() {
        return lossReason;
    }

    public void setLossReason(LossReason lossReason) {
        this.lossReason = lossReason;
    }

    public boolean isWinIsWaterfall() {
        return winIsWaterfall;
    }

    public void setWinIsWaterfall(boolean winIsWaterfall) {
        this.winIsWaterfall = winIsWaterfall;
    }

    public String getWinPlatform() {
        return winPlatform;
    }

    public void setWinPlatform(String winPlatform) {
        this.winPlatform = winPlatform;
    }

    /** The price a losing bidder had to beat: the winner's eCPM. */
    public double getSecondEcpm() {
        return winEcpm;
    }

    public double getWinEcpm() {
        return winEcpm;
    }

    public void setWinEcpm(double winEcpm) {
        this.winEcpm = winEcpm;
    }

    @Override
    public String toString() {
        return "ResponseBidResult{bidFloor=" + bidFloor + ", lossReason=" + lossReason
                + ", winIsWaterfall=" + winIsWaterfall + ", winPlatform=" + winPlatform
                + ", winEcpm=" + winEcpm + "}";
    }
}
