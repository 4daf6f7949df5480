/*
 * Runs a word search over the app's internal Bible version and narrows the hits by testament or by
 * book. It also keeps the search history as JSON in preferences. searchVerses yields the full hit
 * list as aris. ResultFilter and filter() then work on that list without searching again.
 * getSuggestionList reads the stored history, edits it and writes it back.
 */
package biblesearch;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.BibleVersion;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.util.SearchEngine;
import com.selravel.yuku.alkitab.base.util.SearchQueryUtil;

import java.util.Locale;
import java.util.Set;

import prefs.PrefsHelper;
import rx.Observable;
import rx.schedulers.Schedulers;
import versions.BibleVersions;

/**
 * Word search over the app's own Bible text, the filters of its results, and the search history
 * (newest first, at most {@link #MAX_HISTORY} queries).
 */
public final class SearchRepository {
    public static final int MAX_HISTORY = 20;
    /** Book ids run from 0; the Old Testament is books 0 to 38. */
    public static final int BOOK_COUNT = 66;

    private static final Gson gson = new Gson();

    private SearchRepository() {
    }

    /** The aris of the verses that match the query, in Bible order. */
    public static Observable<IntArrayList> searchVerses(String query) {
        // The verse scan runs on the io scheduler, because it reads every verse of every book.
        return Observable.fromCallable(() -> findVerses(query)).subscribeOn(Schedulers.io());
    }

    static IntArrayList findVerses(String query) {
        IntArrayList result = new IntArrayList();
        String[] tokens = SearchQueryUtil.parseSearchQuery(query);
        // A query that parses to no tokens, such as an empty one, returns an empty list without
        // touching the Bible text.
        if (tokens.length == 0) {
            return result;
        }
        BibleVersion version = BibleVersions.getInternalVersion();
        for (int bookId = 0; bookId < BOOK_COUNT; bookId++) {
            Book book = version.getBook(bookId);
            if (book == null) {
                continue;
            }
            // Chapters count from 1, so chapter c takes its verse count from verse_counts[c - 1].
            // A missing or short verse_counts array gives 0 verses, and that chapter is skipped
            // instead of throwing.
            for (int chapter = 1; chapter <= book.chapter_count; chapter++) {
                int verses = book.verse_counts == null || book.verse_counts.length < chapter
                        ? 0 : book.verse_counts[chapter - 1];
                for (int verse = 1; verse <= verses; verse++) {
                    int ari = AriUtils.toAri(bookId, chapter, verse);
                    String text = version.getVerseText(ari);
                    // The verse text is lowercased with the device locale before it is matched
                    // against the tokens. Verses with no text are skipped.
                    if (text != null && SearchEngine.matchesTokens(text.toLowerCase(Locale.getDefault()), tokens)) {
                        result.add(ari);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Narrows the full hit list: type 2 keeps the Old Testament, 3 the New Testament, any other
     * type all books; a non-empty book set keeps only those books.
     */
    public static Observable<IntArrayList> searchResults(IntArrayList results, Set<Integer> bookIds, int type) {
        // Unlike searchVerses, this sets no scheduler, so filtering runs on the subscribing
        // thread.
        return Observable.fromCallable(() -> filter(results, bookIds, type));
    }

    static IntArrayList filter(IntArrayList results, Set<Integer> bookIds, int type) {
        IntArrayList filtered = new IntArrayList();
        if (results == null) {
            return filtered;
        }
        for (int i = 0; i < results.getSize(); i++) {
            int ari = results.get(i);
            int bookId = AriUtils.getBook(ari);
            boolean old = bookId < ResultFilter.OLD_TESTAMENT_BOOKS;
            // Book ids below 39 count as Old Testament. For example, a hit in book 40 under type 2
            // gives old = false and is dropped, while under type 3 it is kept.
            if ((type == 2 && !old) || (type == 3 && old)) {
                continue;
            }
            // A null or empty book set puts no limit on books, so only the testament rule applies.
            if (bookIds != null && !bookIds.isEmpty() && !bookIds.contains(bookId)) {
                continue;
            }
            filtered.add(ari);
        }
        return filtered;
    }

    public static ResultFilter createResultFilter(IntArrayList results) {
        return new ResultFilter(results);
    }

    /** The stored search history. */
    public static Observable<SuggestionList> loadAllSuggestions() {
        // Loading from preferences happens on the subscribing thread, since no scheduler is set.
        return Observable.fromCallable(SearchRepository::loadHistory);
    }

    /** Puts the query first in the search history (once) and returns the history. */
    public static SuggestionList getSuggestionList(String query) {
        SuggestionList history = loadHistory();
        if (TextUtils.isEmpty(query) || query.trim().isEmpty()) {
            return history;
        }
        String q = query.trim();
        // The loop walks backwards so each removal leaves the unvisited indices in place. It drops
        // any earlier copy of the query, ignoring case, and any entry with null text.
        for (int i = history.items.size() - 1; i >= 0; i--) {
            String text = history.items.get(i).getText();
            if (text == null || text.equalsIgnoreCase(q)) {
                history.items.remove(i);
            }
        }
        history.items.add(0, new SuggestionList.Item(q));
        // After the new query goes first, the oldest entries are cut until at most MAX_HISTORY
        // (20) remain.
        while (history.items.size() > MAX_HISTORY) {
            history.items.remove(history.items.size() - 1);
        }
        PrefsHelper.putString(Prefkey.searchHistory, gson.toJson(history));
        return history;
    }

    static SuggestionList loadHistory() {
        String json = PrefsHelper.getString(Prefkey.searchHistory, null);
        // Missing, empty, unparsable or itemless JSON all give an empty history, so callers never
        // get null.
        if (TextUtils.isEmpty(json)) {
            return new SuggestionList();
        }
        try {
            SuggestionList list = gson.fromJson(json, SuggestionList.class);
            if (list == null || list.items == null) {
                return new SuggestionList();
            }
            return list;
        } catch (RuntimeException e) {
            return new SuggestionList();
        }
    }
}
