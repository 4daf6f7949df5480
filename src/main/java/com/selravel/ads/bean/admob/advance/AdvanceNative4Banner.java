/*
 * Banner-style native ad that reuses the large-image detail layout and disables margins. It leaves
 * the action button without a drawable and gives it a plain sans-serif typeface.
 */
package com.selravel.ads.bean.admob.advance;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.selravel.ads.bean.admob.BaseAdvanceNative;

public class AdvanceNative4Banner extends BaseAdvanceNative {


    @Override
    protected int getNativeLayoutAdView() {
        return kjv.bible.kingjamesbible.R.layout.ad_admob_advanced_native_large_image_detail_content;
    }

    @Override
    protected Typeface getActionBtnTypeface() {
        // A new normal-weight sans-serif Typeface is created on every call.
        return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    @Override
    protected boolean isNeedMargin() {
        return false;
    }

    @Override
    protected Drawable getActionBtnDrawable(Context context) {
        return null;
    }
}
