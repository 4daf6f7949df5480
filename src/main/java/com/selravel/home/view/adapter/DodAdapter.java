/*
 * Binds a list of home items carrying DodInfo to rows built by DodItemHolder, which inflates its
 * own layout and is handed each whole item.
 */
package com.selravel.home.view.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.HomeItem;
import com.selravel.home.view.holder.DodItemHolder;

import java.util.ArrayList;

public class DodAdapter extends BaseQuickAdapter<HomeItem<DodInfo>, DodItemHolder> {

    public DodAdapter(ArrayList<HomeItem<DodInfo>> dodItemList) {
        super(dodItemList);
    }

    @Override
    protected void convert(DodItemHolder holder, HomeItem<DodInfo> item) {
        holder.bind(item);
    }

    @Override
    protected DodItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates its own view from the parent, so no layout id is given to the
        // superclass.
        return new DodItemHolder(parent);
    }
}
