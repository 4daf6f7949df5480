/*
 * Feeds a list of HomeItem-wrapped DodInfo entries to a BaseQuickAdapter. It creates a
 * FavoriteDodHolder for every view type and binds each row by unwrapping the item's data into that
 * holder.
 */
package com.selravel.favorite.view.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selravel.favorite.view.holder.FavoriteDodHolder;
import com.selravel.home.model.HomeItem;
import com.selravel.home.model.DodInfo;

import java.util.ArrayList;

public class FavoriteDodListAdapter extends BaseQuickAdapter<HomeItem<DodInfo>, FavoriteDodHolder> {

    public FavoriteDodListAdapter(ArrayList<HomeItem<DodInfo>> dodList) {
        super(dodList);
    }

    @Override
    protected void convert(FavoriteDodHolder helper, HomeItem<DodInfo> item) {
        helper.bindView(item.getData());
    }

    @Override
    protected FavoriteDodHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteDodHolder(parent);
    }
}
