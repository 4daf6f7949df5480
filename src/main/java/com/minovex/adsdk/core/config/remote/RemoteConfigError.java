package com.minovex.adsdk.core.config.remote;

import org.json.JSONException;

import java.io.IOException;

/**
 * A failed remote ad-config fetch, sorted for the retry logic. "No update" and "app in
 * background" are ignored (nothing to retry); a malformed config is fatal; a network or server
 * failure may be retried.
 */
public class RemoteConfigError {

    public static final int CODE_NO_UPDATE = 2001;
    public static final int CODE_BACKGROUND = 2002;
    public static final int CODE_NETWORK = 3001;
    public static final int CODE_PARSE = 3002;
    public static final int CODE_UNKNOWN = 3999;

    private final int code;
    private final String message;
    private final boolean ignored;
    private final boolean fatal;
    private final boolean permanent;

    private RemoteConfigError(int code, String message, boolean ignored, boolean fatal, boolean permanent) {
        this.code = code;
        this.message = message;
        this.ignored = ignored;
        this.fatal = fatal;
        this.permanent = permanent;
    }

    public static RemoteConfigError from(Throwable throwable) {
        String msg = throwable == null ? "unknown" : String.valueOf(throwable.getMessage());
        if (throwable instanceof ConfigNotUpdateException) {
            return new RemoteConfigError(CODE_NO_UPDATE, msg, true, false, false);
        }
        if (throwable instanceof BackGroundException) {
            return new RemoteConfigError(CODE_BACKGROUND, msg, true, false, false);
        }
        if (throwable instanceof JSONException) {
            return new RemoteConfigError(CODE_PARSE, msg, false, true, false);
        }
        if (throwable instanceof IOException) {
            return new RemoteConfigError(CODE_NETWORK, msg, false, false, false);
        }
        return new RemoteConfigError(CODE_UNKNOWN, msg, false, false, true);
    }

    /** The code as the error event reports it. */
    public String getCode() {
        return String.valueOf(code);
    }

    public String getMessage() {
        return message;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public boolean isFatal() {
        return fatal;
    }

    public boolean isPermanent() {
        return permanent;
    }

    /** The server has no newer config than the one this app holds. */
    public static class ConfigNotUpdateException extends Exception {
        public ConfigNotUpdateException(String message) {
            super(message);
        }
    }

    /** The fetch was skipped because the app is in the background. */
    public static class BackGroundException extends Exception {
        public BackGroundException(String message) {
            super(message);
        }
    }
}
