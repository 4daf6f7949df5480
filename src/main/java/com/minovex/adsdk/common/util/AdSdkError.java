package com.minovex.adsdk.common.util;

import app.core.AdError2;

/**
 * The ad errors under the name the AdMob adapter uses: AdSdkError.SHOW_FAILED and the other
 * kinds are AdError2's.
 */
public final class AdSdkError extends AdError2 {

    private AdSdkError(int code, String message) {
        super(code, message);
    }
}
