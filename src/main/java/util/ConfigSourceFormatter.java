/*
 * Copies the map into a new JSONObject, returning an empty one for a null map, skipping null keys
 * and writing null values as "".
 */
package util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Formats the per-part config sources (e.g. "placement" -> "remote") as a JSON object. */
public final class ConfigSourceFormatter {

    private ConfigSourceFormatter() {
    }

    public static JSONObject format(Map<String, String> sources) {
        JSONObject json = new JSONObject();
        if (sources == null) return json;
        for (Map.Entry<String, String> e : sources.entrySet()) {
            // JSONObject rejects null names, so such entries are left out rather than failing the
            // rest.
            if (e.getKey() == null) continue;
            try {
                json.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            } catch (JSONException ignored) {
            }
        }
        return json;
    }
}
