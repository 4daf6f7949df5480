package com.selravel.yuku.alkitab.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.minovex.library.base.AppContext;

/**
 * Copies plain text to the clipboard, and strips the verse formatting codes ("@" plus one code
 * character) from verse text.
 */
public class ClipboardUtil {

    private ClipboardUtil() {
    }

    public static void copyText(CharSequence text) {
        Context context = AppContext.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static void copy(CharSequence text) {
        copyText(text);
    }

    /** The verse text without its formatting codes, e.g. "@9Lord@7" gives "Lord". */
    public static String removeSpecialCodes(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("@.", "");
    }
}
