package com.selravel.yuku.alkitab.base.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

/** The look of verse references in the search result lists. */
public final class TextAppearanceUtils {
    private TextAppearanceUtils() {
    }

    /** Shows the reference in bold. */
    public static void applyReference(TextView view, SpannableStringBuilder reference) {
        reference.setSpan(new StyleSpan(Typeface.BOLD), 0, reference.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(reference);
    }
}
