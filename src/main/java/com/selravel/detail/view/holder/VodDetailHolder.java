/*
 * Holder that inflates item_vod_detail and passes a VodInfo to its VodDetailView, tagged
 * "typeThoughts", along with the stored activity and the info's own isNight flag.
 */
package com.selravel.detail.view.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selravel.detail.view.widget.VodDetailView;
import com.selravel.home.model.VodInfo;
import com.selravel.utils.V;

import kjv.bible.kingjamesbible.R;

public class VodDetailHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private VodDetailView detailView;

    public VodDetailHolder(Activity activity, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_detail, parent, false));
        this.activity = activity;
        detailView = V.get(itemView, yuku.alkitab.debug.R.id.detailView);
    }

    public void bindThoughts(VodInfo vodInfo) {
        // vodInfo must be non-null, because its isNight field is read here as an argument.
        detailView.bind(activity, vodInfo, "typeThoughts", vodInfo.isNight);
    }
}
