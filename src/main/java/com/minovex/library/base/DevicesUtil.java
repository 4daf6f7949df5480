/*
 * Screen width and height in pixels for the given context, passed straight through to DisplayUtil.
 */
package com.minovex.library.base;

import android.content.Context;

/** Screen size of the device in pixels. */
public final class DevicesUtil {

    private DevicesUtil() {
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }
}
