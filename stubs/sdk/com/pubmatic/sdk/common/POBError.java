// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library. The short class and method names are the ones the callers use.
package com.pubmatic.sdk.common;

/** An SDK error: b() is its code, c() its message. */
public class c_2 {
    public static final int NO_ADS_AVAILABLE = 1002;
    public static final int NETWORK_ERROR = 1003;
    public static final int INVALID_REQUEST = 1001;
    public static final int RENDER_ERROR = 1009;

    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int b() {
        return code;
    }

    public String c() {
        return message;
    }
}
