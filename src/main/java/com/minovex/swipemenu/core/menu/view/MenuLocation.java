package com.minovex.swipemenu.core.menu.view;

/**
 * The screen side the swipe menu opens from.
 */
public enum MenuLocation {
    LEFT,
    RIGHT
}
