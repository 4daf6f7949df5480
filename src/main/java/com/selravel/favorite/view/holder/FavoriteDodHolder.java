/*
 * Row holder for the favorites list that inflates a layout containing a DodItemView and hands each
 * DodInfo straight to it.
 */
package com.selravel.favorite.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selravel.home.model.DodInfo;
import com.selravel.home.view.widget.DodItemView;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class FavoriteDodHolder extends BaseViewHolder {

    /**
     * Resolved in a field initializer, which runs after super() has set itemView to the inflated
     * layout.
     */
    private final DodItemView dodItemView = ViewHelper.findView(itemView, R.id.dodItemView);

    public FavoriteDodHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dod_item, parent, false));
    }

    public void bindView(DodInfo dodInfo) {
        dodItemView.setDod(dodInfo);

    }

}
