/*
 * Describes one settings row: its titles, switch state, type code, clickable and visible flags,
 * and its click action.
 */
package com.minovex.swipemenu.core.setting;

import android.view.View;

public interface IMenuItem {

    String getTitle();

    String getSecondTitle();

    boolean getSwitchStatus();

    int getType();

    boolean isClickable();

    boolean isVisible();

    void performClick(View source);

}
