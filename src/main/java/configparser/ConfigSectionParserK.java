/*
 * Appends one ScaledAppsFlyerRevenueEvent per object under "scaled_revenue_event" to the caller's
 * list, in array order; nothing is added when the key is absent.
 */
package configparser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.events.AbstractRevenueEvent;
import ads.events.ScaledAppsFlyerRevenueEvent;
import config.ScaledRevenueEventConfig;

/** Turns the config's "scaled_revenue_event" section (one object, or an array of them) into ScaledAppsFlyerRevenueEvents. */
public final class ConfigSectionParserK {

    private ConfigSectionParserK() {
    }

    public static void parse(List<AbstractRevenueEvent> configs, JSONObject root) {
        JSONArray array = root.optJSONArray("scaled_revenue_event");
        // A null array means the key is missing or holds a non-array value, so a single object is
        // looked for next.
        if (array == null) {
            JSONObject section = root.optJSONObject("scaled_revenue_event");
            if (section != null) {
                configs.add(new ScaledAppsFlyerRevenueEvent(new ScaledRevenueEventConfig(section)));
            }
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject section = array.optJSONObject(i);
            // Array elements that are not objects are skipped.
            if (section != null) {
                configs.add(new ScaledAppsFlyerRevenueEvent(new ScaledRevenueEventConfig(section)));
            }
        }
    }
}
