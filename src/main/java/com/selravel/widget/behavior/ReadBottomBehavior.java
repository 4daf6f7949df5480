package com.selravel.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

/**
 * The coordinator behaviour of the reader's bottom bar. The screen slides the bar itself as the
 * verses scroll, so the behaviour keeps the bar where the screen puts it.
 */
public class ReadBottomBehavior extends CoordinatorLayout.Behavior<View> {
    public ReadBottomBehavior(Context context) {
        super(context, null);
    }
}
