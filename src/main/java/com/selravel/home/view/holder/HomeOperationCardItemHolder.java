/*
 * Holder for a fixed card. It inflates view_home_operation_item once, and its bind is empty, so
 * the card's content comes entirely from the layout.
 */
package com.selravel.home.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minovex.library.common.refresh.view.holder.BaseViewHolder;

import kjv.bible.kingjamesbible.R;

public class HomeOperationCardItemHolder extends BaseViewHolder {
    public HomeOperationCardItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_operation_item, parent, false));
    }

    @Override
    public void bind(Object item, int position) {
    }
}
