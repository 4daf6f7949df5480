package com.minovex.adsdk.mediation.admob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import kjv.bible.kingjamesbible.R;

/**
 * Builds the views of a native ad from an ad layout with the ids of the SDK's native layout
 * (native_interstitial_ad): title, body, callToAction, and the iconContainer and mediaContainer
 * that get the icon image and the media view.
 */
final class NativeViewHolderFactory {

    private NativeViewHolderFactory() {
    }

    /** Inflates the layout of the given style. */
    static NativeViewHolder inflate(Context context, int styleId) {
        return fromView(LayoutInflater.from(context).inflate(styleId, null));
    }

    /** Uses the view as the ad view when it is one, else wraps it in a UnifiedNativeAdView. */
    static NativeViewHolder fromView(View view) {
        Context context = view.getContext();
        NativeViewHolder holder = new NativeViewHolder();
        if (view instanceof UnifiedNativeAdView) {
            holder.adView = (UnifiedNativeAdView) view;
        } else {
            holder.adView = new UnifiedNativeAdView(context);
            holder.adView.addView(view);
        }
        holder.headlineView = view.findViewById(R.id.title);
        holder.bodyView = view.findViewById(R.id.body);
        holder.callToActionView = view.findViewById(R.id.callToAction);
        holder.mediaView = new MediaView(context);
        ViewGroup mediaContainer = view.findViewById(R.id.mediaContainer);
        if (mediaContainer != null) {
            mediaContainer.addView(holder.mediaView);
        }
        ViewGroup iconContainer = view.findViewById(R.id.iconContainer);
        if (iconContainer != null) {
            holder.iconView = new ImageView(context);
            iconContainer.addView(holder.iconView);
        }
        return holder;
    }
}
