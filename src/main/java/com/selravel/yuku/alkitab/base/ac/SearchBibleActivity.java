/*
 * A Bible search screen: it takes a query, searches verses, lists the hits and lets the user
 * narrow them by testament type and by book. search() checks the query, shows a progress dialog
 * and runs SearchRepository.searchVerses; the hits come back on the main thread, refresh the
 * suggestion list and reach onSearchLoaded. onSearchLoaded keeps the unfiltered hits in results,
 * filters them by searchType for display and builds resultFilter for the book popup. The two
 * filter popups change searchType or selectedBookIds and call refreshResults, which filters the
 * stored hits again without a new search. Tapping a hit posts a ReadBookEntry on the event bus and
 * closes the screen.
 */
package com.selravel.yuku.alkitab.base.ac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.ToastUtil;
import com.safedk.android.utils.Logger;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.util.SearchEngine;
import com.selravel.yuku.alkitab.base.util.SearchQueryUtil;

import app.bible.filter.BookFilterPopup;
import biblesearch.FilterType;
import biblesearch.ResultFilter;
import biblesearch.SearchRepository;
import app.bible.filter.SearchResultAdapter;
import biblesearch.SuggestionAdapter;
import biblesearch.SuggestionList;
import app.bible.filter.TestamentFilterPopup;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.StringResources;

import theme2.ThemeHelper;

import app.binding.SearchBibleBinding;

import app.reading.bean.ReadBookEntry;

import app.remind.ThemeManager;

import eventbus.core.EventBusHelper;

import logging2.Logger2;

import prefs.PrefsHelper;

import com.minovex.library.base.WindowHelper;

import scheduler.SchedulerHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SearchBibleActivity extends BaseActivity {
    public static final String TAG = "SearchBibleActivity";
    
    /**
     * Inflated in onCreate; every listener and task below reads it, so none may run before
     * onCreate.
     */
    private SearchBibleBinding binding;
    /**
     * Built on the first search and reused after that; its content text is set only when it is
     * built.
     */
    private MaterialDialog searchDialog;
    /**
     * Set in onCreate when no starting query was passed, and read once in onWindowFocusChanged to
     * show the keyboard when the window first gains focus.
     */
    private boolean pendingFocus;
    private BookFilterPopup bookPopup;
    private TestamentFilterPopup typePopup;
    final String queryKey = "query_string";
    /**
     * Starts true and is overwritten in onPause with whether the soft keyboard was showing, so
     * onResume brings the keyboard back only if it was open before.
     */
    private boolean shouldRefocus = true;
    private SuggestionAdapter suggestionAdapter;
    /**
     * Built in onSearchLoaded from the unfiltered hits; showBookMenu reads its book lists, so it
     * needs a loaded search first.
     */
    private ResultFilter resultFilter;
    /**
     * Testament type from the type popup: 1 selects resultFilter's first book list, 2 the second,
     * and any other value the default list.
     */
    private int searchType = 1;
    /**
     * Last query that passed the checks in search(); refreshResults parses it again to get the
     * keywords for the result adapter.
     */
    private String currentQuery = "";
    /**
     * Unfiltered hits of the last search as ari ints, which AriUtils splits into book, chapter and
     * verse; every filter pass starts from this list.
     */
    private IntArrayList results;
    
    /**
     * Null means no book is chosen; the book popup sets it, and a new search or a type change
     * resets it to null.
     */
    private LinkedHashSet<Integer> selectedBookIds;
    private final ThemeHelper themeHelper = ThemeHelper.getInstance();
    
    /**
     * Listener for the search field's empty state: true greys out and disables the tvGo button,
     * false shows it green and enables it.
     */
    Function1<Boolean, Unit> onAlertColorChanged = new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean visible) {
            if (visible) {
                binding.tvGo.setTextColor(themeHelper.getColor(AttrIds.commonTextInstructionDark));
                binding.tvGo.setEnabled(false);
            } else {
                binding.tvGo.setVisibility(View.VISIBLE);
                binding.tvGo.setTextColor(themeHelper.getColor(AttrIds.commonThemeGreen));
                binding.tvGo.setEnabled(true);
            }
            return null;
        }
    };
    
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The keyboard is hidden on every scroll-state change of the history list, including
            // the start of a drag.
            binding.commonSearchView.hideKeyboard();
        }
        
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
    
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The search action is consumed even when the field is empty, so an empty field does
            // nothing; other actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(binding.commonSearchView.getText())) {
                    binding.commonSearchView.hideKeyboard();
                    search(binding.commonSearchView.getText());
                }
                return true;
            }
            
            return false;
        }
    };
    
    BaseQuickAdapter.OnItemClickListener suggestionClickListener = (adapter, view, position) -> {
        // A null item means the position no longer maps to a suggestion, so the tap is ignored.
        SuggestionList.Item item = suggestionAdapter.getItem(position);
        if (item == null) {
            return;
        }
        
        String word = item.getText();
        search(word);
        binding.commonSearchView.setSearchText(word, false);
        binding.commonSearchView.hideKeyboard();
        binding.llSearch.setVisibility(View.GONE);
        binding.llSearchResult.setVisibility(View.VISIBLE);
    };
    
    /**
     * Posted 800 ms after a search loads and removed in onDestroy, so it can't run on a destroyed
     * screen.
     */
    Runnable dismissDialogTask = () -> {
        dismissSearchDialog();
    };
    
    /**
     * Posted from onResume and removed in onDestroy.
     */
    private final Runnable focusInputTask = new Runnable() {
        @Override
        public void run() {
            binding.commonSearchView.showKeyboard();
        }
    };
    
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchBibleActivity.class);
        safeStartActivity(context, intent);
    }
    
    /**
     * Uses the application instance as the context, so the intent can be built without an
     * Activity.
     */
    public static Intent newIntent(int openedBookId) {
        Intent intent = new Intent(App.instance, SearchBibleActivity.class);
        intent.putExtra("openedBookId", openedBookId);
        return intent;
    }

    /**
     * The search_word extra makes onCreate search at once and stops onResume from refocusing the
     * input.
     */
    public static void startWithQuery(Context context, int openedBookId, String query) {
        Intent intent = new Intent(context, SearchBibleActivity.class);
        intent.putExtra("search_word", query);
        intent.putExtra("openedBookId", openedBookId);
        safeStartActivity(context, intent);
    }
    
    /**
     * The title shadow and empty view always show in the opposite state to the filter bar and the
     * result list.
     */
    private void setResultsVisible(boolean visible) {
        if (visible) {
            binding.viewTitleShadow.setVisibility(View.GONE);
            binding.emptyView.layout.setVisibility(View.GONE);
        } else {
            binding.viewTitleShadow.setVisibility(View.VISIBLE);
            binding.emptyView.layout.setVisibility(View.VISIBLE);
        }
        
        View[] views = new View[]{
                binding.testamentFilterAreaView,
                binding.testamentFilterTv,
                binding.testamentFilterArrowIv,
                binding.bookFilterAreaView,
                binding.bookFilterTv,
                binding.bookFilterArrowIv,
                binding.searchResultLine,
                binding.searchResultRv,
        };
        
        for (View view : views) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
    
    private void showResults(
            String[] keywords,
            IntArrayList results
    ) {
        // A null list becomes an empty one, so showResultList shows the empty view instead of a
        // list.
        if (results == null) {
            results = new IntArrayList();
        }
        binding.commonSearchView.hideKeyboard();
        showResultList(results, keywords);
        
        binding.llSearch.setVisibility(View.GONE);
        binding.llSearchResult.setVisibility(View.VISIBLE);
    }

    /**
     * Runs in the map step after observeOn, so the suggestion adapter changes on the main thread;
     * the hits pass through unchanged.
     */
    private IntArrayList applySuggestions(String query, IntArrayList results) {
        SuggestionList suggestions = SearchRepository.getSuggestionList(query);
        suggestionAdapter.setSuggestions(suggestions);
        return results;
    }
    
    private void onSearchLoaded(String[] keywords, String query, IntArrayList results) {
        // A null result is treated as zero hits, so results is never null after a search has
        // loaded.
        if (results == null) {
            results = new IntArrayList();
        }
        this.results = results;
        // The chosen books were those of the previous hits, so the book selection goes back to all
        // books; the testament filter still applies to the new hits.
        selectedBookIds = null;
        themeHelper.tintImageSrcIn(binding.bookFilterArrowIv, AttrIds.imageColor666, true);
        binding.bookFilterTv.setTextColor(themeHelper.getColor(AttrIds.commonTextContentLight));
        binding.bookFilterTv.setText(getString(StringResources.all_book));
        // The count toast and keyboard hide happen only when there is at least one hit; zero hits
        // leave the empty view to explain.
        if (this.results.getSize() > 0) {
            ToastUtil.showShortToast(getString(StringResources.results_placeholder, results.getSize() + ""));
            binding.commonSearchView.hideKeyboard();
        }
        // Filters with no book set and the current searchType; selectedBookIds was just cleared,
        // so both give the same result.
        SearchRepository.searchResults(results, null, searchType)
                .subscribe(filtered -> showResultList(filtered, keywords));
        
        AnalyzeHelper.getInstance().logSearchResultShow("bible_search_result_scr", query, "bible_search_scr");
        
        binding.llSearch.setVisibility(View.GONE);
        binding.llSearchResult.setVisibility(View.VISIBLE);
        searchDialog.setOnDismissListener(null);
        // The progress dialog stays on screen for 800 ms after the hits arrive, and the task is
        // cancelled in onDestroy.
        MainThread.postDelayed(dismissDialogTask, 800);
        
        // Built from the unfiltered hits so the book popup offers every book that has a hit,
        // whatever filter is in place.
        resultFilter = SearchRepository.createResultFilter(this.results);
        suggestionAdapter.notifyDataSetChanged();
    }

    private void dismissSearchDialog() {
        if (searchDialog != null) {
            searchDialog.dismiss();
        }
    }
    
    private void onBackClick(View view) {
        closeActivity();
    }
    
    private void onClearClick(View view) {
        clearQuery();
    }
    
    private void onHistoryClearClick(View view) {
        clearSearchHistory();
    }
    
    /**
     * historyRv gets its adapter only here, once loadAllSuggestions emits; until then the history
     * list has no adapter.
     */
    private void showSuggestions(SuggestionList suggestions) {
        suggestionAdapter.setSuggestions(suggestions);
        binding.historyRv.setAdapter(suggestionAdapter);
    }
    
    /**
     * Returns Unit because the search view's clear listener is a Kotlin function type.
     */
    private Unit onQueryCleared() {
        showSearchHistory();
        return null;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SearchBibleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());

        binding.topBarBackIv.setOnClickListener(this::onBackClick);
        binding.tvGo.setOnClickListener(this::onClearClick);

        binding.tvClearHis.setOnClickListener(this::onHistoryClearClick);
        // The history panel starts hidden when no search history is saved.
        String searchHistory = PrefsHelper.getString(Prefkey.searchHistory, null);
        if (TextUtils.isEmpty(searchHistory)) {
            binding.llSearch.setVisibility(View.GONE);
        }
        suggestionAdapter = new SuggestionAdapter(new ArrayList<>());
        suggestionAdapter.setOnItemClickListener(suggestionClickListener);
        binding.historyRv.setLayoutManager(new LinearLayoutManager(this));
        SearchRepository.loadAllSuggestions().subscribe(this::showSuggestions);
        binding.historyRv.addOnScrollListener(scrollListener);

        binding.commonSearchView.setOnEditorActionListener(editorActionListener);

        binding.commonSearchView.setClearListener(this::onQueryCleared);
        binding.commonSearchView.setEditEmptyListener(onAlertColorChanged);

        // tvGo starts disabled and is enabled only through onAlertColorChanged.
        binding.tvGo.setEnabled(false);
        
        binding.testamentFilterAreaView.setOnClickListener(view -> showTypeMenu(view));
        binding.bookFilterAreaView.setOnClickListener(view -> showBookMenu(view));
        
        // The search engine is set up before the starting-query search just below can use it.
        SearchEngine.init();

        String searchTitle = getIntent().getStringExtra("search_word");
        if (!TextUtils.isEmpty(searchTitle)) {
            search(searchTitle);
            binding.commonSearchView.setSearchText(searchTitle, false);
            
            binding.llSearch.setVisibility(View.GONE);
            binding.llSearchResult.setVisibility(View.VISIBLE);
        } else {
            // With no starting query the keyboard is asked for at once, and pendingFocus shows it
            // again once the window has focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            pendingFocus = true;
        }
        
        Glide.with(this)
                .load(DrawableIds.icon_empty_earch)
                .into(binding.emptyView.emptyIv);
        binding.emptyView.emptyTv.setText(StringResources.no_bible_search_result);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainThread.removeCallbacks(dismissDialogTask);
        MainThread.removeCallbacks(focusInputTask);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // isSoftInputVisible is read here, while the keyboard state still reflects the user's last
        // view.
        shouldRefocus = WindowHelper.isSoftInputVisible(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The 200 ms delay lets the window settle before the keyboard is requested; a starting
        // query suppresses this.
        if (shouldRefocus && TextUtils.isEmpty(getIntent().getStringExtra("search_word"))) {
            MainThread.postDelayed(focusInputTask, 200);
        }
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && pendingFocus) {
            // Cleared before showing the keyboard, so later focus changes don't reopen it.
            pendingFocus = false;
            binding.commonSearchView.showKeyboard();
        }
    }
    
    public void closeActivity() {
        binding.commonSearchView.hideKeyboard();
        finish();
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    /**
     * Bound to the tvGo button: it runs search on the current text, hides the keyboard and hides
     * the cursor.
     */
    public void clearQuery() {
        binding.commonSearchView.hideKeyboard();
        search(binding.commonSearchView.getText());
        binding.commonSearchView.setCursorVisible(false);
    }
    
    public void showSearchHistory() {
        binding.viewTitleShadow.setVisibility(View.VISIBLE);
        String history = PrefsHelper.getString(Prefkey.searchHistory, null);
        // The history panel is shown only when saved history exists, and the result panel is
        // hidden either way.
        if (TextUtils.isEmpty(history)) {
            binding.llSearch.setVisibility(View.GONE);
        } else {
            binding.llSearch.setVisibility(View.VISIBLE);
        }
        
        binding.llSearchResult.setVisibility(View.GONE);
    }
    
    public void clearSearchHistory() {
        // Only the saved preference and the panel change; the suggestion adapter keeps its current
        // items.
        PrefsHelper.putString(Prefkey.searchHistory, null);
        binding.llSearch.setVisibility(View.GONE);
    }
    
    public void showResultList(IntArrayList results, String[] keywords) {
        // Null or empty hits switch to the empty view and stop before any adapter is built.
        if (results == null || results.getSize() <= 0) {
            setResultsVisible(false);
            return;
        }
        
        setResultsVisible(true);
        // A new layout manager and adapter are set on every call, so the previous list is fully
        // replaced.
        binding.searchResultRv.setLayoutManager(new LinearLayoutManager(this));
        
        final BaseQuickAdapter adapter = new SearchResultAdapter(
                binding.searchResultRv, results, keywords);
        binding.searchResultRv.setAdapter(adapter);
        
        binding.emptyView.layout.setVisibility(View.GONE);
        
        // The listener captures this call's filtered list, so a tapped position maps into the list
        // on screen, not into the unfiltered hits.
        adapter.setOnItemClickListener((ad, view, position) -> {
            onResultClick(results, ad, view, position);
        });
    }
    
    private void onResultClick(IntArrayList results, BaseQuickAdapter ad, View view1, int position) {
        // The ari is split into book, chapter and verse to open that verse; the event is posted
        // before finish so the reader gets it as this screen closes.
        int ari = results.get(position);
        ReadBook readBook = new ReadBook(AriUtils.getBook(ari), AriUtils.getChapter(ari), AriUtils.getVerse(ari));
        ReadBookEntry entry = new ReadBookEntry(readBook, "search_word");
        EventBusHelper.getInstance().post(entry);
        finish();
    }
    
    private void applyTypeFilter(FilterType filterType) {
        Logger2.log(TAG, "selectFilter: " + filterType);
        // The book list depends on the testament type, so any book choice is dropped and its label
        // goes back to all books.
        selectedBookIds = null;
        themeHelper.tintImageSrcIn(binding.bookFilterArrowIv, AttrIds.imageColor666, true);
        binding.bookFilterTv.setTextColor(themeHelper.getColor(AttrIds.commonTextContentLight));
        binding.bookFilterTv.setText(getString(StringResources.all_book));
        
        themeHelper.tintImageSrcIn(binding.testamentFilterArrowIv, AttrIds.commonThemeGreen, true);
        binding.testamentFilterTv.setText(filterType.getLabel());
        binding.testamentFilterTv.setTextColor(themeHelper.getColor(AttrIds.commonThemeGreen));
        
        selectedBookIds = null;
        // The new type takes effect in refreshResults and decides which book list showBookMenu
        // offers next.
        searchType = filterType.getType();
        refreshResults();
    }
    
    private Unit applyBookFilter(LinkedHashSet<Integer> bookIds) {
        themeHelper.tintImageSrcIn(binding.bookFilterArrowIv, AttrIds.commonThemeGreen, true);
        selectedBookIds = bookIds;
        binding.bookFilterTv.setTextColor(themeHelper.getColor(AttrIds.commonThemeGreen));
        
        // An empty set shows the all-books label; for example, three books chosen gives the
        // book_with_count text with "3".
        String desc = selectedBookIds.size() == 0 ? getString(StringResources.all_book) : getString(StringResources.book_with_count, String.valueOf(selectedBookIds.size()));
        binding.bookFilterTv.setText(desc);
        refreshResults();
        return null;
    }
    
    private void updateBackground(boolean visible) {
        // Called by both popups as they show and hide; true paints the top bar and both filter
        // areas with the alert background.
        if (visible) {
            binding.topBgView.setBackgroundColor(themeHelper.getColor(AttrIds.commonAlertBackground));
            binding.testamentFilterAreaView.setBackgroundColor(themeHelper.getColor(AttrIds.commonAlertBackground));
            binding.testamentFilterAreaView.setBackgroundColor(themeHelper.getColor(AttrIds.commonAlertBackground));
            binding.bookFilterAreaView.setBackgroundColor(themeHelper.getColor(AttrIds.commonAlertBackground));
        } else {
            binding.topBgView.setBackgroundColor(themeHelper.getColor(AttrIds.commonNavbarBackgroundWhite));
            binding.testamentFilterAreaView.setBackgroundColor(themeHelper.getColor(AttrIds.commonNavbarBackgroundWhite));
            binding.testamentFilterAreaView.setBackgroundColor(themeHelper.getColor(AttrIds.commonNavbarBackgroundWhite));
            binding.bookFilterAreaView.setBackgroundColor(themeHelper.getColor(AttrIds.commonNavbarBackgroundWhite));
        }
    }
    
    private void showBookMenu(View anchorView) {
        // Created once and reused; the listeners are attached only at creation.
        if (bookPopup == null) {
            bookPopup = new BookFilterPopup(this);
            bookPopup.setBackgroundView(binding.popwindowBgView);
            bookPopup.setArrowView(binding.bookFilterArrowIv);
            bookPopup.setShowListener(this::updateBackground);
            bookPopup.setResultListener(this::applyBookFilter);
        }
        
        // The book list is chosen again on every open from the current searchType, with the
        // current selection passed in so it stays checked.
        if (searchType == 1) {
            bookPopup.setBooks(resultFilter.getFirstBooks(), selectedBookIds);
        } else if (searchType == 2) {
            bookPopup.setBooks(resultFilter.getSecondBooks(), selectedBookIds);
        } else {
            bookPopup.setBooks(resultFilter.getDefaultBooks(), selectedBookIds);
        }
        
        bookPopup.show(anchorView);
    }
    
    private void showTypeMenu(View anchorView) {
        if (typePopup == null) {
            typePopup = new TestamentFilterPopup(this);
            typePopup.setBackgroundView(binding.popwindowBgView);
            typePopup.setArrowView(binding.testamentFilterArrowIv);
            typePopup.setShowListener(this::updateBackground);
            typePopup.setTestamentListener(this::applyTypeFilter);
        }
        // Like the book popup, it is created on first use and keeps its listeners afterwards.
        typePopup.show(anchorView);
    }
    
    protected void refreshResults() {
        // Does nothing when no search has loaded or the last one found no hits, since there is
        // nothing to filter.
        if (results == null) {
            return;
        }
        if (results.getSize() <= 0) {
            return;
        }
        final String[] keywords = SearchQueryUtil.parseSearchQuery(currentQuery);
        // Filters the stored hits with the current book set and type; no new verse search is run.
        SearchRepository.searchResults(this.results, selectedBookIds, searchType)
                .subscribe(searchResults -> showResults(keywords, searchResults));
    }
    
    protected void search(String queryItem) {
        // A blank or all-whitespace query is ignored, leaving the screen as it is.
        if (queryItem.trim().length() == 0) {
            return;
        }
        
        // Queries with any of these characters are rejected before a search starts; for example
        // "faith+hope" shows the error toast and currentQuery keeps its old value.
        if (queryItem.contains("+") || queryItem.contains("\"") ||
                queryItem.contains("@") || queryItem.contains("$") ||
                queryItem.contains("^")) {
            ToastUtil.showLongToast("Input error, please re-enter");
            binding.commonSearchView.hideKeyboard();
            return;
        }
        
        
        // Stored only after the checks, so refreshResults always parses the last accepted query.
        currentQuery = queryItem;
        final String[] parseSearchQuery = SearchQueryUtil.parseSearchQuery(queryItem);
        
        if (searchDialog == null) {
            boolean isDarkMode = ThemeManager.getInstance().isDarkMode();
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                    .theme(isDarkMode ? Theme.DARK : Theme.LIGHT)
                    .content(getString(StringResources.search_searching_tokens, Arrays.toString(parseSearchQuery)))
                    .cancelable(false);
            searchDialog = builder.progress(true, 0).build();
        }
        searchDialog.show();
        // The empty view is hidden while searching, so a previous zero-hit message doesn't show
        // behind the dialog.
        binding.emptyView.layout.setVisibility(View.GONE);
        
        SearchRepository.searchVerses(queryItem)
                .observeOn(SchedulerHelper.mainThread())
                .map(results -> applySuggestions(queryItem, results))
                .subscribe(result -> onSearchLoaded(parseSearchQuery, queryItem, result), throwable -> {
                    // On failure only the dialog is dismissed; results and the filters keep the
                    // previous search's state.
                    throwable.printStackTrace();
                    dismissSearchDialog();
                });
    }

    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped instead of starting an activity.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
