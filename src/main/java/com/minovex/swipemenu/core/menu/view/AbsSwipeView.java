/*
 * Builds one vertical page in code: a title line above a four-column grid. The title, adapter and
 * item click listener given to this view are passed on to those two children.
 */
package com.minovex.swipemenu.core.menu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * One page of the swipe menu: a title over a grid of the adapter's items, four to a row.
 */
public class AbsSwipeView extends LinearLayout {

    private static final int COLUMNS = 4;

    private final TextView titleView;
    private final GridView gridView;

    public AbsSwipeView(Context context) {
        this(context, null);
    }

    public AbsSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The title spans the full width and is only as tall as its text.
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        // A height of 0 with weight 1 lets the grid take all the height left under the title.
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }
}
