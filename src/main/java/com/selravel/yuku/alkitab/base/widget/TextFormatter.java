package com.selravel.yuku.alkitab.base.widget;

import android.text.SpannableStringBuilder;

import com.selravel.yuku.alkitab.base.StringUtil;

/** Turns stored text with formatting codes into text to show. */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** Appends text, without its formatting codes, to sb and returns sb. */
    public static SpannableStringBuilder format(String text, SpannableStringBuilder sb) {
        sb.append(StringUtil.removeSpecialCodes(text));
        return sb;
    }
}
