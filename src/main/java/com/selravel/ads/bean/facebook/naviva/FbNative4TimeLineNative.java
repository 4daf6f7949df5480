/*
 * Builds the timeline variant of the Facebook native ad, with a sans-serif button and a null
 * drawable. The inflated layout is attached to the given parent whenever one is passed.
 */
package com.selravel.ads.bean.facebook.naviva;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.library.ads.bean.facebook.nativa.FbNativeBase;
import com.selravel.utils.V;

import kjv.bible.kingjamesbible.R;

public class FbNative4TimeLineNative extends FbNativeBase {
    @Override
    protected Typeface getActionBtnTypeface() {
        return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    @Override
    protected Drawable getActionBtnDrawable(Context context) {
        return null;
    }

    @Override
    protected ViewGroup getRootView(Context context, ViewGroup viewGroup) {
        // This inflates with no parent, so the layout root's own layout parameters are not
        // applied. A non-null viewGroup then receives the content with that group's default
        // parameters, and a null one leaves it detached.
        View content = LayoutInflater.from(context).inflate(R.layout.ad_fb_native_time_line, null, false);
        if (viewGroup != null) {
            viewGroup.addView(content);
        }
        return V.get(content, yuku.alkitab.debug.R.id.adRootView);
    }

    @Override
    protected ViewGroup getAdChoiceContainer(View v) {
        return V.get(v, yuku.alkitab.debug.R.id.adChoice);
    }
}
