package com.selravel.yuku.alkitab.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.selravel.base.App;

import com.selravel.yuku.alkitab.base.util.History;

/**
 * Text helpers of the reader: comparing, clipboard, verse text clean-up, and the id of this
 * install that marks the history entries it added.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** True when both are null or have the same characters. */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static void copyToClipboard(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * The verse text without its formatting codes: each '@' and the digits right after it, so
     * "@12In the beginning" becomes "In the beginning".
     */
    public static String removeSpecialCodes(String text) {
        if (text == null || text.indexOf('@') < 0) {
            return text;
        }
        return text.replaceAll("@\\d*", "");
    }

    /** The id of this install, which marks the history entries it added. */
    public static String getCreatorId() {
        return History.currentCreatorId();
    }
}
