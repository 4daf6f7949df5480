/*
 * Wraps a bidding banner. loadAd, reached through the base class's requestBid, creates an AdView
 * sized from the BannerSize. It loads that view with the bid payload and relays the listener
 * events to the base class hooks. attachTo later moves the view into a container, and show does
 * nothing because placing the view is what displays it.
 */
package com.minovex.adsdk.mediation.facebook.bidding;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.mediation.facebook.FacebookUtils;

/** A bidding banner: an AdView of the banner size, put in its container by attachTo. */
public class FacebookBannerAd extends FacebookBidAd<FacebookBannerCallback> {
    private final BannerSize bannerSize;
    private AdView adView;

    public FacebookBannerAd(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    @Override
    protected void loadAd(Context context) {
        // Uses the adUnitId set by loadBid or setAdUnitId, and the bid string from getBidPayload.
        adView = new AdView(context, adUnitId, FacebookUtils.toAdSize(bannerSize));
        adView.loadAd(adView.buildLoadAdConfig().withBid(getBidPayload()).withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                onFailed(adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                onLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                onClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                onImpression();
            }
        }).build());
    }

    /** Puts the banner alone in the container, taken from any parent it had. */
    public void attachTo(String position, ViewGroup container) {
        // Before loadAd has run, or with no container, nothing happens.
        if (adView == null || container == null) {
            return;
        }
        // A view can have only one parent, and addView throws if the banner still has one, so it
        // is detached from its old container first.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Earlier children are removed so the container holds only this banner.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public boolean isReady() {
        // Ready once an AdView exists and the network has not invalidated it; unlike the
        // interstitial, native and rewarded wrappers, this does not check isAdLoaded.
        return adView != null && !adView.isAdInvalidated();
    }

    @Override
    protected void show() {
    }

    @Override
    protected Ad getAd() {
        return adView;
    }
}
