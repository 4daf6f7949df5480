// A stand-in for the Meta Audience Network SDK (com.facebook.ads), not the real library.
package com.facebook.ads;

import android.content.Context;

/**
 * A rewarded video: a load answers onAdLoaded on the main thread; show covers the resumed activity
 * with the placeholder (onLoggingImpression), which plays to its end (onRewardedVideoCompleted)
 * and closes (onRewardedVideoClosed). A shown ad is used up; loadAd() loads again with the last
 * listener.
 */
public class RewardedVideoAd implements Ad {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
        FullscreenPlaceholder.track(context);
    }

    public LoadAdConfig.Builder<RewardedVideoAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<RewardedVideoAdListener> config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        Placeholder.MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        final RewardedVideoAdListener l = listener;
        FullscreenPlaceholder.show(context, () -> {
            if (l != null) l.onLoggingImpression(this);
        }, () -> {
            if (l != null) l.onAdClicked(this);
        }, () -> {
            if (l != null) {
                l.onRewardedVideoCompleted();
                l.onRewardedVideoClosed();
            }
        });
        return true;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
