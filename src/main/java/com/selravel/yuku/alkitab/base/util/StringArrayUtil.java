package com.selravel.yuku.alkitab.base.util;

/** Helpers for string arrays. */
public final class StringArrayUtil {
    private StringArrayUtil() {
    }

    /** The same array with each null entry replaced by "". */
    public static String[] normalize(String[] strings) {
        for (int i = 0; i < strings.length; i++) {
            if (strings[i] == null) strings[i] = "";
        }
        return strings;
    }
}
