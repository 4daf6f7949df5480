package com.selravel.detail.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.ads.AdEntity;
import com.selravel.detail.view.widget.DetailAdView;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class DetailAdHolder extends RecyclerView.ViewHolder {

    private final DetailAdView detailAdView = ViewHelper.findView(itemView, R.id.detailAdView);

    public DetailAdHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_detail_ad, parent, false));
    }

    public void setData(AdEntity ad, boolean pageFromRead) {
        // Binding is skipped when the lookup gave null. ad is dereferenced, so it must not be
        // null.
        if (detailAdView != null) {
            detailAdView.setData(ad);
            detailAdView.setMarginTop(ad.getMarginTop());
            // The background colour depends on pageFromRead.
            detailAdView.setBackgroundColor(com.selravel.newhome.manager.HomeThemeManager.Companion.getBackgroundColor(pageFromRead));
        }
    }

}
