package com.minovex.swipemenu.core.menu.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the swipe menu dial shows: its pages in order, one navigation icon per page, and the colour
 * of the rings drawn around the corner.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<>();
    private final List<Drawable> navigationItems;
    private final int arcColor;

    public SwipeMenu(int arcColor, List<Drawable> navigationItems) {
        this.arcColor = arcColor;
        this.navigationItems = navigationItems;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    public List<Drawable> getNavigationItems() {
        return navigationItems;
    }

    public int getArcColor() {
        return arcColor;
    }
}
