// A stand-in for the AppLovin SDK (com.applovin), its older ad API (zones, AppLovinAdView, incentivized interstitials), not the real library.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

/** Makes the dialog that shows an interstitial loaded through the ad service. */
public final class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener display;
            private AppLovinAdClickListener click;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                display = listener;
            }

            @Override
            public void setAdClickListener(AppLovinAdClickListener listener) {
                click = listener;
            }

            @Override
            public void showAndRender(AppLovinAd ad) {
                FullscreenPlaceholder.show(context, ad, display, click, null);
            }

            /** The dialog shows the ad it is handed, so it is always ready. */
            @Override
            public boolean isAdReadyToDisplay() {
                return true;
            }
        };
    }
}
