/*
 * Home timeline native ad that uses the home timeline content layout with margins off and no
 * action-button drawable, and switches the title to Roboto Medium after inflation.
 */
package com.selravel.ads.bean.admob.advance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.selravel.ads.bean.admob.BaseAdvanceNative;
import com.selravel.yuku.alkitab.base.util.FontUtils;
import com.selravel.utils.V;

public class AdvanceNative4HomeTimeLine extends BaseAdvanceNative {

    @Override
    protected int getNativeLayoutAdView() {
        return kjv.bible.kingjamesbible.R.layout.ad_admob_advanced_native_home_time_line_content;
    }

    @Override
    protected boolean isNeedMargin() {
        return false;
    }

    @Override
    protected void onInflateComplete(Context context, View adView) {
        // The layout must include adTitleTv because the lookup is not null-checked.
        // super.onInflateComplete is not called here.
        TextView tvTitle = V.get(adView, yuku.alkitab.debug.R.id.adTitleTv);
        tvTitle.setTypeface(FontUtils.getRobotoMedium());
    }

    @Override
    protected Drawable getActionBtnDrawable(Context context) {
        return null;
    }
}
