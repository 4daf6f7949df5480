/*
 * Bottom-of-results ad slot. It inflates a layout that holds an adContainer. On showAd, it shows a
 * banner there under the "resultBottom" placement if a native ad is already loaded; otherwise it
 * preloads one and shows it when loading reports success. Exceptions are logged, not thrown.
 */
package com.selravel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.core.AdListener2;

import com.selravel.ads.AdManager;
import com.selravel.utils.LogUtil;
import com.selravel.utils.ViewFinder;

import kjv.bible.kingjamesbible.R;

/**
 * Description: 结果页底部广告
 */
public class ResultBottomAdView extends FrameLayout {

    /**
     * Looked up once at construction; showAd returns early while it is null.
     */
    private ViewGroup adContainer;

    public ResultBottomAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultBottomAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_detail_ad_item_1, this, true);
        adContainer = (ViewGroup) ViewFinder.findView(this, R.id.adContainer);
    }

    public void showAd(final String adPosition){
        try {
            if(adContainer == null) {
                return;
            }
            adContainer.setVisibility(VISIBLE);
            // The container is made visible before this check, so it stays visible and empty while
            // a preload is pending or if loading never succeeds.
            if (AdManager.isNativeLoaded(AdManager.getAdUnitId(), "resultBottom", adPosition)) {
                AdManager.showBanner(AdManager.getAdUnitId(), "resultBottom", adContainer, adPosition);
            } else {
                AdManager.preloadAd("resultBottom", new AdListener2() {
                    @Override
                    public void onADLoaded(String adUnitId) {
                        // Readiness is checked again for this adPosition; if it still fails,
                        // nothing is shown and no retry is scheduled.
                        if (AdManager.isNativeLoaded(AdManager.getAdUnitId(), "resultBottom", adPosition)) {
                            AdManager.showBanner(AdManager.getAdUnitId(), "resultBottom", adContainer, adPosition);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Only exceptions thrown synchronously here are caught; code inside onADLoaded runs
            // later, outside this try.
            LogUtil.logException(e);
        }
    }

}
