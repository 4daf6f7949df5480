/*
 * FrameLayout subclass offering only constructors that take an AttributeSet, as used when
 * inflating it from XML layouts.
 */
package com.minovex.adsdk.common.nativeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeMediaView extends FrameLayout {

    public NativeMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
