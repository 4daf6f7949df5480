// A stand-in for the newer Google Mobile Ads API classes (com.google.android.gms.ads) that the served play-services-ads 19.0.1 lacks, not the real library.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** A native ad: its assets (a placeholder ad has the headline "Ad" and no icon). */
public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    private OnPaidEventListener paidListener;
    private boolean destroyed;

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public Image getIcon() {
        return null;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void destroy() {
        destroyed = true;
    }
}
