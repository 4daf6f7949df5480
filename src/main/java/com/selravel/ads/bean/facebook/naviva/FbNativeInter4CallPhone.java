/*
 * Configures a Facebook native ad for the call-phone layout. The action button gets its own
 * background drawable and the icon URL hook does nothing. Both inflate-complete hooks end in
 * onInflateComplete, so work placed there runs whether or not a parent was used.
 */
package com.selravel.ads.bean.facebook.naviva;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.library.ads.bean.facebook.nativa.FbNativeBase;
import com.selravel.utils.V;

import kjv.bible.kingjamesbible.R;

public class FbNativeInter4CallPhone extends FbNativeBase {

    @Override
    protected Drawable getActionBtnDrawable(Context context) {
        return context.getResources().getDrawable(yuku.alkitab.debug.R.drawable.bg_ad_action_button_call_phone);
    }

    @Override
    protected void fetchIconUrl(String iconUrl) {
    }

    @Override
    protected ViewGroup getRootView(Context context, ViewGroup viewGroup) {
        return V.get(LayoutInflater.from(context).inflate(R.layout.ad_fb_native_call_phone, viewGroup, false), yuku.alkitab.debug.R.id.adRootView);
    }

    @Override
    protected ViewGroup getAdChoiceContainer(View v) {
        return V.get(v, yuku.alkitab.debug.R.id.adChoice);
    }

    @Override
    protected void onInflateComplete(Context context, ViewGroup root) {
        super.onInflateComplete(context, root);
    }

    @Override
    protected void onInflateCompleteWithOutParent(Context context, ViewGroup root) {
        super.onInflateCompleteWithOutParent(context, root);
        // This routes the parentless path into onInflateComplete as well. As a result, the base
        // class's with-parent hook runs after its parentless one.
        onInflateComplete(context, root);
    }
}
