/*
 * Native ad for result screens that uses the home trigger layout with margins off. Its inflate
 * hooks only delegate to the superclass.
 */
package com.selravel.ads.bean.admob.advance;

import android.content.Context;
import android.view.View;

import com.selravel.ads.bean.admob.BaseAdvanceNative;

public class AdvanceNative4Result extends BaseAdvanceNative {

    @Override
    protected int getNativeLayoutAdView() {
        return kjv.bible.kingjamesbible.R.layout.ad_admob_advanced_native_home_trigger_content;
    }

    @Override
    protected boolean isNeedMargin() {
        return false;
    }

    @Override
    protected void onInflateComplete(Context context, View adView) {
        super.onInflateComplete(context, adView);


    }

    @Override
    protected void onInflateCompleteWithOutParent(Context context, View adView) {
        super.onInflateCompleteWithOutParent(context, adView);
        // Running onInflateComplete after the parentless hook applies the superclass's
        // onInflateComplete handling on this path too.
        onInflateComplete(context, adView);

    }
}
