/*
 * Inflates the ad row layout and binds an AdInfo into its DetailAdView. The ad's priority becomes
 * the top margin, and the background color depends on whether the page was opened from reading.
 */
package com.selravel.detail.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.ads.AdInfo;
import com.selravel.detail.view.widget.DetailAdView;
import com.selravel.utils.ViewHelper;

import kjv.bible.kingjamesbible.R;

public class DetailAdHolder extends RecyclerView.ViewHolder {

    /**
     * Field initializers run after super() returns, so itemView already holds the inflated layout
     * here; setData guards against a null result.
     */
    private final DetailAdView detailAdView = ViewHelper.findView(itemView, R.id.detailAdView);

    public DetailAdHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_detail_ad, parent, false));
    }

    public void setData(AdInfo ad, boolean pageFromRead) {
        if (detailAdView != null) {
            detailAdView.setData(ad);
            detailAdView.setMarginTop(ad.getPriority());
            detailAdView.setBackgroundColor(com.selravel.utils.ColorUtils2.INSTANCE.getBackgroundColor(pageFromRead));
        }
    }

}
