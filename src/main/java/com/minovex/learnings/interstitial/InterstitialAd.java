/*
 * loadAd asks its own AdRepository for a creative, stores it in mLearningsData and clears mShown.
 * isValid, show and getPrice all read that shared state. show marks the ad as shown, renders the
 * image creative into a full-screen dialog through ImageRenderFactory at AdSize.SCREEN, and opens
 * the dialog only once rendering succeeds. The unit id and the listener must be set before loadAd,
 * and loadAd must deliver before show can succeed.
 */
package com.minovex.learnings.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.minovex.learnings.AdError;
import com.minovex.learnings.AdListener;
import com.minovex.learnings.banner.factories.ImageRenderFactory;
import com.minovex.learnings.core.Ad;
import com.minovex.learnings.core.AdSize;
import com.minovex.learnings.core.TrackerUtils;
import com.minovex.learnings.core.ViewControllerListener;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.core.render.RenderSpec;
import com.minovex.learnings.internal.AdRepository;

import validation.ActivityHolder;

/**
 * A full-screen learnings ad: loadAd fetches the creative through the same repository as the
 * banner; show renders it in a full-screen dialog over the current activity and reports its
 * impression, clicks and close.
 */
public class InterstitialAd implements Ad {

    private final Context mContext;
    /**
     * Each ad owns its own repository.
     */
    private final AdRepository mAdRepository = new AdRepository();
    private String mAdUnitId;
    private AdListener mAdListener;
    private LearningsData mLearningsData;
    private boolean mShown;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    @Override
    public void loadAd() {
        // Uses the unit id current at the time of the call, which is null if setAdUnitId was never
        // called.
        mAdRepository.requestLearningAd(mAdUnitId, new AdRepository.IAdLoadListener() {
            @Override
            public void onSuccess(LearningsData data) {
                // A null result is turned into load failure code 1 through this listener's own
                // onError.
                if (data == null) {
                    onError(new AdError(1, "invalid creative type"));
                    return;
                }
                mLearningsData = data;
                // Cleared so that a reload makes an already shown ad showable again.
                mShown = false;
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }

            @Override
            public void onError(AdError adError) {
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(adError);
                }
            }
        });
    }

    /** Loaded and not yet shown or destroyed. */
    public boolean isValid() {
        return mLearningsData != null && !mShown;
    }

    public void show() {
        // Captured up front so the render callbacks keep this data even if destroy clears the
        // field afterwards.
        final LearningsData data = mLearningsData;
        Activity activity = ActivityHolder.getInstance().getActivity();
        // A show failure is reported as code 6 through onAdFailedToLoad; there is no separate
        // show-failure callback.
        if (!isValid() || activity == null) {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(new AdError(6, "render error"));
            }
            return;
        }
        // Set before rendering, so a second show call fails even when this render fails.
        mShown = true;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        dialog.setContentView(root);
        // Fires onAdClosed whenever the dialog is dismissed, whether by the user or by code.
        dialog.setOnDismissListener(d -> {
            if (mAdListener != null) {
                mAdListener.onAdClosed();
            }
        });
        // The dialog exists but is not shown yet, so a render error never puts an empty screen in
        // front of the user.
        new ImageRenderFactory().renderView(new RenderSpec(root, data, AdSize.SCREEN), new ViewControllerListener() {
            @Override
            public void onAdLoadError(AdError error) {
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(error);
                }
            }

            @Override
            public void onAdLoadSuccess(View v) {
                // The impression is reported only after the dialog is actually on screen.
                dialog.show();
                TrackerUtils.reportShow(mContext, data);
                if (mAdListener != null) {
                    mAdListener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                TrackerUtils.reportClick(mContext, data);
                if (mAdListener != null) {
                    mAdListener.onAdClick();
                }
            }
        });
    }

    @Override
    public double getPrice() {
        // Returns 0.0 before a load or after destroy.
        return mLearningsData != null ? mLearningsData.getBids() : 0.0d;
    }

    @Override
    public void destroy() {
        // Clears only the data, which makes isValid false and the price 0.
        mLearningsData = null;
    }
}
