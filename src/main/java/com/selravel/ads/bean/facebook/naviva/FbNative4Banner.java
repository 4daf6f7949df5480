/*
 * Supplies the Facebook native-ad base class with what a large-image layout needs. It gives a
 * plain sans-serif action button with no custom background drawable, a root view taken from the
 * inflated layout, and the AdChoices container inside it.
 */
package com.selravel.ads.bean.facebook.naviva;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.MediaView;
import com.minovex.library.ads.bean.facebook.nativa.FbNativeBase;
import com.selravel.utils.V;

import kjv.bible.kingjamesbible.R;

public class FbNative4Banner extends FbNativeBase {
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
        // The parent is passed only for layout parameters. attachToRoot is false, so nothing here
        // adds the inflated view to viewGroup, and the returned adRootView comes from that
        // detached content.
        View content = LayoutInflater.from(context).inflate(R.layout.ad_fb_native_large_image_detail, viewGroup, false);
        MediaView mediaView = V.get(content, yuku.alkitab.debug.R.id.adMediaView);
        mediaView.setBackgroundColor(Color.WHITE);
        return V.get(content, yuku.alkitab.debug.R.id.adRootView);
    }

    @Override
    protected ViewGroup getAdChoiceContainer(View v) {
        return V.get(v, yuku.alkitab.debug.R.id.adChoice);
    }
}
