/*
 * Static null-or-empty tests that treat null and empty alike, so callers need no separate null
 * check.
 */
package com.drarania.abcenter.util;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Null-or-empty checks. */
public class CheckUtil {

    private CheckUtil() {
    }

    public static boolean isListNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Takes any collection, such as a set, where isListNullOrEmpty takes only lists.
     */
    public static boolean isCollectionNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
