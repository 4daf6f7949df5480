package com.selravel.utils;

import android.view.View;

/** Show and hide animations of the reader's bars and panels. */
public final class ViewAnimUtils {

    private ViewAnimUtils() {
    }

    /** Slides the view up into place; the caller makes it visible first. */
    public static void slideIn(View view) {
        AnimationUtil.slideIn(view);
    }

    /** Slides the view down and hides it. */
    public static void slideOut(View view) {
        AnimationUtil.slideOutAndHide(view);
    }

    public static void showBar(View view) {
        slideIn(view);
    }

    public static void hideBar(View view) {
        slideOut(view);
    }

    /** Slides a panel down and hides it. */
    public static void hidePanel(View view) {
        slideOut(view);
    }

    /** Closes a panel the way hidePanel does. */
    public static void dismiss(View view) {
        hidePanel(view);
    }
}
