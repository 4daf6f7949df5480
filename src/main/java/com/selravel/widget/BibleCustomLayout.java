/*
 * A RelativeLayout that posts one FirstTouchEvent through EventDispatcher the first time a touch
 * passes its intercept hook, and otherwise leaves interception to RelativeLayout.
 */
package com.selravel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import login2.EventDispatcher;
import login2.FirstTouchEvent;

public class BibleCustomLayout extends RelativeLayout {
    public BibleCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BibleCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    boolean firstTouchPending = true ;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 只在第一次触摸时发送一次事件
        if (firstTouchPending) {
            // Cleared before posting, so later touches on this instance never post again.
            firstTouchPending = false ;
            EventDispatcher.post(new FirstTouchEvent()) ;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
