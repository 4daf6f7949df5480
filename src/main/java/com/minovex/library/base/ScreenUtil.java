package com.minovex.library.base;

import android.content.Context;

/** Screen measures in pixels, read from the display of the given context. */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    /** The side of the largest square that fits on the screen: the shorter of width and height. */
    public static int getSquareSize(Context context) {
        return Math.min(DisplayUtil.getScreenWidth(context), DisplayUtil.getScreenHeight(context));
    }
}
