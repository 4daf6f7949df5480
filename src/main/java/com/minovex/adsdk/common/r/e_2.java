package com.minovex.adsdk.common.r;

import com.minovex.adsdk.common.util.AdLog;

/**
 * Log helper of the ad SDK, under the name its callers use.
 */
public class e_2 {
    /** A debug line, written when the SDK log is on. */
    public static void c(String tag, String msg) {
        AdLog.debug(tag, msg);
    }
}
