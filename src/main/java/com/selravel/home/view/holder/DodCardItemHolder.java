/*
 * Card holder for the daily card in view_dod_card_item. Each bind builds a DodInfo dated today and
 * passes it to DodCardItemView.bind.
 */
package com.selravel.home.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minovex.library.base.DateUtil;
import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.home.model.DodInfo;
import com.selravel.home.view.widget.DodCardItemView;
import com.selravel.utils.V;

import yuku.alkitab.debug.R;

public class DodCardItemHolder extends BaseViewHolder {
    private final DodCardItemView dodItemView;

    public DodCardItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(kjv.bible.kingjamesbible.R.layout.view_dod_card_item, parent, false));
        dodItemView = V.get(itemView, R.id.dodItemView);
    }

    @Override
    public void bind(Object item, int position) {
        // The item and position are unused. The card always takes today's date string from
        // DateUtil at the time of binding.
        DodInfo dod = new DodInfo();
        dod.date = DateUtil.getTodayString();
        if (dodItemView != null) {
            dodItemView.bind(dod);
        }
    }
}
