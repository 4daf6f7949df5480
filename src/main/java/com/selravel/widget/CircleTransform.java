package com.selravel.widget;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Crops an image to a circle (Glide's CircleCrop), built with a context as its callers do. */
public class CircleTransform extends CircleCrop {

    public CircleTransform(Context context) {
    }
}
