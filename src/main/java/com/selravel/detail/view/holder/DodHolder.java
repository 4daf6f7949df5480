/*
 * Inflates a layout holding a DodView and passes each call on to it. bindDevotion hands over the
 * Activity kept from construction, the DodInfo, the title and the reading-page flag, and
 * setHeadScrollListener only calls the view's reportPrayerVisible. The view is looked up once, in
 * the constructor, after inflation.
 */
package com.selravel.detail.view.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.detail.view.widget.DodView;
import com.selravel.home.model.DodInfo;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class DodHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private DodView detailView;

    public DodHolder(Activity activity, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_detail_vod_new, parent, false));
        this.activity = activity;
        detailView = ViewHelper.findView(itemView,R.id.detailView);
    }


    public void bindDevotion(DodInfo dodInfo, String title,boolean pageFromRead) {
        detailView.bindDod(activity, dodInfo, title,pageFromRead);
    }

    public void setHeadScrollListener(){
        detailView.reportPrayerVisible();
    }
}
