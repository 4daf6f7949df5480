package com.minovex.analytics.tracking;

import com.minovex.common.analyze.AnalyzeHelper;

/** Reports a named event (no parameters) through the app's analytics. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String event) {
        AnalyzeHelper.getInstance().logEvent(event);
    }
}
