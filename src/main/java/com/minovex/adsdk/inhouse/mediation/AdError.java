package com.minovex.adsdk.inhouse.mediation;

import android.os.Bundle;

/**
 * An error of an in-house network adapter. The constants are the kinds; createExtraMsgError and
 * createExtraBundleError make a copy of a kind carrying the network's message or its details
 * (such as "network_error_code" and "network_error_message").
 */
public class AdError {

    public static final AdError AdLoadFail = new AdError(20001, "ad load fail");
    public static final AdError NoFill = new AdError(20003, "no fill");
    public static final AdError Timeout = new AdError(20004, "ad load timeout");
    public static final AdError NotSupport = new AdError(20006, "ad type not support");
    public static final AdError AdLoadBiddingRequestFail = new AdError(20007, "bidding request fail");
    public static final AdError AdShowFail = new AdError(30002, "ad show fail");

    private final int code;
    private final String msg;
    private final String extraMsg;
    private final Bundle extraBundle;

    public AdError(int code, String msg) {
        this(code, msg, null, null);
    }

    private AdError(int code, String msg, String extraMsg, Bundle extraBundle) {
        this.code = code;
        this.msg = msg;
        this.extraMsg = extraMsg;
        this.extraBundle = extraBundle;
    }

    public AdError createExtraMsgError(String extraMsg) {
        return new AdError(code, msg, extraMsg, extraBundle);
    }

    public AdError createExtraBundleError(Bundle bundle) {
        return new AdError(code, msg, extraMsg, bundle);
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** The kind's message, followed by the network's message when there is one. */
    public String getErrorMessage() {
        return extraMsg == null ? msg : msg + ": " + extraMsg;
    }

    /** A value of the network details as text, or "" when absent. */
    public String getExtraBundleValue(String key) {
        if (extraBundle == null) return "";
        Object value = extraBundle.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + getErrorMessage() + "}";
    }
}
