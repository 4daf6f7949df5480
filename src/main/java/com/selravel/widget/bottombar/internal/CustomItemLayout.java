/*
 * A bottom-bar container that lays its visible BaseTabItem children side by side at equal widths
 * and a fixed height, and tracks which one is selected. Children are mirrored into tabItems as
 * they are added or removed, so index-based calls such as getItemTitle and setSelect address items
 * in child order. setSelect unchecks the old item, checks the new one and tells every registered
 * listener, or reports a repeat when the current index is chosen again. onLayout places children
 * by their measured widths, so it relies on onMeasure having run first.
 */
package com.selravel.widget.bottombar.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.selravel.widget.bottombar.TabContainer;
import com.selravel.widget.bottombar.listener.TabSelectionListener;
import com.selravel.widget.bottombar.item.BaseTabItem;

import java.util.ArrayList;
import java.util.List;

import kjv.bible.kingjamesbible.R;

public class CustomItemLayout extends ViewGroup implements TabContainer {

    /**
     * Fixed height, read once from a dimension resource, at which every visible child is measured.
     */
    private final int navHeight;
    /**
     * The tab items are this layout's children, in child order; kept in step as children are
     * added and removed.
     */
    private List<BaseTabItem> tabItems = new ArrayList<>();
    private List<TabSelectionListener> listeners = new ArrayList<>();
    /**
     * -1 means nothing is selected yet, so the first setSelect has no old item to uncheck.
     */
    private int selectedIndex = -1;

    public CustomItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        navHeight = getResources().getDimensionPixelSize(R.dimen.material_bottom_navigation_height);
    }

    @Override
    public String getItemTitle(int index){
        return tabItems.get(index).getTitle();
    }

    @Override
    public void setItemHasMessage(int index, boolean hasMessage){
        tabItems.get(index).setHasMessage(hasMessage);
    }

    @Override
    public void addSelectionListener(TabSelectionListener listener) {
        listeners.add(listener);
    }

    @Override
    public int getItemCount() {
        return tabItems.size();
    }

    @Override
    public int getSelected() {
        return selectedIndex;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Every child must be a BaseTabItem or the cast throws ClassCastException; inserting at
        // the child's own index keeps the list aligned with child order.
        tabItems.add(indexOfChild(child), (BaseTabItem) child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        tabItems.remove(child);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        final int width = r - l;
        final int height = b - t;
        int left = 0;
        final int top = getPaddingTop();
        final int bottom = getPaddingBottom();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // In RTL, positions mirror from the right edge: with width 300 and three children
                // 100 wide, the first child gets 200..300.
                if (ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
                    int right = width - left;
                    int childLeft = right - child.getMeasuredWidth();
                    child.layout(childLeft, top, right, height - bottom);
                } else {
                    child.layout(left, top, left + child.getMeasuredWidth(), height - bottom);
                }

                // Only visible children advance the offset, so GONE children take no space.
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int visibleCount = 0;
        for (int i = 0; i < count; i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                visibleCount++;
            }
        }
        // Width is split evenly among visible children; integer division drops the remainder, so
        // 1080 over 7 gives 154 each and leaves 2 px unused.
        int childWidth = visibleCount == 0 ? 0 : MeasureSpec.getSize(widthMeasureSpec) / visibleCount;
        int childHeight = MeasureSpec.makeMeasureSpec(navHeight, MeasureSpec.EXACTLY);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeight);
                LayoutParams params = child.getLayoutParams();
                // The measured width is written back into the child's layout params.
                params.width = child.getMeasuredWidth();
            }
        }

        // The inherited measure sizes this container from the incoming specs alone; the children
        // were measured above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setSelect(int index) {
        // Choosing the current index again only fires onRepeat; no checked state changes.
        if (index == this.selectedIndex) {
            for (TabSelectionListener listener : listeners) {
                listener.onRepeat(selectedIndex);
            }
        } else {
            int oldIndex = this.selectedIndex;
            this.selectedIndex = index;
            if (oldIndex >= 0) {
                tabItems.get(oldIndex).setChecked(false);
            }
            // index must be within tabItems, or get throws IndexOutOfBoundsException.
            tabItems.get(this.selectedIndex).setChecked(true);
            for (TabSelectionListener listener : listeners) {
                listener.onSelected(selectedIndex, oldIndex);
            }
        }
    }
}
