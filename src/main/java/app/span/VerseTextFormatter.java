package app.span;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.selravel.yuku.alkitab.base.util.Highlights;

import bible.VerseTextUtil;

/**
 * Builds the text of one verse for display: the verse number (smaller, bold), a space, then the
 * verse without its formatting codes. A partial highlight colours its part of the text; a whole
 * verse highlight is drawn by the verse view itself.
 */
public final class VerseTextFormatter {

    /** Receives the built text when the caller needs it without a view. */
    public static class Result {
        public CharSequence text;
    }

    private static final float VERSE_NUMBER_SIZE = 0.7f;
    private static final int HIGHLIGHT_ALPHA = 0xa0000000;

    private VerseTextFormatter() {
    }

    /**
     * @param view         the view to show the text in, or null
     * @param ari          the verse
     * @param verseText    the verse's raw text
     * @param verseNumber  the label shown before the text, or null/empty for none
     * @param highlight    the verse's highlight, or null
     * @param selected     a selected verse shows no partial highlight
     * @param result       receives the text, or null
     */
    public static void format(TextView view, int ari, String verseText, String verseNumber,
                              Highlights.Info highlight, boolean selected, Result result) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(verseNumber)) {
            sb.append(verseNumber);
            sb.setSpan(new RelativeSizeSpan(VERSE_NUMBER_SIZE), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(' ');
        }
        int textStart = sb.length();
        String plain = VerseTextUtil.removeSpecialCodes(verseText);
        if (plain != null) {
            sb.append(plain);
        }
        if (highlight != null && !selected && highlight.colorRgb != -1 && highlight.isPartial()) {
            int start = textStart + Math.max(0, highlight.startOffset);
            int end = Math.min(sb.length(), textStart + highlight.endOffsetExclusive);
            if (start < end) {
                sb.setSpan(new BackgroundColorSpan(HIGHLIGHT_ALPHA | (highlight.colorRgb & 0xffffff)),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (view != null) {
            view.setText(sb);
        }
        if (result != null) {
            result.text = sb;
        }
    }
}
