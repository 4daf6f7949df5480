package com.selravel.widget.lbehaviorlib.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.selravel.widget.lbehaviorlib.helper.TopOffsetHelper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Slides a bar out of the way while the content under a CoordinatorLayout scrolls down and back
 * when it scrolls up, while scrolling is enabled. from(view) gives the view's behavior: the one
 * set on its CoordinatorLayout params, or one kept for the view otherwise.
 */
public class CommonBehavior extends CoordinatorLayout.Behavior<View> {

    private static final Map<View, CommonBehavior> DETACHED = new WeakHashMap<>();

    private View child;
    private WeakReference<View> detachedChild;
    private boolean scrollEnabled = true;
    /** Set by a subclass on its first scroll; moves the view in place of the default slide down. */
    protected TopOffsetHelper helper;
    protected boolean canInit = true;

    public CommonBehavior() {
    }

    public CommonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static CommonBehavior from(@NonNull View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof CommonBehavior) {
            CommonBehavior behavior = (CommonBehavior) ((CoordinatorLayout.LayoutParams) params).getBehavior();
            behavior.child = view;
            return behavior;
        }
        CommonBehavior behavior = DETACHED.get(view);
        if (behavior == null) {
            behavior = new CommonBehavior();
            behavior.detachedChild = new WeakReference<>(view);
            DETACHED.put(view, behavior);
        }
        return behavior;
    }

    public CommonBehavior setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
        return this;
    }

    /** Brings the view fully back into place. */
    public void show() {
        View view = child != null ? child : detachedChild != null ? detachedChild.get() : null;
        if (helper != null) {
            helper.show();
        } else if (view != null) {
            view.animate().translationY(0f).setDuration(200L).start();
        }
    }

    private void hide(View view) {
        if (helper != null) {
            helper.hide();
            return;
        }
        view.animate().translationY(view.getHeight()).setDuration(200L).start();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        this.child = child;
        return scrollEnabled && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (!scrollEnabled) {
            return;
        }
        if (dy > 0) {
            hide(child);
        } else if (dy < 0) {
            show();
        }
    }
}
