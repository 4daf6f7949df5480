// A stand-in for the billing SDK (com.drarania.purchase), not the real library.
package com.drarania.purchase;

/** Why a store call failed: a code and a message. */
public class PurchaseError {
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int NOT_CONNECTED = -1;

    private final int code;
    private final String msg;

    public PurchaseError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "PurchaseError{code=" + code + ", msg='" + msg + "'}";
    }
}
