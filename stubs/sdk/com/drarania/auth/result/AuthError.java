// A stand-in for the sign-in SDK's error result (com.drarania.auth.result), not the real library.
package com.drarania.auth.result;

/** Why a sign-in or sign-out failed: a code and a message. */
public class AuthError {
    private final int code;
    private final String msg;

    public AuthError(int code, String msg) {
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
        return "AuthError{code=" + code + ", msg='" + msg + "'}";
    }
}
