/*
 * Keeps three collections, each guarded by the instance lock: the sorted session tags, the
 * AbTagData each parameter key got, and the last dyed tag per unique id. dealTag(Map) fills the
 * first two; cacheLastDyeingTag fills the third. Readers get single values or a copy of the tag
 * set.
 */
package com.minovex.abtest.business.tag;

import android.text.TextUtils;

import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbTagData;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Keeps the experiment tags of this session, the tag each parameter key got (so the key can be
 * dyed later) and the tag last dyed per key.
 */
public class ExpTagProcessor extends BaseTagProcessor {
    private final AbInitParams initParams;
    /**
     * A TreeSet keeps the tags sorted and merges duplicates.
     */
    private final Set<String> expTags = new TreeSet<>();
    private final Map<String, AbTagData> cacheDyeingTagData = new HashMap<>();
    private final Map<String, String> lastDyeingTags = new HashMap<>();

    public ExpTagProcessor(AbInitParams initParams) {
        this.initParams = initParams;
    }

    public synchronized void addExpTag(String tag) {
        // Null and empty tags are ignored.
        if (!TextUtils.isEmpty(tag)) {
            expTags.add(tag);
        }
    }

    public synchronized void addExpTags(Collection<String> tags) {
        if (tags != null) {
            for (String tag : tags) {
                addExpTag(tag);
            }
        }
    }

    /**
     * Clears only the session tags; the cached key tags and last dyed tags remain.
     */
    public synchronized void clearAllExpTag() {
        expTags.clear();
    }

    public synchronized Set<String> getAllExpTag() {
        // A copy, so callers can iterate it without the lock and their changes do not reach the
        // stored set.
        return new TreeSet<>(expTags);
    }

    public synchronized void cacheLastDyeingTag(String uniqueId, String tagName) {
        // Replaces any earlier tag for the same id.
        lastDyeingTags.put(uniqueId, tagName);
    }

    public synchronized String getLastDyeingTag(String uniqueId) {
        return lastDyeingTags.get(uniqueId);
    }

    public synchronized AbTagData getCacheDyeingTagData(String key) {
        return cacheDyeingTagData.get(key);
    }

    @Override
    public void dealTag(String abTag) {
        // Not synchronized here; addExpTag takes the lock itself.
        addExpTag(abTag);
    }

    /** Each key's tag is remembered for a later dyeing, and counts as a session tag. */
    @Override
    public synchronized void dealTag(Map<String, Object> tagMap) {
        if (tagMap == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : tagMap.entrySet()) {
            // A null value is skipped entirely, so it is neither cached nor added as a tag.
            if (entry.getValue() == null) {
                continue;
            }
            // Any value becomes text, so an Integer 3 is stored as "3"; a repeated key replaces
            // its earlier cached tag.
            String tag = String.valueOf(entry.getValue());
            cacheDyeingTagData.put(entry.getKey(), new AbTagData(entry.getKey(), tag));
            addExpTag(tag);
        }
    }
}
