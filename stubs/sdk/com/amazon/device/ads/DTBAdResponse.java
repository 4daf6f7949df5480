// A stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads / com.amazon.aps), not the real library.
package com.amazon.device.ads;

/**
 * The answer to a bid request: the slot it is for and the bid info a creative is fetched with.
 * The stand-in bids carry no price point (there is no price table to name one from).
 */
public class DTBAdResponse {
    final DTBAdSize size;
    final String bidInfo;

    DTBAdResponse(DTBAdSize size, String bidInfo) {
        this.size = size;
        this.bidInfo = bidInfo;
    }
}
