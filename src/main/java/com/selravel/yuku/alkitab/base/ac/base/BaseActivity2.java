package com.selravel.yuku.alkitab.base.ac.base;

import com.selravel.base.BaseActivity;

/**
 * Base of the reader's and plan screens: the app's {@link BaseActivity} (theme, edge-to-edge
 * insets, toolbar) under the name these screens use.
 */
public class BaseActivity2 extends BaseActivity {
    protected static final String TAG = BaseActivity2.class.getSimpleName();

    /** Redraws the screen's views after a theme change (night mode). */
    protected void refreshTheme() {
        getWindow().getDecorView().invalidate();
    }
}
