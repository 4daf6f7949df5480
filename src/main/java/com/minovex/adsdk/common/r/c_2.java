package com.minovex.adsdk.common.r;

import android.content.Context;

import com.minovex.library.base.DensityUtil;
/**
 * Density helper of the ad SDK, under the name its callers use.
 */
public class c_2 {
    /** dp to pixels. */
    public static int a(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
