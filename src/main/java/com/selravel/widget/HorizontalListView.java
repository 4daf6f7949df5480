/*
 * Keeps one child per adapter item, each measured at its own width and laid side by side from the
 * left padding minus offset, where offset is the number of pixels scrolled and is held between 0
 * and maxOffset. onLayout works out maxOffset from the children's total width. Drags move offset
 * straight away through scrollTo, and flings run a Scroller that computeScroll reads every frame.
 * Any change to the adapter's data drops all children and creates them again.
 */
package com.selravel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its adapter's items out in one row and scrolls them sideways (drag or fling).
 * A tap on an item goes to the OnItemClickListener. Meant for short lists such as the highlight
 * colours: every item is a child at once, rebuilt when the adapter's data changes.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels the row is scrolled left; scrollTo and onLayout both keep it between 0 and maxOffset.
     */
    private int offset;
    /**
     * Zero until the first layout, so a scroll asked for before then stays at 0.
     */
    private int maxOffset;
    private float downX;
    private final int touchSlop;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling as soon as the finger goes down; returning true lets the
                // detector go on to report the scroll, fling and tap that follow.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so the offset grows and the
                // content follows the finger: a 10 pixel move to the left adds 10.
                scrollTo(offset + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a fling to the left, with negative velocityX,
                // must increase the offset; the bounds keep it between 0 and maxOffset.
                scroller.fling(offset, 0, (int) -velocityX, 0, 0, maxOffset, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child i is the adapter's item i, because rebuildChildren adds exactly one child
                // per item, in order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        // A child exists only while an adapter is set, so adapter is not null
                        // here.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches from the previous adapter so its changes stop rebuilding this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts scrolled to its first item.
        offset = 0;
        rebuildChildren();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so that the item at the position starts at the left edge, as far as possible. */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // The child's left already has the offset taken off, so adding it back gives its place
            // in the content. Example: padding 8, offset 50, child left 108 gives 150, which
            // scrollTo then clamps to maxOffset.
            scrollTo(getChildAt(position).getLeft() + offset - getPaddingLeft());
        }
    }

    private void rebuildChildren() {
        // The in-layout calls change the children without a layout request for each one; a single
        // request follows the loop. Every child is new, since no old view is passed in for reuse.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // A child without its own params wraps its width and fills the height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    private void scrollTo(int newOffset) {
        offset = Math.max(0, Math.min(newOffset, maxOffset));
        requestLayout();
    }

    @Override
    public void computeScroll() {
        // True while a fling is still moving, so each frame moves the row and asks for the next
        // frame until the fling ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children may use up to the height inside the padding, unless the parent sets no limit at
        // all.
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(heightSize - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // Only a fixed pixel width is imposed; wrap or match width both measure the child at
            // its natural width.
            int widthSpec = params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : childHeightSpec;
            child.measure(widthSpec, heightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // An exact height is used as given; otherwise the tallest child plus padding, capped by an
        // at-most limit.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : maxChildHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            contentWidth += getChildAt(i).getMeasuredWidth();
        }
        int visibleWidth = right - left - getPaddingLeft() - getPaddingRight();
        // Example: three children 100 wide and 200 pixels visible give a maxOffset of 100.
        maxOffset = Math.max(0, contentWidth - visibleWidth);
        // Pulls the offset back in when the content got narrower, such as after a rebuild with
        // fewer items.
        offset = Math.min(offset, maxOffset);
        int x = getPaddingLeft() - offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Centres each child vertically in the space inside the padding.
            int y = getPaddingTop() + (bottom - top - getPaddingTop() - getPaddingBottom() - h) / 2;
            child.layout(x, y, x + w, y + h);
            x += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taps reach the items; a sideways drag is taken over for scrolling.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return false;
        }
        // Only a move farther sideways than the touch slop is taken; from then on the events go to
        // onTouchEvent and the gesture detector.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not use fall through to the default handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
