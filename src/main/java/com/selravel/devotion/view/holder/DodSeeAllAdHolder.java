/*
 * Holder that only inflates view_dod_see_all_ad; its bind is empty, so the row shows the inflated
 * layout unchanged for any item or position.
 */
package com.selravel.devotion.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minovex.library.common.refresh.view.holder.BaseViewHolder;

import kjv.bible.kingjamesbible.R;

public class DodSeeAllAdHolder extends BaseViewHolder {

    public DodSeeAllAdHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dod_see_all_ad, parent, false));
    }

    @Override
    public void bind(Object o, int position) {

    }
}
