package com.drarania.abcenter.model.v6;

import java.util.Map;

/**
 * One group of an experiment: its index, the tag users in it carry, and the parameter values
 * (groupData) they get.
 */
public class AbExpGroup {
    private int groupIndex;
    private String groupTag;
    private Map<String, Object> groupData;

    public int getGroupIndex() {
        return groupIndex;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public Map<String, Object> getGroupData() {
        return groupData;
    }
}
