package com.drarania.abcenter.bridge;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's tags as the A/B center sees them: every tag by name, with the attribution media
 * source and the first installed app version among them.
 */
public class AbUserTagData {

    public static final String KEY_MEDIA_SOURCE = "media_source";
    public static final String KEY_FIRST_APP_VERSION = "first_app_version";

    private final Map<String, String> originAllTagData;

    public AbUserTagData() {
        this(null);
    }

    public AbUserTagData(Map<String, String> allTags) {
        originAllTagData = allTags == null ? new HashMap<>() : new HashMap<>(allTags);
    }

    public Map<String, String> getOriginAllTagData() {
        return new HashMap<>(originAllTagData);
    }

    /** The tags as one JSON object, tag name to value, with the app's package name. */
    public String toJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> e : originAllTagData.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
            if (context != null) json.put("package_name", context.getPackageName());
        } catch (org.json.JSONException ignored) {
            // keys are never null here
        }
        return json.toString();
    }

    public String getMediaSource() {
        return originAllTagData.get(KEY_MEDIA_SOURCE);
    }

    public String getFirstAppVersion() {
        return originAllTagData.get(KEY_FIRST_APP_VERSION);
    }
}
