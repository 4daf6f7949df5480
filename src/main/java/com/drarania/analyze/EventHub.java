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
 * analytics source ({@link AnalyzeSource}) that takes it. Sources are added by {@link AnalyzeSdk#init} and
 * started by {@link #startSources(Context)} once the user's consent allows it.
 */
public final class EventHub {

    private static final List<AnalyzeSource> SOURCES = new ArrayList<>();
    private static final Map<String, String> PROPERTIES = new LinkedHashMap<>();
    private static volatile String deviceId;

    private EventHub() {
    }

    static synchronized void addSource(@NonNull AnalyzeSource source) {
        for (AnalyzeSource s : SOURCES) {
            if (s.getName().equals(source.getName())) {
                return;
            }
        }
        SOURCES.add(source);
    }

    /** Reports an event. */
    public static void report(@NonNull AnalyticsEvent analyticsEvent) {
        Bundle params = analyticsEvent.getParams();
        List<AnalyzeSource> sources;
        Map<String, String> properties;
        synchronized (EventHub.class) {
            sources = new ArrayList<>(SOURCES);
            properties = new LinkedHashMap<>(PROPERTIES);
        }
        Analytics.logEvent(analyticsEvent.getEventName(), params == null ? new Bundle() : params,
                properties, deviceId);
        for (AnalyzeSource source : sources) {
            if (source.takesEvent(analyticsEvent)) {
                source.send(analyticsEvent);
            }
        }
    }

    /** Sets an event property (a user tag as JSON) that goes with every later event. */
    public static void setEventProperty(@NonNull String tag, String tagJson) {
        synchronized (EventHub.class) {
            if (tagJson == null) {
                PROPERTIES.remove(tag);
            } else {
                PROPERTIES.put(tag, tagJson);
            }
        }
        Analytics.logEvent("event_property", tag, tagJson);
    }

    /** Sets the device id that goes with every later event. */
    public static void setDeviceId(String id) {
        deviceId = id;
    }

    /** Starts the sources that are not started yet; called once consent allows tracking. */
    public static void startSources(@NonNull Context context) {
        List<AnalyzeSource> sources;
        synchronized (EventHub.class) {
            sources = new ArrayList<>(SOURCES);
        }
        for (AnalyzeSource source : sources) {
            if (!source.initialized) {
                source.init();
            }
        }
    }
}
