/*
 * Holder that inflates view_read_relate_verse and fills its RecommendView from a Devotional. Both
 * bind and setBgWhite turn on the divider line above the row, and setBgWhite also clears the
 * view's background. Neither call does anything if the view lookup returned null.
 */
package com.selravel.detail.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selravel.bean.Devotional;
import com.selravel.detail.view.widget.RecommendView;
import com.selravel.utils.V;

import yuku.alkitab.debug.R;

public class RecommendHolder extends RecyclerView.ViewHolder {
    private RecommendView mRecommendView;

    public RecommendHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(kjv.bible.kingjamesbible.R.layout.view_read_relate_verse, parent, false));
        mRecommendView = V.get(itemView, R.id.recommendView);
    }

    public void bind(Devotional mRecommendVerse) {
        if (mRecommendView != null) {
            mRecommendView.setData(mRecommendVerse);
            mRecommendView.setAboveDividerLine(true);
        }
    }

    /**
     * Changes only the background and sets the divider again, so calling this before or after bind
     * leaves the divider on.
     */
    public void setBgWhite() {
        if (mRecommendView != null) {
            mRecommendView.clearBackground();
            mRecommendView.setAboveDividerLine(true);
        }
    }
}
