package com.selravel.velberia.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kjv.bible.kingjamesbible.R;

/** The listen row of the daily detail list, as a plain row. */
public class VerseListenHolder extends RecyclerView.ViewHolder {

    public VerseListenHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_plain_row, parent, false));
    }

    /** Called on each bind; the plain row holds no state to bring up to date. */
    public void refresh() {
    }
}
