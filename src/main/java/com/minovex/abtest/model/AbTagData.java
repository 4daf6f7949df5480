package com.minovex.abtest.model;

/**
 * The group tag that a parameter key got, remembered so the key can be dyed (marked as seen) later.
 */
public class AbTagData {
    private final String key;
    private final String tag;

    public AbTagData(String key, String tag) {
        this.key = key;
        this.tag = tag;
    }

    public String getKey() {
        return key;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return key + "=" + tag;
    }
}
