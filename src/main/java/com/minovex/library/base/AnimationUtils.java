package com.minovex.library.base;

import android.view.View;

/** Fades a view in or out. */
public final class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    private AnimationUtils() {
    }

    /**
     * STATE_SHOW makes the view visible and fades it in; STATE_HIDDEN fades it out and then makes
     * it invisible. Either runs for duration ms.
     */
    public static void animateVisibility(View view, AnimationState state, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (state == AnimationState.STATE_SHOW) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(duration).withEndAction(null).start();
        } else {
            view.animate().alpha(0f).setDuration(duration)
                    .withEndAction(() -> view.setVisibility(View.INVISIBLE)).start();
        }
    }
}
