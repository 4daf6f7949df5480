// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library.
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;

/**
 * A banner view: a load shows a placeholder ad of its size (the listener hears received); a tap
 * reports clicked.
 */
public class POBBannerView extends FrameLayout {

    /** Banner events. */
    public abstract static class POBBannerViewListener {
        public void onAdClicked(POBBannerView view) {
        }

        public void onAdClosed(POBBannerView view) {
        }

        public void onAdFailed(POBBannerView view, POBError error) {
        }

        public void onAdOpened(POBBannerView view) {
        }

        public void onAdReceived(POBBannerView view) {
        }

        public void onAppLeaving(POBBannerView view) {
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private POBBannerViewListener listener;
    private String adUnitId;
    private POBAdSize size = POBAdSize.BANNER_SIZE_320x50;
    private boolean autoRefresh = true;
    private boolean destroyed;

    public POBBannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null && getChildCount() > 0) {
                listener.onAdClicked(this);
            }
        });
    }

    /**
     * The publisherId and profileId are dropped and only the first size is kept; the real SDK
     * sends them with its ad request.
     */
    public void init(String publisherId, int profileId, String adUnitId, POBAdSize... sizes) {
        this.adUnitId = adUnitId;
        if (sizes != null && sizes.length > 0) {
            size = sizes[0];
        }
    }

    public void setListener(POBBannerViewListener listener) {
        this.listener = listener;
    }

    /**
     * The stub never refreshes a banner, so this only sets a flag; the real SDK stops its timed
     * reload.
     */
    public void pauseAutoRefresh() {
        autoRefresh = false;
    }

    /**
     * No request leaves the device, so there is no no-fill or network error here. The only
     * failures are a missing init or a destroyed view, and with no listener set a load does
     * nothing.
     */
    public void loadAd() {
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (destroyed || adUnitId == null) {
                listener.onAdFailed(this, new POBError(POBError.INVALID_REQUEST, destroyed ? "banner destroyed" : "banner not set up"));
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.BLACK);
            ad.setBackgroundColor(Color.LTGRAY);
            removeAllViews();
            addView(ad, new LayoutParams(Math.round(size.width * density), Math.round(size.height * density), Gravity.CENTER));
            listener.onAdReceived(this);
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
