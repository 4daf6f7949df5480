// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api;

/** Client bidding: the mediation tells the ad whether its bid won or lost. */
public interface PAGClientBidding {
    void win(Double price);

    void loss(Double price, String reason, String winBidder);
}
