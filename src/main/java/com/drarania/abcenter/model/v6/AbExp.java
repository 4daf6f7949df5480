package com.drarania.abcenter.model.v6;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * One experiment of a v6 config. Users whose tags include expTag are spread over expBucketList
 * (each bucket names a group by its tag); expCondition narrows it to users whose user tags have one
 * of the listed values. A running experiment without groups only marks users (empty running).
 */
public class AbExp {
    private String id;
    private String expTag;
    private String layerId;
    private List<String> crossLayerIdList;
    private List<String> keyList;
    private List<String> expBucketList;
    private Map<String, List<String>> expCondition;
    private List<AbExpGroup> groupList;
    private boolean emptyRunningExp;
    private boolean retainExperimentHit;

    public String getId() {
        return id;
    }

    public String getExpTag() {
        return expTag;
    }

    public String getLayerId() {
        return layerId;
    }

    /** Crossing layers: the experiment holds every layer of crossLayerIdList. */
    public boolean isCrossLayer() {
        return crossLayerIdList != null && !crossLayerIdList.isEmpty();
    }

    public List<String> getCrossLayerIdList() {
        return crossLayerIdList;
    }

    /** The parameter keys the experiment sets. */
    public List<String> getKeyList() {
        return keyList;
    }

    public List<String> getExpBucketList() {
        return expBucketList;
    }

    public Map<String, List<String>> getExpCondition() {
        return expCondition;
    }

    public boolean isEmptyRunningExp() {
        return emptyRunningExp;
    }

    /** A user once put in a group keeps it while the experiment runs. */
    public boolean isRetainExperimentHit() {
        return retainExperimentHit;
    }

    /** The group a bucket names; for an empty running experiment the bucket itself is the tag. */
    public AbExpGroup getAbExpGroup(String bucket) {
        if (groupList == null || TextUtils.isEmpty(bucket)) {
            return emptyRunningExp && !TextUtils.isEmpty(bucket) ? new AbExpGroup() : null;
        }
        for (AbExpGroup group : groupList) {
            if (group != null && TextUtils.equals(bucket, group.getGroupTag())) {
                return group;
            }
        }
        return emptyRunningExp ? new AbExpGroup() : null;
    }

    public AbExpGroup getAbExpGroup(int index) {
        if (groupList == null) {
            return null;
        }
        for (AbExpGroup group : groupList) {
            if (group != null && group.getGroupIndex() == index) {
                return group;
            }
        }
        return null;
    }
}
