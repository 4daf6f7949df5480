/*
 * Inflates the wallpaper-lock layout and sets up its RecyclerView with a vertical linear layout
 * manager. No adapter is attached here, so the list shows nothing until one is set elsewhere.
 */
package com.selravel.lock.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.selravel.utils.ViewFinder;

import kjv.bible.kingjamesbible.R;

public class VerseLockMainView extends FrameLayout {

    private RecyclerView recyclerView;


    public VerseLockMainView(Context context) {
        super(context);
        initView();
    }

    public VerseLockMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerseLockMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // Inflated with attachToRoot false, so the returned view is the layout root and must be
        // added explicitly.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wall_paper_lock_main, this, false);
        addView(view);
        recyclerView = ViewFinder.findView(view, R.id.wallPaperLockRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turns off nested scrolling so the list does not take part in a parent's nested scroll.
        recyclerView.setNestedScrollingEnabled(false);

    }
}
