// A stand-in for the AppLovin SDK (com.applovin), its older ad API (zones, AppLovinAdView, incentivized interstitials), not the real library.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Shows a full-screen ad: over an activity, a grey view reading "Ad" (a tap on it is a click);
 * the display listener hears adDisplayed, then, on the next turn of the main loop, the ad is
 * taken away and it hears adHidden.
 */
final class FullscreenPlaceholder {
    private FullscreenPlaceholder() {
    }

    static void show(Context context, AppLovinAd ad, AppLovinAdDisplayListener display,
                     AppLovinAdClickListener click, Runnable beforeHidden) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            TextView view = null;
            if (context instanceof Activity) {
                view = new TextView(context);
                view.setText("Ad");
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.BLACK);
                view.setBackgroundColor(Color.LTGRAY);
                view.setOnClickListener(v -> {
                    if (click != null) click.adClicked(ad);
                });
                ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (display != null) display.adDisplayed(ad);
            final TextView shown = view;
            main.post(() -> {
                if (shown != null && shown.getParent() instanceof ViewGroup) {
                    ((ViewGroup) shown.getParent()).removeView(shown);
                }
                if (beforeHidden != null) beforeHidden.run();
                if (display != null) display.adHidden(ad);
            });
        });
    }
}
