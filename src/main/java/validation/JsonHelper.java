package validation;

import org.json.JSONObject;

/**
 * Reads text values of the ad configuration JSON.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    /** The key's value as text; "" when the object or key is missing or the value is null. */
    public static String getString(JSONObject json, String key) {
        if (json == null || key == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    /** The key's value as text, or null when the object or key is missing or the value is null. */
    public static String optString(JSONObject json, String key) {
        if (json == null || key == null || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    /** The text without surrounding blanks; "" for null. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }
}
