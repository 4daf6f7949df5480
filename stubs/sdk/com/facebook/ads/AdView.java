// A stand-in for the Meta Audience Network SDK (com.facebook.ads), not the real library.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner: a load puts the placeholder in the view and the listener hears onAdLoaded; once the
 * loaded view is on a window it hears onLoggingImpression, and a tap is onAdClicked. A destroyed
 * view loads nothing.
 */
public class AdView extends FrameLayout implements Ad {
    private final AdSize adSize;
    private AdListener listener;
    private boolean loaded;
    private boolean impressionLogged;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        listener = config.listener;
        Placeholder.MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            android.widget.TextView label = Placeholder.view(getContext(), "Ad");
            label.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(this);
            });
            int height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
            logImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logImpression();
    }

    private void logImpression() {
        if (loaded && !impressionLogged && !destroyed && isAttachedToWindow()) {
            impressionLogged = true;
            if (listener != null) listener.onLoggingImpression(this);
        }
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
