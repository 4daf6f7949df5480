package com.minovex.adsdk.inhouse;

/**
 * An error of the in-house ad SDK: its own code and message, and, when a network caused it, that
 * network's code and message.
 */
public class SDKError {

    private final int code;
    private final String message;
    private final int networkErrorCode;
    private final String networkErrorMessage;

    public SDKError(int code, String message) {
        this(code, message, 0, null);
    }

    public SDKError(int code, String message, int networkErrorCode, String networkErrorMessage) {
        this.code = code;
        this.message = message;
        this.networkErrorCode = networkErrorCode;
        this.networkErrorMessage = networkErrorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getNetworkErrorCode() {
        return networkErrorCode;
    }

    public String getNetworkErrorMessage() {
        return networkErrorMessage;
    }

    @Override
    public String toString() {
        return "SDKError{code=" + code + ", message=" + message + "}";
    }
}
