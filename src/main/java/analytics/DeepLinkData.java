/*
 * Carries deep link parameters and a deferred flag for attribution callbacks. fromDeepLink uses
 * Gson to turn the click event JSON of an AppsFlyer deep link into a string-keyed map, and falls
 * back to an empty map on any failure.
 */
package analytics;

import androidx.annotation.NonNull;

import com.appsflyer.deeplink.DeepLink;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeepLinkData {
    private final Map<String, Object> params;
    private final boolean deferred;

    public DeepLinkData(final Map<String, Object> params, final boolean deferred) {
        // A null map becomes an empty one, so params is never null.
        this.params = (params == null ? Collections.emptyMap() : params);
        this.deferred = deferred;
    }

    @NonNull
    public static DeepLinkData fromDeepLink(@NonNull final DeepLink deepLink) {
        Map<String, Object> clickEvent = new HashMap<>();
        // Any Throwable from reading or parsing the click event is swallowed, and the result keeps
        // the empty map.
        try {
            JSONObject j = deepLink.getClickEvent();
            if (j != null) {
                Gson gson = new Gson();
                Map<String, Object> nonNullResult =
                        gson.fromJson(j.toString(), new TypeToken<Map<String, Object>>() {
                        }.getType());
                if (nonNullResult != null) {
                    clickEvent = nonNullResult;
                }
            }
        } catch (Throwable ignored) {
        }
        // Boolean.TRUE.equals treats a null deferred flag as false.
        return new DeepLinkData(clickEvent, Boolean.TRUE.equals(deepLink.isDeferred()));
    }

    @Override
    public String toString() {
        return "DeepLinkData{" +
                "params=" + params +
                ", isDeferred=" + deferred +
                '}';
    }
}
