/*
 * Bible tab native ad with margins off. Its action button gets a background drawable and a normal
 * sans-serif typeface.
 */
package com.selravel.ads.bean.admob.advance;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.selravel.ads.bean.admob.BaseAdvanceNative;

public class AdvanceNative4TimeLine extends BaseAdvanceNative {

    @Override
    protected int getNativeLayoutAdView() {
        return kjv.bible.kingjamesbible.R.layout.ad_admob_advanced_native_bible_tab_content;
    }

    @Override
    protected boolean isNeedMargin() {
        return false;
    }


    @Override
    protected Drawable getActionBtnDrawable(Context context) {
        // The drawable is resolved from the given context's resources each time this hook is
        // called, using the overload without a theme.
        return context.getResources().getDrawable(yuku.alkitab.debug.R.drawable.bg_following_normal);
    }

    @Override
    protected Typeface getActionBtnTypeface() {
        return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    }
}
