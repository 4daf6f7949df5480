/*
 * Binds home items carrying VodInfo to VodItemHolder rows, passing each item's data together with
 * a night flag fixed at construction.
 */
package com.selravel.home.view.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selravel.home.model.HomeItem;
import com.selravel.home.model.VodInfo;
import com.selravel.home.view.holder.VodItemHolder;

import java.util.ArrayList;

public class VodAdapter extends BaseQuickAdapter<HomeItem<VodInfo>, VodItemHolder> {
    /**
     * Set once, and every row receives the same value; nothing here updates it after a theme
     * change.
     */
    private final boolean isNight;

    public VodAdapter(ArrayList<HomeItem<VodInfo>> vodItemList, boolean isNight) {
        super(vodItemList);
        this.isNight = isNight;
    }

    @Override
    protected void convert(VodItemHolder holder, HomeItem<VodInfo> item) {
        holder.setData(item.getData(), isNight);
    }

    @Override
    protected VodItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new VodItemHolder(parent);
    }
}
