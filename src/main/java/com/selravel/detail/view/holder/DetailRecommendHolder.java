/*
 * RecyclerView holder that inflates view_detail_recommend and, on bind, asks the
 * DetailRecommendView inside it to show detail content for a Devotional within the given
 * DetailActivity.
 */
package com.selravel.detail.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selravel.bean.Devotional;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.detail.view.widget.DetailRecommendView;
import com.selravel.utils.V;

import yuku.alkitab.debug.R;

public class DetailRecommendHolder extends RecyclerView.ViewHolder {

    private DetailRecommendView mDetailRecommend;

    public DetailRecommendHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(kjv.bible.kingjamesbible.R.layout.view_detail_recommend, parent, false));
        mDetailRecommend = V.get(itemView, R.id.detailRecommend);
    }

    public void bind(DetailActivity activity, Devotional devotional) {
        // If the lookup of the detailRecommend view returned null, bind does nothing.
        if (mDetailRecommend != null) {
            mDetailRecommend.showDetailFragment(activity, devotional);
        }
    }
}
