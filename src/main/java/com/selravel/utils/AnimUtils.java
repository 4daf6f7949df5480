package com.selravel.utils;

import android.view.View;

/** Slide animations of the audio panels: in from the bottom, out to the bottom and hidden. */
public final class AnimUtils {

    private AnimUtils() {
    }

    /** Makes the view visible and slides it up into place. */
    public static void slideIn(View view) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        AnimationUtil.slideIn(view);
    }

    /** Slides the view down by its height and hides it. */
    public static void slideOut(View view) {
        AnimationUtil.slideOutAndHide(view);
    }
}
