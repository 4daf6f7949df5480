/*
 * RecyclerView holder that inflates view_detail_vod and passes a DodInfo to its DetailView, tagged
 * "typeDevotion", along with the activity given at construction.
 */
package com.selravel.detail.view.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selravel.detail.view.widget.DetailView;
import com.selravel.home.model.DodInfo;
import com.selravel.utils.V;

import kjv.bible.kingjamesbible.R;

public class DetailHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private DetailView detailView;

    public DetailHolder(Activity activity, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_detail_vod, parent, false));
        this.activity = activity;
        // The view id comes from the yuku.alkitab.debug R class, while the layout above comes from
        // the kjv.bible.kingjamesbible R class.
        detailView = V.get(itemView, yuku.alkitab.debug.R.id.detailView);
    }

    public void bindDevotion(DodInfo dodInfo) {
        detailView.bind(activity, dodInfo, "typeDevotion");
    }
}
