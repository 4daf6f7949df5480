/*
 * Inflates the top-title card without attaching it. It sets the card's margins from card_margin
 * and the divider's visibility from four hooks that a subclass can override. It then gives
 * FbNativeBase the inner adRootView.
 */
package com.minovex.library.ads.bean.facebook.nativa.buildin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.library.ads.bean.facebook.nativa.FbNativeBase;

import kjv.bible.kingjamesbible.R;

/**
 * The library's built-in Meta native card: the advertiser's icon and title on top, the media,
 * body and action button below, with card margins and a line under it unless a subclass drops them.
 */
public class FbNative4TopTitleNative extends FbNativeBase {

    @Override
    protected ViewGroup getRootView(Context context, ViewGroup viewGroup) {
        // The container is passed only so the layout gets its layout params. When the container is
        // null, params are built below.
        View content = LayoutInflater.from(context).inflate(R.layout.ad_fb_native_top_title, viewGroup, false);
        int margin = (int) context.getResources().getDimension(R.dimen.card_margin);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // One hook sets left and right together. With every hook true, all four sides get
        // card_margin; with only isNeedTopMargin false, the top alone is 0.
        params.setMargins(isNeedHorizontalMargin() ? margin : 0, isNeedTopMargin() ? margin : 0,
                isNeedHorizontalMargin() ? margin : 0, isNeedBottomMargin() ? margin : 0);
        content.setLayoutParams(params);
        content.findViewById(R.id.dividerLine).setVisibility(isShouldShowBackgroundLine() ? View.VISIBLE : View.GONE);
        return content.findViewById(R.id.adRootView);
    }

    @Override
    protected ViewGroup getAdChoiceContainer(View v) {
        // Searched from the top view that FbNativeBase passes, not from adRootView.
        return v.findViewById(R.id.adChoice);
    }

    public boolean isNeedTopMargin() {
        return true;
    }

    public boolean isNeedBottomMargin() {
        return true;
    }

    public boolean isNeedHorizontalMargin() {
        return true;
    }

    public boolean isShouldShowBackgroundLine() {
        return true;
    }
}
