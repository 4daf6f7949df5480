// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.api;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A full-screen ad: show() opens a placeholder dialog reading "Ad"; closing it dismisses the ad. */
public class InterstitialAd extends MSPAd {

    public InterstitialAd(String placementId, AdListener listener) {
        super(placementId, listener);
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(this);
        });
        dialog.setContentView(label);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onAdDismissed(this);
        });
        dialog.show();
        reportImpression();
    }
}
