/*
 * A CoordinatorLayout behavior that follows only vertical nested scrolling. On the first
 * pre-scroll it builds a TopOffsetHelper for its child once, then hands the scroll to
 * CommonBehavior, which holds the canInit flag and the helper field.
 */
package com.selravel.widget.lbehaviorlib.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.selravel.widget.lbehaviorlib.helper.TopOffsetHelper;

public class LTopBehavior extends CommonBehavior {
    public LTopBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    /**
     * 首次滑动时创建偏移辅助类
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View depIndex, int dx, int dy, int[] consumed, int type) {
        // Clearing canInit after the helper is made keeps later pre-scrolls from building another
        // one for the same child.
        if (canInit && helper == null) {
            helper = new TopOffsetHelper(child);
            canInit = false;
        }
        super.onNestedPreScroll(coordinatorLayout, child, depIndex, dx, dy, consumed, type);
    }

    /**
     * 只用监听垂直方向滑动即可，水平方向忽略
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // A false result means CoordinatorLayout sends no further nested-scroll callbacks for that
        // gesture, so horizontal-only scrolls never reach onNestedPreScroll.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }
}
