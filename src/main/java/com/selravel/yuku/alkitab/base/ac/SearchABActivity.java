/*
 * Runs Bible text searches over two book sets and hands the results to the two result fragments
 * through EventHub. search validates the query, then on a computation thread records it in history
 * and searches the range that loadSelectedBooks builds from preferences. Back on the main thread,
 * onSearchResults posts those ids as a BookOnlySearchResultEvent and starts searchBookOnly. That
 * search covers only the book passed in the starting intent, uses the search box text, and posts
 * an AllSearchResultEvent. Both background searches lock the activity, so they run one at a time.
 * History is stored as Gson JSON in preferences, capped at twenty entries, and listed through a
 * cursor adapter.
 */
package com.selravel.yuku.alkitab.base.ac;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.minovex.library.base.KeyboardUtil;
import com.selravel.utils.ToastHelper;
import com.minovex.library.base.MainHandler;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.velberia.model.Version;
import com.minovex.library.base.ViewUtil;
import com.selravel.yuku.alkitab.base.fr.AllSearchResultFragment;
import com.selravel.yuku.alkitab.base.fr.BookOnlyFragment;
import com.selravel.yuku.alkitab.base.model.MVersionInternal;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.util.QueryTokenizer;
import com.selravel.yuku.alkitab.base.util.SearchEngine;

import app.batchdownload.TabPagerAdapter;
import app.common.event.AllSearchResultEvent;
import core.app.event.EventHub;
import app.common.event.SearchRangeChangedEvent;
import app.common.event.BookOnlySearchResultEvent;
import common.app.prefs.AppPrefs;
import com.selravel.manager.BibleManager;
import app.common.theme.NightModeManager;
import common.app.bible.data.version.BibleVersionStore;
import core.app.version.bible.data.TextHelper;
import com.minovex.analytics.core.Analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kjv.bible.kingjamesbible.R;
import kjv.bible.kingjamesbible.databinding.ActivitySearchAbBinding;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchABActivity extends BaseActivity {

    /**
     * Book id from the starting intent, or -1 when none was given; it names the second tab and,
     * when set, is the only key in selectedNewBooks.
     */
    private int openedBookId;
    private ActivitySearchAbBinding binding;
    /**
     * allResultCount is set by postAllResults from the single-book search, and bookOnlyResultCount
     * by onSearchResults from the range search; both feed the page-change toasts.
     */
    private int allResultCount, bookOnlyResultCount;

    /**
     * Search range filled by loadSelectedBooks with keys 0 to 65 marked true according to two
     * preferences. buildQuery passes this set to SearchEngine, and search checks it for any true
     * value.
     */
    private final SparseBooleanArray selectedOldBooks = new SparseBooleanArray();
    /**
     * Holds only openedBookId when one was passed; buildQueryFromInput searches this set.
     */
    private final SparseBooleanArray selectedNewBooks = new SparseBooleanArray();
    private String versionId;
    private Version version;

    private HistoryCursorAdapter historyAdapter;
    /**
     * Keyboard visibility recorded in onPause; it starts true so the first onResume can bring the
     * keyboard up.
     */
    private boolean shouldShowKeyboard = true;
    MaterialDialog progressDialog;
    private TabPagerAdapter pagerAdapter;
    private AllSearchResultFragment allResultFragment;
    private BookOnlyFragment bookOnlyFragment;

    /**
     * Null ids are treated as an empty list, so allResultCount becomes 0. When nothing matched,
     * the event carries null rather than an empty list.
     */
    private void postAllResults(String[] tokens, IntArrayList allVerseIds) {

        if (allVerseIds == null) allVerseIds = new IntArrayList();
        allResultCount = allVerseIds.size();

        if (allVerseIds.size() > 0) {
            EventHub.post(new AllSearchResultEvent(allVerseIds, tokens));
        } else {
            // send empty and no result
            EventHub.post(new AllSearchResultEvent(null, tokens));
        }
    }

    public static void start(Context context, int bookId, String word) {
        Intent intent = new Intent(context, SearchABActivity.class);
        intent.putExtra("search_word", word);
        intent.putExtra("openedBookId", bookId);
        context.startActivity(intent);
    }

    /**
     * On recreation the fragment manager is asked for fragments saved under their simple class
     * names, and any not found is created new. Tab 0 is allResultFragment and tab 1 is
     * bookOnlyFragment, titled with the opened book's name.
     */
    private void setupViewPager(ViewPager viewPager, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            allResultFragment = (AllSearchResultFragment) getSupportFragmentManager().getFragment(savedInstanceState, AllSearchResultFragment.class.getSimpleName());
            bookOnlyFragment = (BookOnlyFragment) getSupportFragmentManager().getFragment(savedInstanceState, BookOnlyFragment.class.getSimpleName());
        }

        if(allResultFragment==null){
            allResultFragment = new AllSearchResultFragment();
        }

        if(bookOnlyFragment==null){
            bookOnlyFragment = new BookOnlyFragment();
        }

        pagerAdapter.addFragment(allResultFragment, App.instance.getString(R.string.all));
        String bookName = BibleManager.getInstance().getBookName(openedBookId);
        pagerAdapter.addFragment(bookOnlyFragment, App.instance.getString(R.string.only, bookName));

        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 holds bookOnlyFragment; its toast shows allResultCount, which
                // postAllResults fills from the single-book search, while page 0 shows
                // bookOnlyResultCount from the range search. A count of 0 shows no toast.
                if (position == 1) {
                    if (allResultCount > 0) {
                        ToastHelper.show(getString(R.string.results_placeholder, allResultCount + ""));
                    }
                } else {
                    if (bookOnlyResultCount > 0) {
                        ToastHelper.show(getString(R.string.results_placeholder, bookOnlyResultCount + ""));
                    }
                }
            }
        });
    }

    /**
     * Gson form of the stored history: the list and each query are both serialized under the key
     * a, and addToHistory keeps the items newest first.
     */
    private static class SearchHistory {
        @SerializedName("a")
        public List<HistoryItem> items = new ArrayList<>();
        static class HistoryItem {
            @SerializedName("a")
            String query;
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    private void onBackClicked(View view) {
        closeSearch();
    }

    private void onSearchClicked(View view) {
        performSearch();
    }

    private void onClearTextClicked(View view) {
        clearInput();
    }

    private void onClearHistoryClicked(View view) {
        clearHistory();
    }

    /**
     * The cursor row at the clicked position supplies the query; a missing cursor or an
     * out-of-range position does nothing. The query is searched, put in the box with the caret at
     * its end, and the results panel replaces history.
     */
    private void onHistoryItemClicked(AdapterView<?> parent, View view, int position, long id) {
        Cursor c = historyAdapter.getCursor();
        if (c == null) return;
        if (!c.moveToPosition(position)) return;
        final String query = c.getString(c.getColumnIndexOrThrow("query_string"));
        search(query);
        binding.searchEdit.setText(query);
        binding.searchEdit.setSelection(query.length());
        binding.searchEdit.setCursorVisible(false);
        KeyboardUtil.hide(this, binding.searchEdit);
        binding.historyLayout.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Consumes the keyboard search action even when the box is empty, so nothing else handles it;
     * any other action returns false and keeps the default handling.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(binding.searchEdit.getText().toString())) {
                KeyboardUtil.hide(this, binding.searchEdit);
                search(binding.searchEdit.getText().toString());
            }
            return true;
        }
        return false;
    }

    /**
     * Tapping the box shows the caret again and moves it to the end of the existing text.
     */
    private void onSearchBoxClicked(View view) {
        binding.searchEdit.setCursorVisible(true);
        binding.searchEdit.setSelection(binding.searchEdit.getText().toString().length());
    }

    private void showKeyboard() {
        KeyboardUtil.show(this, binding.searchEdit);
    }

    /**
     * Runs on a computation thread. The query is added to history first, and the adapter posts its
     * cursor swap to the UI thread itself. The search uses the query argument and the
     * selectedOldBooks range, emits one id list and completes.
     */
    private void searchAllInBackground(String query, Subscriber<? super IntArrayList> subscriber) {
        historyAdapter.setHistory(addToHistory(query));
        //compute
        synchronized (SearchABActivity.this) {
            if (isInternalVersion()) {
                final IntArrayList verseIds = SearchEngine.searchInternal(version, buildQuery(query));
                subscriber.onNext(verseIds);
            } else {
                final IntArrayList verseIds = SearchEngine.searchExternal(version, buildQuery(query));
                subscriber.onNext(verseIds);
            }
        }
        subscriber.onCompleted();

    }

    /**
     * Runs on the main thread with the range search's ids. A non-empty result toasts its count and
     * hides the keyboard. The single-book search is then chained, and the progress dialog is
     * dismissed 800 ms later through hideDialogRunnable.
     */
    private void onSearchResults(String[] tokens, String query, IntArrayList verseIds) {

        if (verseIds == null) verseIds = new IntArrayList();
        bookOnlyResultCount = verseIds.size();

        if (verseIds.size() > 0) {
            ToastHelper.show(getString(R.string.results_placeholder, bookOnlyResultCount + ""));
            KeyboardUtil.hide(this, binding.searchEdit);
            EventHub.post(new BookOnlySearchResultEvent(verseIds, tokens));
        } else {
            // send empty and no result
            EventHub.post(new BookOnlySearchResultEvent(null, tokens));
        }

        Analytics.getInstance().trackScreen("bible_search_result_scr", query, "bible_search_scr");
        searchBookOnly(query);

        binding.historyLayout.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.VISIBLE);
        progressDialog.setOnDismissListener(null);
        MainHandler.postDelayed(hideDialogRunnable, 800L);
    }

    /**
     * Kept in a field so onDestroy can remove this same instance from MainHandler.
     */
    Runnable hideDialogRunnable = () -> dismissDialog();

    /**
     * Unlike searchAllInBackground, this reads the query text from the search box when it runs,
     * searches selectedNewBooks and adds nothing to history.
     */
    private void searchBookOnlyInBackground(Subscriber<? super IntArrayList> subscriber) {

        // Both background searches lock on the activity, so a range search and a single-book
        // search never run SearchEngine at the same time.
        synchronized (SearchABActivity.this) {
            if (isInternalVersion()) {
                final IntArrayList verseIds = SearchEngine.searchInternal(version, buildQueryFromInput());
                subscriber.onNext(verseIds);
            } else {
                final IntArrayList verseIds = SearchEngine.searchExternal(version, buildQueryFromInput());
                subscriber.onNext(verseIds);
            }
        }
        subscriber.onCompleted();

    }

    /**
     * Returns an empty history when no JSON is stored; otherwise it parses the stored JSON with
     * the app's Gson.
     */
    SearchHistory loadHistory() {
        SearchHistory res;
        String json = AppPrefs.getString(Prefkey.searchHistory, null);
        if (json == null) {
            res = new SearchHistory();
        } else {
            Gson gson = App.getGson();
            res = gson.fromJson(json, SearchHistory.class);
        }
        return res;
    }

    public void closeSearch() {
        KeyboardUtil.hide(this, binding.searchEdit);
        finish();
    }

    /**
     * The history panel reappears only if stored history JSON is non-empty; the results panel is
     * always hidden.
     */
    public void clearInput() {
        String json = AppPrefs.getString(Prefkey.searchHistory, null);
        binding.searchEdit.setText("");
        binding.searchEdit.setCursorVisible(true);
        if (TextUtils.isEmpty(json)) {
            binding.historyLayout.setVisibility(View.GONE);
        } else {
            binding.historyLayout.setVisibility(View.VISIBLE);
        }
        binding.resultLayout.setVisibility(View.GONE);
    }

    /**
     * Only the stored value and the panel change; the adapter keeps its current rows until
     * setHistory runs again.
     */
    public void clearHistory() {
        AppPrefs.putString(Prefkey.searchHistory, null);
        binding.historyLayout.setVisibility(View.GONE);
    }

    public void performSearch() {
        KeyboardUtil.hide(this, binding.searchEdit);
        search(binding.searchEdit.getText().toString());
        binding.searchEdit.setCursorVisible(false);
    }

    void saveHistory(SearchHistory history) {
        Gson gson = App.getGson();
        String json = gson.toJson(history);
        AppPrefs.putString(Prefkey.searchHistory, json);
    }


    /**
     * Entry point for every search. Blank queries are ignored. A query containing a plus sign, a
     * double quote, @, $ or ^ is rejected with a toast before any work starts.
     */
    protected void search(String query) {

        if (query.trim().length() == 0) {
            return;
        }

        if (query.contains("+") || query.contains("\"") || query.contains("@") || query.contains("$") || query.contains("^")) {
            ToastHelper.showMessage("Input error, please re-enter");
            KeyboardUtil.hide(this, binding.searchEdit);
            return;
        }

        // With both range preferences off, selectedOldBooks has no true value. The range search is
        // then skipped, an empty result with no tokens is posted for it, and only the single-book
        // search runs, without the progress dialog.
        if (selectedOldBooks.indexOfValue(true) < 0) {
            //empty books selected
            binding.historyLayout.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.VISIBLE);
            EventHub.post(new BookOnlySearchResultEvent(null, new String[0]));
            searchBookOnly(query);
            return;
        }

        final String[] tokens = QueryTokenizer.tokenize(query);
        // The dialog is built once per activity, so its text keeps the tokens of the first search
        // that built it.
        if (progressDialog == null) {
            MaterialDialog.Builder pdb = new MaterialDialog.Builder(this);
            pdb.content(getString(R.string.search_searching_tokens, Arrays.toString(tokens)));
            pdb.cancelable(false);
            pdb.progress(true, 0);
            progressDialog = pdb.build();
        }
        progressDialog.show();
        // search on a background thread, handle the result on the main thread
        Observable.create((Subscriber<? super IntArrayList> subscriber) -> {
            searchAllInBackground(query, subscriber);
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((IntArrayList verseIds) -> {
            onSearchResults(tokens, query, verseIds);
        });
    }

    /**
     * Repeats the blank and character checks from search, then runs searchBookOnlyInBackground and
     * passes its ids to postAllResults on the main thread. The tokens come from the query
     * argument, while the searched text comes from the search box.
     */
    protected void searchBookOnly(String query) {
        if (query.trim().length() == 0) {
            return;
        }

        if (query.contains("+") || query.contains("\"") || query.contains("@") || query.contains("$") || query.contains("^")) {
            ToastHelper.showMessage("Input error, please re-enter");
            KeyboardUtil.hide(this, binding.searchEdit);
            return;
        }

        final String[] tokens = QueryTokenizer.tokenize(query);
        Observable
                .create((Subscriber<? super IntArrayList> subscriber) -> {
                    searchBookOnlyInBackground(subscriber);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allVerseIds -> postAllResults(tokens, allVerseIds));
    }

    /**
     * Rebuilds the range from two preferences that default to 1. key_search_select_old marks ids 0
     * to 38 and key_search_select_new marks ids 39 to 65, both in selectedOldBooks. Example: old
     * set to 0 and new set to 1 leave 27 true keys, 39 through 65.
     */
    protected void loadSelectedBooks() {
        boolean selected;
        selectedOldBooks.clear();
        //old
        selected = AppPrefs.getInt("key_search_select_old", 1) == 1;
        if (selected) {
            //select all
            for (int i = 0; i < 39; i++) {
                selectedOldBooks.put(i, true);
            }
        }
        //new
        selected = AppPrefs.getInt("key_search_select_new", 1) == 1;
        if (selected) {
            //select all
            for (int i = 39; i < 66; i++) {
                selectedOldBooks.put(i, true);
            }
        }
    }

    /**
     * A null versionId counts as the internal version, so searches use searchInternal unless a
     * different version id is active.
     */
    boolean isInternalVersion() {
        return versionId == null || versionId.equals(MVersionInternal.getVersionInternalId());
    }

    /**
     * Removes every entry that TextHelper.isSame matches to the query, walking backwards so
     * removals do not shift indices still to be visited. The query is then put at index 0, the
     * list is trimmed to 20 and the result is saved. Example: 20 stored entries without a match
     * grow to 21, and the oldest is dropped.
     */
    SearchHistory addToHistory(String query) {
        SearchHistory history = loadHistory();
        // remove existing lines
        for (int i = history.items.size() - 1; i >= 0; i--) {
            if (TextHelper.isSame(history.items.get(i).query, query)) {
                history.items.remove(i);
            }
        }
        {
            SearchHistory.HistoryItem item = new SearchHistory.HistoryItem();
            item.query = query;
            history.items.add(0, item);
        }
        // limit history
        while (history.items.size() > 20) {
            history.items.remove(history.items.size() - 1);
        }
        saveHistory(history);
        return history;
    }

    /**
     * Range query: q.books refers to the selectedOldBooks object itself, so a later
     * loadSelectedBooks call changes the same set.
     */
    protected SearchEngine.Query buildQuery(String query) {
        SearchEngine.Query q = new SearchEngine.Query();
        q.text = query;
        q.books = selectedOldBooks;
        return q;
    }

    protected SearchEngine.Query buildQueryFromInput() {
        SearchEngine.Query q = new SearchEngine.Query();
        q.text = binding.searchEdit.getText().toString();
        q.books = selectedNewBooks;
        return q;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchAbBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());

        if (!EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().register(this);
        }

        // -1 means no book was passed, in which case selectedNewBooks stays empty.
        openedBookId = getIntent().getIntExtra("openedBookId", -1);

        if (openedBookId != -1) {
            selectedNewBooks.put(openedBookId, true);
        }
        // Read once at creation; these fields are assigned nowhere else, so every search in this
        // activity uses them.
        version = BibleVersionStore.activeVersion;
        versionId = BibleVersionStore.activeVersionId;
        loadSelectedBooks();

        binding.backBtn.setOnClickListener(v -> onBackClicked(v));
        binding.searchBtn.setOnClickListener(v -> onSearchClicked(v));
        binding.clearBtn.setOnClickListener(v -> onClearTextClicked(v));
        binding.clearHistoryBtn.setOnClickListener(v -> onClearHistoryClicked(v));
        // The history panel starts hidden when no history JSON is stored.
        if (TextUtils.isEmpty(AppPrefs.getString(Prefkey.searchHistory, null))) {
            binding.historyLayout.setVisibility(View.GONE);
        }
        historyAdapter = new HistoryCursorAdapter();

        historyAdapter.setHistory(loadHistory());

        binding.historyList.setAdapter(historyAdapter);
        binding.historyList.setOnItemClickListener((parent, view, position, id) -> onHistoryItemClicked(parent, view, position, id));

        binding.searchEdit.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));

        binding.historyList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                KeyboardUtil.hide(SearchABActivity.this, binding.searchEdit);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        binding.searchEdit.setOnClickListener(v -> onSearchBoxClicked(v));

        // The search button stays disabled until the text watcher sees non-empty text.
        binding.searchBtn.setEnabled(false);
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

                // Non-empty text shows the clear button and makes the search button visible, green
                // and enabled. Empty text makes the clear button invisible and greys and disables
                // the search button, leaving its visibility as it was.
                if (!TextUtils.isEmpty(sequence)) {
                    binding.clearBtn.setVisibility(View.VISIBLE);
                    binding.searchBtn.setVisibility(View.VISIBLE);
                    binding.searchBtn.setTextColor(Color.parseColor("#6fbb56"));
                    binding.searchBtn.setEnabled(true);

                } else {
                    binding.clearBtn.setVisibility(View.INVISIBLE);
                    binding.searchBtn.setTextColor(Color.parseColor("#999999"));
                    binding.searchBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Created before setupViewPager, which adds both fragments to it.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        setupViewPager(binding.viewPager, savedInstanceState);
        binding.tabLayout.setTabSpaceEqual(true);
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            binding.tabLayout.getTitleView(i).setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
        binding.tabLayout.setViewPager(binding.viewPager);
        // Colours follow the reading theme: night, yellow, or white by default.
        if (NightModeManager.getInstance().isNightMode()) {
            binding.rootLayout.setBackgroundColor(getResources().getColor(R.color.bible_night));
            binding.headerLayout.setBackgroundColor(getResources().getColor(R.color.bible_night_1));
            binding.tabLayout.setBackgroundColor(getResources().getColor(R.color.bible_night_1));
            binding.titleText.setTextColor(Color.WHITE);
        } else if (NightModeManager.getInstance().isYellowMode()) {
            binding.rootLayout.setBackgroundColor(getResources().getColor(R.color.bible_yellow));
            binding.headerLayout.setBackgroundColor(getResources().getColor(R.color.bible_yellow_1));
            binding.tabLayout.setBackgroundColor(getResources().getColor(R.color.bible_yellow_1));
            binding.titleText.setTextColor(Color.parseColor("#333333"));
        } else {
            binding.rootLayout.setBackgroundColor(Color.WHITE);
            binding.headerLayout.setBackgroundColor(Color.WHITE);
            binding.tabLayout.setBackgroundColor(Color.WHITE);
            binding.titleText.setTextColor(Color.parseColor("#333333"));
        }

        // SearchEngine.prepare runs only for the internal version, the case in which
        // searchInternal is used.
        if (isInternalVersion()) {
            SearchEngine.prepare();
        }

        // An initial query from the intent starts a search at once and fills the box; onResume
        // then skips showing the keyboard.
        String query = getIntent().getStringExtra("search_word");
        if (!TextUtils.isEmpty(query)) {
            search(query);
            binding.searchEdit.setText(query);
            binding.searchEdit.setSelection(query.length());
            binding.searchEdit.setCursorVisible(false);
            binding.historyLayout.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().unregister(this);
        }
        // Drops a pending dialog dismissal so it does not run after the activity is destroyed.
        MainHandler.remove(hideDialogRunnable);
    }

    @Subscribe
    public void onEvent(Object object) {
        // A range change reloads the preferences into selectedOldBooks and reruns the current box
        // text; other events are ignored.
        if (object instanceof SearchRangeChangedEvent) {
            loadSelectedBooks();
            if (!TextUtils.isEmpty(binding.searchEdit.getText().toString())) {
                search(binding.searchEdit.getText().toString());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        shouldShowKeyboard = KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Show the keyboard again only when no initial query was passed.
        if (TextUtils.isEmpty(getIntent().getStringExtra("search_word")) && shouldShowKeyboard) {
            MainHandler.postDelayed(this::showKeyboard, 200L);
        }
    }

    /**
     * Lists history through a two-column MatrixCursor. _id holds the item's list index, which
     * CursorAdapter requires. query_string holds the text that bindView, convertToString and the
     * click handler read.
     */
    private class HistoryCursorAdapter extends CursorAdapter {
        String filterText;
        List<SearchHistory.HistoryItem> historyItems = new ArrayList<>();

        HistoryCursorAdapter() {
            // Starts with no cursor and flags 0; rows appear only after setHistory swaps a cursor
            // in.
            super(App.instance, null, 0);
        }

        private void updateFilteredCursor() {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "query_string"});
            for (int i = 0; i < historyItems.size(); i++) {
                SearchHistory.HistoryItem item = historyItems.get(i);
                // With an empty or null filterText every item gets a row; otherwise only queries
                // that start with it are kept, compared in lower case under Locale.ROOT.
                if (!TextUtils.isEmpty(filterText)) {
                    if (!item.query.toLowerCase(Locale.ROOT).startsWith(filterText.toLowerCase(Locale.ROOT))) continue;
                }
                c.addRow(new Object[]{(long) i, item.query});
            }
            // setHistory is also called from the computation thread in searchAllInBackground, so
            // the swap is posted to the UI thread.
            runOnUiThread(() -> swapCursorOnUi(c));
        }

        private void swapCursorOnUi(MatrixCursor c) {
            swapCursor(c);
        }

        @Override
        public CharSequence convertToString(Cursor cursor) {
            return cursor.getString(cursor.getColumnIndexOrThrow("query_string"));
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            TextView text1 = ViewUtil.findChild(view, android.R.id.text1);
            text1.setText(cursor.getString(cursor.getColumnIndexOrThrow("query_string")));
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            return inflater.inflate(R.layout.item_search_ab_his, parent, false);
        }

        /**
         * Copies the history's items into the adapter's own list and rebuilds the cursor from
         * them.
         */
        public void setHistory(SearchHistory history) {
            historyItems.clear();
            historyItems.addAll(history.items);
            updateFilteredCursor();
        }
    }
}
