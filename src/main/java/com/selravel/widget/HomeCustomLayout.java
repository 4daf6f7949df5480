/*
 * Relative layout that posts one FirstTouchEvent on the event bus the first time a touch reaches
 * its intercept hook, then leaves every event to the normal RelativeLayout handling.
 */
package com.selravel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import eventbus.core.EventBusHelper;
import login2.FirstTouchEvent;

public class HomeCustomLayout extends RelativeLayout {
    /**
     * Cleared on the first intercepted event, so each instance posts the event at most once.
     */
    boolean firstTouch = true;
    public HomeCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (firstTouch){
            firstTouch = false;
            EventBusHelper.post(new FirstTouchEvent());
        }
        return super.onInterceptTouchEvent(ev);
    }
}
