/*
 * Card holder for the home daily card. It inflates view_home_vod_card_item and, on each bind,
 * passes a VodInfo carrying only today's date to HomeCytaVelItemView.bindVod.
 */
package com.selravel.home.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minovex.library.base.DateUtil;
import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.home.model.VodInfo;
import com.selravel.home.view.widget.HomeCytaVelItemView;
import com.selravel.utils.V;

import yuku.alkitab.debug.R;

/**
 * 每日句子卡片
 */

public class HomeCytaVelItemHolder extends BaseViewHolder {
    private final HomeCytaVelItemView vodItemView;

    public HomeCytaVelItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(kjv.bible.kingjamesbible.R.layout.view_home_vod_card_item, parent, false));
        vodItemView = V.get(itemView, R.id.vodItemView);
    }

    @Override
    public void bind(Object item, int position) {
        // The list item is ignored, and a fresh VodInfo is built on every bind, so the card always
        // reflects the current day.
        VodInfo vod = new VodInfo();
        vod.date = DateUtil.getTodayString();
        if (vodItemView != null) {
            vodItemView.bindVod(vod);
        }
    }
}
