/*
 * Parses the server's config text once in the constructor and keeps the raw text, the version and
 * the v6 config for later reads.
 */
package com.drarania.abcenter.model;

import com.drarania.abcenter.model.v6.AbConfigV6;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The whole A/B config the server sends ("data"): its version and the v6 config.
 */
public class AbTotalConfig {
    private final String json;
    private final long versionCode;
    private final AbConfigV6 abConfigV6;

    public AbTotalConfig(String json) throws org.json.JSONException {
        this.json = json;
        // Throws JSONException when the text is not a JSON object; a missing versionCode reads as
        // 0.
        JSONObject data = new JSONObject(json);
        this.versionCode = data.optLong("versionCode", 0L);
        JSONObject v6 = data.optJSONObject("v6");
        // With no "v6" object the whole text is read as the v6 config, so a payload with expList
        // at its top level still fills abConfigV6.
        this.abConfigV6 = new Gson().fromJson(v6 == null ? json : v6.toString(), AbConfigV6.class);
    }

    public String getJson() {
        return json;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public AbConfigV6 getAbConfigV6() {
        return abConfigV6;
    }
}
