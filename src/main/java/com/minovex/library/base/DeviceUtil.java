package com.minovex.library.base;

import android.content.Context;

/** The device's screen size in pixels: int[2] of width and height. */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static int[] getScreenSize(Context context) {
        return DisplayUtil.getScreenSize(context);
    }
}
