// A stand-in for the Meta Audience Network SDK (com.facebook.ads), not the real library.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** A native ad bound into the app's own views: the media view shows the placeholder. */
public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView) {
        register(view, mediaView, null);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, List<View> clickableViews) {
        register(view, mediaView, clickableViews);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        register(view, mediaView, clickableViews);
    }
}
