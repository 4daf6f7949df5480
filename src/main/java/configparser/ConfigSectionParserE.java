/*
 * Appends one LtvRepeatEvent per object under "ltv_repeat" to the caller's list; each object holds
 * an "entries" array that LtvRepeatConfig reads.
 */
package configparser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.events.AbstractRevenueEvent;
import ads.events.LtvRepeatEvent;
import config.LtvRepeatConfig;

/** Turns the config's "ltv_repeat" section (one object, or an array of them) into LtvRepeatEvents. */
public final class ConfigSectionParserE {

    private ConfigSectionParserE() {
    }

    public static void parse(List<AbstractRevenueEvent> configs, JSONObject root) {
        JSONArray array = root.optJSONArray("ltv_repeat");
        // Without an array, the key is either absent or a single object, which is tried next.
        if (array == null) {
            JSONObject section = root.optJSONObject("ltv_repeat");
            if (section != null) {
                configs.add(new LtvRepeatEvent(new LtvRepeatConfig(section)));
            }
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject section = array.optJSONObject(i);
            // Non-object array elements are skipped.
            if (section != null) {
                configs.add(new LtvRepeatEvent(new LtvRepeatConfig(section)));
            }
        }
    }
}
