/*
 * Builds the subclass's promotion view in a task posted to MainHandler. Its click opens the store
 * page of the app whose package is adUnitId, and its first attach counts as a display. The view
 * then goes into the container, if one is given, and the ad reports itself loaded. No network call
 * is made, and analytics get only the per-position show and click events.
 */
package com.minovex.library.ads.bean.minovex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.library.ads.AdsManager;
import com.minovex.library.ads.bean.AbsBannerAd;
import com.minovex.library.base.MainHandler;

/**
 * The maker's own promotion (house ad): its unit id names the promoted app. It needs no network,
 * so it is ready right after its request; a click opens the app's store page.
 */
public abstract class BaseMinovexPromote extends AbsBannerAd {
    /**
     * Null until the posted task runs, so isLoaded stays false until then.
     */
    private View mAdView;

    /** The promotion's view, not attached; root only gives layout params. */
    public abstract View getAdViewGroup(Context context, ViewGroup root);

    @Override
    protected void init(final Context context, final ViewGroup parentView) {
        mRequesting = true;
        // Loading finishes only when this posted task runs. mRequesting stays true until then, so
        // the manager does not request again.
        MainHandler.getInstance().post(() -> {
            mAdView = getAdViewGroup(context, parentView);
            mAdView.setOnClickListener(v -> {
                if (mAdListener != null) {
                    mAdListener.onAdClicked(BaseMinovexPromote.this);
                }
                AdsManager.sendAdsEvent(BaseMinovexPromote.this, "click");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adUnitId));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    AdsManager.postException(e);
                }
            });
            mAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removed at once, so only the first attach sends the show event.
                    v.removeOnAttachStateChangeListener(this);
                    if (mAdListener != null) {
                        mAdListener.onAdDisplayed(BaseMinovexPromote.this);
                    }
                    AdsManager.sendAdsEvent(BaseMinovexPromote.this, "show");
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            if (parentView != null) {
                parentView.removeAllViews();
                parentView.addView(mAdView);
                setParent(parentView);
            }
            // Reports loaded even without a container; the view then waits for a later show.
            onAdLoaded(parentView);
        });
    }

    @Override
    public View getAdView() {
        return mAdView;
    }

    @Override
    public void onlyDestroySelf() {
        super.onlyDestroySelf();
        mAdView = null;
    }
}
