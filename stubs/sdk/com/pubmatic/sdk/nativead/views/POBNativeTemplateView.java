// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library.
package com.pubmatic.sdk.nativead.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a native ad is rendered into. */
public class POBNativeTemplateView extends FrameLayout {
    public POBNativeTemplateView(Context context) {
        super(context);
    }

    public POBNativeTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
