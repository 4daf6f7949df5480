/*
 * Acts both as a nested scrolling parent, through CoordinatorLayout, and as a nested scrolling
 * child, through a NestedScrollingChildHelper, and passes each phase of a child's scroll outward.
 * Starting a scroll also starts one with the outer parent. Pre-scroll and pre-fling go to the
 * outer parent first and then to the behaviors, while scroll and fling go to the behaviors first
 * and then outward. Stopping ends both scrolls. The NestedScrollingChild methods hand their work
 * to the helper.
 */
package com.selravel.widget.lbehaviorlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * A CoordinatorLayout that is also a nested scrolling child: the scrolls its children start are
 * handled by its own behaviors first and then handed on to a scrolling parent around it, so the
 * reading page can sit inside another scrolling container.
 */
public class NestedCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild {

    /**
     * Tracks the outer scrolling parent for the scroll in progress; it is assigned only after the
     * super constructor has run.
     */
    private final NestedScrollingChildHelper childHelper;

    public NestedCoordinatorLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childHelper = new NestedScrollingChildHelper(this);
        // Turns outward relaying on; while it is disabled the helper's dispatch calls return
        // false, so the outer parent never sees these scrolls.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes) {
        // Behaviors are asked first, so they are set up even when no outer parent accepts; the
        // scroll is accepted if either side takes it.
        boolean handled = super.onStartNestedScroll(child, target, nestedScrollAxes);
        return startNestedScroll(nestedScrollAxes) || handled;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // The outer parent consumes first, the behaviors get what is left.
        int[] parentConsumed = new int[2];
        dispatchNestedPreScroll(dx, dy, parentConsumed, null);
        int[] ownConsumed = new int[2];
        // Example: with a dy of 30, the outer parent takes 10 and 20 is left for the behaviors; if
        // they take 5, a total of 15 is reported as consumed.
        super.onNestedPreScroll(target, dx - parentConsumed[0], dy - parentConsumed[1], ownConsumed);
        consumed[0] = parentConsumed[0] + ownConsumed[0];
        consumed[1] = parentConsumed[1] + ownConsumed[1];
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Passes the child's numbers as they are, so the outer parent sees what the child
        // consumed, not what the behaviors did.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        super.onStopNestedScroll(target);
        // Ends the scroll started with the outer parent in onStartNestedScroll.
        stopNestedScroll();
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // If the outer parent takes the pre-fling, the behaviors are not asked at all.
        return dispatchNestedPreFling(velocityX, velocityY) || super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        boolean handled = super.onNestedFling(target, velocityX, velocityY, consumed);
        // The outer parent is told the fling was consumed if the child or a behavior used it.
        return dispatchNestedFling(velocityX, velocityY, consumed || handled) || handled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Called by the View constructor before the helper exists.
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Looks for an ancestor that accepts a nested scroll on these axes and records it; returns
        // false when none does or relaying is disabled.
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
