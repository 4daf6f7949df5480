/*
 * Inflates the you-may-also-like layout and keeps its YouMayAlsoLikeView. setBgWhite forwards to
 * that view's setWhiteBackground, skipping the call when the view lookup returned null.
 */
package com.selravel.velberia.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selravel.velberia.view.widget.YouMayAlsoLikeView;
import com.selravel.utils.V;

import yuku.alkitab.debug.R;

public class YouMayAlsoLikeHolder extends RecyclerView.ViewHolder {
    private YouMayAlsoLikeView mYouMayAlsoLikeView;

    public YouMayAlsoLikeHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(kjv.bible.kingjamesbible.R.layout.view_you_may_also_like, parent, false));
        mYouMayAlsoLikeView = V.get(itemView, R.id.youMayAlsoLikeView);
    }

    public void setBgWhite() {
        if (null != mYouMayAlsoLikeView) {
            mYouMayAlsoLikeView.setWhiteBackground();
        }
    }
}
