/*
 * Records each child's height by adapter position after every layout pass and every vertical
 * scroll step. The scroll offset is the sum of the recorded heights above the first visible row.
 * Heights are kept for the life of the manager, so rows not yet laid out count as 0, and a row
 * whose height changes is corrected only when it is laid out again.
 */
package com.selravel.utils;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose scroll offset is the real distance scrolled: it remembers
 * the height of every row it has laid out, so rows of different heights give an exact offset.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    private final SparseIntArray heights = new SparseIntArray();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                heights.put(getPosition(child), child.getHeight());
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                heights.put(getPosition(child), child.getHeight());
            }
        }
        return scrolled;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int firstPosition = findFirstVisibleItemPosition();
        View first = findViewByPosition(firstPosition);
        // With no view found for that position, the offset is reported as 0.
        if (first == null) {
            return 0;
        }
        // getY is the row's top within the list and is negative once the row is partly scrolled
        // off. For example, first visible row 3 with its top at -40 and recorded heights 100, 120
        // and 80 above it gives 40 + 300 = 340.
        int offset = -(int) first.getY();
        for (int i = 0; i < firstPosition; i++) {
            offset += heights.get(i, 0);
        }
        return offset;
    }
}
