package com.minovex.library.ads.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.adsdk.common.nativeview.NativeInterstitialActivity;
import com.minovex.adsdk.common.nativeview.NativeInterstitialCallback;
import com.minovex.library.ads.AdsManager;
import com.minovex.library.ads.config.JAdUnitConfig;
import com.minovex.library.ads.listener.SimpleAdListener;

/**
 * One ad of the old ad library, built for an ad unit of a position: it requests its network's ad
 * (init), builds the ad view and tells its listener what happens to it.
 */
public abstract class AbsAd {
    public String adUnitId;
    public String adUnitPlatform;
    public String adUnitType;
    public String position;
    protected boolean mRequesting;
    protected boolean mAdsLoaded;
    protected SimpleAdListener mAdListener;
    private ViewGroup mParent;
    private final ExtendsViewField mExtendsViewField = new ExtendsViewField();

    /** Which parts of a native ad view take clicks, and whether its action button shines. */
    public static class ExtendsViewField {
        public boolean titleClickEnable = true;
        public boolean imageClickEnable = true;
        public boolean descClickEnable = true;
        public boolean iconClickEnable = true;
        public boolean actionButtonShineEnable = true;
    }

    public void setConfig(String position, JAdUnitConfig config) {
        this.position = position;
        this.adUnitId = config.adUnitId;
        this.adUnitPlatform = config.adUnitPlatform;
        this.adUnitType = config.adUnitType;
    }

    public void setAdListener(SimpleAdListener listener) {
        this.mAdListener = listener;
    }

    /** Requests the ad; a loaded ad is put into parentView (null: kept until shown). */
    public void request(Context context, ViewGroup parentView) {
        if (mRequesting) {
            return;
        }
        mAdsLoaded = false;
        init(context, parentView);
    }

    protected abstract void init(Context context, ViewGroup parentView);

    public abstract View getAdView();

    protected boolean canShowView() {
        return true;
    }

    protected void onAdLoaded(ViewGroup parentView) {
        mRequesting = false;
        mAdsLoaded = true;
        if (mAdListener != null) {
            mAdListener.onAdLoaded(this);
        }
    }

    public boolean isLoaded() {
        return mAdsLoaded && getAdView() != null && canShowView();
    }

    public boolean isRequesting() {
        return mRequesting;
    }

    /** Puts the loaded ad view into the container, in place of what it held. */
    public boolean show(ViewGroup container) {
        View adView = getAdView();
        if (!isLoaded() || container == null) {
            return false;
        }
        if (adView.getParent() != container) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.removeAllViews();
            container.addView(adView);
        }
        container.setVisibility(View.VISIBLE);
        setParent(container);
        return true;
    }

    /** Shows the loaded ad view full screen over the activity; the listener hears its close. */
    public boolean showInterstitial(Activity activity) {
        if (!isLoaded() || activity == null) {
            return false;
        }
        NativeInterstitialActivity.launch(position + "_" + adUnitId, this, new NativeInterstitialCallback() {
            @Override
            public View render(Object adObject, View contentView) {
                View adView = getAdView();
                if (adView != null && adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                return adView;
            }

            @Override
            public void onClosed(String unitId, Object adObject) {
                SimpleAdListener listener = mAdListener;
                destroy();
                if (listener != null) {
                    listener.onAdClosed(AbsAd.this);
                }
            }

            @Override
            public void onRenderFailed(String unitId, String message, Object adObject) {
                AdsManager.postException(new Exception(message));
            }
        }, activity);
        return true;
    }

    protected void setParent(ViewGroup parent) {
        this.mParent = parent;
    }

    public ViewGroup getParent() {
        return mParent;
    }

    protected ExtendsViewField getExtendsViewFiled() {
        return mExtendsViewField;
    }

    protected String getAdLog() {
        return " position:" + position + " type:" + adUnitType + " id:" + adUnitId;
    }

    protected void stopBtnShine(View actionBtn) {
        if (actionBtn != null) {
            actionBtn.clearAnimation();
        }
    }

    /** Drops this ad's views and state; the listener stays. */
    public void onlyDestroySelf() {
        mRequesting = false;
        mAdsLoaded = false;
        mParent = null;
    }

    public void destroy() {
        View adView = getAdView();
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        onlyDestroySelf();
        mAdListener = null;
    }
}
