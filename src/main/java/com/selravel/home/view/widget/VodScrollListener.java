package com.selravel.home.view.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.EndlessScrollListener;

/**
 * Scroll callbacks of a daily verse page: the first visible row once scrolling settles
 * (onPageSelected) and the end of the list (onReachedEnd). Subclasses override them.
 */
public class VodScrollListener extends EndlessScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            onPageSelected(recyclerView,
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        }
    }

    @Override
    public void onEndReached() {
        super.onEndReached();
        onReachedEnd();
    }

    public void onPageSelected(RecyclerView recyclerView, int position) {
    }

    public void onReachedEnd() {
    }
}
