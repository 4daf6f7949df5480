/*
 * Holds one ad event's name and its routing settings, read with opt lookups so absent keys give
 * defaults instead of errors. Settings.fromJson turns the settings object into a network list,
 * per-attribute primary and fallback groups, a network filter, a country Rule and a tier Gate,
 * each empty or disabled when its key is missing. The static entries and strings helpers are
 * shared with the LTV configs in this package to read arrays of entry objects and of non-empty
 * strings.
 */
package config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * One configured ad event: its name and where it is sent. JSON form:
 * {"eventName": "...", "settings": {"networks": [...], "primary": {"appsflyer": [...]},
 * "fallback": {"appsflyer": [...]}, "networkFilter": {"enabled": true, "networks": [...]},
 * "countryRule": {"enabled": true, "countries": [...]}, "tierGate": {"enabled": true, "tiers": [...]}}}
 */
public class AdConfig {

    private final String eventName;
    private final Settings settings;

    public AdConfig(String eventName, Settings settings) {
        this.eventName = eventName;
        // A null settings argument is replaced by an all-empty, disabled Settings, so getSettings
        // and toString never see null.
        this.settings = settings != null ? settings : Settings.fromJson(null);
    }

    public AdConfig(JSONObject json) {
        // A null object yields an empty event name (optString also gives "" for a missing key) and
        // default settings.
        this(json == null ? "" : json.optString("eventName"),
                Settings.fromJson(json == null ? null : json.optJSONObject("settings")));
    }

    public String getEventName() {
        return eventName;
    }

    public Settings getSettings() {
        return settings;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{eventName=" + eventName + ", networks=" + settings.getNetworks() + "}";
    }

    /** The objects of the "entries" array, each made into an entry. */
    static <E> List<E> entries(JSONObject json, Function<JSONObject, E> entry) {
        List<E> out = new ArrayList<>();
        // A null object, a missing "entries" key or a non-array value all give an empty list.
        JSONArray array = json == null ? null : json.optJSONArray("entries");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject e = array.optJSONObject(i);
            // Non-object elements are skipped; each object goes to the factory, such as Entry::new
            // in the LTV configs.
            if (e != null) out.add(entry.apply(e));
        }
        return out;
    }

    /**
     * Collects an array's non-empty strings, returning an empty mutable list for null.
     */
    static List<String> strings(JSONArray array) {
        List<String> out = new ArrayList<>();
        if (array == null) return out;
        for (int i = 0; i < array.length(); i++) {
            // Elements for which optString returns the null fallback are left out, as are empty
            // strings.
            String s = array.optString(i, null);
            if (s != null && !s.isEmpty()) out.add(s);
        }
        return out;
    }

    /** Where an event goes, and the filters that stop it. */
    public static class Settings {
        /**
         * Kept as written in the JSON; unlike the filter networks and the rule's countries, these
         * are not lower-cased.
         */
        private final List<String> networks;
        private final Map<String, List<String>> primary;
        private final Map<String, List<String>> fallback;
        private final boolean filterEnabled;
        private final List<String> filteredNetworks;
        private final Rule rule;
        private final Gate gate;

        private Settings(List<String> networks, Map<String, List<String>> primary, Map<String, List<String>> fallback,
                         boolean filterEnabled, List<String> filteredNetworks, Rule rule, Gate gate) {
            this.networks = networks;
            this.primary = primary;
            this.fallback = fallback;
            this.filterEnabled = filterEnabled;
            this.filteredNetworks = filteredNetworks;
            this.rule = rule;
            this.gate = gate;
        }

        public static Settings fromJson(JSONObject json) {
            // A null object is treated as {}, so every part falls back to empty lists or disabled
            // filters.
            if (json == null) json = new JSONObject();
            JSONObject filter = json.optJSONObject("networkFilter");
            JSONObject rule = json.optJSONObject("countryRule");
            JSONObject gate = json.optJSONObject("tierGate");
            List<Integer> tiers = new ArrayList<>();
            JSONArray tierArray = gate == null ? null : gate.optJSONArray("tiers");
            if (tierArray != null) {
                // optInt reads non-numeric elements as 0 and numeric strings as their value, so
                // ["2", "x"] gives [2, 0].
                for (int i = 0; i < tierArray.length(); i++) tiers.add(tierArray.optInt(i));
            }
            // Each filter is enabled only when its object exists and its "enabled" flag is true;
            // the filter networks and countries are lower-cased, the routing lists are not.
            return new Settings(strings(json.optJSONArray("networks")),
                    groups(json.optJSONObject("primary")), groups(json.optJSONObject("fallback")),
                    filter != null && filter.optBoolean("enabled"),
                    lower(strings(filter == null ? null : filter.optJSONArray("networks"))),
                    new Rule(rule != null && rule.optBoolean("enabled"),
                            lower(strings(rule == null ? null : rule.optJSONArray("countries")))),
                    new Gate(gate != null && gate.optBoolean("enabled"), tiers));
        }

        /**
         * Maps each key to its string list; a key whose value is not an array maps to an empty
         * list, and a null or empty object gives an empty map.
         */
        private static Map<String, List<String>> groups(JSONObject json) {
            Map<String, List<String>> out = new HashMap<>();
            if (json == null) return out;
            JSONArray names = json.names();
            if (names == null) return out;
            for (int i = 0; i < names.length(); i++) {
                String key = names.optString(i);
                out.put(key, strings(json.optJSONArray(key)));
            }
            return out;
        }

        private static List<String> lower(List<String> list) {
            List<String> out = new ArrayList<>();
            // Locale.US keeps lower-casing independent of the device locale, so "IN" becomes "in"
            // and not a form with the Turkish dotless i.
            for (String s : list) out.add(s.toLowerCase(Locale.US));
            return out;
        }

        /** Every network the event goes to. */
        public List<String> getNetworks() {
            return Collections.unmodifiableList(networks);
        }

        /** The networks that get the attribute-specific form of the event; empty when none. */
        public List<String> getPrimaryNetworks(String attribute) {
            List<String> list = primary.get(attribute);
            // An unknown attribute gives an immutable empty list rather than null; a found list
            // comes back as a read-only view.
            return list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
        }

        /** The networks that get the plain form once the primary ones have been sent to. */
        public List<String> getFallbackNetworks(String attribute) {
            List<String> list = fallback.get(attribute);
            return list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
        }

        public boolean isFilterEnabled() {
            return filterEnabled;
        }

        /** True when installs from this attribution network are filtered out. */
        public boolean isFilteredFor(String network) {
            // Does not look at filterEnabled; checking it is left to the caller. "ABC" matches a
            // configured "abc", and null never matches.
            return network != null && filteredNetworks.contains(network.toLowerCase(Locale.US));
        }

        public Rule getRule() {
            return rule;
        }

        public Gate getGate() {
            return gate;
        }

        /** A country rule: when enabled, the listed countries are excluded. */
        public static class Rule {
            private final boolean enabled;
            private final List<String> countries;

            Rule(boolean enabled, List<String> countries) {
                this.enabled = enabled;
                this.countries = countries;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public boolean matches(String country) {
                // Ignores enabled; a null country never matches, and "US" matches a listed "us".
                return country != null && countries.contains(country.toLowerCase(Locale.US));
            }
        }

        /** A tier gate: when enabled, the listed user tiers are excluded. */
        public static class Gate {
            private final boolean enabled;
            private final List<Integer> tiers;

            Gate(boolean enabled, List<Integer> tiers) {
                this.enabled = enabled;
                this.tiers = tiers;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public boolean matches(int tier) {
                // Ignores enabled; the int is boxed, so List.contains compares by value.
                return tiers.contains(tier);
            }
        }
    }
}
