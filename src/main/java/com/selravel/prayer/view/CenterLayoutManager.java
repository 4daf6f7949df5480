/*
 * Lays out items like a LinearLayoutManager but replaces smooth scrolling so the target item ends
 * centered in the list rather than snapped to an edge. Each smoothScrollToPosition call builds a
 * fresh CenterSmoothScroller, gives it the target position and hands it to startSmoothScroll,
 * which then asks the scroller for the scroll direction and for the final offset.
 */
package com.selravel.prayer.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import logging2.Logger2;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        // Scrolls so that the center of the target view lines up with the center of the box.
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // snapPreference is ignored. Example: a box spanning 0..1000 (center 500) and a view
            // spanning 100..300 (center 200) give 500 - 200 = 300, moving the view 300 pixels
            // toward the end. The halves use integer division, so odd sizes round toward zero.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            Logger2.d("computeScrollVectorForPosition: " + targetPosition);
            return super.computeScrollVectorForPosition(targetPosition);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
