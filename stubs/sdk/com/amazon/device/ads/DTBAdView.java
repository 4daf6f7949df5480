// A stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads / com.amazon.aps), not the real library.
package com.amazon.device.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner creative: fetching it with bid info fills it with a placeholder ad. Its impression
 * fires when it is first attached to a window; a tap reports open and clicked.
 */
public class DTBAdView extends FrameLayout {
    private final DTBAdBannerListener listener;
    private boolean loaded;
    private boolean impressed;
    private boolean destroyed;

    public DTBAdView(Context context, DTBAdBannerListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> {
            if (loaded) {
                listener.onAdOpen(this);
                listener.onAdClicked(this);
            }
        });
    }

    public void fetchAd(String bidInfo) {
        DTBAdRequest.MAIN.post(() -> {
            if (destroyed || bidInfo == null) {
                listener.onAdFailed(this);
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.BLACK);
            ad.setBackgroundColor(Color.LTGRAY);
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loaded = true;
            listener.onAdLoaded(this);
            if (isAttachedToWindow()) {
                onAttachedToWindow();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && !impressed && !destroyed) {
            impressed = true;
            listener.onImpressionFired(this);
        }
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
