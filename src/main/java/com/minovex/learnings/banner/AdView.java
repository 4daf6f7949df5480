/*
 * Banner view that a host app places in its layout. Each constructor creates an AdViewController
 * bound to this FrameLayout, and every Ad and configuration method forwards to that controller.
 * Set the unit ID, size and listener before loadAd, because the controller reads them when the
 * request is made or answered.
 */
package com.minovex.learnings.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.minovex.learnings.AdListener;
import com.minovex.learnings.core.Ad;
import com.minovex.learnings.core.AdSize;

public class AdView extends FrameLayout implements Ad {

    private AdViewController mAdViewController;

    public AdView(Context context) {
        super(context);
        init();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The controller receives this view as the root into which the rendered creative is
        // placed.
        mAdViewController = new AdViewController(getContext(), this);
    }

    @Override
    public void destroy() {
        mAdViewController.destroy();
    }

    @Override
    public double getPrice() {
        return mAdViewController.getPrice();
    }

    @Override
    public void loadAd() {
        mAdViewController.loadAd();
    }

    public void setAdListener(AdListener listener) {
        mAdViewController.setIADListener(listener);
    }

    public void setAdSize(AdSize adSize) {
        mAdViewController.setAdSize(adSize);
    }

    public void setAdUnitId(String adUnitId) {
        mAdViewController.setAdUnitId(adUnitId);
    }
}
