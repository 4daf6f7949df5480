/*
 * Holds one analytics event: a name, a parameter Bundle, an optional weight, an immediate flag and
 * an array of AnalyticsSource hooks. Subclasses fill params through chained setters, while the
 * nested Builder assembles a plain event from a name, params, hooks and weight. report() hands the
 * finished event to EventHub.report.
 */
package analytics.events;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.AnalyticsSource;

public class AnalyticsEvent {
    protected String eventName;
    protected Bundle params;

    private Double weight;
    private boolean immediate;
    private final AnalyticsSource[] hooks;

    /**
     * When no hooks are passed, Java supplies an empty array, so hooks ends up empty rather than
     * null; only an explicit single null yields null.
     */
    AnalyticsEvent(@NonNull String eventName, @Nullable Bundle params, @Nullable AnalyticsSource ... hooks) {
        this.eventName = eventName;
        this.params = params;
        // a single null hook is treated as no hooks at all
        if (hooks != null && hooks.length == 1 && hooks[0] == null) {
            this.hooks = null;
        }else {
            this.hooks = hooks;
        }
    }

    /**
     * This is package-private and static so that Builder.build can set the weight, which has no
     * public setter. build skips the call when no weight was given, so getWeight then returns
     * null.
     */
    static void applyWeight(AnalyticsEvent analyticsEvent, Double weight) {
        analyticsEvent.weight = weight;
    }

    @Nullable
    public Bundle getParams() {
        return params;
    }

    @NonNull
    public String getEventName() {
        return eventName;
    }

    public AnalyticsSource[] getHooks() {
        return hooks;
    }

    public Double getWeight() {
        return weight;
    }

    /**
     * Stays false unless setImmediate(true) is called; neither the constructor nor Builder sets
     * it.
     */
    public boolean isImmediate() {
        return immediate;
    }

    public void report() {
        com.drarania.analyze.EventHub.report(this);
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public void setParams(Bundle params) {
        this.params = params;
    }

    public static class Builder{
        private Bundle params;
        private final String eventName;
        private AnalyticsSource[] hooks;
        private Double weight;

        public Builder(@NonNull String eventName) {
            this.eventName = eventName;
        }

        public AnalyticsEvent build(){
            AnalyticsEvent analyticsEvent;
            if (hooks == null) {
                 analyticsEvent = new AnalyticsEvent(eventName,params);
            } else {
                analyticsEvent = new AnalyticsEvent(eventName,params,hooks);
            }

            if (weight != null) AnalyticsEvent.applyWeight(analyticsEvent,weight);
            return analyticsEvent;
        }

        public Builder setParams(Bundle params) {
            this.params = params;
            return this;
        }

        public Builder setHooks(AnalyticsSource... hooks) {
            this.hooks = hooks;
            return this;
        }

        public Builder setWeight(Double weight) {
            this.weight = weight;
            return this;
        }
    }
}
