/*
 * Lets the user type a scripture reference and jump to it, and shows past jumps as tappable tags.
 * Each edit of the input runs a Filter that ranks book suggestions: names that start with or
 * contain the query come first, then Levenshtein matches. The OK button or the keyboard action
 * first tries a bare "chapter verse" form for the book from the arguments, and if that fails,
 * falls back to Jumper's book parsing. Each successful jump is saved to history, a ReadBookEntry
 * is posted on the event bus, and the activity finishes. initViews must run before reloadHistory,
 * because reloadHistory fills bookId and refreshes the adapter that initViews creates.
 */
package com.selravel.velberia.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.CollectionUtil;
import com.selravel.utils.ViewFinder;
import app.common.adapter.BaseListAdapter;
import com.selravel.base.BaseFragment;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.manager.SearchHistoryManager;
import com.selravel.velberia.model.Book;
import app.reading.bean.ReadBookEntry;
import com.selravel.event.EventBusManager;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.util.Jumper;
import com.selravel.yuku.alkitab.base.util.Levenshtein;
import com.selravel.yuku.alkitab.base.util.FontUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import gnu.trove.map.TIntObjectMap;
import gnu.trove.map.hash.TIntObjectHashMap;
import gnu.trove.set.TIntSet;
import gnu.trove.set.hash.TIntHashSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kjv.bible.kingjamesbible.R;

public class OverViewFragment extends BaseFragment {
    /**
     * The reference box; the text watcher, the OK path and result clicks all read or write it.
     */
    public EditText referenceInput;
    private ImageView okButton;
    private ImageView deleteButton;
    private ListView resultList;
    private SearchAdapter searchAdapter;
    private Filter searchFilter;
    private HistoryAdapter historyAdapter;
    private View historyContainer;
    /**
     * Reassigned from SearchHistoryManager after each save or reload; tag clicks index into
     * whatever list it holds at that time.
     */
    private ArrayList<ReadBook> historyList;

    /**
     * Filled by readArguments from the ReadBook argument and left at 0 if there is none; the
     * numeric jump path reads only bookId, since its chapter and verse are locals.
     */
    private int bookId, chapter, verse;

    /**
     * Stores the book under the key that readArguments reads back.
     */
    public static OverViewFragment newInstance(ReadBook book) {
        Bundle args = new Bundle();
        args.putSerializable("search_information_read", book);
        OverViewFragment fragment = new OverViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_overview_lock, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and adapters must exist before reloadHistory calls
        // historyAdapter.notifyDataChanged.
        initViews(view);
        reloadHistory();

    }

    private void initViews(final View v) {

        referenceInput = ViewFinder.findView(v, R.id.tDirectReference);
        deleteButton = ViewFinder.findView(v, R.id.deleteSearchImg);
        deleteButton.setOnClickListener(this::onClearClick);
        referenceInput.setTypeface(FontUtils.getTextTypeface());

        okButton = ViewFinder.findView(v, R.id.bOk);
        okButton.setOnClickListener(okClickListener);
        TextView noHistoryTip = ViewFinder.findView(v, R.id.noHistoryTip);
        noHistoryTip.setTypeface(FontUtils.getHintTypeface());

        referenceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The clear button is visible only while there is text to clear.
                if (s.length() == 0) {
                     deleteButton.setVisibility(View.GONE);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                }
                // A result click hides the list, so each new edit shows it again before
                // refiltering.
                resultList.setVisibility(View.VISIBLE);
                // One Filter is reused for every keystroke, so a newer request replaces pending
                // passes. Its booksById map and lazy candidates list last as long as the filter.
                // Results arrive later through publishResults.
                searchFilter.filter(s);
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        // The watcher dereferences resultList and searchFilter only when the text changes, so they
        // are set here, before the user can type.
        resultList = ViewFinder.findView(v, R.id.searchResult);
        searchAdapter = new SearchAdapter();
        resultList.setAdapter(searchAdapter);
        // getFilter builds a new Filter, with its own booksById map, on every call, so one
        // instance is kept and reused.
        searchFilter = searchAdapter.getFilter();
        resultList.setOnItemClickListener(this::onResultItemClick);
        historyContainer = ViewFinder.findView(v, R.id.historyContainer);
        TagFlowLayout historyTagLayout = ViewFinder.findView(v, R.id.tagFlowLayout);
        historyList = SearchHistoryManager.getInstance().getDirectSearchHistory();
        // An empty history hides the tag area and shows the hint instead; otherwise the reverse.
        if (CollectionUtil.isEmpty(historyList)) {
            historyContainer.setVisibility(View.GONE);
            historyTagLayout.setVisibility(View.GONE);
            noHistoryTip.setVisibility(View.VISIBLE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
            historyTagLayout.setVisibility(View.VISIBLE);
            noHistoryTip.setVisibility(View.GONE);
        }
        historyAdapter = new HistoryAdapter(historyList);
        historyTagLayout.setAdapter(historyAdapter);
        historyTagLayout.setOnTagClickListener(this::onHistoryTagClick);
        ImageView clearHistory = ViewFinder.findView(v, R.id.clearHistory);
        // The lambda captures these locals because they are not kept as fields.
        clearHistory.setOnClickListener(view -> onClearHistoryClick(historyTagLayout, noHistoryTip, view));
        referenceInput.setOnEditorActionListener(this::onEditorAction);

    }

    private void onClearClick(View view) {
        referenceInput.setText("");
    }

    /**
     * setText fires the watcher, which shows the list and starts a new filter pass; hiding the
     * list afterwards keeps it closed until the next edit, and the cursor is moved to the end of
     * the inserted text.
     */
    private void onResultItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        final SearchResult result = searchAdapter.getResult(i);
        referenceInput.setText(result.text);
        referenceInput.setSelection(result.text.length());
        resultList.setVisibility(View.GONE);
    }

    /**
     * Jumps straight to the stored reference without saving it again; returning true consumes the
     * tag click.
     */
    private boolean onHistoryTagClick(View view, int position, FlowLayout parent) {
        final ReadBook readBook = historyList.get(position);
        Analytics.logEvent("book_navigation_type", "direct_jump", "");
        EventBusManager.post(new ReadBookEntry(readBook, "direct"));
        getActivity().finish();
        return true;
    }

    /**
     * Clears the stored history and switches to the empty state; the adapter's data is left as it
     * is.
     */
    private void onClearHistoryClick(TagFlowLayout historyTagLayout, TextView noHistoryTip, View v) {
        SearchHistoryManager.getInstance().clearDirectSearchHistory();
        historyContainer.setVisibility(View.GONE);
        historyTagLayout.setVisibility(View.GONE);
        noHistoryTip.setVisibility(View.VISIBLE);
    }

    /**
     * The event is null for soft-keyboard actions such as Done; for a hardware Enter, only
     * ACTION_DOWN submits, and the matching ACTION_UP is consumed without a second jump.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
        okClickListener.onClick(okButton);
        return true;
    }


    private void reloadHistory() {
        // Runs first so bookId is set before any OK click uses it.
        readArguments();
        historyList = SearchHistoryManager.getInstance().getDirectSearchHistory();
        historyAdapter.notifyDataChanged();
    }

    /**
     * Only records the reference in history and refreshes the tags; callers post the navigation
     * event and finish the activity themselves. The short book name is added only when the active
     * version knows the id.
     */
    private void saveAndJump(int bookId, int chapter, int verse) {
        final ReadBook readBook = new ReadBook(bookId, chapter, verse);
        final Book book = S.activeVersion.getBook(bookId);
        if (book != null) {
            readBook.setBookName(book.shortName);
        }
        SearchHistoryManager.getInstance().saveDirectSearchHistory(readBook);
        historyList = SearchHistoryManager.getInstance().getDirectSearchHistory();
        historyAdapter.notifyDataChanged();
    }

    // region: views

    View.OnClickListener okClickListener = new View.OnClickListener() {

        // Compiled on the first click and reused afterwards.
        Pattern pattern;

        @Override
        public void onClick(View v) {

            final String text = referenceInput.getText().toString();
            // Blank or whitespace-only input does nothing.
            if (text.trim().length() == 0) return;

            // Try the simple navigation mode first. e.g.: '3 16' or '3:16'.
            if (pattern == null) {
                // One number, optionally followed by any run of spaces, colons or dots and a
                // second number; matches() needs the whole trimmed text. "3:16" gives chapter 3,
                // verse 16; "3" gives chapter 3 with no verse, which becomes verse 1 below.
                pattern = Pattern.compile("(\\d+)(?:[ :.]+(\\d+))?");
            }
            final Matcher m = pattern.matcher(text.trim());
            if (m.matches()) {
                // Digits too long for an int, such as "99999999999", throw here, and the input
                // falls through to book mode.
                try {
                    int chapter = Integer.parseInt(m.group(1));
                    int verse = m.group(2) != null ? Integer.parseInt(m.group(2)) : 0;

                    if (verse == 0) verse = 1; // default ke ayat 1
                    if (chapter == 0) chapter = 1; // default ke pasal 1

                    // Clamped against S.mActiveBook; for example, chapter 200 in a book of 50
                    // chapters becomes 50. The verse clamp runs after this so verse_counts[chapter
                    // - 1] is indexed in range.
                    if (chapter < 1) chapter = 1;
                    if (chapter > S.mActiveBook.chapter_count) chapter = S.mActiveBook.chapter_count;

                    if (verse < 1) verse = 1;
                    if (verse > S.mActiveBook.verse_counts[chapter - 1]) verse = S.mActiveBook.verse_counts[chapter - 1];


                    Analytics.logEvent("book_navigation_type", "direct_jump", "");

                    // Jumps within the book given in the arguments, using the clamped chapter and
                    // verse.
                    saveAndJump(bookId, chapter, verse);
                    EventBusManager.post(new ReadBookEntry(new ReadBook(bookId, chapter, verse), "direct"));
                    getActivity().finish();
                    return;
                } catch (NumberFormatException e) { // masuk bawah
                    e.printStackTrace();
                }
            }


            // Then try the book mode.  e.g.: 'John 3 16' or 'John 3:16', without quote
            final Jumper jumper = new Jumper(text);
            // On a parse failure, a dialog quotes the typed text and the fragment stays open.
            if (!jumper.getParseSucceeded()) {

                new MaterialDialog.Builder(getActivity())
                        .content(getString(R.string.alamat_tidak_sah_alamat, text))
                        .positiveText(R.string.ok)
                        .show();
                return;
            }

            // Resolved against the active version's consecutive book list.
            final int bookId = jumper.getBookId(S.activeVersion.getConsecutiveBooks());
            int chapter = jumper.getChapter();
            int verse = jumper.getVerse();

            if (chapter < 1) chapter = 1;
            // The target book may be null on this path. The clamps are skipped then, but chapter and
            // verse are still at least 1.
            final Book targetBook = S.activeVersion.getBook(bookId);
            if (targetBook != null) {
                if (chapter > targetBook.chapter_count) chapter = targetBook.chapter_count;
            }

            // The verse clamp comes after the chapter clamp, so chapter - 1 indexes a valid entry.
            if (verse < 1) verse = 1;
            if (targetBook != null) {
                if (verse > targetBook.verse_counts[chapter - 1]) verse = targetBook.verse_counts[chapter - 1];
            }

            Analytics.logEvent("book_navigation_type", "direct_jump", "");

            saveAndJump(bookId, chapter, verse);
            EventBusManager.post(new ReadBookEntry(new ReadBook(bookId, chapter, verse), "direct"));
            getActivity().finish();

        }
    };

    // endregion

    // region: arguments

    private void readArguments() {
        final Bundle args = getArguments();
        // With no arguments, or a null book, the fields keep their current values (0 on first
        // use).
        if (null != args) {

            final ReadBook serializable = (ReadBook) args.getSerializable("search_information_read");
            if (null == serializable) {
                return;
            }
            bookId = serializable.bookId;
            chapter = serializable.chapter;
            verse = serializable.verse;

        }
    }

    // endregion

    private class SearchAdapter extends BaseListAdapter implements Filterable {

        /**
         * Replaced only in publishResults on the UI thread; performFiltering builds a separate
         * list on the filter's worker thread.
         */
        final List<SearchResult> results = new ArrayList<>();


        @Override
        public Object getItem(int position) {
            return getResult(position);
        }

        @Override
        public View newView(int position, ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_list, parent, false);
        }

        @Override
        public void bindView(View view, int position, ViewGroup parent) {
            final TextView result = ViewFinder.findView(view, R.id.result);
            result.setTypeface(FontUtils.getTextTypeface());
            result.setText(getResult(position).text);
        }

        @Override
        public int getCount() {
            return results.size();
        }

        public SearchResult getResult(int position) {
            return results.get(position);
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                // Book list snapshot taken when this filter is created; booksById lets the fuzzy
                // stage map candidate ids back to books.
                final Book[] books = S.activeVersion.getConsecutiveBooks();
                private final TIntObjectMap<Book> booksById = new TIntObjectHashMap<>();
                List<Jumper.BookCandidate> candidates;

                {
                    for (Book book : books) {
                        booksById.put(book.bookId, book);
                    }
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    final FilterResults filterResults = new FilterResults();
                    // A null constraint yields no results, so publishResults empties the list.
                    if (constraint == null) {
                        filterResults.values = null; filterResults.count = 0;
                        return filterResults;
                    }

                    final Jumper jumper = new Jumper(constraint.toString());
                    // Only the unparsed book text is matched here; the chapter and verse Jumper
                    // parsed are appended in addResult.
                    final String queryPart = jumper.getUnparsedBook();

                    final ArrayList<SearchResult> _results = new ArrayList<>();

                    if (queryPart != null) {
                        final String convertedQueryPart = queryPart.trim().toLowerCase();
                        // A book part that is empty after trimming produces no suggestions.
                        if (convertedQueryPart.length() >= 1) {

                            final TIntSet existingBookIds = new TIntHashSet();

                            // if query is contained inside the short name, give high score
                            for (Book book : books) {
                                // A prefix match scores 20 and a substring match 10; for query
                                // "jo", a short name "John" scores 20 and "1 John" scores 10.
                                int score = 0;
                                String result = null;

                                final String bookShortName = book.shortName.toLowerCase();
                                if (bookShortName.startsWith(convertedQueryPart)) {
                                    score = 20;
                                    result = book.shortName;
                                } else if (bookShortName.contains(convertedQueryPart)) {
                                    score = 10;
                                    result = book.shortName;
                                }

                                if (score != 0) {
                                    addResult(jumper, _results, result, score, book);
                                    // Recorded so the fuzzy stage does not list this book a second
                                    // time.
                                    existingBookIds.add(book.bookId);
                                }
                            }

                            // give lower score based on Levenshtein distance on all book names
                            if (_results.size() < 5) {
                                // candidates are created lazily, only when first needed
                                if (candidates == null) {
                                    candidates = Jumper.createBookCandidates(books);
                                }

                                // Runs only when fewer than 5 suggestions were added above. Every
                                // other candidate scores minus its edit distance, so it sorts
                                // below all substring matches; for example, distance 1 gives -1. A
                                // book's id is marked after its first candidate, so later
                                // candidates with the same id are skipped.
                                for (Jumper.BookCandidate candidate : candidates) {
                                    if (existingBookIds.contains(candidate.bookId)) continue;

                                    final int dist = Levenshtein.distance(convertedQueryPart, candidate.name);
                                    // give negative score for lower score than above
                                    final Book book = booksById.get(candidate.bookId);
                                    addResult(jumper, _results, book.shortName, -dist, book);
                                    existingBookIds.add(candidate.bookId);
                                }
                            }
                        }
                    }

                    // sort by descending score
                    Collections.sort(_results, this::compareByScore);

                    // The count is taken after sorting, so it matches the values list handed to
                    // publishResults.
                    filterResults.count = _results.size();
                    filterResults.values = _results;
                    return filterResults;
                }

                // Sorts by descending score; scores range from 20 down to minus an edit distance,
                // so the subtraction cannot overflow.
                private int compareByScore(SearchResult lhs, SearchResult rhs) {
                    return rhs.score - lhs.score;
                }

                // Appends " chapter" and ":verse" when Jumper parsed them; for example, "John"
                // with chapter 3 and verse 16 becomes "John 3:16". The suggestion is dropped when
                // the chapter is outside 1..chapter_count, or a nonzero verse exceeds that
                // chapter's count. A chapter of 0 marks the result as book only.
                private void addResult(Jumper jumper, ArrayList<SearchResult> _results, String result, int score, Book book) {
                    boolean bookOnly;
                    if (jumper.getChapter() != 0) {
                        result += " " + jumper.getChapter();
                        if (jumper.getVerse() != 0) {
                            result += ":" + jumper.getVerse();
                        }

                        // check validity
                        {
                            int chapter = jumper.getChapter();
                            if (chapter < 1 || chapter > book.chapter_count) return;

                            int verse = jumper.getVerse();
                            // Checked after the chapter, so verse_counts[chapter - 1] is in range.
                            if (verse != 0 && (verse < 1 || verse > book.verse_counts[chapter - 1])) return;
                        }

                        bookOnly = false;
                    } else {
                        bookOnly = true;
                    }

                    SearchResult sr = new SearchResult();
                    sr.text = result;
                    sr.score = score;
                    sr.bookOnly = bookOnly;
                    _results.add(sr);
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Replaces the adapter's data with the sorted list, then redraws the rows.
                    OverViewFragment.SearchAdapter.this.results.clear();
                    if (results.values != null) {
                        OverViewFragment.SearchAdapter.this.results.addAll((List<SearchResult>) results.values);
                    }
                    notifyDataSetChanged();
                }

                // This is the Filter API's string form of a result; the result click above uses
                // sr.text directly instead.
                @Override public CharSequence convertResultToString(Object resultValue) {
                    SearchResult sr = (SearchResult) resultValue;
                    // book-only results get a trailing space
                    if (sr.bookOnly) return sr.text + " ";
                    return sr.text;
                }
            };
        }


    }

    /**
     * One suggestion row: its display text, its rank score, and whether no chapter was parsed.
     */
    private static class SearchResult {
        String text;
        int score;
        boolean bookOnly;
    }

    /**
     * Renders each history ReadBook as a tag in the flow layout.
     */
    private class HistoryAdapter extends TagAdapter<ReadBook> {

        HistoryAdapter(List<ReadBook> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, ReadBook book) {

            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_direct_search_history, parent, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // getDimension returns pixels as a float, which is truncated; each tag gets only this
            // left margin.
            int dimension = (int) getResources().getDimension(R.dimen.margin_20_dp);
            params.setMargins(dimension,0,0,0);
            inflate.setLayoutParams(params);

            TextView tv = ViewFinder.findView(inflate, R.id.history);
            // Shows, for example, "John  3 : 16", with two spaces after the name.
            tv.setText(book.getBookName() + "  " + book.chapter + " : " + book.verse);
            return inflate;
        }
    }
}
