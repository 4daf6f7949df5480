package com.minovex.adsdk.mediation.facebook.bidding;

/** What a bidding banner reports. */
public interface FacebookBannerCallback extends FacebookBidCallback {
}
