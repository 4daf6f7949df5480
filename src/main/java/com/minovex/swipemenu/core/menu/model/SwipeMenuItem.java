package com.minovex.swipemenu.core.menu.model;

import android.view.View;

/**
 * One page of the swipe menu dial: the view that turns in and out around the corner.
 */
public class SwipeMenuItem {

    private final View view;

    public SwipeMenuItem(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
