/*
 * Inflates the VodInfo row layout, keeps its VodItemView, and forwards the data and night flag to
 * it on each setData call.
 */
package com.selravel.home.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selravel.home.model.VodInfo;
import com.selravel.home.view.widget.VodItemView;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class VodItemHolder extends BaseViewHolder {
    private final VodItemView vodItemView;

    public VodItemHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_vod_item, viewGroup, false));
        vodItemView = (VodItemView) ViewHelper.findView(itemView, R.id.vodItemView);
    }

    public void setData(VodInfo data, boolean isNight) {
        // When no VodItemView was found at construction, setData does nothing instead of failing.
        if (vodItemView != null) {
            vodItemView.bind(data, isNight);
        }
    }
}
