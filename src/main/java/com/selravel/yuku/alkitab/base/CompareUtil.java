package com.selravel.yuku.alkitab.base;

/** Null-safe comparisons of settings values. */
public final class CompareUtil {
    private CompareUtil() {
    }

    /** True when both are null or both hold the same text. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
