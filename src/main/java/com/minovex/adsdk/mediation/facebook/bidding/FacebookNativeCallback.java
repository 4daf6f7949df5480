package com.minovex.adsdk.mediation.facebook.bidding;

/** What a bidding native ad reports. */
public interface FacebookNativeCallback extends FacebookBidCallback {
}
