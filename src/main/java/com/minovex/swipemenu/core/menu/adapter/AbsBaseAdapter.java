/*
 * Keeps a context and one list for a list adapter and answers count, item and item id from that
 * list; subclasses only build the views.
 */
package com.minovex.swipemenu.core.menu.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of items; subclasses build the views.
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> listData;

    protected AbsBaseAdapter(Context context, List<T> listData) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.listData = listData != null ? listData : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable when the list changes.
        return position;
    }
}
