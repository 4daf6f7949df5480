/*
 * Null-safe text checks, passed to StringUtil and the platform's TextUtils.
 */
package com.minovex.library.base;

import android.text.TextUtils;

/** Null-safe text checks. */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return StringUtil.isEmpty(text);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        // True when both are null, or when both hold the same characters, even if their
        // CharSequence classes differ.
        return TextUtils.equals(a, b);
    }
}
