/*
 * A local push description with final fields, created only through its Builder. The builder's
 * setters and their alias methods fill the same fields. build() passes them into a new Alarm,
 * which puts a fresh mutable extras map or an empty read-only contents map in place of null ones.
 * Several getters return the same extras map under different names.
 */
package alarm;

import com.minovex.push.local.data.db.NotificationContentEntity;

import ads.AdConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A local push to schedule: its id (the push action), kind, the time it fires (and whether it
 * repeats, and how often), the extras that go with it and the contents it can show, by key.
 */
public class Alarm implements AdConfig {

    private final String id;
    private final String name;
    private final int kind;
    private final long triggerTime;
    private final boolean repeat;
    private final long intervalMillis;
    private final Map<String, String> extras;
    private final Map<String, NotificationContentEntity> contents;

    private Alarm(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.kind = builder.kind;
        this.triggerTime = builder.triggerTime;
        this.repeat = builder.repeat;
        this.intervalMillis = builder.intervalMillis;
        // A given extras map is kept as passed, not copied, so later changes to it by the caller
        // show up here. Only a null becomes a new HashMap, which callers can then fill.
        this.extras = builder.extras != null ? builder.extras : new HashMap<>();
        // Null contents become an empty map that rejects writes, so getContentKey finds it empty
        // and returns null.
        this.contents = builder.contents != null ? builder.contents : Collections.emptyMap();
    }

    public String getId() {
        return id;
    }

    public String id() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getKind() {
        return kind;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public Map<String, String> extras() {
        return extras;
    }

    /** The extras, as the parameters of the push's tracking events. */
    public Map<String, String> getEventParams() {
        return extras;
    }

    public Map<String, String> getExtension() {
        return extras;
    }

    public Map<String, NotificationContentEntity> getContents() {
        return contents;
    }

    /** The key of the content shown: the first one given, or null when there is none. */
    public String getContentKey() {
        // "First" follows the contents map's own iteration order, which matches insertion order
        // only for maps that keep it, such as a LinkedHashMap.
        return contents.isEmpty() ? null : contents.keySet().iterator().next();
    }

    /**
     * Fields left unset keep Java defaults: null id and name, kind 0, trigger time 0, no repeat
     * and a 0 ms interval.
     */
    public static class Builder {
        private String id;
        private String name;
        private int kind;
        private long triggerTime;
        private boolean repeat;
        private long intervalMillis;
        private Map<String, String> extras;
        private Map<String, NotificationContentEntity> contents;

        /**
         * Sets the same id field as id(), so whichever of the two is called last wins.
         */
        public Builder setTag(String tag) {
            this.id = tag;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder setKind(int kind) {
            this.kind = kind;
            return this;
        }

        public Builder type(int type) {
            return setKind(type);
        }

        public Builder setTriggerTime(long triggerTime) {
            this.triggerTime = triggerTime;
            return this;
        }

        public Builder triggerAt(long triggerTime) {
            return setTriggerTime(triggerTime);
        }

        public Builder setRepeat(boolean repeat) {
            this.repeat = repeat;
            return this;
        }

        public Builder repeating(boolean repeat) {
            return setRepeat(repeat);
        }

        public Builder setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public Builder setExtras(Map<String, String> extras) {
            this.extras = extras;
            return this;
        }

        public Builder extras(Map<String, String> extras) {
            return setExtras(extras);
        }

        public Builder setContents(Map<String, NotificationContentEntity> contents) {
            this.contents = contents;
            return this;
        }

        public Alarm build() {
            return new Alarm(this);
        }
    }
}
