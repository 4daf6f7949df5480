package com.drarania.abcenter.util;

import android.os.Bundle;

import analytics.events.AnalyticsEvent;

/**
 * How the A/B center and the ad SDK report: events go through the app's analytics events
 * ({@link AnalyticsEvent#report()}), user tags are set as event properties.
 */
public final class AbCenterAnalyzeUtil {

    private AbCenterAnalyzeUtil() {
    }

    public static void sendEvent(String event, Bundle params) {
        new AnalyticsEvent.Builder(event).setParams(params).build().report();
    }

    public static void setEventProperty(String name, String value) {
        com.drarania.analyze.EventHub.setEventProperty(name, value);
    }

    /** One line for the log: the event name and its parameters. */
    public static String getEventLog(String event, Bundle params) {
        StringBuilder sb = new StringBuilder(String.valueOf(event));
        if (params != null) {
            sb.append(" {");
            boolean first = true;
            for (String key : params.keySet()) {
                if (!first) {
                    sb.append(", ");
                }
                first = false;
                sb.append(key).append('=').append(params.get(key));
            }
            sb.append('}');
        }
        return sb.toString();
    }
}
