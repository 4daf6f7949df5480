/*
 * Inflates item_vod_main_head and binds a VodInfo to its VodHeadView, which is held through the
 * VodDetailLauncher type. Activity and source type are captured once at construction, and each
 * bind calls open with them plus the item and the night flag.
 */
package com.selravel.newhome.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.home.model.VodInfo;
import com.selravel.newhome.vodview.head.VodHeadView;
import app.cytavel.VodDetailLauncher;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class VodHeadHolder extends RecyclerView.ViewHolder {
    private final Activity activity;
    private final String fromType;
    private final VodDetailLauncher vodHeadViewBase;

    public VodHeadHolder(Activity activity, ViewGroup parent, String fromType) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_main_head, parent, false));
        this.activity = activity;
        this.fromType = fromType;
        VodHeadView v = (VodHeadView) ViewHelper.findView(itemView, R.id.vodHeadView);
        // Forces the head view visible on creation, whatever visibility the layout gives it.
        v.setVisibility(View.VISIBLE);
        vodHeadViewBase = v;
    }

    public void bindThoughts(VodInfo vodInfo, boolean isNight) {
        vodHeadViewBase.open(activity, vodInfo, fromType, isNight);
    }
}
