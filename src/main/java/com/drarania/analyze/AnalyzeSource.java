package com.drarania.analyze;

import androidx.annotation.NonNull;

import analytics.AnalyticsSource;
import analytics.events.AnalyticsEvent;

/**
 * One analytics source of the analyze module (a sink the events are handed to). A subclass names
 * itself in {@link #getName()}, sets up its SDK in {@link #init()} and sends each event in {@link #send}.
 * A source takes events only once it is initialized, and only those whose hooks name it (an event
 * with no hooks goes to every source).
 */
public abstract class AnalyzeSource {

    volatile boolean initialized;

    /** The source's name, as in {@link AnalyticsSource#getName()}. */
    @NonNull
    public abstract String getName();

    /** Called by a subclass once its SDK is set up. */
    public void init() {
        initialized = true;
    }

    /** Whether this source takes the event. */
    public boolean takesEvent(@NonNull AnalyticsEvent analyticsEvent) {
        if (!initialized) {
            return false;
        }
        AnalyticsSource[] hooks = analyticsEvent.getHooks();
        if (hooks == null || hooks.length == 0) {
            return true;
        }
        for (AnalyticsSource hook : hooks) {
            if (hook != null && getName().equals(hook.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Called after the subclass has sent the event; the base source has nothing more to send. */
    public void send(@NonNull AnalyticsEvent analyticsEvent) {
    }
}
