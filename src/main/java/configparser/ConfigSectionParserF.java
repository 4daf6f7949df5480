/*
 * Appends an AppsFlyerRevenueEvent for each object under "revenue_event_f" to the caller's list,
 * in array order; with no such key the list is left unchanged.
 */
package configparser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.events.AbstractRevenueEvent;
import ads.events.AppsFlyerRevenueEvent;
import config.RevenueEventConfig;

/** Turns the config's "revenue_event_f" section (one object, or an array of them) into AppsFlyerRevenueEvents. */
public final class ConfigSectionParserF {

    private ConfigSectionParserF() {
    }

    public static void parse(List<AbstractRevenueEvent> configs, JSONObject root) {
        JSONArray array = root.optJSONArray("revenue_event_f");
        // A null array means the key is missing or not an array, so the single-object form is
        // checked before returning.
        if (array == null) {
            JSONObject section = root.optJSONObject("revenue_event_f");
            if (section != null) {
                configs.add(new AppsFlyerRevenueEvent(new RevenueEventConfig(section)));
            }
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject section = array.optJSONObject(i);
            // Array elements that are not objects are skipped.
            if (section != null) {
                configs.add(new AppsFlyerRevenueEvent(new RevenueEventConfig(section)));
            }
        }
    }
}
