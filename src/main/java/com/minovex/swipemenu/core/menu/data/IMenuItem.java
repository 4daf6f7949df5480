package com.minovex.swipemenu.core.menu.data;

import android.graphics.drawable.Drawable;

/**
 * One entry of the swipe menu: its icon, its label and the tag that tells a click which action to
 * run.
 */
public interface IMenuItem {

    Drawable getDrawable();

    String getLabel();

    Object getTag();
}
