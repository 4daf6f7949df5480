package usertag;

import java.util.HashMap;
import java.util.Map;

/**
 * The attribution (AppsFlyer conversion) values that user tags are computed from.
 */
public class AfDataSource {
    private final Map<String, String> data = new HashMap<>();

    /** A copy of the current values, so a caller can compare it with a later one. */
    public synchronized Map<String, String> getDataMap() {
        return new HashMap<>(data);
    }

    @Override
    public synchronized String toString() {
        return "AfDataSource" + data;
    }
}
