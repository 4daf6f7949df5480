package com.minovex.swipemenu.core.interfaces;

/**
 * Told when the swipe menu window is shown or hidden.
 */
public interface OnViewChangedListener {
    void visibility(boolean isVisibility);
}
