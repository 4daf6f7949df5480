/*
 * Inflates an ad item layout into this frame and fills its ad container from the ad group returned
 * by AdManager.getDodSeeAllAdGroup(). On construction it registers a load listener on that group,
 * then either shows an ad that is already available or starts a request, and the listener shows
 * the ad once loading finishes. Any exception during this setup goes to the crash reporter instead
 * of escaping the constructor.
 */
package com.selravel.devotion.view.widget;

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

public class DodSeeAllAdView extends FrameLayout {

    public DodSeeAllAdView(Context context) {
        super(context);
        initView();
    }

    public DodSeeAllAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DodSeeAllAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Leaves the freshly inflated item as the only child of this frame.
        removeAllViews();
        // Inflated with attachToRoot false, so the item is added explicitly by the addView call
        // below.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_dod_see_all_ad_item, this, false);
        addView(view);
        final RelativeLayout adContainer = ViewUtils2.findView(view, R.id.adContainer);
        try {
            final IADGroupSet adGroupSet = AdManager.getDodSeeAllAdGroup();
            // With no ad group the view keeps only the inflated layout, and the container is never
            // shown.
            if (adGroupSet == null) return;
            // The listener is registered before the availability check, so a request started below
            // still ends in ShowAD when its ad loads.
            adGroupSet.SetNotify(new ADGroupSetNotifyAdapter() {
                @Override
                public void OnAdLoad(String s) {
                    adContainer.setVisibility(VISIBLE);
                    adGroupSet.ShowAD(adContainer);
                }
            });

            if (adGroupSet.IsCanShowAD()) {
                adContainer.setVisibility(VISIBLE);
                adGroupSet.ShowAD(adContainer);
            } else {
                adGroupSet.StartRequest();
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }
}
