// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library. The short class and method names are the ones the callers use.
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pubmatic.sdk.common.b_2;
import com.pubmatic.sdk.common.c_2;

/**
 * A banner view: d0 sets the ad unit and size, j0 loads (a placeholder ad of that size; the
 * listener hears e, received), r0 pauses auto refresh, R destroys. A tap reports a (clicked).
 */
public class POBBannerView extends FrameLayout {

    /** Banner events: a clicked, b closed, c failed, d opened, e received, f leaving the app. */
    public abstract static class a {
        public void a(POBBannerView view) {
        }

        public void b(POBBannerView view) {
        }

        public void c(POBBannerView view, c_2 error) {
        }

        public void d(POBBannerView view) {
        }

        public void e(POBBannerView view) {
        }

        public void f(POBBannerView view) {
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private a listener;
    private String adUnitId;
    private b_2 size = b_2.a;
    private boolean autoRefresh = true;
    private boolean destroyed;

    public POBBannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null && getChildCount() > 0) {
                listener.a(this);
            }
        });
    }

    public void d0(String publisherId, int profileId, String adUnitId, b_2... sizes) {
        this.adUnitId = adUnitId;
        if (sizes != null && sizes.length > 0) {
            size = sizes[0];
        }
    }

    public void setListener(a listener) {
        this.listener = listener;
    }

    public void r0() {
        autoRefresh = false;
    }

    public void j0() {
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (destroyed || adUnitId == null) {
                listener.c(this, new c_2(c_2.INVALID_REQUEST, destroyed ? "banner destroyed" : "banner not set up"));
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.BLACK);
            ad.setBackgroundColor(Color.LTGRAY);
            removeAllViews();
            addView(ad, new LayoutParams(Math.round(size.width * density), Math.round(size.height * density), Gravity.CENTER));
            listener.e(this);
        });
    }

    public void R() {
        destroyed = true;
        removeAllViews();
    }
}
