package com.minovex.library.common.refresh.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a RecyclerListAdapter: built with its item view, then bound to one model at a time.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows the model of the row at this position. */
    public abstract void bind(T model, int position);
}
