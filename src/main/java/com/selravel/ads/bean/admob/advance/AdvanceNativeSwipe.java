/*
 * Native ad using the swipe content layout with margins off. It returns true from
 * isOnlyActionBtnClickable, so only the action button is marked as the clickable part.
 */
package com.selravel.ads.bean.admob.advance;

import com.selravel.ads.bean.admob.BaseAdvanceNative;

public class AdvanceNativeSwipe extends BaseAdvanceNative {

    @Override
    protected int getNativeLayoutAdView() {
        return kjv.bible.kingjamesbible.R.layout.ad_admob_advanced_native_content_swipe;
    }

    @Override
    protected boolean isNeedMargin() {
        return false;
    }

    @Override
    protected boolean isOnlyActionBtnClickable() {
        return true;
    }
}
