package com.minovex.swipemenu.core.menu;

/**
 * Told when the swipe menu window becomes visible or hidden.
 */
public interface OnViewVisibilityChangedListener {
    void visible(boolean visible);
}
