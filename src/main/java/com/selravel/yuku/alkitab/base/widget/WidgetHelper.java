package com.selravel.yuku.alkitab.base.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import com.selravel.yuku.alkitab.base.StringUtil;
import com.selravel.yuku.alkitab.base.util.Highlights;

/** Draws one verse into its views and tells the highlight colour it was drawn with. */
public final class WidgetHelper {
    private WidgetHelper() {
    }

    /** The highlight colour a verse was drawn with, -1 for none. */
    public static class ColorResult {
        public int color = -1;
    }

    /**
     * Shows text (without its formatting codes) in lText and verseNumberText in lVerseNumber, each
     * when given, with the highlight of highlightInfo behind the text; colorResult gets that colour.
     */
    public static void render(TextView lText, TextView lVerseNumber, int ari, String text, String verseNumberText,
                              Highlights.Info highlightInfo, boolean checked, boolean dontPutSpacingBefore,
                              VerseInlineLinkSpan.Factory inlineLinkSpanFactory, ColorResult colorResult) {
        int color = highlightInfo == null ? -1 : 0xff000000 | highlightInfo.colorRgb;
        if (lText != null) {
            lText.setText(StringUtil.removeSpecialCodes(text));
            if (color != -1 && !checked) lText.setBackgroundColor(color);
            else lText.setBackgroundColor(0);
        }
        if (lVerseNumber != null) lVerseNumber.setText(verseNumberText);
        if (colorResult != null) colorResult.color = color;
    }

    /** Appends the raised mark of footnote number field (1 is "a", 2 is "b" ...). */
    public static void appendFootnoteMarker(SpannableStringBuilder sb, int field) {
        int start = sb.length();
        sb.append((char) ('a' + (field - 1) % 26));
        sb.setSpan(new SuperscriptSpan(), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
