package com.drarania.analyze;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.minovex.analytics.core.Analytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import analytics.events.AnalyticsEvent;

/**
 * The event hub of the analyze module. Every reported event is written to the app's event log
 * ({@link Analytics}) with its parameters and the event properties set so far, and handed to each
 * analytics source ({@link f}) that takes it. Sources are added by {@link AnalyzeSdk#init} and
 * started by {@link #f(Context)} once the user's consent allows it.
 */
public final class c_2 {

    private static final List<f> SOURCES = new ArrayList<>();
    private static final Map<String, String> PROPERTIES = new LinkedHashMap<>();
    private static volatile String deviceId;

    private c_2() {
    }

    static synchronized void add(@NonNull f source) {
        for (f s : SOURCES) {
            if (s.i().equals(source.i())) {
                return;
            }
        }
        SOURCES.add(source);
    }

    /** Reports an event. */
    public static void n(@NonNull AnalyticsEvent analyticsEvent) {
        Bundle params = analyticsEvent.getParams();
        List<f> sources;
        Map<String, String> properties;
        synchronized (c_2.class) {
            sources = new ArrayList<>(SOURCES);
            properties = new LinkedHashMap<>(PROPERTIES);
        }
        Analytics.logEvent(analyticsEvent.getEventName(), params == null ? new Bundle() : params,
                properties, deviceId);
        for (f source : sources) {
            if (source.j(analyticsEvent)) {
                source.c(analyticsEvent);
            }
        }
    }

    /** Sets an event property (a user tag as JSON) that goes with every later event. */
    public static void v(@NonNull String tag, String tagJson) {
        synchronized (c_2.class) {
            if (tagJson == null) {
                PROPERTIES.remove(tag);
            } else {
                PROPERTIES.put(tag, tagJson);
            }
        }
        Analytics.logEvent("event_property", tag, tagJson);
    }

    /** Sets the device id that goes with every later event. */
    public static void x(String id) {
        deviceId = id;
    }

    /** Starts the sources that are not started yet; called once consent allows tracking. */
    public static void f(@NonNull Context context) {
        List<f> sources;
        synchronized (c_2.class) {
            sources = new ArrayList<>(SOURCES);
        }
        for (f source : sources) {
            if (!source.initialized) {
                source.init();
            }
        }
    }
}
