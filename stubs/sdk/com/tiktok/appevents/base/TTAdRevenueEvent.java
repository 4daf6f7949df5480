// A stand-in for the TikTok Business SDK (com.tiktok), not the real library.
package com.tiktok.appevents.base;

import org.json.JSONObject;

/** An ad revenue event: the whole revenue record goes as its properties, under its own id. */
public class TTAdRevenueEvent extends TTBaseEvent {

    public static final String EVENT_NAME = "ImpressionLevelAdRevenue";

    private TTAdRevenueEvent(JSONObject revenue, String eventId) {
        super(EVENT_NAME, revenue, eventId);
    }

    public static Builder newBuilder(JSONObject revenue, String eventId) {
        return new Builder(revenue, eventId);
    }

    public static class Builder {
        private final JSONObject revenue;
        private final String eventId;

        Builder(JSONObject revenue, String eventId) {
            this.revenue = revenue;
            this.eventId = eventId;
        }

        public TTAdRevenueEvent build() {
            return new TTAdRevenueEvent(revenue, eventId);
        }
    }
}
