package com.selravel.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * View look-up, visibility and slide helpers of the reader's panels.
 */
public class ViewUtils {

    private static final long SLIDE_MS = 300;

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public static <T extends View> T find(View parent, int id) {
        return findView(parent, id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Dialog dialog, int id) {
        return (T) dialog.findViewById(id);
    }

    public static <T extends View> T findIn(View parent, int id) {
        return findView(parent, id);
    }

    /** VISIBLE when {@code visible}, else GONE; a null view is left alone. */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Slides the view up into place from its own height below; its visibility is not changed. */
    public static void show(View view) {
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getHeight(), 0f);
            animator.setDuration(SLIDE_MS);
            animator.start();
        }
    }

    /** Slides a visible view down by its height, then makes it GONE. */
    public static void hide(final View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, view.getHeight());
        animator.setDuration(SLIDE_MS);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    public static void hideView(View view) {
        hide(view);
    }

    /** Asks the view to measure and lay itself out again. */
    public static void relayout(View view) {
        if (view != null) {
            view.requestLayout();
        }
    }
}
