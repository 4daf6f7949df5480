/*
 * Inflates the mark-complete row. Depending on a flag fixed at construction, it either hides its
 * MarkCompleteView or hands it the ReadBook to show.
 */
package com.selravel.velberia.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.bean.ReadBook;
import com.selravel.velberia.view.widget.MarkCompleteView;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class MarkCompleteHolder extends RecyclerView.ViewHolder {

    private boolean isShowMark;
    private MarkCompleteView mMarkCompleteView = ViewHelper.findView(itemView, R.id.markComplete);

    public MarkCompleteHolder(ViewGroup parent, boolean isShowMark) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_mark_complete, parent, false));
        this.isShowMark = isShowMark;
    }

    public void bind(ReadBook readBook) {
        // Hiding sets GONE, and the other branch never sets VISIBLE. Since isShowMark is fixed per
        // holder, a hidden holder stays hidden on every rebind.
        if (!isShowMark) {
            mMarkCompleteView.setVisibility(View.GONE);
        } else {
            mMarkCompleteView.setReadBook(readBook);
        }
    }
}
