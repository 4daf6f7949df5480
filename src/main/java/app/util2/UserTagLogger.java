/*
 * Forwards analytics events and user tags to UserTagBridgeManager.
 */
package app.util2;

import android.os.Bundle;

import app.usertag.UserTagBridgeManager;

import java.util.Map;

public class UserTagLogger {

    public static void logEvent(String event, Bundle params) {
        UserTagBridgeManager.sendEvent(event, params);
    }

    public static void logUserTags(Map<String, Object> userTags) {
        // The whole map is serialised with the shared Gson on each call and set as a single
        // JSON-string property.
        UserTagBridgeManager.setEventProperty("learnings_user_tags",
                JsonUtil.toJson(userTags));
    }
}
