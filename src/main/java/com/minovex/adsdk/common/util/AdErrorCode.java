package com.minovex.adsdk.common.util;

import app.core.AdError2;

/**
 * The ad errors (AdError2) under the names the older adapters use; the codes are AdError2's.
 * withMessage gives a copy that carries the network's own text.
 */
public final class AdErrorCode extends AdError2 {

    public static final AdErrorCode UNKNOWN = of(AdError2.UNKNOWN_ERROR);
    public static final AdErrorCode NO_FILL = of(AdError2.NO_FILL);
    public static final AdErrorCode NETWORK_ERROR = of(AdError2.NETWORK_ERROR);
    public static final AdErrorCode UNSUPPORTED = of(AdError2.UNSUPPORTED);
    public static final AdErrorCode TIMEOUT = of(AdError2.LOAD_TIMEOUT);
    public static final AdErrorCode NOT_READY = new AdErrorCode(AdError2.SHOW_FAILED.code, "not ready");

    private AdErrorCode(int code, String message) {
        super(code, message);
    }

    private static AdErrorCode of(AdError2 error) {
        return new AdErrorCode(error.code, error.message);
    }

    @Override
    public AdErrorCode withMessage(String message) {
        return new AdErrorCode(code, message);
    }
}
