// A stand-in for the Vungle SDK (com.vungle.warren), not the real library.
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/**
 * Banner ads: a load after the start always fills; the banner view is a placeholder ad that
 * reports start and viewed when it is first attached to a window, and a click when tapped.
 */
public final class Banners {
    private static final Set<String> LOADED = new HashSet<>();

    private Banners() {
    }

    /**
     * The size argument is ignored by canPlayAd, loadBanner and getBanner in this stub, so a
     * banner loaded under a placement counts as loaded for any size, unlike the Vungle SDK, which
     * loads a banner in the size asked for.
     */
    public static synchronized boolean canPlayAd(String placementId, AdConfig.AdSize size) {
        return LOADED.contains(placementId);
    }

    public static void loadBanner(String placementId, AdConfig.AdSize size, LoadAdCallback callback) {
        Vungle.MAIN.post(() -> {
            if (!Vungle.isInitialized()) {
                callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED, "Vungle is not initialized"));
                return;
            }
            synchronized (Banners.class) {
                LOADED.add(placementId);
            }
            callback.onAdLoad(placementId);
        });
    }

    public static RelativeLayout getBanner(String placementId, AdConfig.AdSize size, PlayAdCallback callback) {
        Context context = Vungle.appContext;
        boolean loaded;
        synchronized (Banners.class) {
            loaded = context != null && LOADED.remove(placementId);
        }
        if (!loaded) {
            Vungle.MAIN.post(() -> callback.onError(placementId,
                    new VungleException(VungleException.NO_SERVE, "no banner loaded for " + placementId)));
            return null;
        }
        RelativeLayout banner = new RelativeLayout(context) {
            private boolean viewed;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!viewed) {
                    viewed = true;
                    callback.onAdStart(placementId);
                    callback.onAdViewed(placementId);
                }
            }
        };
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.LTGRAY);
        banner.addView(ad, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        banner.setOnClickListener(v -> callback.onAdClick(placementId));
        return banner;
    }
}
