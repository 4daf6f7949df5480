package com.selravel.utils.scale;

import android.util.DisplayMetrics;
import android.view.View;

/**
 * Scales a full-screen view whose art was drawn for a designWidth x designHeight screen, so that
 * the art covers a screen of another shape.
 */
public class ViewScaleUtil {

    public static void scale(View view, float designWidth, float designHeight) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        float screenRatio = (float) metrics.heightPixels / metrics.widthPixels;
        float designRatio = designHeight / designWidth;
        float scale = Math.max(screenRatio / designRatio, designRatio / screenRatio);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
