package metadata;

import java.util.HashMap;
import java.util.Map;

/**
 * The user facts attached to a crash report: the user id and custom keys.
 */
public class UserMetadata {
    private String userId;
    private final Map<String, String> customKeys = new HashMap<>();

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized Map<String, String> getCustomKeys() {
        return new HashMap<>(customKeys);
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }
}
