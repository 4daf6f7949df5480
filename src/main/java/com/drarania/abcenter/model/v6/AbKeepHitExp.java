package com.drarania.abcenter.model.v6;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A kept experiment hit, stored as JSON: the experiment id, the group index the user keeps, whether
 * the hit is dyed (the user was exposed), and every group the user was put in (tag to index).
 */
public class AbKeepHitExp {
    private String id;
    private int index;
    private boolean dyeing;
    private Map<String, Integer> hitGroupData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isDyeing() {
        return dyeing;
    }

    public void setDyeing(boolean dyeing) {
        this.dyeing = dyeing;
    }

    public void addHitGroupData(String tag, int index) {
        if (tag == null) {
            return;
        }
        if (hitGroupData == null) {
            hitGroupData = new LinkedHashMap<>();
        }
        hitGroupData.put(tag, index);
    }

    /** The first hit group tag that is among the given tags, or null. */
    public String getMixedTags(List<String> tags) {
        if (hitGroupData == null || tags == null) {
            return null;
        }
        for (String tag : hitGroupData.keySet()) {
            if (tags.contains(tag)) {
                return tag;
            }
        }
        return null;
    }

    /** The group index of a hit tag; the kept index when the tag was never hit. */
    public int getHitGroupIndex(String tag) {
        if (hitGroupData == null) {
            return index;
        }
        Integer i = hitGroupData.get(tag);
        return i == null ? index : i;
    }
}
