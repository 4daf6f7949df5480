package com.minovex.common.analyze;

import com.minovex.analytics.core.Analytics;

/** Reports screen (UI) and service events, with their parameters, to the app's analytics. */
public final class Analyze {

    private Analyze() {
    }

    public static void trackUI(String event, Object... params) {
        Analytics.logEvent(event, params);
    }

    public static void trackUINew(String event, Object... params) {
        Analytics.logEvent(event, params);
    }

    public static void trackService(String event, Object... params) {
        Analytics.logEvent(event, params);
    }
}
