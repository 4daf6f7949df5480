/*
 * A RelativeLayout that posts one FirstTouchEvent through EventPoster the first time a touch
 * passes its intercept hook, and otherwise leaves touch handling to RelativeLayout.
 */
package com.selravel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import bus.EventPoster;
import login2.FirstTouchEvent;

public class CustomLayout extends RelativeLayout {
    /**
     * The flag is per instance, so each new layout posts its own first-touch event once.
     */
    boolean needsInit = true;

    public CustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // post an event only on the first intercepted touch
        if (needsInit) {
            needsInit = false;
            EventPoster.post(new FirstTouchEvent());
        }
        // The event is only a side effect; whether the touch is intercepted stays with
        // RelativeLayout.
        return super.onInterceptTouchEvent(ev);
    }
}
