/*
 * Appends one TiktokVboEvent per object under "tiktok_vbo" to the caller's list, keeping array
 * order; a missing key leaves the list unchanged.
 */
package configparser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.events.AbstractRevenueEvent;
import ads.events.TiktokVboEvent;
import config.TiktokVboConfig;

/** Turns the config's "tiktok_vbo" section (one object, or an array of them) into TiktokVboEvents. */
public final class ConfigSectionParserL {

    private ConfigSectionParserL() {
    }

    public static void parse(List<AbstractRevenueEvent> configs, JSONObject root) {
        JSONArray array = root.optJSONArray("tiktok_vbo");
        // Without an array, the key is absent or a single object, which is tried before returning.
        if (array == null) {
            JSONObject section = root.optJSONObject("tiktok_vbo");
            if (section != null) {
                configs.add(new TiktokVboEvent(new TiktokVboConfig(section)));
            }
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject section = array.optJSONObject(i);
            // Non-object array elements are skipped.
            if (section != null) {
                configs.add(new TiktokVboEvent(new TiktokVboConfig(section)));
            }
        }
    }
}
