/*
 * Checked exception that passes its cause on unchanged and prefixes its message with "release:".
 */
package com.selravel.firebase;

public class FireBaseReportCrashException extends Exception {

    private static final long serialVersionUID = 5746743988124130523L;

    public FireBaseReportCrashException(String message, Throwable throwable) {
        super("release:" + message, throwable);
    }
}
