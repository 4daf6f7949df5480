/*
 * Card holder for the daily item. Each bind builds a new VodInfo that carries only today's date
 * and hands it to the CytaVelItemView found in view_vod_card_item.
 */
package com.selravel.home.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minovex.library.base.DateUtil;
import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.home.model.VodInfo;
import com.selravel.home.view.widget.CytaVelItemView;
import com.selravel.utils.V;

import yuku.alkitab.debug.R;

/**
 * 每日句子
 */

public class CytaVelItemHolder extends BaseViewHolder {
    private final CytaVelItemView vodItemView;

    public CytaVelItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(kjv.bible.kingjamesbible.R.layout.view_vod_card_item, parent, false));
        vodItemView = V.get(itemView, R.id.vodItemView);
    }

    @Override
    public void bind(Object item, int position) {
        // The item and position arguments are ignored, so every bind shows the card for the
        // current day, whatever row it is in.
        VodInfo vod = new VodInfo();
        vod.date = DateUtil.getTodayString();
        if (vodItemView != null) {
            vodItemView.bindVodInfo(vod);
        }
    }
}
