/*
 * Casts findViewById results to the caller's view type, and gives views press feedback by dimming
 * them.
 */
package com.selravel.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * View look-up and touch feedback helpers.
 */
public class ViewHelper {

    /**
     * The cast is unchecked: a wrong T fails with ClassCastException at the caller's assignment,
     * and an id not in the hierarchy gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public static <T extends View> T getView(View parent, int id) {
        return findView(parent, id);
    }

    /** Dims the view while it is pressed; its click listener still runs. */
    @SuppressLint("ClickableViewAccessibility")
    public static void applyClickEffect(View view) {
        // The view's alpha goes to 0.6 on press and back to 1 on release or cancel.
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.6f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling and
            // click listener still run.
            return false;
        });
    }
}
