// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.api;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Inflates the binder's layout and fills in the native ad's title, body and call to action. */
public class NativeAdView extends FrameLayout {

    public NativeAdView(NativeAd ad, NativeAdViewBinder binder, Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        setText(root, binder.titleTextViewId, ad.getTitle());
        setText(root, binder.bodyTextViewId, ad.getBody());
        setText(root, binder.callToActionViewId, ad.getCallToAction());
        View cta = binder.callToActionViewId != 0 ? root.findViewById(binder.callToActionViewId) : null;
        (cta != null ? cta : this).setOnClickListener(v -> ad.onClicked());
        ad.onShown();
    }

    private static void setText(View root, int id, String text) {
        View v = id != 0 ? root.findViewById(id) : null;
        if (v instanceof TextView) ((TextView) v).setText(text);
    }
}
