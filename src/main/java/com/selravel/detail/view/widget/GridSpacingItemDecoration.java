/*
 * Computes per-item offsets for a grid so that columns share horizontal spacing evenly and rows
 * are separated vertically, optionally with spacing on the outer edges too. The three-argument
 * constructor uses one value for both directions.
 */
package com.selravel.detail.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int horizontal;// item之间的水平距离
    private int vertical;// item之间的垂直距离
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int horizontal, boolean includeEdge) {
        this(spanCount, horizontal, horizontal, includeEdge);
    }

    public GridSpacingItemDecoration(int spanCount, int horizontal, int vertical, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontal = horizontal;
        this.includeEdge = includeEdge;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
            if (includeEdge) {
                // With 3 columns and spacing 30, the columns get left/right offsets of 30/10,
                // 20/20 and 10/30, so each inner gap sums to 30 and both outer edges get 30.
                outRect.left = horizontal - column * horizontal / spanCount;
                outRect.right = (column + 1) * horizontal / spanCount;
                // Only the first row gets a top offset, and every row gets a bottom offset, so
                // each row gap and both outer edges equal vertical.
                if (position < spanCount) // 如果是第一行就顶部添加vertical 的间距
                    outRect.top = vertical;
                outRect.bottom = vertical;
            } else {
                // The same numbers without edges give 0/20, 10/10 and 20/0, so the outer edges
                // stay flush while inner gaps still sum to 30.
                outRect.left = column * horizontal / spanCount;
                outRect.right = horizontal - (column + 1) * horizontal / spanCount;
                if (position >= spanCount)//除去第一行之后添加上边vertical 的间距
                    outRect.top = vertical;
            }
    }
}
