package com.minovex.adsdk.common.util;

import app.core.AdError2;

/**
 * The ad errors (AdError2) under the names some adapters use; the codes are AdError2's.
 * withMessage gives a copy that carries the network's own text.
 */
public final class AdErrorType extends AdError2 {

    public static final AdErrorType UNKNOWN = of(AdError2.UNKNOWN_ERROR);
    public static final AdErrorType NO_FILL = of(AdError2.NO_FILL);
    public static final AdErrorType TIMEOUT = of(AdError2.LOAD_TIMEOUT);
    public static final AdErrorType UNSUPPORTED = of(AdError2.UNSUPPORTED);
    public static final AdErrorType INIT_ERROR = of(AdError2.INIT_FAILED);

    private AdErrorType(int code, String message) {
        super(code, message);
    }

    private static AdErrorType of(AdError2 error) {
        return new AdErrorType(error.code, error.message);
    }

    @Override
    public AdErrorType withMessage(String message) {
        return new AdErrorType(code, message);
    }
}
