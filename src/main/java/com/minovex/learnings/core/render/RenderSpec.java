package com.minovex.learnings.core.render;

import android.widget.FrameLayout;

import com.minovex.learnings.core.AdSize;
import com.minovex.learnings.core.data.LearningsData;

/** What to render: the slot to draw into, the ad, and the slot's size. */
public class RenderSpec {

    public final FrameLayout mRootView;
    public final LearningsData mData;
    public final AdSize mAdSize;

    public RenderSpec(FrameLayout rootView, LearningsData data, AdSize adSize) {
        this.mRootView = rootView;
        this.mData = data;
        this.mAdSize = adSize;
    }
}
