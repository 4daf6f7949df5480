/*
 * Wraps one AbResult, using an empty one when null, together with a mutable set of dyed tags and
 * their timestamps. The methods that touch dyed state are synchronized. The remaining getters read
 * the result and return fresh collections. create seeds the dyed set from a stored comma-joined
 * string, keeping only tags this result still has.
 */
package com.minovex.abtest.model;

import android.text.TextUtils;

import com.drarania.abcenter.model.v6.AbResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.Set;

/**
 * The A/B data of the current user, built from one result: parameters, tags and the dyed tags
 * (groups the user has actually seen). Dyed tags carry over from the stored ones that are still
 * among the result's tags.
 */
public class AbTestData {
    private final AbResult result;
    private final Set<String> dyeingTags = new TreeSet<>();
    /**
     * Each successful dyeing adds one timestamp to its tag's list.
     */
    private final Map<String, List<String>> dyeingTimes = new HashMap<>();

    private AbTestData(AbResult result) {
        this.result = result;
    }

    public static AbTestData create(AbResult result, String localDyeingTag) {
        AbTestData data = new AbTestData(result == null ? new AbResult() : result);
        if (!TextUtils.isEmpty(localDyeingTag)) {
            Set<String> all = data.getAllTags();
            // Each part is trimmed. For example, a stored "a, b,c" against result tags {a,c} gives
            // dyed {a,c}, and b is dropped. Tags carried over this way get no timestamps, so
            // getDyeingTime returns "" for them.
            for (String tag : localDyeingTag.split(",")) {
                if (all.contains(tag.trim())) {
                    data.dyeingTags.add(tag.trim());
                }
            }
        }
        return data;
    }

    /** Tags joined with commas, in their natural order. */
    public static String collectionToString(Collection<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return "";
        }
        // The TreeSet sorts the tags and removes duplicates, so ["b","a","b"] becomes "a,b".
        return TextUtils.join(",", new TreeSet<>(tags));
    }

    /**
     * A new sorted union of experiment and strategy tags on each call.
     */
    private Set<String> getAllTags() {
        Set<String> all = new TreeSet<>(result.getExpTags());
        all.addAll(result.getStrategyTags());
        return all;
    }

    /** Marks the key's group tag as seen; false when the key has no such tag or it was seen. */
    public synchronized boolean dyeing(String key, String tag) {
        // The tag must be one of this result's tags and not yet dyed, so a second call with the
        // same tag returns false and adds no timestamp.
        if (TextUtils.isEmpty(tag) || !getAllTags().contains(tag) || dyeingTags.contains(tag)) {
            return false;
        }
        dyeingTags.add(tag);
        List<String> times = dyeingTimes.get(tag);
        if (times == null) {
            times = new ArrayList<>();
            dyeingTimes.put(tag, times);
        }
        // Locale.US keeps the digits ASCII whatever the device language; the time is in the
        // device's default zone.
        times.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return true;
    }

    public synchronized void removeLastDyeingTag(String tag) {
        if (tag != null) {
            // Removes only the dyed mark; the tag's recorded times stay.
            dyeingTags.remove(tag);
        }
    }

    public synchronized boolean isDyeing(String key) {
        // The experiment tag takes precedence, and the strategy tag is used only when the key has
        // no experiment tag.
        String tag = result.getTag(key, AbResult.AbResultType.EXPERIMENT);
        if (tag == null) {
            tag = result.getTag(key, AbResult.AbResultType.STRATEGY);
        }
        return tag != null && dyeingTags.contains(tag);
    }

    public synchronized String getDyeingTag() {
        return collectionToString(dyeingTags);
    }

    public synchronized List<String> getDyeingTagList() {
        return new ArrayList<>(dyeingTags);
    }

    public AbResult.AbGroupStatus getGroupStatus(String key) {
        return result.getGroupStatus(key);
    }

    public AbTagData getTagData(String key, AbResult.AbResultType type) {
        String tag = result.getTag(key, type);
        return tag == null ? null : new AbTagData(key, tag);
    }

    public Map<String, Object> getParamsDataMap() {
        return new HashMap<>(result.getParamsData());
    }

    public Map<String, Object> getPublishParamsData() {
        return new HashMap<>(result.getPublishParamsData());
    }

    public List<String> getFlowDomainResult() {
        return new ArrayList<>(result.getFlowDomainResultList());
    }

    /** The flow domains the user fell in, for the ad side (domain tag to "1"). */
    public Map<String, String> getFlowDomainData() {
        Map<String, String> map = new HashMap<>();
        for (String domain : result.getFlowDomainResultList()) {
            // Every flow domain entry of the result maps to "1".
            map.put(domain, "1");
        }
        return map;
    }

    public Map<String, Map<String, Object>> getAllExtraInfos() {
        return new HashMap<>(result.getExtraInfos());
    }

    public Map<String, Object> getExtraInfo(String versionCode) {
        Map<String, Object> info = result.getExtraInfos().get(versionCode);
        // A missing version gives an empty map; the copy is shallow, so its values are shared.
        return info == null ? new HashMap<>() : new HashMap<>(info);
    }

    public synchronized Map<String, List<String>> getAllDyeingTimes() {
        // Only the map is copied; the lists inside are shared, so a later dyeing appends to a list
        // the caller holds.
        return new HashMap<>(dyeingTimes);
    }

    public synchronized String getDyeingTime(String tag) {
        List<String> times = dyeingTimes.get(tag);
        // The most recent time for the tag, or "" when it was never dyed through this object.
        return times == null || times.isEmpty() ? "" : times.get(times.size() - 1);
    }

    public String getExpAllTag() {
        return collectionToString(result.getExpTags());
    }

    public String getStrategyAllTag() {
        return collectionToString(result.getStrategyTags());
    }

    /** Every group tag of this result (experiments and strategies). */
    public String getSessionExpAllTag() {
        // This sorted union is what AbEventManager reports as all_tag.
        return collectionToString(getAllTags());
    }

    public String getVersionCode() {
        return result.getVersionCode();
    }
}
