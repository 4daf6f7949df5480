package com.selravel.yuku.alkitab.base.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseBooleanArray;

import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.BibleVersion;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.ChapterText;
import com.selravel.velberia.model.IntArrayList;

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

    /** The aris of the verses of the version's chosen books that match the query. */
    public static IntArrayList searchInternal(BibleVersion version, Query query) {
        IntArrayList result = new IntArrayList();
        String[] tokens = SearchQueryUtil.parseSearchQuery(query.text);
        if (version == null || tokens.length == 0) {
            return result;
        }
        for (Book book : version.getConsecutiveBooks()) {
            if (book == null || (query.books != null && query.books.size() > 0 && !query.books.get(book.bookId))) {
                continue;
            }
            for (int chapter = 1; chapter <= book.chapter_count; chapter++) {
                ChapterText text = version.getChapter(book, chapter);
                if (text == null) {
                    continue;
                }
                for (int verse = 0; verse < text.getVerseCount(); verse++) {
                    String verseText = text.getVerseText(verse);
                    if (verseText != null && matchesTokens(verseText.toLowerCase(Locale.getDefault()), tokens)) {
                        result.add(AriUtils.encode(book.bookId, chapter, verse + 1));
                    }
                }
            }
        }
        return result;
    }

    /** Same search as {@link #searchInternal}, for a version that was added to the app. */
    public static IntArrayList searchExternal(BibleVersion version, Query query) {
        return searchInternal(version, query);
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
