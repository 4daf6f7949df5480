/*
 * An AppBarLayout behavior that ends a fling-driven nested scroll once the app bar can move no
 * further in the direction of the scroll. Both nested-scroll callbacks first let the standard
 * behavior move the bar, then check the new offset. The two-argument constructor lets the behavior
 * be named in a layout file.
 */
package com.selravel.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Stops a non-touch (fling) nested scroll once the app bar has reached its top or bottom edge
    private void resetFlingIfAtEdge( int dy, AppBarLayout appBarLayout, View target, int type) {
        // Touch scrolls are left alone; only non-touch, fling-driven scrolls are stopped.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int offset = getTopAndBottomOffset();
            // Offset 0 means fully expanded and -totalScrollRange means fully collapsed; with a
            // range of 200, a fling with dy < 0 stops at offset 0 and one with dy > 0 stops at
            // -200.
            if ((dy < 0 && offset == 0) || (dy > 0 && offset == -appBarLayout.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        // The check runs after super, so the offset already includes this step's movement.
        resetFlingIfAtEdge(dy, appBarLayout, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // The check uses the unconsumed distance, the part of the scroll the scrolling child could
        // not take.
        resetFlingIfAtEdge(dyUnconsumed, abl, target, type);
    }
}
