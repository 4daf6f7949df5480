package com.selravel.detail.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kjv.bible.kingjamesbible.R;

/** A plain row of the daily verse / devotion detail list; it shows no item data. */
public class CommonHolder extends RecyclerView.ViewHolder {

    public CommonHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_plain_row, parent, false));
    }
}
