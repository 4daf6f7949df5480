/*
 * Blank spacer row at the top of a verse list. bind forces the inner LinearLayout to 100dp tall,
 * converted to pixels for the current screen density.
 */
package com.selravel.velberia.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.library.base.DensityUtil;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class VerseTopBlankHolder extends RecyclerView.ViewHolder {

    private LinearLayout mEmptyView = ViewHelper.findView(itemView, R.id.linel_EmptyView);

    public VerseTopBlankHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_verse_top_blank, parent, false));
    }

    public void bind() {
        ViewGroup.LayoutParams lp = mEmptyView.getLayoutParams();
        int height = DensityUtil.dp2px(mEmptyView.getContext(), 100);
        // The layout params are reassigned only when the height differs, which avoids a redundant
        // layout request on every rebind.
        if (lp.height != height) {
            lp.height = height;
            mEmptyView.setLayoutParams(lp);
        }
    }

}
