/*
 * Builds the bottom tab bar in code and exposes it through an anonymous TipView. Builder.addItem
 * queues items with their icons, title view and highlight colour. build() clears the row, creates
 * one equal-width cell per queued item (an icon frame holding a hidden dot, then the title) and
 * returns the TipView. Selection is one shared index: tapping a cell goes through setSelect, which
 * updates it, recolours the tabs through refresh() and notifies listeners. Colours are read on
 * each refresh, so a colour change shows at the next one.
 */
package com.selravel.widget.bottombar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tabbar.TipView;
import widget.listener.SelectionListener;

/**
 * The main screen's bottom tab bar: one tab per item (icon, title and a red dot), laid out in a
 * row. builder() collects the items; build() lays them out and returns the tabs.
 */
public class PageBottomTabLayout extends LinearLayout {

    /**
     * Items that are laid out; a position in this list is the tab index used by setSelect, showDot
     * and refresh. Only build() fills it.
     */
    private final List<Item> items = new ArrayList<>();
    /**
     * build() never clears this list, so listeners stay registered when the bar is rebuilt.
     */
    private final List<SelectionListener> listeners = new ArrayList<>();
    private int normalColor = 0xFF888888;
    /**
     * Starts at -1, which means no tab is selected, so every tab shows its normal icon and colour;
     * build() leaves the value as it is.
     */
    private int selected = -1;

    public PageBottomTabLayout(Context context) {
        this(context, null);
    }

    public PageBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Builder builder() {
        return new Builder();
    }

    /** Recolours the titles: highlight for the selected tab, normal for the others. */
    public void setItemColors(int highlightColor, int normalColor) {
        // The normal colour is shared by the whole bar, while highlight colours belong to each
        // item, so this overwrites the highlight of every laid-out item. Items queued in a builder
        // and not yet built keep their own.
        this.normalColor = normalColor;
        for (Item item : items) {
            item.highlightColor = highlightColor;
        }
        refresh();
    }

    /**
     * Both the icon and the title colour depend on the selected index, so this must run after any
     * change to selected or to the colours.
     */
    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            boolean isSelected = i == selected;
            item.icon.setImageResource(isSelected ? item.selectedIcon : item.normalIcon);
            item.title.setTextColor(isSelected ? item.highlightColor : normalColor);
        }
    }

    /**
     * Converts dp to pixels, truncating: at density 2.75, dp(24) is 66 and dp(8) is 22.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static final class Item {
        int normalIcon;
        int selectedIcon;
        int highlightColor;
        ImageView icon;
        TextView title;
        View dot;
    }

    public final class Builder {
        /**
         * Items wait here until build() lays them out.
         */
        private final List<Item> pending = new ArrayList<>();
        /**
         * Applied to each dot that build() creates, so it must be set before build() to take
         * effect.
         */
        private int dotColor = 0xFFFF3B30;

        private Builder() {
        }

        public Builder setNormalColor(int color) {
            // Writes the bar's shared colour directly; it shows at the next refresh, which build()
            // runs.
            normalColor = color;
            return this;
        }

        public Builder addItem(int normalIcon, int selectedIcon, String title, int highlightColor) {
            Item item = new Item();
            item.normalIcon = normalIcon;
            item.selectedIcon = selectedIcon;
            item.highlightColor = highlightColor;
            // The title view is made here; the icon and dot views are made in build().
            item.title = new TextView(getContext());
            item.title.setText(title);
            pending.add(item);
            return this;
        }

        public Builder setDotColor(int color) {
            dotColor = color;
            return this;
        }

        public TipView build() {
            // Drops any previous cells and items, so the bar holds only this builder's items.
            removeAllViews();
            items.clear();
            for (Item item : pending) {
                // Captured per cell for the click listener; it equals this item's position in
                // items once the item is added below.
                final int index = items.size();
                LinearLayout cell = new LinearLayout(getContext());
                cell.setOrientation(VERTICAL);
                cell.setGravity(Gravity.CENTER);
                FrameLayout iconFrame = new FrameLayout(getContext());
                item.icon = new ImageView(getContext());
                // A 24dp icon centred in a 32x28dp frame, which leaves room for the 8dp dot in the
                // top end corner.
                iconFrame.addView(item.icon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
                item.dot = new View(getContext());
                GradientDrawable dotShape = new GradientDrawable();
                dotShape.setShape(GradientDrawable.OVAL);
                dotShape.setColor(dotColor);
                item.dot.setBackground(dotShape);
                // Dots start hidden; showDot toggles them.
                item.dot.setVisibility(GONE);
                iconFrame.addView(item.dot, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
                cell.addView(iconFrame, new LayoutParams(dp(32), dp(28)));
                item.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                item.title.setGravity(Gravity.CENTER);
                cell.addView(item.title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                cell.setOnClickListener(v -> tabs.setSelect(index));
                // Width 0 with weight 1 splits the row equally among the cells.
                addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                items.add(item);
            }
            // Applies the current selection and colours to the newly created views.
            refresh();
            return tabs;
        }
    }

    private final TipView tabs = new TipView() {
        @Override
        public void setSelect(int index) {
            // Out-of-range indexes, including -1, are ignored and no listener is told.
            if (index < 0 || index >= items.size()) {
                return;
            }
            int previous = selected;
            // Tapping the tab that is already selected calls onSelected and leaves the colours
            // unchanged.
            if (index == previous) {
                // Iterates a copy, so a listener that adds a listener during the callback does not
                // break the loop.
                for (SelectionListener listener : new ArrayList<>(listeners)) {
                    listener.onSelected(index);
                }
                return;
            }
            selected = index;
            refresh();
            for (SelectionListener listener : new ArrayList<>(listeners)) {
                // Passes the new index first and the previous one second; previous is -1 for the
                // first selection.
                listener.onRangeChanged(index, previous);
            }
        }

        @Override
        public void addTabItemSelectedListener(SelectionListener listener) {
            // Null listeners are dropped; a listener added twice is called twice.
            if (listener != null) {
                listeners.add(listener);
            }
        }

        @Override
        public void showDot(int index, boolean show) {
            // Out-of-range indexes are ignored.
            if (index >= 0 && index < items.size()) {
                items.get(index).dot.setVisibility(show ? VISIBLE : GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };
}
