// A stand-in for the Vungle SDK (com.vungle.warren), not the real library.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NO_SERVE = 1;
    public static final int PLACEMENT_NOT_FOUND = 2;
    public static final int VUNGLE_NOT_INTIALIZED = 9;

    private final int exceptionCode;

    public VungleException(int code, String message) {
        super(message);
        exceptionCode = code;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
