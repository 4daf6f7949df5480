/*
 * Wraps a bidding native ad. loadAd, reached through requestBid, loads a NativeAd with the bid
 * payload and forwards its events to the base class hooks. render inflates a template, hands it to
 * buildView and places the result in a container. buildView fills text views found by the ids in
 * FacebookLayoutIds, adds a media view and registers the views with the network. Native ads are
 * displayed by rendering, so show does nothing.
 */
package com.minovex.adsdk.mediation.facebook.bidding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.minovex.adsdk.common.nativeview.NativeMediaView;
import com.minovex.adsdk.common.util.ViewWrapper;
import com.minovex.adsdk.mediation.facebook.FacebookLayoutIds;

import java.util.ArrayList;
import java.util.List;

/** A bidding native ad: the network's NativeAd, bound into the app's template by render. */
public class FacebookNativeAd extends FacebookBidAd<FacebookNativeCallback> {
    private NativeAd nativeAd;

    @Override
    protected void loadAd(Context context) {
        nativeAd = new NativeAd(context, adUnitId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withBid(getBidPayload()).withAdListener(new NativeAdListener() {
            // Media download needs no action here.
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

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

    public NativeAdBase getNativeAd() {
        return nativeAd;
    }

    /** Inflates the template, binds the ad into it and puts it alone in the container. */
    public void render(String position, FacebookNativeAd ad, ViewGroup container, int templateId) {
        // The ad drawn is the one passed in, read as a NativeAd; if loadAd has not run on it,
        // getNativeAd returns null and nothing is drawn.
        NativeAd inner = (NativeAd) ad.getNativeAd();
        if (inner == null || container == null) {
            return;
        }
        // Inflating with a null parent leaves the template unattached, so buildView can add it to
        // a NativeAdLayout.
        View root = LayoutInflater.from(container.getContext()).inflate(templateId, null);
        View view = buildView(inner, root);
        // Earlier children are removed so the container holds only this ad.
        container.removeAllViews();
        container.addView(ViewWrapper.wrap(view));
        container.setVisibility(View.VISIBLE);
    }

    /** Fills the template's title, body and button, puts a media view in its media slot, and registers the ad. */
    public View buildView(NativeAd ad, View root) {
        // Unregistering first means binding the same ad to a new template starts with no views
        // registered.
        ad.unregisterView();
        NativeAdLayout adLayout = new NativeAdLayout(root.getContext());
        adLayout.addView(root);
        TextView title = root.findViewById(FacebookLayoutIds.title);
        TextView body = root.findViewById(FacebookLayoutIds.body);
        Button action = root.findViewById(FacebookLayoutIds.callToAction);
        // Missing template views are skipped, so a template may leave out the title, body or
        // button.
        if (title != null) title.setText(ad.getAdvertiserName());
        if (body != null) body.setText(ad.getAdBodyText());
        List<View> clickable = new ArrayList<>();
        if (action != null) {
            action.setText(ad.getAdCallToAction());
            // The button is hidden when the ad has no call to action, but it is still added to the
            // clickable list.
            action.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.GONE);
            clickable.add(action);
        }
        MediaView mediaView = null;
        // The media slot is looked up as the SDK's NativeMediaView; when the template has none,
        // mediaView stays null and null is passed to the registration.
        NativeMediaView mediaContainer = root.findViewById(FacebookLayoutIds.mediaContainer);
        if (mediaContainer != null) {
            mediaView = new MediaView(root.getContext());
            mediaContainer.addView(mediaView);
        }
        // Registers the template root as the interaction view, with the button as the only
        // clickable view when present.
        ad.registerViewForInteraction(root, mediaView, clickable);
        // The caller gets the NativeAdLayout that wraps the root, not the root itself.
        return adLayout;
    }

    @Override
    public boolean isReady() {
        // All three must hold: an ad object exists, its load has finished, and the network has not
        // invalidated it.
        return nativeAd != null && nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated();
    }

    @Override
    protected void show() {
    }

    @Override
    protected Ad getAd() {
        return nativeAd;
    }
}
