// A stand-in for the TikTok Business SDK (com.tiktok), not the real library.
package com.tiktok.appevents.base;

import org.json.JSONException;
import org.json.JSONObject;

/** An event with its name and its properties. */
public class TTBaseEvent {
    public final String eventName;
    public final JSONObject properties;
    public final String eventId;

    protected TTBaseEvent(String eventName, JSONObject properties, String eventId) {
        this.eventName = eventName;
        this.properties = properties;
        this.eventId = eventId;
    }

    public static Builder newBuilder(String eventName) {
        return new Builder(eventName);
    }

    public static class Builder {
        private final String eventName;
        private final JSONObject properties = new JSONObject();

        Builder(String eventName) {
            this.eventName = eventName;
        }

        public Builder addProperty(String key, Object value) {
            try {
                properties.put(key, value);
            } catch (JSONException ignored) {
                // a value JSON cannot hold (NaN, infinite) is left out, as the real SDK does
            }
            return this;
        }

        public TTBaseEvent build() {
            return new TTBaseEvent(eventName, properties, null);
        }
    }
}
