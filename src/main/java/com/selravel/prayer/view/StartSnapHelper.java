/*
 * Snaps a RecyclerView so the item nearest its start edge lines up with the start padding, where
 * the LinearSnapHelper parent would center it. When scrolling settles, findSnapView picks the
 * target through getStartView. calculateDistanceToFinalSnap then turns that view into an x/y
 * scroll through distanceToStart. One OrientationHelper per axis is created lazily and kept in the
 * fields.
 */
package com.selravel.prayer.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper mVerticalHelper;

    private OrientationHelper mHorizontalHelper;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }


    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return getStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Positive when the view starts past the padded start. For example, a decorated start of
        // 40 with start padding 16 needs a 24-pixel scroll.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int firstVisiblePosition = manager.findFirstVisibleItemPosition();
            // Returning null means no snap, so once the last item is fully visible the list rests
            // at its end instead of being realigned.
            boolean isLastItem = manager.findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1;
            if (firstVisiblePosition == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            }
            View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition);
            // Keeps the first visible item while at least half of it remains, otherwise takes the
            // next one. For a 200-pixel item, an end at 120 keeps it (120 >= 100), while an end at
            // 80 snaps to position + 1.
            if (helper.getDecoratedEnd(firstVisibleView) >= helper.getDecoratedMeasurement(firstVisibleView) / 2
                    && helper.getDecoratedEnd(firstVisibleView) > 0) {
                return firstVisibleView;
            }

            if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1) {
                return null;
            } else {
                return layoutManager.findViewByPosition(firstVisiblePosition + 1);
            }
        }

        return super.findSnapView(layoutManager);
    }

    /**
     * Bound to the layout manager of the first call; later calls return the same helper whatever
     * manager they pass.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
