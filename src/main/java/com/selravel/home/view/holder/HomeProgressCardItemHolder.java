/*
 * Holder that inflates view_home_progress_item and, on each bind, asks its
 * HomeProgressCardItemView to draw its weekly data.
 */
package com.selravel.home.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minovex.library.common.refresh.view.holder.BaseViewHolder;
import com.selravel.home.view.widget.HomeProgressCardItemView;
import com.selravel.utils.V;

import yuku.alkitab.debug.R;

public class HomeProgressCardItemHolder extends BaseViewHolder {
    private HomeProgressCardItemView dodItemView;

    public HomeProgressCardItemHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(kjv.bible.kingjamesbible.R.layout.view_home_progress_item, parent, false));
        dodItemView = V.get(itemView, R.id.dodItemView);
    }

    @Override
    public void bind(Object item, int position) {
        // The item and position are unused. bindWeeks receives no arguments, and the call is
        // skipped if the layout lacks the view.
        if (dodItemView != null) {
            dodItemView.bindWeeks();
        }
    }
}
