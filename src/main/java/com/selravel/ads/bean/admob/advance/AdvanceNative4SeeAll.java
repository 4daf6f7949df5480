/*
 * See-all native ad that uses the common timeline layout with margins off and no action-button
 * drawable, and sets the title to Roboto Medium once the view is inflated.
 */
package com.selravel.ads.bean.admob.advance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.selravel.ads.bean.admob.BaseAdvanceNative;
import com.selravel.yuku.alkitab.base.util.FontUtils;
import com.selravel.utils.V;

public class AdvanceNative4SeeAll extends BaseAdvanceNative {

    @Override
    protected int getNativeLayoutAdView() {
        return kjv.bible.kingjamesbible.R.layout.ad_admob_advanced_native_content_timeline_common;
    }

    @Override
    protected boolean isNeedMargin() {
        return false;
    }

    @Override
    protected void onInflateComplete(Context context, View adView) {
        // The title lookup is not null-checked, so the common timeline layout must contain
        // adTitleTv. The superclass's onInflateComplete is skipped.
        TextView tvTitle = V.get(adView, yuku.alkitab.debug.R.id.adTitleTv);
        tvTitle.setTypeface(FontUtils.getRobotoMedium());
    }

    @Override
    protected Drawable getActionBtnDrawable(Context context) {
        return null;
    }
}
