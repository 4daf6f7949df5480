/*
 * A FrameLayout subclass that adds no behaviour; each of its three constructors passes its
 * arguments straight to the matching FrameLayout constructor, so it can be built in code or from
 * XML.
 */
package com.selravel.velberia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * For toolbar for bible read mode.
 */
public class BaseVelbeRiaToolBar extends FrameLayout {

    public BaseVelbeRiaToolBar(Context context) {
        super(context);
    }

    public BaseVelbeRiaToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVelbeRiaToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
