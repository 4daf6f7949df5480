/*
 * Inflates one ad item layout into this frame and fills its ad container from the see-all ad group
 * that AdManager supplies. Every constructor runs loadAd, so the ad work starts as soon as the
 * view is built. An ad that is ready shows at once; otherwise a request starts and the load
 * listener shows it later. Any exception during setup goes to the crash reporter instead of
 * propagating out of the constructor.
 */
package com.selravel.vod.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.minovex.adsdk.adsdk_lib.notify.ADGroupSetNotifyAdapter;
import com.minovex.adsdk.adsdk_lib.notify.IADGroupSet;
import com.selravel.ad.AdManager;
import com.selravel.utils.ViewUtils2;
import com.tencent.bugly.crashreport.CrashReport;

import kjv.bible.kingjamesbible.R;

public class VodSeeAllAdView extends FrameLayout {
    public VodSeeAllAdView(Context context) {
        super(context);
        loadAd();
    }

    public VodSeeAllAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAd();
    }

    public VodSeeAllAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAd();
    }

    private void loadAd() {
        // Clears earlier children so a repeated call leaves one ad item, not several.
        removeAllViews();
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_vod_see_all_ad_item, this, false);

        addView(itemView);

        final RelativeLayout adContainer = (RelativeLayout) ViewUtils2.findView(itemView, R.id.adContainer);
        try {
            final IADGroupSet adGroupSet = AdManager.getSeeAllAdGroup();
            // With no ad group the container's visibility is left as the layout sets it.
            if (adGroupSet != null) {
                // The listener is set before the ready check, so an ad that arrives after
                // StartRequest still reaches the container.
                adGroupSet.SetNotify(new ADGroupSetNotifyAdapter() {
                    @Override
                    public void OnAdLoad(String adType) {
                        adContainer.setVisibility(View.VISIBLE);
                        adGroupSet.ShowAD(adContainer);
                    }
                });
                if (adGroupSet.IsCanShowAD()) {
                    adContainer.setVisibility(View.VISIBLE);
                    adGroupSet.ShowAD(adContainer);
                } else {
                    adGroupSet.StartRequest();
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }
}
