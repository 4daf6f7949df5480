package com.minovex.swipemenu.core.internal;

import android.view.View;

/**
 * A callback the app hands to the swipe menu, run with the view it concerns (which may be null).
 */
public interface Action {
    void action(View view);
}
