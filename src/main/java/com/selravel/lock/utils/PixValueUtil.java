/*
 * Converts dp or sp values to whole pixels by multiplying by the system display density or scaled
 * density and rounding, so 16dp at density 2.0 becomes 32px.
 */
package com.selravel.lock.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 像素值转化工具，支持dip、sp转为px
 */
public enum PixValueUtil {
    /**
     * dp转像素
     */
    dip {
        @Override
        public int valueOf(float value) {
            return Math.round(value * m.density);
        }
    },
    /**
     * sp转像素
     */
    sp {
        @Override
        public int valueOf(float value) {
            return Math.round(value * m.scaledDensity);
        }
    };

    public static DisplayMetrics m = Resources.getSystem().getDisplayMetrics();

    public abstract int valueOf(float value);
}
