/*
 * Appends one LtvThresholdEvent per object under "ltv_threshold" to the caller's list; each such
 * object carries its own "entries" array, read by LtvThresholdConfig.
 */
package configparser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.events.AbstractRevenueEvent;
import ads.events.LtvThresholdEvent;
import config.LtvThresholdConfig;

/** Turns the config's "ltv_threshold" section (one object, or an array of them) into LtvThresholdEvents. */
public final class ConfigSectionParserB {

    private ConfigSectionParserB() {
    }

    public static void parse(List<AbstractRevenueEvent> configs, JSONObject root) {
        JSONArray array = root.optJSONArray("ltv_threshold");
        // No array here means the key is absent or holds a single object, which is tried next.
        if (array == null) {
            JSONObject section = root.optJSONObject("ltv_threshold");
            if (section != null) {
                configs.add(new LtvThresholdEvent(new LtvThresholdConfig(section)));
            }
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject section = array.optJSONObject(i);
            // Non-object elements are skipped.
            if (section != null) {
                configs.add(new LtvThresholdEvent(new LtvThresholdConfig(section)));
            }
        }
    }
}
