// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.PAGAd;
import com.bytedance.sdk.openadsdk.api.StandIn;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/** A banner: its view is a placeholder ad of the requested size. */
public class PAGBannerAd extends PAGAd {
    private final FrameLayout bannerView;
    private PAGBannerAdInteractionListener listener;
    private boolean showed;

    private PAGBannerAd(String placementId, Context context, PAGBannerSize size) {
        super(placementId);
        float density = context.getResources().getDisplayMetrics().density;
        bannerView = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!showed && listener != null) {
                    showed = true;
                    listener.onAdShowed();
                }
            }
        };
        View ad = StandIn.placeholder(context);
        bannerView.addView(ad, new FrameLayout.LayoutParams(
                Math.round(size.getWidth() * density), Math.round(size.getHeight() * density)));
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
    }

    /**
     * No request leaves the device here: once the SDK has started, every load succeeds with a
     * placeholder ad, while a real load can fail, for example with no fill.
     */
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        StandIn.post(() -> {
            Context context = PAGSdk.context();
            if (context == null) {
                listener.onError(-1, "sdk not initialized");
            } else {
                PAGBannerSize size = request.size != null ? request.size : PAGBannerSize.BANNER_W_320_H_50;
                listener.onAdLoaded(new PAGBannerAd(placementId, context, size));
            }
        });
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        bannerView.removeAllViews();
        if (bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
    }
}
