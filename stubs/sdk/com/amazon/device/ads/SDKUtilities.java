// A stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads / com.amazon.aps), not the real library.
package com.amazon.device.ads;

public final class SDKUtilities {
    private SDKUtilities() {
    }

    public static String getBidInfo(DTBAdResponse response) {
        return response.bidInfo;
    }

    /** The price point of the bid, or null when it has none (the stand-in's bids have none). */
    public static String getPricePoint(DTBAdResponse response) {
        return null;
    }
}
