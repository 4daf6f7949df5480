/*
 * Hosts the text detail of a recommended devotional inside a DetailActivity. Each constructor
 * inflates the item layout into the frame. showDetailFragment then adds a TextDetailFragment for
 * the item to the activity's fragmentContainer.
 */
package com.selravel.detail.view.widget;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.selravel.activity.ActivityHelper;
import com.selravel.bean.Devotional;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.detail.view.fragment.TextDetailFragment;

import kjv.bible.kingjamesbible.R;

public class DetailRecommendView extends FrameLayout {
    private View recommendItemView;
    private Fragment detailFragment;

    public DetailRecommendView(Context context) {
        super(context);
        initView();
    }

    public DetailRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        removeAllViews();
        recommendItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_detail_recommend_item, this, false);
        addView(recommendItemView);
    }

    public void showDetailFragment(DetailActivity activity, Devotional item) {
        if (item == null) {
            return;
        }
        // An item without a type is skipped, just like a null item.
        if (null == item.type) {
            return;
        }
        // The fragment is created only on the first accepted call; because it is kept, later calls
        // with any item do nothing.
        if (null == detailFragment) {
            detailFragment = TextDetailFragment.newInstance(item);
            ActivityHelper.addFragment(activity.getSupportFragmentManager(), detailFragment, R.id.fragmentContainer);
        }
    }
}
