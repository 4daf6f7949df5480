/*
 * The constructor parses one JSON ad object into final fields, and the getters only hand those
 * values back. Missing keys fall back to defaults: 0 for the bid and the type, null for the
 * strings, and an empty list for the URL arrays.
 */
package com.minovex.learnings.core.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One ad of the learnings server's answer: its bid, creative type (1 = image), image, click link
 * and the impression and click tracking URLs.
 */
public class LearningsData {

    private final double bids;
    private final int ctype;
    private final String imageUrl;
    private final String clickLink;
    private final List<String> impTrackUrls;
    private final List<String> clickTrackUrls;

    public LearningsData(JSONObject json) {
        this.bids = json.optDouble("bids", 0d);
        // A missing ctype becomes 0, which is not the image type.
        this.ctype = json.optInt("ctype", 0);
        this.imageUrl = json.optString("imageUrl", null);
        this.clickLink = json.optString("clickLink", null);
        this.impTrackUrls = strings(json.optJSONArray("impTrackUrls"));
        this.clickTrackUrls = strings(json.optJSONArray("clickTrackUrls"));
    }

    /**
     * Keeps only the non-null, non-empty entries in their original order; for example, ["a", "",
     * "b"] gives [a, b]. A missing array yields the shared immutable empty list rather than a new
     * list.
     */
    private static List<String> strings(JSONArray array) {
        if (array == null) return Collections.emptyList();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String s = array.optString(i, null);
            if (s != null && !s.isEmpty()) list.add(s);
        }
        return list;
    }

    public double getBids() {
        return bids;
    }

    public int getCtype() {
        return ctype;
    }

    public String ImageUrl() {
        return imageUrl;
    }

    public String getClickLink() {
        return clickLink;
    }

    /**
     * Returns the internal list itself, which may be the immutable empty list, so callers must not
     * modify it.
     */
    public List<String> getImpTrackUrls() {
        return impTrackUrls;
    }

    public List<String> getClickTrackUrls() {
        return clickTrackUrls;
    }
}
