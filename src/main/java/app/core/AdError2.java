/*
 * Ad failures as immutable values: the constants are the kinds, grouped by code range (1000s
 * general, 2000s load, 3000s show, 4000s init and config, 5000s unsupported, 6000s ignored), and
 * each carries a retry flag. Callers take a constant and derive copies through withMessage, create
 * or withExtras, which keep the code and the retry flag. Equality and hashing use only the code,
 * so a copy still matches the constant it came from.
 */
package app.core;

import android.os.Bundle;

/**
 * An ad error: a code, a message and optional extras (network / mediation error details). The
 * constants are the kinds of error; withMessage, create and withExtras give a copy with details.
 */
public class AdError2 {

    public static final AdError2 UNKNOWN_ERROR = new AdError2(1000, "unknown error", true);
    public static final AdError2 INTERNAL_ERROR = new AdError2(1001, "internal error", true);
    public static final AdError2 NETWORK_ERROR = new AdError2(1002, "network error", true);
    public static final AdError2 NETWORK_TIMEOUT = new AdError2(1003, "network timeout", true);
    public static final AdError2 MEDIATION_ERROR = new AdError2(1004, "mediation error", true);
    public static final AdError2 NO_FILL = new AdError2(1005, "no fill", true);
    public static final AdError2 NULL_AD = new AdError2(1006, "ad is null", true);

    public static final AdError2 LOAD = new AdError2(2000, "load error", true);
    public static final AdError2 LOAD_ERROR = new AdError2(2001, "load error", true);
    public static final AdError2 LOAD_FAILED = new AdError2(2002, "load failed", true);
    public static final AdError2 LOAD_EXCEPTION = new AdError2(2003, "load exception", true);
    public static final AdError2 LOAD_TIMEOUT = new AdError2(2004, "load timeout", true);
    public static final AdError2 BANNER_LOAD = new AdError2(2005, "banner load error", true);
    /**
     * LOAD_BLOCKED and AD_LOAD_DISABLED are the only load-range kinds built not retryable, so
     * isRetryable and shouldReload are false for them.
     */
    public static final AdError2 LOAD_BLOCKED = new AdError2(2006, "load blocked", false);
    public static final AdError2 AD_LOAD_DISABLED = new AdError2(2007, "ad load disabled", false);

    public static final AdError2 SHOW = new AdError2(3000, "show error", false);
    public static final AdError2 SHOW_ERROR = new AdError2(3001, "show error", false);
    public static final AdError2 SHOW_FAILED = new AdError2(3002, "show failed", false);
    /**
     * The lowercase names are aliases that hold the same instance as the constant they name, so
     * showError == SHOW_ERROR.
     */
    public static final AdError2 showError = SHOW_ERROR;
    public static final AdError2 rewardedShowError = new AdError2(3003, "rewarded show error", false);

    public static final AdError2 INIT = new AdError2(4000, "init error", false);
    public static final AdError2 INIT_FAILED = new AdError2(4001, "init failed", false);
    public static final AdError2 MAX_INIT = new AdError2(4002, "max init error", false);
    public static final AdError2 initError = INIT_FAILED;
    public static final AdError2 configError = new AdError2(4003, "config error", false);

    public static final AdError2 UNSUPPORTED = new AdError2(5000, "unsupported", false);
    public static final AdError2 NOT_SUPPORTED = new AdError2(5001, "not supported", false);
    public static final AdError2 SPLASH_UNSUPPORTED = new AdError2(5002, "splash unsupported", false);
    public static final AdError2 unsupportedError = UNSUPPORTED;
    public static final AdError2 notSupported = NOT_SUPPORTED;
    public static final AdError2 loadError = LOAD_ERROR;

    public static final AdError2 IGNORED_ERROR = new AdError2(6000, "ignored error", false);
    public static final AdError2 IGNORED_CODE_ERROR = new AdError2(6001, "ignored code error", false);

    /** Builds show errors: factory.create(message). */
    public static final AdError2 factory = SHOW_ERROR;

    public final int code;
    public final String message;
    private final boolean retryable;
    private final Bundle extras;

    /**
     * Errors built through this public constructor are never retryable; only the private
     * constructors, which the constants and copies use, can set the flag.
     */
    public AdError2(int code, String message) {
        this(code, message, false);
    }

    private AdError2(int code, String message, boolean retryable) {
        this(code, message, retryable, null);
    }

    private AdError2(int code, String message, boolean retryable, Bundle extras) {
        this.code = code;
        this.message = message;
        this.retryable = retryable;
        this.extras = extras;
    }

    public int getCode() {
        return code;
    }

    /** The message, with the network's extras when there are any. */
    public String getDetailMessage() {
        // Appends the Bundle's text form; with null or empty extras only the message is returned,
        // e.g. "no fill" for NO_FILL.
        return extras == null || extras.isEmpty() ? message : message + " " + extras;
    }

    public String getMessage() {
        return message;
    }

    /** A copy of this kind of error with the given message. */
    public AdError2 withMessage(String message) {
        // The copy keeps the code, the retry flag and the same extras Bundle object, so a later
        // change to that Bundle shows in both errors.
        return new AdError2(code, message, retryable, extras);
    }

    public AdError2 create(String message) {
        return withMessage(message);
    }

    public AdError2 withExtras(Bundle extras) {
        return new AdError2(code, message, retryable, extras);
    }

    /** One extra as text, or null when it is not set. */
    public String getExtra(String key) {
        // A key that is present with a null value passes this check, and String.valueOf then
        // returns the text "null".
        if (extras == null || !extras.containsKey(key)) {
            return null;
        }
        return String.valueOf(extras.get(key));
    }

    public Bundle getExtras() {
        return extras;
    }

    /** Load failures may be retried; show, init, config and unsupported errors may not. */
    public boolean isRetryable() {
        return retryable;
    }

    public boolean shouldReload() {
        return retryable;
    }

    @Override
    public boolean equals(Object o) {
        // Only the code counts: NO_FILL.withMessage("x") equals NO_FILL, while LOAD (2000) and
        // LOAD_ERROR (2001) differ although both read "load error". hashCode returns the code to
        // stay consistent with this.
        return o instanceof AdError2 && ((AdError2) o).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        // The extras are left out here; getDetailMessage is the form that includes them.
        return "AdError2{code=" + code + ", message=" + message + "}";
    }
}
