// A stand-in for the newer Google Mobile Ads API classes (com.google.android.gms.ads) that the served play-services-ads 19.0.1 lacks, not the real library.
package com.google.android.gms.ads;

/** An error with its code, message and domain. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
