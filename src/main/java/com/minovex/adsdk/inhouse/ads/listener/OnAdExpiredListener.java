package com.minovex.adsdk.inhouse.ads.listener;

import com.minovex.adsdk.inhouse.ads.LiteAd;

/** Told when a loaded ad passed its expiry time before it was shown. */
public interface OnAdExpiredListener {
    void onAdExpired(LiteAd ad);
}
