/*
 * Row holder that inflates a layout containing a VodItemView and binds each VodInfo to it.
 */
package com.selravel.favorite.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selravel.home.model.VodInfo;
import com.selravel.home.view.widget.VodItemView;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class FavoriteVodHolder extends BaseViewHolder {

    private final VodItemView vodItemView = ViewHelper.findView(itemView, R.id.vodItemView);

    public FavoriteVodHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vod_item, parent, false));
    }

    public void bindView(VodInfo vodInfo) {
        // The second argument is always false, so this holder never binds with that flag set.
        vodItemView.bind(vodInfo, false);
    }

}
