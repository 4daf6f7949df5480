// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A banner ad; its view is a placeholder reading "Ad", made when first asked for. */
public class BannerAdView extends MSPAd {
    private final Context context;
    private View adView;

    public BannerAdView(Context context, String placementId, AdListener listener) {
        super(placementId, listener);
        this.context = context;
    }

    public Object getAdView() {
        if (adView == null) {
            TextView label = new TextView(context);
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.LTGRAY);
            label.setTextColor(Color.BLACK);
            label.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(this);
            });
            adView = label;
            reportImpression();
        }
        return adView;
    }
}
