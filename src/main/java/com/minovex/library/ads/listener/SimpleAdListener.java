package com.minovex.library.ads.listener;

import com.minovex.library.ads.bean.AbsAd;

/**
 * Events of one ad of the old ad library; each does nothing unless overridden.
 */
public class SimpleAdListener {

    public void onAdLoaded(AbsAd ad) {
    }

    public void onAdLoadFailed(AbsAd ad) {
    }

    public void onAdDisplayed(AbsAd ad) {
    }

    public void onAdClicked(AbsAd ad) {
    }

    public void onAdClosed(AbsAd ad) {
    }

    /** A clicked ad asks for a fresh one in its place. */
    public void reloadPlacementAd(AbsAd ad) {
    }
}
