/*
 * Detects when a list has been scrolled to its end. onScrolled records the last completely visible
 * position for the current layout manager. Once scrolling stops, onScrollStateChanged compares
 * that position with the item count and calls onScrollToBottom, which is empty here, so subclasses
 * supply the action. Layout managers of other kinds leave the recorded position unchanged.
 */
package com.selravel.home.view.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Allocated on the first staggered scroll with one slot per span, then reused on later
     * scrolls.
     */
    private int[] lastCompletelyVisiblePositions;
    private int lastCompletelyVisibleItemPosition;

    /**
     * Returns the largest of the per-span positions and needs a non-empty array; for example {7,
     * 9} gives 9.
     */
    private int getMaxPosition(int[] positions) {
        int maxPosition = positions[0];
        for (int i = 1; i < positions.length; i++) {
            if (positions[i] > maxPosition) {
                maxPosition = positions[i];
            }
        }
        return maxPosition;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // With 20 items, the recorded position must be 19 or more. The visibleItemCount check
            // stops an empty list from firing, since its bound of -1 would otherwise be met by the
            // default position of 0.
            if (visibleItemCount > 0 && lastCompletelyVisibleItemPosition >= totalItemCount - 1) {
                onScrollToBottom();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            if (lastCompletelyVisiblePositions == null) {
                lastCompletelyVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastCompletelyVisiblePositions);
            lastCompletelyVisibleItemPosition = getMaxPosition(lastCompletelyVisiblePositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            lastCompletelyVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        }
    }

    public void onScrollToBottom() {

    }
}
