/*
 * Lets the user pick a book, chapter and verse across three pager pages, starting from the
 * ReadBook passed in the launching intent. Fragments on the pages report picks over the event bus.
 * A StatusEvent sets the book, resets chapter and verse to 1 and moves to page 1; a RangeEvent
 * sets the chapter and moves to page 2. The single readBook object is changed in place by these
 * events and read by the page listener, the header text and the confirm button. Confirming posts a
 * ReadBookEntry, records the pick in quick-search history and closes; any ReadBookEntry seen on
 * the bus, including one posted by the history screen, also closes this screen.
 */
package com.selravel.velberia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.bean.ReadBook;
import com.selravel.yuku.alkitab.base.util.TypefaceCache;

import app.batchdownload.TabPagerAdapter;

import marker.MarkerRepository;

import app.binding.ReadSearchBinding;

import login2.EmptyEventQ;
import events.EventBusUtils;
import login2.FlagEvent;
import login2.RangeEvent;
import login2.StatusEvent;

import app.velberia.ui.BibleLocateFragment;
import app.velberia.ui.ChapterFragment;
import app.velberia.ui.ChapterVerseFragment;

import org.greenrobot.eventbus.ThreadMode;

import prefs.PrefsHelper;

import app.reading.bean.ReadBookEntry;

import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

import app.storage.QuickSearchHistory;

public class ReadSearchActivity extends BaseActivity {

    private ReadSearchBinding binding;
    private ReadBook readBook;
    private BibleLocateFragment bookFragment;
    private ChapterFragment chapterFragment;
    private ChapterVerseFragment verseFragment;
    /**
     * Toggled by the sort button, persisted under "key_book_is_sort" and read back in onCreate
     * before the sort icon is first drawn.
     */
    boolean isBookSort = false;

    private void onBackClicked(View unused) {
        finish();
    }

    /**
     * Flips the flag, redraws the icon, persists it and broadcasts the new value in a FlagEvent so
     * subscribers can react without reading preferences.
     */
    private void onSortClicked(View unused) {
        isBookSort = !isBookSort;
        updateSortIcon();
        PrefsHelper.putBoolean("key_book_is_sort", isBookSort);
        EventBusUtils.post(new FlagEvent(isBookSort));
    }

    private void onHistoryClicked(View unused) {
        SearchHistoryActivity.start(ReadSearchActivity.this);
    }

    /**
     * This activity is itself subscribed, so the posted ReadBookEntry also reaches onEvent, which
     * finishes as well.
     */
    private void onOkClicked(View unused) {
        if (readBook != null) {
            EventBusUtils.getBus().post(new ReadBookEntry(readBook, "search_c_1"));
            navigateToVerse(readBook.bookId, readBook.chapter, readBook.verse);
            finish();
        }
    }

    public static void start(Context context, ReadBook information) {
        Intent starter = new Intent(context, ReadSearchActivity.class);
        starter.putExtra("search_information_read", information);
        context.startActivity(starter);
    }

    /**
     * Builds a separate ReadBook from the ids, so later changes to readBook do not change the
     * object handed to history; the book's short name is looked up here because the history list
     * displays it.
     */
    private void navigateToVerse(int bookId, int chapterId, int verseId) {
        ReadBook info = new ReadBook(bookId, chapterId, verseId);
        final String bookName = MarkerRepository.repository.getBook(bookId).shortName;
        info.setBookName(bookName);
        QuickSearchHistory.getInstance().addHistory(info);
    }

    private void updateSortIcon() {
        if (isBookSort) {
            binding.sortButton.setImageResource(DrawableIds.icon_bible_search_default_sort);
        } else {
            binding.sortButton.setImageResource(DrawableIds.search_sort);
        }
    }

    /**
     * Page order set by the addFragment calls below is what the rest of the class relies on: 0 is
     * book, 1 is chapter, 2 is verse. On restore the fragments the manager kept are reused, and
     * only missing ones are created from readBook, so restored pages are not duplicated.
     */
    public void setupViewPager(Bundle savedInstanceState) {
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        if (savedInstanceState != null) {
            bookFragment = (BibleLocateFragment) getSupportFragmentManager().getFragment(savedInstanceState, BibleLocateFragment.class.getSimpleName());
            chapterFragment = (ChapterFragment) getSupportFragmentManager().getFragment(savedInstanceState, ChapterFragment.class.getSimpleName());
            verseFragment = (ChapterVerseFragment) getSupportFragmentManager().getFragment(savedInstanceState, ChapterVerseFragment.class.getSimpleName());
        }
        if (bookFragment == null) {
            bookFragment = BibleLocateFragment.newInstance(readBook.bookId);
        }
        if (chapterFragment == null) {
            chapterFragment = ChapterFragment.newInstance(readBook.bookId, readBook.chapter);
        }
        if (verseFragment == null) {
            verseFragment = ChapterVerseFragment.newInstance(readBook.bookId, readBook.chapter, readBook.verse);
        }
        pagerAdapter.addFragment(bookFragment, App.appContext.getString(StringResources.book));
        pagerAdapter.addFragment(chapterFragment, App.appContext.getString(StringResources.chapter));
        pagerAdapter.addFragment(verseFragment, App.appContext.getString(StringResources.verse));
        binding.searchPager.setAdapter(pagerAdapter);
        binding.searchPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The sort button only applies to the book page
                if (!isNightMode()) {
                    // In night mode onCreate hides the button with GONE, and skipping this block
                    // keeps it hidden on every page change.
                    if (position != 0) {
                        binding.sortButton.setVisibility(View.INVISIBLE);
                    } else {
                        binding.sortButton.setVisibility(View.VISIBLE);
                    }
                }
                // Matches the initial styling in onCreate: the selected title is medium weight at
                // size 20, all others default weight at size 16.
                for (int i = 0; i < binding.searchTabs.getTabCount(); i++) {
                    if (position == i) {
                        binding.searchTabs.getTitleView(i).setTypeface(TypefaceCache.getSansSerifMedium());
                        binding.searchTabs.getTitleView(i).setTextSize(20);
                    } else {
                        binding.searchTabs.getTitleView(i).setTypeface(null);
                        binding.searchTabs.getTitleView(i).setTextSize(16);
                    }
                }
                // Header shows the current path so far; for example, with a book whose short name
                // is "Gen" and chapter 3, page 1 shows "Gen" and page 2 shows "Gen 3".
                if (position == 1) {
                    binding.bibleText.setText(MarkerRepository.repository.getBook(readBook.bookId).shortName);
                } else if (position == 2) {
                    String bookName = MarkerRepository.repository.getBook(readBook.bookId).shortName + " " + readBook.chapter;
                    binding.bibleText.setText(bookName);
                } else {
                    binding.bibleText.setText(getString(StringResources.choose_a_book));
                }
                EventBusUtils.post(new EmptyEventQ());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReadSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        if (!EventBusUtils.getBus().isRegistered(this)) {
            EventBusUtils.getBus().register(ReadSearchActivity.this);
        }

        // The null check must come before setupViewPager, which reads readBook's fields.
        readBook = (ReadBook) getIntent().getSerializableExtra("search_information_read");
        if (readBook == null) {
            finish();
            return;
        }
        // With three pages, this keeps every page's fragment alive while switching, so their state
        // is not rebuilt.
        binding.searchPager.setOffscreenPageLimit(3);
        setupViewPager(savedInstanceState);
        if (isNightMode()) {
            binding.historyButton.setVisibility(View.GONE);
            binding.sortButton.setVisibility(View.GONE);
        }
        binding.searchTabs.setTabSpaceEqual(true);
        binding.searchTabs.setViewPager(binding.searchPager);
        binding.searchTabs.setCurrentTab(0);
        // The strip's first child is expected to be a LinearLayout holding one RelativeLayout per
        // tab; each is cast and given a ripple background.
        if (binding.searchTabs.getChildCount() > 0) {
            LinearLayout mContentView = (LinearLayout) binding.searchTabs.getChildAt(0);
            Typeface typeface = TypefaceCache.getSanFranciscoMedium();
            binding.searchTabs.getTitleView(0).setTypeface(typeface);
            // Highlight the first tab and give every tab a borderless ripple background
            for (int i = 0; i < binding.searchTabs.getTabCount(); i++) {
                if (i == 0) {
                    binding.searchTabs.getTitleView(i).setTypeface(typeface);
                    binding.searchTabs.getTitleView(i).setTextSize(20);
                } else {
                    binding.searchTabs.getTitleView(i).setTypeface(null);
                    binding.searchTabs.getTitleView(i).setTextSize(16);
                }
                TypedValue outValue = new TypedValue();
                getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
                RelativeLayout relativeLayout = (RelativeLayout) mContentView.getChildAt(i);
                relativeLayout.setBackgroundResource(outValue.resourceId);
            }
        }
        binding.backButton.setOnClickListener(this::onBackClicked);
        // Restored before updateSortIcon so the icon reflects the saved preference on first draw.
        isBookSort = PrefsHelper.getBoolean("key_book_is_sort", false);
        updateSortIcon();
        binding.sortButton.setOnClickListener(this::onSortClicked);
        binding.historyButton.setOnClickListener(this::onHistoryClicked);
        findViewById(ResourceIds.iv_ok).setOnClickListener(this::onOkClicked);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only fragments currently attached may be stored; FragmentManager.putFragment throws
        // IllegalStateException for one that is not.
        putFragmentIfAdded(outState, BibleLocateFragment.class.getSimpleName(), bookFragment);
        putFragmentIfAdded(outState, ChapterFragment.class.getSimpleName(), chapterFragment);
        putFragmentIfAdded(outState, ChapterVerseFragment.class.getSimpleName(), verseFragment);
    }

    private void putFragmentIfAdded(Bundle outState, String key, Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, key, fragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusUtils.getBus().isRegistered(this)) {
            EventBusUtils.getBus().unregister(this);
        }
    }

    /**
     * Takes Object and dispatches by type, running on the main thread so views can be updated
     * directly.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof StatusEvent) {
            // StatusEvent.status carries the book id; for book 5, readBook becomes book 5, chapter
            // 1, verse 1, the header shows that book's short name and the pager moves to the
            // chapter page.
            final int bookId = ((StatusEvent) event).status;
            readBook.bookId = bookId;
            readBook.chapter = 1;
            readBook.verse = 1;
            binding.bibleText.setText(MarkerRepository.repository.getBook(bookId).shortName);
            binding.searchPager.setCurrentItem(1);
        } else if (event instanceof RangeEvent) {
            // RangeEvent.end carries the chosen chapter; the verse is left as it was.
            final int chapter = ((RangeEvent) event).end;
            readBook.chapter = chapter;
            binding.searchPager.setCurrentItem(2);
            String bookName = MarkerRepository.repository.getBook(readBook.bookId).shortName + " " + readBook.chapter;
            binding.bibleText.setText(bookName);
        } else if (event instanceof ReadBookEntry) {
            finish();
        }
    }
}
