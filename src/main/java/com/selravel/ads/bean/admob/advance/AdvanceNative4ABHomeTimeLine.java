/*
 * Sets up a native ad for the home timeline by overriding hooks of BaseAdvanceNative. It supplies
 * two layouts, one with a media view and one without, and turns margins off. It asks for the
 * layout without the media view, switches the title to Roboto Medium after inflation and gives the
 * action button no drawable.
 */
package com.selravel.ads.bean.admob.advance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.selravel.yuku.alkitab.base.util.FontUtils;
import com.selravel.utils.V;
import com.selravel.ads.bean.admob.BaseAdvanceNative;

public class AdvanceNative4ABHomeTimeLine extends BaseAdvanceNative {

    @Override
    protected int getNativeLayoutAdView() {
        return kjv.bible.kingjamesbible.R.layout.ad_admob_advanced_native_home_time_line_content;
    }

    @Override
    protected int getNativeLayoutAdViewWithoutMediaView() {
        return kjv.bible.kingjamesbible.R.layout.ad_admob_advanced_native_home_time_line_content_ab;
    }

    @Override
    protected boolean isNeedMargin() {
        return false;
    }

    @Override
    protected boolean isUseWithoutMediaViewLayout() {
        return true;
    }

    @Override
    protected void onInflateComplete(Context context, View adView) {
        // Both returned layouts must contain adTitleTv, because the lookup result is used without
        // a null check. This override does not call super.onInflateComplete.
        TextView tvTitle = V.get(adView, yuku.alkitab.debug.R.id.adTitleTv);
        tvTitle.setTypeface(FontUtils.getRobotoMedium());
    }

    @Override
    protected Drawable getActionBtnDrawable(Context context) {
        return null;
    }
}
