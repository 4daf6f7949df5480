// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine.utils;

public class BMError {
    public static final BMError NoContent = new BMError(103, "No content");
    public static final BMError NoFill = new BMError(103, "No fill");
    public static final BMError NotInitialized = new BMError(100, "BidMachine not initialized");
    public static final BMError Destroyed = new BMError(108, "Ad was destroyed");

    private final int code;
    private final String message;

    public BMError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
