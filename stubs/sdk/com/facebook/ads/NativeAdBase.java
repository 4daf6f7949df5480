// A stand-in for the Meta Audience Network SDK (com.facebook.ads), not the real library.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A native ad: a load answers on the main thread with the placeholder's assets (advertiser "Ad",
 * no icon): onMediaDownloaded, then onAdLoaded. Registered views report onLoggingImpression once
 * they are on a window, and their taps as onAdClicked.
 */
public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private boolean impressionLogged;
    private View registered;
    private View.OnAttachStateChangeListener attachListener;
    private java.util.List<View> clickViews;

    /** An image asset of the ad. */
    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Ignores the context and placement ID, whereas the real SDK requests its ad for that
     * placement.
     */
    protected NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public LoadAdConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        // Every load here succeeds and onError is never heard, unlike the real SDK, which reports
        // a failed load through onError.
        Placeholder.MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onMediaDownloaded(this);
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdvertiserName() {
        return loaded ? "Ad" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Ad" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Always null here, even after a load, whereas the real SDK gives the loaded ad's icon image.
     */
    public Image getAdIcon() {
        return null;
    }

    void register(View view, MediaView mediaView, java.util.List<View> clickables) {
        unregisterView();
        if (!loaded || destroyed) {
            return;
        }
        if (mediaView != null) {
            mediaView.showPlaceholder();
        }
        registered = view;
        clickViews = clickables == null || clickables.isEmpty()
                ? java.util.Collections.singletonList(view) : new java.util.ArrayList<>(clickables);
        for (View v : clickViews) {
            v.setOnClickListener(c -> {
                if (listener != null) listener.onAdClicked(this);
            });
        }
        if (view.isAttachedToWindow()) {
            logImpression();
        } else {
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    logImpression();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };
            view.addOnAttachStateChangeListener(attachListener);
        }
    }

    private void logImpression() {
        if (!impressionLogged && !destroyed) {
            impressionLogged = true;
            if (listener != null) listener.onLoggingImpression(this);
        }
    }

    public void unregisterView() {
        if (registered != null && attachListener != null) {
            registered.removeOnAttachStateChangeListener(attachListener);
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(null);
            }
        }
        registered = null;
        attachListener = null;
        clickViews = null;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        unregisterView();
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
