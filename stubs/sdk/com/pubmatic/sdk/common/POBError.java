// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library.
package com.pubmatic.sdk.common;

/** An SDK error: its code and message. */
public class POBError {
    public static final int NO_ADS_AVAILABLE = 1002;
    public static final int NETWORK_ERROR = 1003;
    public static final int INVALID_REQUEST = 1001;
    public static final int RENDER_ERROR = 1009;

    private final int code;
    private final String message;

    public POBError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
