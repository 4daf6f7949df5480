package com.minovex.adsdk.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Puts an ad's view in a frame of its own, taken from any parent it had, for a container to hold. */
public final class ViewWrapper {
    private ViewWrapper() {
    }

    public static View wrap(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout frame = new FrameLayout(view.getContext());
        frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return frame;
    }
}
