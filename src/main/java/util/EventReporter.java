package util;

import android.os.Bundle;

import analytics.events.AnalyticsEvent;

/** Reports the revenue tracking's own events through the app's analytics. */
public final class EventReporter {

    private EventReporter() {
    }

    /** A config fetch or parse failure: code 0 network, 1 parse, 2 other. */
    public static void reportConfigError(String code, String message) {
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("message", message);
        new AnalyticsEvent.Builder("grt_config_error").setParams(args).build().report();
    }
}
