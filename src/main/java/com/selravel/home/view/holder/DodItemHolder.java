/*
 * Inflates the DodInfo row layout, finds its DodItemView once, and on each bind hands that view
 * the item's data.
 */
package com.selravel.home.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.HomeItem;
import com.selravel.home.view.widget.DodItemView;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class DodItemHolder extends BaseViewHolder {
    private final DodItemView dodItemView;

    public DodItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dod_item, parent, false));
        dodItemView = (DodItemView) ViewHelper.findView(itemView, R.id.dodItemView);
    }

    public void bind(HomeItem<DodInfo> dodItem) {
        // The null check makes binding a no-op when the view was not found at construction,
        // instead of failing on every bind.
        if (dodItemView != null) {
            dodItemView.setDod(dodItem.getData());
        }
    }
}
