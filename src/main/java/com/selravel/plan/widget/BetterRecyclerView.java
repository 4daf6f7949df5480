/*
 * A RecyclerView that makes its own choice about taking over a touch stream. It records where the
 * most recent pointer went down, and on each move it passes the event to RecyclerView's
 * interception only after the travel from that point exceeds the touch slop along an axis the
 * layout manager can scroll. Once the list is already dragging, moves go straight to the
 * superclass. touchSlop starts at the system's scaled slop and is kept in step with
 * setScrollingTouchSlop.
 */
package com.selravel.plan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BetterRecyclerView extends RecyclerView {

    /**
     * Rounded Y of the tracked pointer where it went down, in view pixels; reset on every down and
     * pointer-down.
     */
    private int initialY;

    private int initialX;
    /**
     * -1 means no pointer recorded yet; findPointerIndex then gives a negative index, so moves are
     * not intercepted.
     */
    private int activePointerId = -1;
    /**
     * Distance in pixels a move must exceed on a scrollable axis before interception is attempted.
     */
    private int touchSlop;

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int pointerIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds positive coordinates to the nearest pixel,
                // e.g. 10.6 becomes 11.1 and then 11.
                initialX = (int) (e.getX() + 0.5f);
                initialY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                // A newly pressed finger becomes the tracked pointer and its position the new
                // origin, so slop measurement restarts from the second finger.
                activePointerId = MotionEventCompat.getPointerId(e, pointerIndex);
                initialX = (int) (MotionEventCompat.getX(e, pointerIndex) + 0.5f);
                initialY = (int) (MotionEventCompat.getY(e, pointerIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            }

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                // The tracked pointer is not in this event, for example before any down, so the
                // move is not intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // While a drag is already running, RecyclerView handles the move itself and the
                // slop test is skipped.
                if (getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    return super.onInterceptTouchEvent(e);
                }

                final int dx = x - initialX;
                final int dy = y - initialY;
                final boolean canScrollHorizontally =
                        getLayoutManager().canScrollHorizontally();
                final boolean canScrollVertically =
                        getLayoutManager().canScrollVertically();

                // only intercept once the move passes the slop along a scrollable axis
                boolean startScroll = false;
                if (canScrollHorizontally
                        && Math.abs(dx) > touchSlop
                        && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                    startScroll = true;
                }
                // Example: a vertical-only list with slop 8, dx 20 and dy 5 fails both checks,
                // because horizontal scrolling is off and 5 is not above 8, so a child keeps the
                // gesture.
                if (canScrollVertically
                        && Math.abs(dy) > touchSlop
                        && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                    startScroll = true;
                }
                // When startScroll is false, short-circuiting skips the superclass for this move;
                // when it is true, RecyclerView still makes the final decision.
                return startScroll && super.onInterceptTouchEvent(e);
            }

        }

        // Up, cancel, pointer-up and other actions reach the superclass unchanged.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        // The superclass call keeps RecyclerView's own slop in sync, and the local copy is updated
        // to match; any other constant leaves touchSlop as it was.
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;

        }
    }

}
