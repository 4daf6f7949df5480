package com.drarania.abcenter.check;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.drarania.abcenter.util.AbCenterLogUtil;

/**
 * Checks the pieces of an A/B config while it is computed. Each check answers true when the piece
 * is unusable (so the caller skips it) and logs which check failed.
 */
public class ConfigChecker {
    private int failures;

    private boolean fail(boolean failed, String what) {
        if (failed) {
            failures++;
            AbCenterLogUtil.log("config check failed: " + what);
        }
        return failed;
    }

    public boolean checkNull(Object o) {
        return fail(o == null, "null");
    }

    public boolean checkStringNullOrEmpty(String s) {
        return fail(s == null || s.isEmpty(), "empty string");
    }

    public boolean checkListNullOrEmpty(List<?> list) {
        return fail(list == null || list.isEmpty(), "empty list");
    }

    public boolean checkMapNullOrEmpty(Map<?, ?> map) {
        return fail(map == null || map.isEmpty(), "empty map");
    }

    public boolean checkIndexOfBounds(Collection<?> list, int index) {
        return fail(list == null || index < 0 || index >= list.size(), "index " + index + " out of bounds");
    }

    /** How many checks failed so far. */
    public int getFailureCount() {
        return failures;
    }
}
