package app.util2;

import java.util.List;
import java.util.Map;

/**
 * Name and map comparisons used by the user-tag and device checks; names compare ignoring case.
 */
public class MapUtils {

    private MapUtils() {
    }

    public static boolean isSameName(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    /** The value (e.g. an event name) names the tag: it starts with the tag name, ignoring case. */
    public static boolean matchesName(String value, String name) {
        return value != null && name != null && !name.isEmpty()
                && value.toLowerCase().startsWith(name.toLowerCase());
    }

    public static boolean matches(String key, String value) {
        return isSameName(key, value);
    }

    /** The list holds the value, ignoring case. */
    public static boolean containsValue(List<String> values, String value) {
        if (values == null || value == null) {
            return false;
        }
        for (String v : values) {
            if (value.equalsIgnoreCase(v)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEqual(Map<?, ?> a, Map<?, ?> b) {
        return a == null ? b == null : a.equals(b);
    }
}
