/*
 * Signals input that breaks an expected format, as an IllegalArgumentException that can also carry
 * an int offset, which stays 0 when the one-argument constructor is used.
 */
package com.selravel.velberia.util.jsnappy;

public class FormatViolationException extends IllegalArgumentException {
    private static final long serialVersionUID = 3430433676859618390L;
    private int offset;

    public FormatViolationException(String detailMessage) {
        super(detailMessage);
    }

    public int getOffset() {
        return this.offset;
    }

    public FormatViolationException(String detailMessage, int offset) {
        super(detailMessage);
        this.offset = offset;
    }
}
