/*
 * Collects, group by group, the parameters one user gets from a v6 config, along with the tags and
 * flow domains, and answers where each parameter came from. Callers fill it through addGroup,
 * addExpTag and addFlowDomainResult, and the getters return the live collections rather than
 * copies. In paramsData, an experiment group's value for a key outranks a strategy's, whatever
 * order the groups are added in.
 */
package com.drarania.abcenter.model.v6;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Set;

/**
 * The outcome of computing a v6 config for one user: each parameter's value and the group tag it
 * came from (experiment or strategy), the tags of all groups the user is in, the flow domains the
 * user fell in, and the config version.
 */
public class AbResult {

    /** Where a parameter's value comes from. */
    public enum AbGroupStatus {
        UNKNOWN, EXPERIMENT, STRATEGY, DEFAULT
    }

    /** Which kind of tag is asked for. */
    public enum AbResultType {
        EXPERIMENT, STRATEGY
    }

    private final Map<String, Object> paramsData = new HashMap<>();
    private final Map<String, Object> publishParamsData = new HashMap<>();
    /**
     * A key is in at most one of these two maps: an experiment removes the key from
     * strategyTagByKey, and a strategy never adds a key that expTagByKey holds.
     */
    private final Map<String, String> expTagByKey = new HashMap<>();
    private final Map<String, String> strategyTagByKey = new HashMap<>();
    /**
     * TreeSets, so each tag comes out once and in sorted order.
     */
    private final Set<String> expTags = new TreeSet<>();
    private final Set<String> strategyTags = new TreeSet<>();
    private final List<String> flowDomainResultList = new ArrayList<>();
    private final Map<String, Map<String, Object>> extraInfos = new HashMap<>();
    /**
     * Starts empty, and setVersionCode turns null into "", so this is never null.
     */
    private String versionCode = "";

    /** Puts a group's parameters in; an experiment's value overrides a strategy's. */
    public void addGroup(AbExpGroup group, boolean experiment, boolean publish) {
        if (group == null || group.getGroupData() == null) {
            return;
        }
        String tag = group.getGroupTag();
        for (Map.Entry<String, Object> entry : group.getGroupData().entrySet()) {
            String key = entry.getKey();
            // Strategy values skip keys an experiment already set; for example, experiment A sets
            // size=2, then strategy S with size=3 leaves size=2 tagged A.
            if (!experiment && expTagByKey.containsKey(key)) {
                continue;
            }
            paramsData.put(key, entry.getValue());
            if (publish) {
                publishParamsData.put(key, entry.getValue());
            }
            if (experiment) {
                expTagByKey.put(key, tag);
                // An experiment added after a strategy takes over the key, so getGroupStatus then
                // reports EXPERIMENT.
                strategyTagByKey.remove(key);
            } else {
                strategyTagByKey.put(key, tag);
            }
        }
        // The tag is recorded even when every key was skipped, so a strategy tag can be listed
        // with no parameter coming from it.
        if (!TextUtils.isEmpty(tag)) {
            (experiment ? expTags : strategyTags).add(tag);
        }
    }

    public void addExpTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            expTags.add(tag);
        }
    }

    public void addFlowDomainResult(String domainTag) {
        if (!TextUtils.isEmpty(domainTag)) {
            flowDomainResultList.add(domainTag);
        }
    }

    public void putExtraInfo(String versionCode, Map<String, Object> info) {
        // One entry per version code; a repeated code replaces the earlier info.
        extraInfos.put(versionCode, info);
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode == null ? "" : versionCode;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public Map<String, Object> getParamsData() {
        return paramsData;
    }

    public Map<String, Object> getPublishParamsData() {
        return publishParamsData;
    }

    public String getTag(String key, AbResultType type) {
        return type == AbResultType.STRATEGY ? strategyTagByKey.get(key) : expTagByKey.get(key);
    }

    public AbGroupStatus getGroupStatus(String key) {
        if (expTagByKey.containsKey(key)) {
            return AbGroupStatus.EXPERIMENT;
        }
        if (strategyTagByKey.containsKey(key)) {
            return AbGroupStatus.STRATEGY;
        }
        // DEFAULT means a value with no tag, such as one put straight into the map getParamsData
        // returns; addGroup always tags what it puts.
        return paramsData.containsKey(key) ? AbGroupStatus.DEFAULT : AbGroupStatus.UNKNOWN;
    }

    public Set<String> getExpTags() {
        return expTags;
    }

    public Set<String> getStrategyTags() {
        return strategyTags;
    }

    public List<String> getFlowDomainResultList() {
        return flowDomainResultList;
    }

    public String getFlowDomainResultListString() {
        return TextUtils.join(",", flowDomainResultList);
    }

    public Map<String, Map<String, Object>> getExtraInfos() {
        return extraInfos;
    }
}
