package com.minovex.swipemenu.core.interfaces;

/**
 * A page that the swipe opens, on the side the swipe came from.
 */
public interface IPage {

    enum ShowSide {
        LEFT, RIGHT
    }

    void requestShow(ShowSide side);
}
