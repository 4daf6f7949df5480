/*
 * Native ad with the call-phone layout, margins off and a dedicated action-button background. Both
 * inflate hooks end up running the superclass's onInflateComplete.
 */
package com.selravel.ads.bean.admob.advance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.selravel.ads.bean.admob.BaseAdvanceNative;

public class AdvanceNativeCallPhone extends BaseAdvanceNative {

    @Override
    protected int getNativeLayoutAdView() {
        return kjv.bible.kingjamesbible.R.layout.ad_admob_advanced_native_call_phone;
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
        // Chaining to onInflateComplete gives the parentless inflation path the same handling as
        // the normal one.
        onInflateComplete(context, adView);

    }

    @Override
    protected Drawable getActionBtnDrawable(Context context) {
        // Looked up from the passed context's resources on each call, without a theme argument.
        return context.getResources().getDrawable(yuku.alkitab.debug.R.drawable.bg_ad_action_button_call_phone);
    }
}
