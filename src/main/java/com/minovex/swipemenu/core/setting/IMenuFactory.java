package com.minovex.swipemenu.core.setting;

import android.content.Context;

import java.util.List;

/**
 * Makes the rows of the swipe settings screen.
 */
public interface IMenuFactory {
    List<IMenuItem> product(Context context);
}
