/*
 * Lets the user pick a Bible position in three tabbed steps (book, chapter and verse), starting
 * from the ReadBook passed by launch. That ReadBook is the one shared selection: fragment events
 * on the app event bus change it in place and move the pager forward, the page-change listener
 * rewrites the header text from it, and the OK button saves it and posts a jump event. The sort
 * toggle is kept in AppPrefs and broadcast as a SortChangedEvent. The activity listens on the
 * event bus from onCreate until onDestroy, and the tab fragments survive recreation through the
 * saved-state bundle.
 */
package com.selravel.velberia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.bean.ReadBook;
import com.selravel.utils.ErrorReporter;
import com.selravel.utils.ViewUtils;
import com.selravel.yuku.alkitab.base.util.FontHelper;

import common.app.bible.data.version.BibleVersionStore;
import events.AppEventBus;
import common.app.event.BookSelectedEvent;
import common.app.event.ChapterSelectedEvent;
import common.app.event.SearchResetEvent;
import common.app.event.SortChangedEvent;
import com.selravel.event.read.JumpToVerseEvent;
import common.app.prefs.AppPrefs;
import common.app.read.search.adapter.SearchPagerAdapter;
import common.app.read.search.fragment.BookSearchFragment;
import common.app.read.search.fragment.ChapterSearchFragment;
import common.app.read.search.fragment.VerseSearchFragment;
import common.app.read.store.ReadBookStore;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadSearchCActivity extends BaseActivity {
    /**
     * Current selection. onEvent changes its bookId, chapter and verse in place, and later steps
     * assume it is non-null because onCreate finishes early otherwise.
     */
    private ReadBook readBook;
    private ViewPager pager;
    private SlidingTabLayout tabLayout;
    public ImageView backButton, sortImage, historyImage;
    private TextView bibleText;
    private BookSearchFragment bookFragment;
    private ChapterSearchFragment chapterFragment;
    private VerseSearchFragment verseFragment;
    /**
     * Index of the tab last selected, set by the page-change listener; it stays 0 until the user
     * changes tab.
     */
    public int pageIndex;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Restored from key_book_is_sort in onCreate; true shows the search_sort icon.
     */
    boolean sortDescending = false;
    /**
     * Each tap flips the flag, redraws the icon, persists the flag under the same key onCreate
     * reads, and publishes the new value.
     */
    private void onSortClick(View view) {
        sortDescending = !sortDescending;
        updateSortIcon();
        AppPrefs.putBoolean("key_book_is_sort", sortDescending);
        AppEventBus.publish(new SortChangedEvent(sortDescending));
    }

    private void onHistoryClick(View view) {
        SearchHistoryActivity.start(this);
    }

    /**
     * Does nothing while readBook is null. The entry saved by selectVerse is a fresh ReadBook
     * built from the three numbers, not the shared object.
     */
    private void onOkClick(View view) {
        if (readBook != null) {
            AppEventBus.getDefault().post(new JumpToVerseEvent(readBook, "search_c_1"));
            selectVerse(readBook.bookId, readBook.chapter, readBook.verse);
            finish();
        }
    }

    /**
     * The ReadBook travels as a Serializable extra; onCreate closes the screen at once if it is
     * missing.
     */
    public static void launch(Context activity, ReadBook readBook) {
        Intent intent = new Intent(activity, ReadSearchCActivity.class);
        intent.putExtra("search_information_read", readBook);
        activity.startActivity(intent);
    }


    private void selectVerse(int bookId, int chapter, int verse) {
        ReadBook readBook = new ReadBook(bookId, chapter, verse);
        // The short name comes from the currently loaded Bible version's book for this id.
        readBook.setBookName(BibleVersionStore.instance.getBook(bookId).shortName);
        ReadBookStore.getInstance().save(readBook);
    }


    private void updateSortIcon() {
        if (sortDescending) {
            sortImage.setImageResource(R.drawable.search_sort);
        } else {
            sortImage.setImageResource(R.drawable.icon_bible_search_default_sort);
        }
    }

    /**
     * Must run after readBook and pager are set. Fragments kept in savedInstanceState are looked
     * up by simple class name, and only the missing ones are created from readBook. The adding
     * order fixes positions 0 book, 1 chapter and 2 verse, which the listener below and onEvent
     * rely on.
     */
    public void setupPager(Bundle savedInstanceState) {
        SearchPagerAdapter mAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        if (savedInstanceState != null) {
            bookFragment = (BookSearchFragment) getSupportFragmentManager().getFragment(savedInstanceState, BookSearchFragment.class.getSimpleName());
            chapterFragment = (ChapterSearchFragment) getSupportFragmentManager().getFragment(savedInstanceState, ChapterSearchFragment.class.getSimpleName());
            verseFragment = (VerseSearchFragment) getSupportFragmentManager().getFragment(savedInstanceState, VerseSearchFragment.class.getSimpleName());
        }
        if (bookFragment == null) {
            bookFragment = BookSearchFragment.newInstance(readBook.bookId);
        }
        if (chapterFragment == null) {
            chapterFragment = ChapterSearchFragment.newInstance(readBook.bookId, readBook.chapter);
        }
        if (verseFragment == null) {
            verseFragment = VerseSearchFragment.newInstance(readBook.bookId, readBook.chapter, readBook.verse);
        }
        mAdapter.addFragment(bookFragment, App.instance.getString(R.string.book));
        mAdapter.addFragment(chapterFragment, App.instance.getString(R.string.chapter));
        mAdapter.addFragment(verseFragment, App.instance.getString(R.string.verse));
        pager.setAdapter(mAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                // In simple mode the icon was set GONE in onCreate and is left alone; otherwise it
                // is shown only on the book tab.
                if (sortImage != null && !isSimpleMode()) {
                    if (position != 0) {
                        sortImage.setVisibility(View.INVISIBLE);
                    } else {
                        sortImage.setVisibility(View.VISIBLE);
                    }
                }
                // The selected title gets the selected-tab typeface at 20sp; the others get the
                // default typeface at 16sp.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (position == i) {
                        tabLayout.getTitleView(i).setTypeface(FontHelper.getSelectedTabTypeface());
                        tabLayout.getTitleView(i).setTextSize(20.0f);
                    } else {
                        tabLayout.getTitleView(i).setTypeface(null);
                        tabLayout.getTitleView(i).setTextSize(16.0f);
                    }
                }
                // The header follows the tab. The chapter tab shows the book short name. The verse
                // tab shows the short name, a space and the chapter number, so chapter 3 gives the
                // name followed by " 3". The book tab shows the choose-a-book prompt.
                if (position == 1) {
                    try {
                        bibleText.setText(BibleVersionStore.instance.getBook(readBook.bookId).shortName);
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                } else if (position == 2) {
                    String book = BibleVersionStore.instance.getBook(readBook.bookId).shortName + " " + readBook.chapter;
                    bibleText.setText(book);
                } else {
                    bibleText.setText(getString(R.string.choose_a_book));
                }
                // Every tab change, including a move back to an earlier tab, publishes a
                // SearchResetEvent.
                AppEventBus.publish(new SearchResetEvent());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_search_c);
        // Guarded so this subscriber is registered only once.
        if (!AppEventBus.getDefault().isRegistered(this)) {
            AppEventBus.getDefault().register(this);
        }
        readBook = (ReadBook) getIntent().getSerializableExtra("search_information_read");
        // Leaving here skips all view lookups, so nothing below runs without a selection.
        if (readBook == null) {
            finish();
            return;
        }
        pager = (ViewPager) ViewUtils.find(this, R.id.searchPager);
        // With only three pages, this limit keeps every tab's fragment alive, so none is destroyed
        // when the user moves two tabs away.
        pager.setOffscreenPageLimit(3);
        setupPager(savedInstanceState);
        tabLayout = (SlidingTabLayout) ViewUtils.find(this, R.id.searchTable);
        backButton = (ImageView) ViewUtils.find(this, R.id.iv_back);
        sortImage = (ImageView) ViewUtils.find(this, R.id.iv_sort);
        historyImage = (ImageView) ViewUtils.find(this, R.id.iv_history);
        bibleText = (TextView) ViewUtils.find(this, R.id.tv_bible);
        // Simple mode hides history and sort entirely.
        if (isSimpleMode()) {
            historyImage.setVisibility(View.GONE);
            sortImage.setVisibility(View.GONE);
        }
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setViewPager(pager);
        tabLayout.setCurrentTab(0);
        // Assumes the tab layout's first child is the tab strip LinearLayout, holding one
        // RelativeLayout per tab. Tab 0 starts in the selected style at 20sp with the tab typeface
        // and the rest at 16sp, matching what the page listener applies later.
        if (tabLayout.getChildCount() > 0) {
            LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            Typeface typeface = FontHelper.getTabTypeface();
            tabLayout.getTitleView(0).setTypeface(typeface);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (i == 0) {
                    tabLayout.getTitleView(i).setTypeface(typeface);
                    tabLayout.getTitleView(i).setTextSize(20.0f);
                } else {
                    tabLayout.getTitleView(i).setTypeface(null);
                    tabLayout.getTitleView(i).setTextSize(16.0f);
                }
                TypedValue typedValue = new TypedValue();
                // From Lollipop on, each tab gets the theme's borderless selectable background as
                // touch feedback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
                    RelativeLayout relativeLayout = (RelativeLayout) tabStrip.getChildAt(i);
                    relativeLayout.setBackgroundResource(typedValue.resourceId);
                }
            }
        }
        backButton.setOnClickListener(this::onBackClick);
        // The sort flag is read after the pager and fragments exist, and the icon is then drawn to
        // match.
        sortDescending = AppPrefs.getBoolean("key_book_is_sort", false);
        updateSortIcon();
        sortImage.setOnClickListener(this::onSortClick);
        historyImage.setOnClickListener(this::onHistoryClick);
        findViewById(R.id.iv_ok).setOnClickListener(this::onOkClick);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only fragments already attached are stored; setupPager creates anew any that were left
        // out when the screen is rebuilt.
        super.onSaveInstanceState(outState);
        putFragmentIfAdded(outState, BookSearchFragment.class.getSimpleName(), bookFragment);
        putFragmentIfAdded(outState, ChapterSearchFragment.class.getSimpleName(), chapterFragment);
        putFragmentIfAdded(outState, VerseSearchFragment.class.getSimpleName(), verseFragment);
    }

    private void putFragmentIfAdded(Bundle outState, String key, Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, key, fragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppEventBus.getDefault().isRegistered(this)) {
            AppEventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives every event posted on the bus, delivered on the main thread, and acts only on the
     * three types checked below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof BookSelectedEvent) {
            int newBookId=((BookSelectedEvent)event).bookId;
            // Picking a book resets the position to chapter 1, verse 1 and then opens the chapter
            // tab. For example, book 5 chosen while at 3:16 gives 5:1:1.
            readBook.bookId = newBookId;
            readBook.chapter = 1;
            readBook.verse = 1;
            try {
                bibleText.setText(BibleVersionStore.instance.getBook(readBook.bookId).shortName);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            if (pager != null) {
                pager.setCurrentItem(1);
            }
        } else if (event instanceof ChapterSelectedEvent) {
            readBook.chapter = ((ChapterSelectedEvent) event).chapterId;
            if (pager != null) {
                pager.setCurrentItem(2);
            }
            // The header is set again after the page switch because, if the verse tab is already
            // showing, setCurrentItem(2) selects no new page and the listener does not rewrite it.
            String book = BibleVersionStore.instance.getBook(readBook.bookId).shortName + " " + readBook.chapter;
            bibleText.setText(book);
        } else if (event instanceof JumpToVerseEvent) {
            // Any jump event closes the screen, including the one posted by onOkClick.
            finish();
        }
    }
}
