package com.selravel.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a bar be dragged down: a scroll moves the view down with the finger, and a downward fling
 * dismisses it. The view's own onTouchEvent decides on ACTION_UP when the detector did not consume it.
 */
public class SwipeGestureHandler implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    private final View view;
    private final SwipeCallback callback;

    public SwipeGestureHandler(View view, SwipeCallback callback) {
        this.view = view;
        this.callback = callback;
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                SwipeGestureHandler.this.view.setTranslationY(Math.max(0, SwipeGestureHandler.this.view.getTranslationY() - distanceY));
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (velocityY <= 0 || Math.abs(velocityY) < Math.abs(velocityX)) {
                    return false;
                }
                SwipeGestureHandler.this.view.setVisibility(View.GONE);
                SwipeGestureHandler.this.view.setTranslationY(0);
                SwipeGestureHandler.this.callback.onDismiss();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view's onTouchEvent feeds the detector.
        return false;
    }

    public interface SwipeCallback {
        void onDismiss();
    }
}
