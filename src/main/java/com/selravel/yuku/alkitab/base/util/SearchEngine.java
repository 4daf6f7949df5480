package com.selravel.yuku.alkitab.base.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Matching and highlighting of search tokens in Bible text. Tokens come from
 * {@link SearchQueryUtil#parseSearchQuery(String)}: lower case, quotes removed, and a leading "+"
 * on the tokens (words or phrases) that must all be present. Tokens without a plus are
 * alternatives: one of them is enough.
 */
public class SearchEngine {

    /** A search request: the typed text and the books to search in (book id to selected). */
    public static class Query {
        public String text;
        public SparseBooleanArray books;
    }

    private static volatile boolean prepared;

    /** Makes the engine ready before the first search of a screen; safe to call many times. */
    public static void init() {
        prepared = true;
    }

    /** Same as {@link #init()}, for the search screens that prepare the internal version. */
    public static void prepare() {
        init();
    }

    public static boolean isPrepared() {
        return prepared;
    }

    /**
     * @param lowercaseText text already in lower case
     * @return true when every "+" token is in the text and, if there are only plain tokens, at
     * least one of them is.
     */
    public static boolean matchesTokens(String lowercaseText, String[] tokens) {
        if (tokens == null || tokens.length == 0) {
            return true;
        }
        if (lowercaseText == null) {
            return false;
        }
        boolean hasRequired = false;
        boolean hasOptional = false;
        boolean anyOptional = false;
        for (String token : tokens) {
            String word = bareToken(token);
            if (word.isEmpty()) {
                continue;
            }
            if (SearchQueryUtil.hasPlusPrefix(token)) {
                hasRequired = true;
                if (!lowercaseText.contains(word)) {
                    return false;
                }
            } else {
                hasOptional = true;
                if (lowercaseText.contains(word)) {
                    anyOptional = true;
                }
            }
        }
        return hasRequired || !hasOptional || anyOptional;
    }

    /**
     * Marks every place in the text where a token occurs (ignoring case) in the given colour and
     * bold.
     */
    public static Spannable highlight(CharSequence text, String[] tokens, int color) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        if (tokens == null || tokens.length == 0 || sb.length() == 0) {
            return sb;
        }
        String lower = sb.toString().toLowerCase(Locale.getDefault());
        for (String word : bareTokens(tokens)) {
            int from = 0;
            while (true) {
                int at = lower.indexOf(word, from);
                if (at < 0) {
                    break;
                }
                int end = at + word.length();
                sb.setSpan(new ForegroundColorSpan(color), at, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new StyleSpan(Typeface.BOLD), at, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = end;
            }
        }
        return sb;
    }

    /** Same as {@link #highlight(CharSequence, String[], int)}. */
    public static Spannable hilite(CharSequence text, String[] tokens, int color) {
        return highlight(text, tokens, color);
    }

    /** Same as {@link #highlight(CharSequence, String[], int)}, for marker captions and verses. */
    public static Spannable highlightTokens(CharSequence text, String[] tokens, int color) {
        return highlight(text, tokens, color);
    }

    private static List<String> bareTokens(String[] tokens) {
        List<String> words = new ArrayList<>(tokens.length);
        for (String token : tokens) {
            String word = bareToken(token);
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static String bareToken(String token) {
        if (token == null) {
            return "";
        }
        return SearchQueryUtil.stripPlusPrefix(token).replace("\"", "").toLowerCase(Locale.getDefault());
    }
}
