package com.minovex.adsdk.common.util;

/**
 * Why an adapter's load or show failed. withMessage gives a copy of a code that carries the
 * network's own text.
 */
public final class AdErrorCode {

    public static final AdErrorCode UNKNOWN = new AdErrorCode(-1, "unknown");
    public static final AdErrorCode NO_FILL = new AdErrorCode(1, "no fill");
    public static final AdErrorCode NETWORK_ERROR = new AdErrorCode(2, "network error");
    public static final AdErrorCode UNSUPPORTED = new AdErrorCode(3, "unsupported");
    public static final AdErrorCode TIMEOUT = new AdErrorCode(4, "timeout");
    public static final AdErrorCode NOT_READY = new AdErrorCode(5, "not ready");

    private final int code;
    private final String message;

    private AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public AdErrorCode withMessage(String message) {
        return new AdErrorCode(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdErrorCode{code=" + code + ", message=" + message + "}";
    }
}
