package com.minovex.abtest.business.tag;

import java.util.Map;

/**
 * Handles the A/B tags a result brings: one tag, or parameter keys with their tags.
 */
public abstract class BaseTagProcessor {

    public abstract void dealTag(String abTag);

    public abstract void dealTag(Map<String, Object> tagMap);
}
