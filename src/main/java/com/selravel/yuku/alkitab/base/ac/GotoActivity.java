/*
 * Lets the user pick a book, chapter and verse across three tabbed pages, and returns the choice
 * as a result intent with bookId, chapter and verse extras. The starting values come from the
 * launching intent. Picking a book resets chapter and verse to 1 and moves to the chapter page.
 * Picking a chapter resets the verse and moves to the verse page. Picking a verse, or pressing
 * select, ends the activity with the current values.
 */
package com.selravel.yuku.alkitab.base.ac;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.selravel.activity.fragment.BooksFragment;
import com.selravel.activity.fragment.ChapterAndVerseFragment;
import com.selravel.base.App;
import com.selravel.velberia.model.Book;
import com.selravel.utils.ActivityUtils;
import com.selravel.utils.ViewUtils;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;

import kjv.bible.kingjamesbible.R;

public class GotoActivity extends BaseActivity2 {
	private GotoPagerAdapter pagerAdapter;
	private int bookId;
	private int chapter;
	private int verse;
	private ViewPager pager;
	private Book selectedBook;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_goto);

		final Intent intent = getIntent();
		if (intent != null) {
			loadFromIntent(intent);
		}

		final Toolbar toolbar = ViewUtils.find(this, R.id.toolbar);
		final TabLayout tablayout = ViewUtils.find(this, R.id.tablayout);

		tablayout.setTabMode(TabLayout.MODE_FIXED);

		setSupportActionBar(toolbar);

		final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// selectedBook stays null when no book in the active version matches the bookId extra,
			// so the title is then left unset.
			if (selectedBook != null) {
				actionBar.setTitle(selectedBook.shortName);
			}
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		pager = ViewUtils.find(this, R.id.viewPager);

		pagerAdapter = new GotoPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// With three pages, a limit of 3 keeps every page created rather than rebuilding them
		// while the user swipes.
		pager.setOffscreenPageLimit(3);
		pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(final int position) {
				// Only the books page asks for list focus, but the soft keyboard is hidden on
				// every page change.
				if (position == 0) {
					pagerAdapter.booksFragment.requestListFocus();
				}
				pagerAdapter.booksFragment.hideSoftKeyboard();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
		});
		tablayout.setTabsFromPagerAdapter(pagerAdapter);
		tablayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));

		ViewUtils.find(this, R.id.btn_cancel).setOnClickListener(this::cancel);
		ViewUtils.find(this, R.id.btn_select).setOnClickListener(this::confirmSelection);
	}

	private void cancel(final View v) {
		finish();
	}

	private void confirmSelection(final View v) {
		ActivityUtils.prepareFinish(this);
		// Returns the current fields even if the user changed nothing, so the launching values are
		// sent back unchanged.
		setResult(RESULT_OK, createIntent(bookId, chapter, verse));
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			ActivityUtils.prepareFinish(this);
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void loadFromIntent(Intent intent) {
		// A missing extra gives 0; if no book has that id, selectedBook stays null and getBook
		// later falls back to the first book.
		bookId = intent.getIntExtra("bookId", 0);

		for (final Book book : S.activeVersion.getConsecutiveBooks()) {
			if (book.bookId == bookId) {
				selectedBook = book;
				break;
			}
		}

		chapter = intent.getIntExtra("chapter", 1);
		verse = intent.getIntExtra("verse", 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// A result for request code 1 is adopted as the selection and passed straight on as
			// this activity's own result.
			if (requestCode == 1) {
				loadFromIntent(data);
				setResult(RESULT_OK, createIntent(bookId, chapter, verse));
				finish();
			}
		}
	}

	public void refreshFragments() {
		pagerAdapter.booksFragment.refreshAdapter();
		pagerAdapter.chapterFragment.refresh();
		pagerAdapter.verseFragment.refresh();
	}

	public void setBook(final Book book) {
		selectedBook = book;
		// Chapter and verse are reset before the refresh, so the fragments show the new book from
		// its start; page 1 is the chapter tab.
		chapter = 1;
		verse = 1;
		bookId = selectedBook.bookId;
		refreshFragments();
		pager.setCurrentItem(1);
	}

	public int getBookId() {
		return bookId;
	}
	public Book getBook() {
		if (selectedBook == null) {
			// The fallback is stored, so later calls return the same first book.
			selectedBook = S.activeVersion.getConsecutiveBooks()[0];
		}
		return selectedBook;
	}

	public void setChapter(final int chapter) {
		this.chapter = chapter;
		// The verse is reset before both fragments refresh; then the pager moves to page 2, the
		// verse tab.
		verse = 1;
		pagerAdapter.verseFragment.refresh();
		pagerAdapter.chapterFragment.refresh();
		pager.setCurrentItem(2);
	}

	public int getChapter() {
		// A 0 is treated as unset and replaced by 1, which also changes the stored field. For
		// example, an intent with chapter 0 reads back as 1.
		if (chapter == 0) {
			chapter = 1;
		}
		return chapter;
	}

	public void setVerse(int verse) {
		this.verse = verse;
		// Choosing a verse finishes at once with the full selection, without needing the select
		// button.
		setResult(RESULT_OK, createIntent(bookId, chapter, this.verse));
		ActivityUtils.prepareFinish(this);
		finish();
	}

	public int getVerse() {
		if (verse == 0) {
			verse = 1;
		}

		return verse;
	}

	public static Intent createIntent(int bookId, int chapter, int verse) {
		final Intent res = new Intent(App.context, GotoActivity.class);
		// These keys must match the ones loadFromIntent reads. For example, createIntent(1, 3, 16)
		// returns 3 and 16 as chapter and verse.
		res.putExtra("bookId", bookId);
		res.putExtra("chapter", chapter);
		res.putExtra("verse", verse);
		return res;
	}

	public class GotoPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
		/**
		 * The order must match the positions in getItem; getCount is taken from this array's
		 * length.
		 */
		int[] titleResIds = new int[] {
			R.string.books,
			R.string.chapter,
			R.string.verse,
		};

		BooksFragment booksFragment = new BooksFragment();
		/**
		 * One fragment class backs both the chapter and verse pages, told apart by the argument
		 * passed to newInstance.
		 */
		ChapterAndVerseFragment chapterFragment = ChapterAndVerseFragment.newInstance(1);
		ChapterAndVerseFragment verseFragment = ChapterAndVerseFragment.newInstance(2);

		public GotoPagerAdapter(final FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(final int position) {
			switch (position) {
				case 0: // book
					return booksFragment;
				case 1: // chapter
					return chapterFragment;
				case 2: // verse
					return verseFragment;
			}

			// Reached only for positions outside 0–2, which getCount keeps the pager from asking
			// for.
			return null;
		}

		@Override
		public int getCount() {
			return titleResIds.length;
		}

		@Override
		public CharSequence getPageTitle(final int position) {
			return getString(titleResIds[position]);
		}

	}
}
