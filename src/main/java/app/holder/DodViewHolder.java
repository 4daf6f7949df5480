/*
 * Creates each row's view from the parent's context without attaching it, looks the item widget up
 * once, and reuses it for every later bind.
 */
package app.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selravel.home.model.DodInfo;
import com.selravel.home.view.widget.DodItemView;

import kjv.bible.kingjamesbible.R;

/**
 * One devotion row: inflates view_dod_item and hands the devotion to its DodItemView.
 */
public class DodViewHolder extends BaseViewHolder {
    private final DodItemView dodItemView;

    public DodViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dod_item, parent, false));
        dodItemView = itemView.findViewById(R.id.dodItemView);
    }

    public void bindData(DodInfo dodInfo) {
        // findViewById gives null when the inflated layout has no such id, so binding then does
        // nothing instead of throwing.
        if (dodItemView != null) {
            dodItemView.setDod(dodInfo);
        }
    }
}
