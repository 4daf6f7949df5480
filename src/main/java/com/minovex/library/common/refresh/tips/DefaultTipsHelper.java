/*
 * Creates, for a recycler fragment, a full-width loading spinner that can sit in the list as a
 * RecyclerView row. The constructor keeps the fragment and its RecyclerView in fields and builds
 * the ImageView from the fragment's activity.
 */
package com.minovex.library.common.refresh.tips;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.minovex.library.base.ViewUtil;
import com.minovex.library.common.R;
import com.minovex.library.common.base.BaseRecyclerFragment;

public class DefaultTipsHelper implements TipsHelper {

    private final RecyclerView mRecyclerView;

    private final BaseRecyclerFragment<?> mFragment;
    private final ImageView mLoadingView;

    public DefaultTipsHelper(BaseRecyclerFragment<?> fragment) {
        mFragment = fragment;
        mRecyclerView = mFragment.getRecyclerView();
        // getActivity() must return an activity here, so the helper has to be created while the
        // fragment is attached.
        mLoadingView = new ImageView(mFragment.getActivity());
        mLoadingView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mLoadingView.setImageResource(R.drawable.spinner);
        mLoadingView.setPadding(0, ViewUtil.dpToPx(mFragment.getActivity(), 10), 0, ViewUtil.dpToPx(mFragment.getActivity(), 10));
        // The 40 dp height minus 10 dp padding top and bottom leaves 20 dp for the spinner.
        mLoadingView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(fragment.getActivity(), 40)));
    }
}
