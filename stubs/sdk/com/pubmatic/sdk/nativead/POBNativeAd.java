// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library. The short class and method names are the ones the callers use.
package com.pubmatic.sdk.nativead;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pubmatic.sdk.common.c_2;
import com.pubmatic.sdk.nativead.views.POBNativeTemplateView;

/**
 * A loaded native ad. f renders it into a template view: a placeholder ad (the word "Ad") fills
 * the template, then the listener hears rendered and impression; a tap is a click. a() is the
 * rendered view.
 */
public class b_2 {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private POBNativeTemplateView view;
    private boolean destroyed;

    b_2() {
    }

    public void f(POBNativeTemplateView templateView, f_2 listener) {
        MAIN.post(() -> {
            if (destroyed || templateView == null) {
                listener.b(this, new c_2(c_2.RENDER_ERROR, destroyed ? "ad destroyed" : "no template view"));
                return;
            }
            TextView ad = new TextView(templateView.getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.BLACK);
            ad.setBackgroundColor(Color.LTGRAY);
            templateView.removeAllViews();
            templateView.addView(ad, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            templateView.setOnClickListener(v -> listener.c(this));
            view = templateView;
            listener.d(this);
            listener.e(this);
        });
    }

    public View a() {
        return view;
    }

    public void destroy() {
        destroyed = true;
        view = null;
    }
}
