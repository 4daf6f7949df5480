// A stand-in for the AppLovin MAX SDK (com.applovin), not the real library.
package com.applovin.mediation.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A full-screen ad of one unit. loadAd answers on the main thread with onAdLoaded; showAd opens a
 * placeholder dialog reading "Ad" and reports onAdDisplayed, then the revenue; closing the dialog
 * reports onAdHidden.
 */
abstract class FullscreenAd {
    final String adUnitId;
    final Context context;
    private final MaxAdFormat format;
    final Map<String, String> extraParameters = new HashMap<>();
    final Map<String, Object> localExtraParameters = new HashMap<>();
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    MaxAd ad;

    FullscreenAd(String adUnitId, MaxAdFormat format, Context context) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.context = context;
    }

    /**
     * Extra parameters, local ones too, are only stored; nothing in this stub reads them.
     */
    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Every load succeeds on the next turn of the main loop, with the revenue from the SDK's
     * price(); this stub never calls onAdLoadFailed, which MAX calls when a load fails.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = new MaxAd(adUnitId, format, AppLovinSdk.getInstance(context).price());
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    void show(Context activity) {
        MaxAd shown = ad;
        ad = null;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(shown);
        });
        dialog.setContentView(label);
        dialog.setOnDismissListener(d -> onClosed(shown));
        dialog.show();
        if (listener != null) listener.onAdDisplayed(shown);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
    }

    void onClosed(MaxAd shown) {
        if (listener != null) listener.onAdHidden(shown);
    }
}
