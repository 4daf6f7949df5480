// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library.
package com.pubmatic.sdk.nativead;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.nativead.views.POBNativeTemplateView;

/**
 * A loaded native ad. renderAd renders it into a template view: a placeholder ad (the word "Ad")
 * fills the template, then the listener hears rendered and impression; a tap is a click.
 */
public class POBNativeAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private POBNativeTemplateView view;
    private boolean destroyed;

    POBNativeAd() {
    }

    public void renderAd(POBNativeTemplateView templateView, POBNativeAdListener listener) {
        MAIN.post(() -> {
            if (destroyed || templateView == null) {
                listener.onNativeAdRenderingFailed(this, new POBError(POBError.RENDER_ERROR, destroyed ? "ad destroyed" : "no template view"));
                return;
            }
            TextView ad = new TextView(templateView.getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.BLACK);
            ad.setBackgroundColor(Color.LTGRAY);
            templateView.removeAllViews();
            templateView.addView(ad, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            templateView.setOnClickListener(v -> listener.onNativeAdClicked(this));
            view = templateView;
            listener.onNativeAdRendered(this);
            listener.onNativeAdImpression(this);
        });
    }

    public View getAdView() {
        return view;
    }

    public void destroy() {
        destroyed = true;
        view = null;
    }
}
