/*
 * Shows the passages of one plan day one at a time. Each passage is a string of the form
 * book:chapter:range, loaded into the verse list as a partial or full chapter. initialize reads
 * the intent extras and wires the views and listeners. parseVerseInfo then splits the current
 * string, sets bookId, chapterId, book and the verse range, and calls displayChapter, which picks
 * the partial or full loader from loadPartOfChapter. The previous, next and done listeners move
 * dayIndex through verseInfoList and, unless the day was already complete, record each finished
 * passage through PlanDao, opening the completion screen once PlanDao reports the day done.
 * Selecting verses opens a menu whose handlers bookmark, annotate, highlight, copy or share the
 * selection, while keys and links jump to other chapters.
 */
package com.selravel.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.core.AppLogger;
import com.minovex.analytics.core.Analytics;
import com.selravel.base.App;
import com.selravel.bean.DailyVerse;
import com.selravel.bean.PlanProject;
import com.selravel.velberia.model.AriHelper;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.BibleVersion;
import com.selravel.velberia.model.ChapterText;
import com.selravel.velberia.model.FootnoteEntry;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.velberia.model.Marker;
import com.selravel.velberia.model.PericopeBlock;
import com.selravel.velberia.view.activity.NoteActivity;
import com.selravel.storage.PrefStorage;
import com.selravel.storage.db.dao.PlanDao;
import com.selravel.utils.HelpUtils;
import com.selravel.utils.ShareUtils;
import com.selravel.utils.SnackbarUtil;
import com.selravel.utils.ViewUtils2;
import com.selravel.lock.utils.WindowUtils;
import com.selravel.widget.behavior.ReadBottomBehavior;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.StringUtil;
import com.selravel.yuku.alkitab.base.ac.SettingsActivity;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;
import com.selravel.yuku.alkitab.base.adapter.MarkerListAdapter;
import com.selravel.yuku.alkitab.base.dialog.BookmarkDialog;
import com.selravel.yuku.alkitab.base.dialog.HighlightDialog;
import com.selravel.yuku.alkitab.base.dialog.XrefDialog;
import com.selravel.yuku.alkitab.base.util.Highlights;
import com.selravel.yuku.alkitab.base.util.History;
import com.selravel.yuku.alkitab.base.util.Jumper;
import com.selravel.yuku.alkitab.base.util.StringArrayUtil;
import com.selravel.yuku.alkitab.base.widget.ParallelSpan.ParallelListener;
import com.selravel.yuku.alkitab.base.widget.TextFormatter;
import com.selravel.yuku.alkitab.base.widget.VerseInlineLinkSpan;
import com.selravel.yuku.alkitab.base.widget.WidgetHelper;
import com.selravel.yuku.alkitab.base.widget.verses.VerseKeyResult;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;
import com.selravel.yuku.alkitab.base.widget.verses.listener.AttributeListener;
import com.selravel.yuku.alkitab.base.widget.verses.listener.SelectedVersesListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.span.NoteDialog;
import kjv.bible.kingjamesbible.R;
import marker.MarkerRepository;

public class PlanReadActivity extends BaseActivity2 {
	/**
	 * Routes parallel-reference taps to onParallelClick, which accepts either a reference string
	 * or an already encoded integer.
	 */
	private final ParallelListener<Object> parallelListener = (sourceCriterion, parallel) -> onParallelClick(sourceCriterion, parallel);
	private LinearLayout menuLayout;
	private ImageView nextButton;
	private ImageView prevButton;
	private ViewGroup bottomBar;
	private AppBarLayout appBar;
	private TextView bookInfoText;
	private CoordinatorLayout overlayContainer;
	public VersesRecyclerView versesView;
	private ImageView markIcon;
	private ImageView noteIcon;
	/**
	 * True while the selection menu is hidden; starts true because nothing is selected at launch,
	 * and the scroll listener only moves the bottom bar while it stays true.
	 */
	private boolean menuHidden = true;
	/**
	 * Tracks whether the note and bookmark icons are hidden; showMenu clears it and hideMenu sets
	 * it, so the selection listener only animates the icons when their state actually has to
	 * change.
	 */
	private boolean noteMarkMenuHidden = false;
	private ActionBar actionBar;
	/**
	 * Set by showMenu when the bottom bar sat at translation 0 before the menu opened, so the end
	 * of hideMenu's animation can move it back there.
	 */
	private boolean restoreBottomBar;
	private ViewGroup rootView;
	/**
	 * Distance the bottom bar slides when scrolled out; refreshed from the action bar height on
	 * every layout pass through updateBottomBarOffset.
	 */
	private int bottomBarHiddenY;
	private LinearLayoutManager layoutManager;
	private ArrayList<DailyVerse> verseInfoList;
	private PlanProject plan;
	/**
	 * One-based position of the current passage in verseInfoList, so the passage is always
	 * verseInfoList.get(dayIndex - 1); the value 1 hides the previous button and the list size
	 * turns next into done.
	 */
	private int dayIndex;
	private String verseInfo;
	private int bookId;
	private int chapterId;
	private BibleVersion version;
	private Book book;
	/**
	 * Read once from the intent and never changed; when true, no passage is written to PlanDao as
	 * read.
	 */
	private boolean alreadyComplete;
	/**
	 * Starts equal to alreadyComplete and becomes true when the completion screen is launched, so
	 * that screen opens at most once per activity.
	 */
	private boolean planCompleted;
	/**
	 * When true, displayChapter loads only startVerse through endVerse of the chapter; onLoadAll
	 * clears it to show the whole chapter.
	 */
	private boolean loadPartOfChapter;
	/**
	 * Inclusive verse range of the current passage, set by parseVerseRange or onLoadAll and read
	 * by loadChapterWithPericope.
	 */
	private int startVerse, endVerse;
	private int dayOfPlan;
	SelectedVersesListener selectedVersesListener = new SelectedVersesListener() {
		@Override
		public void onVersesSelected() {
			int checkedCount = PlanReadActivity.this.versesView.getSelectedVerses().size();
			// The menu opens on the first checked verse; later selections find it already shown,
			// and showMenu also returns early when it is not hidden.
			if (checkedCount == 1) {
				showMenu();
				AppLogger.log("showReadMenu");
			}
			IntArrayList keys = PlanReadActivity.this.versesView.getSelectedVerses();
			// Checks whether the selected verses form one run, assuming getSelectedVerses lists
			// them in ascending order: for [3, 4, 5] each key equals prev, while [3, 5] fails at 5
			// and clears vsNoRemk.
			boolean jumiahVerses = keys.size() != 1;
			boolean vsNoRemk = true;
			if (jumiahVerses) {
				int prev = keys.get(0) + 1;
				for (int i = 1, len = keys.size(); i < len; i++) {
					if (prev != keys.get(i)) {
						vsNoRemk = false;
						break;
					}
					prev++;
				}
			}
			// Note and bookmark icons stay only for a contiguous selection, since addNote and
			// addBookmark throw on a gap; a single verse counts as contiguous.
			if (vsNoRemk) {
				if (noteMarkMenuHidden) {
					showNoteMarkMenu();
					AppLogger.log("showNoteMarkMenu");
				}
			} else {
				if (!noteMarkMenuHidden) {
					hideNoteMarkMenu();
					AppLogger.log("hideNoteMarkMenu");
				}
			}
		}

		@Override
		public void onNoneSelected() {
			hideMenu();
		}
	};
	/**
	 * Both a single key press and a repeated ACTION_MULTIPLE event go to onKeyNav; key releases
	 * return false so the view's default key handling still runs.
	 */
	private boolean onKey(View view, int keyCode, KeyEvent event) {
		int action = event.getAction();
		if (action == KeyEvent.ACTION_DOWN) {
			return onKeyNav(keyCode);
		} else if (action == KeyEvent.ACTION_MULTIPLE) {
			return onKeyNav(keyCode);
		} else {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_read);
		// initialize must run before parseVerseInfo, which reads the verseInfo, version and views
		// that initialize assigns.
		initialize();
		parseVerseInfo();
		WindowUtils.applyWindowStyle(this);
	}

	/**
	 * With no intent it returns before touching any view, and parseVerseInfo then stops at its
	 * empty-string check.
	 */
	public void initialize() {
		Intent data = getIntent();
		if (data == null) {
			AppLogger.error("intent can not be null !");
			return;
		}
		verseInfoList = (ArrayList<DailyVerse>) data.getSerializableExtra("verse_info");
		plan = (PlanProject) data.getSerializableExtra("plan_project");
		// Both day extras default to 1 when absent; dayIndex selects the passage, while dayOfPlan
		// is the plan day used for the title and the PlanDao completion check.
		dayIndex = data.getIntExtra("verse_of_day", 1);
		dayOfPlan = data.getIntExtra("day_of_plan", 1);
		alreadyComplete = data.getBooleanExtra("is_already_complete", false);
		planCompleted = alreadyComplete;
		// Takes the passage string for the one-based dayIndex, so dayIndex 2 reads element 1.
		verseInfo = verseInfoList.get(dayIndex - 1).verses;

		// Captured once; formatting, range parsing and chapter loading use this field, while
		// jumpTo and the arrow navigation read S.activeVersion directly.
		version = S.activeVersion;

		//init toolbar;
		Toolbar toolbar = (Toolbar) ViewUtils2.findView(this,R.id.toolbar);
		toolbar.setTitle(buildTitle());
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		versesView = (VersesRecyclerView) ViewUtils2.findView(this,R.id.lsSplit0);
		versesView.setIsShowMark(false);
		versesView.setInlineLinkSpanFactory(new InlineLinkFactory(versesView));
		versesView.setParallelListener(parallelListener);
		versesView.setAttributeListener(new VerseAttributeListener());
		versesView.setInlineLinkSpanFactory(new InlineLinkFactory(versesView));
		versesView.setSelectedVersesListener(selectedVersesListener);
		// Kept for the scroll listener, which checks the first visible position before sliding the
		// bar out.
		layoutManager = (LinearLayoutManager) versesView.getLayoutManager();
		versesView.setOnKeyListener((view, keyCode, event) -> onKey(view, keyCode, event));

		versesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Bottom bar auto-hide only applies while the selection menu is closed, since the
				// open menu positions the bar itself.
				if (menuHidden) {

					if (bottomBar == null || appBar == null) return;
					// At the end of the list with scrolling settled, a bar that is not at
					// translation 0 slides back into view.
					if (versesView.isScrolledToBottom() && !versesView.isScrolling() && bottomBar.getTranslationY() != 0) {
						scrollBottomBarIn();
					} else if (-appBar.getTop() == bottomBarHiddenY && bottomBar.getTranslationY() == 0 && !versesView.isScrolling()) {
						if (versesView.isScrolledToBottom()) {
							scrollBottomBarIn();
						} else if (layoutManager.findFirstVisibleItemPosition() != 0) {
							scrollBottomBarOut();
						}
					}
				}
			}
		});

		// bottomBarHiddenY follows the action bar height after every layout, so it is current
		// before the scroll listener or scrollBottomBarOut uses it.
		versesView.getViewTreeObserver().addOnGlobalLayoutListener(this::updateBottomBarOffset);
		versesView.setOnLoadAllListener(view -> onLoadAll(view));

		rootView = (ViewGroup) ViewUtils2.findView(this,R.id.bible_root);
		menuLayout = (LinearLayout) ViewUtils2.findView(this,R.id.ll_menu);
		bottomBar = (ViewGroup) ViewUtils2.findView(this,R.id.read_bottombar);
		bookInfoText = (TextView) ViewUtils2.findView(this, R.id.tv_book_info);
		overlayContainer = (CoordinatorLayout) ViewUtils2.findView(this,R.id.overlayContainer);

		// The label is built from the string before parseVerseInfo runs; formatBookInfo parses it
		// on its own.
		bookInfoText.setText(formatBookInfo(verseInfo));
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomBar.getLayoutParams();
		params.setBehavior(new ReadBottomBehavior(this));
		appBar = (AppBarLayout) ViewUtils2.findView(this,R.id.appbar);
		markIcon = (ImageView) ViewUtils2.findView(this, R.id.img_mark);
		markIcon.setOnClickListener(view -> onMarkClick(view));
		noteIcon = (ImageView) ViewUtils2.findView(this, R.id.img_note);
		noteIcon.setOnClickListener(view -> onNoteClick(view));
		View highlightIcon = ViewUtils2.findView(this, R.id.img_height_light);
		highlightIcon.setOnClickListener(view -> onHighlightClick(view));
		View copyIcon = ViewUtils2.findView(this, R.id.img_copy);
		copyIcon.setOnClickListener(view -> onCopyClick(view));
		View shareIcon = ViewUtils2.findView(this, R.id.img_share);
		shareIcon.setOnClickListener(view -> onShareClick(view));
		View closeIcon = ViewUtils2.findView(this, R.id.img_close);
		closeIcon.setOnClickListener(view -> onCloseClick(view));
		nextButton = (ImageView) ViewUtils2.findView(this, R.id.btn_next);
		prevButton = (ImageView) ViewUtils2.findView(this, R.id.btn_prev);
		// On the first passage there is nothing to go back to, and on the last one the next button
		// becomes a done button that records the final passage.
		if (dayIndex == 1) {
			prevButton.setVisibility(View.GONE);
		}
		if (dayIndex == verseInfoList.size()) {
			nextButton.setImageResource(R.drawable.ic_done_red);
			nextButton.setOnClickListener(new DoneClickListener());
		} else {
			nextButton.setOnClickListener(new NextClickListener());
		}
		prevButton.setOnClickListener(new PrevClickListener());
	}

	private void updateBottomBarOffset() {
		bottomBarHiddenY = actionBar.getHeight();
	}

	// on load all button clicked
	private void onLoadAll(View view) {
		// The flag must be cleared before displayChapter, which picks the full loader only when it
		// is false; the range is widened to verse 1 through the chapter's verse count.
		loadPartOfChapter = false;
		startVerse = 1;
		endVerse = book.verse_counts[chapterId - 1];
		displayChapter(chapterId, 1, true);
		AppLogger.trace();
	}

	private void onMarkClick(View view) {
		addBookmark();
	}

	private void onNoteClick(View view) {
		addNote();
	}

	private void onHighlightClick(View view) {
		showHighlight();
	}

	private void onCopyClick(View view) {
		copyVerses();
	}

	private void onShareClick(View view) {
		shareVerses();
	}

	private void onCloseClick(View view) {
		hideMenu();
		refreshVerseList();
	}

	private void scrollBottomBarOut() {
		// Moves the bar down by bottomBarHiddenY over 250 ms.
		bottomBar.animate().translationY(bottomBarHiddenY).setDuration(250).start();
		AppLogger.log("bottom bar hide");
	}

	private void scrollBottomBarIn() {
		// Returns the bar to translation 0, the position the scroll checks treat as shown.
		bottomBar.animate().translationY(0).setDuration(250).start();
		AppLogger.log("bottom bar show");
	}

	/**
	 * Splits the passage as book:chapter:range: 43:3:16-21 gives bookId 43, chapterId 3, verses 16
	 * to 21 and a partial load. A part that is not a number makes Integer.valueOf throw
	 * NumberFormatException, and fewer than three parts fail in parseVerseRange.
	 */
	private void parseVerseInfo() {
		if (TextUtils.isEmpty(verseInfo)) {
			AppLogger.error("dailyVerse can not be null !");
			return;
		}

		String[] dailyVerseInfo = verseInfo.split(":");
		bookId = Integer.valueOf(dailyVerseInfo[0]);
		chapterId = Integer.valueOf(dailyVerseInfo[1]);
		// book and chapterId must be set before parseVerseRange, which indexes
		// book.verse_counts[chapterId - 1]; the day listeners check isVersionMissing before
		// calling here so this book exists.
		book = version.getBook(bookId);
		loadPartOfChapter = parseVerseRange(verseInfo);
		AppLogger.log("verseInfo = " + verseInfo);
		AppLogger.log("mBookId = " + bookId);
		AppLogger.log("mChapterId = " + chapterId);
		AppLogger.log("mStartVerse = " + startVerse);
		AppLogger.log("mEndVerse = " + endVerse);
		AppLogger.log("mIsLoadPartOfChapter = " + loadPartOfChapter);
		// Always asks for verse 1; for a partial load the view receives startVerse and endVerse
		// separately.
		displayChapter(chapterId, 1, true);
		applyPreferences();
	}

	/**
	 * A string parallel is parsed as a reference and only recorded in History when jumpTo returns
	 * non-zero; an Integer is taken as an encoded ari and always recorded.
	 */
	private void onParallelClick(View view, Object parallel) {
		if (parallel instanceof String) {
			int jumpAri = jumpTo((String) parallel);
			if (jumpAri != 0) {
				History.getInstance().add(jumpAri);
			}
		} else if (parallel instanceof Integer) {
			int ari = (int) (Integer) parallel;
			goToAri(ari);
			History.getInstance().add(ari);
		}
	}

	/**
	 * Parses a typed reference with Jumper and displays it, returning the shown position with the
	 * book encoded in, or 0 for a blank string or a failed parse. A book id the version lacks
	 * falls back to S.mActiveBook, and a reference with only a book opens chapter 1 verse 1.
	 */
	public int jumpTo(String alamat) {
		if (alamat.trim().length() == 0) {
			return 0;
		}
		AppLogger.log("going to jump to " + alamat);
		Jumper jumper = new Jumper(alamat);
		if (!jumper.getParseSucceeded()) {
			new MaterialDialog.Builder(this)
				.content(R.string.alamat_tidak_sah_alamat, new Object[]{alamat})
				.positiveText(R.string.ok)
				.show();
			return 0;
		}
		int bookId = jumper.getBookId(S.activeVersion.getBooks());
		Book book = null;
		if (bookId != -1) {
			book = S.activeVersion.getBook(bookId);
			if (book == null) {
				book = S.mActiveBook;
			}
		} else {
			book = S.mActiveBook;
		}
		// Both the static active book and this.book change, because displayChapter reads this.book
		// and the arrow navigation reads S.mActiveBook.
		S.mActiveBook = book;
		this.book = book;

		int chapter = jumper.getChapter();
		int verse = jumper.getVerse();

		int verseCount;
		if (chapter == -1 && verse == -1) { // Only a book was given: go to chapter 1 verse 1.
			verseCount = displayVerse(1, 1);
		} else {
			verseCount = displayVerse(chapter, verse);
		}
		// displayVerse returns an ari with book 0, so the resolved book id is added here.
		return AriHelper.encodeWithBook(book.bookId, verseCount);
	}

	public void goToAri(int ari) {
		// An ari of 0 or one whose book the version lacks leaves the display unchanged.
		if (ari == 0) return;

		int bookId = AriHelper.toBook(ari);
		BibleVersion bibleVersion = S.activeVersion;
		Book book = bibleVersion.getBook(bookId);
		if (book == null) {
			AppLogger.warn("bookId=" + bookId + " not found for ari=" + ari);
			return;
		}

		int verse_count;
		S.mActiveBook = book;
		this.book = book;
		verse_count = displayVerse(AriHelper.toChapter(ari), AriHelper.toVerse(ari));
		// Highlights only when displayChapter did no clamping: asking for verse 40 of a 36-verse
		// chapter shows verse 36, the re-encoded value differs from ari, and nothing is
		// highlighted.
		if (ari == AriHelper.encodeWithBook(S.mActiveBook.bookId, verse_count)) {
			versesView.highlightVerse(AriHelper.toVerse(ari));
		}
	}

	/**
	 * 检查当天的阅读计划是不是只读章节的一部分
	 *
	 * @param verseInfo 当天阅读计划
	 * @return true 只加载部分章节 false 加载全文
	 */
	private boolean parseVerseRange(String verseInfo) {
		// The third part selects the range: * is the whole chapter, a-b an explicit range, a- runs
		// to the last verse because split drops the empty trailing part and leaves one element,
		// and a bare number is one verse.
		String[] dailyVerseInfo = verseInfo.split(":");
		String verseRange = dailyVerseInfo[2];
		int verseCount = book.verse_counts[chapterId - 1];
		if (verseRange.contains("*")) {
			startVerse = 1;
			endVerse = book.verse_counts[chapterId - 1];
			return false;
		} else if (verseRange.contains("-")) {
			String[] verseNumber = verseRange.split("-");
			if (verseNumber.length == 1) {
				startVerse = Integer.valueOf(verseNumber[0].trim());
				endVerse = verseCount;
				// Starting at verse 1 and running to the end is the full chapter, so only a later
				// start is partial; 5- in a 31-verse chapter gives 5 to 31 and true.
				return startVerse != 1;
			} else if (verseNumber.length == 2) {
				startVerse = Integer.valueOf(verseNumber[0].trim());
				endVerse = Integer.valueOf(verseNumber[1].trim());
				// An explicit range is partial unless it is exactly 1 to the chapter's verse
				// count, so 1-31 in a 31-verse chapter loads normally. An empty first part, as in
				// -5, makes Integer.valueOf throw.
				return !(startVerse == 1 && endVerse == verseCount);
			}
		} else {
			startVerse = Integer.valueOf(verseRange.trim());
			endVerse = startVerse;
			return true;
		}
		// Reached only when the range splits into three or more parts; startVerse and endVerse
		// then keep their previous values.
		return false;
	}

	private void saveProgress(DailyVerse dailyVerse) {
		// Passes the passage's name, day and verseOrder with true to PlanDao.markVerseRead.
		PlanDao.markVerseRead(dailyVerse.name, dailyVerse.day, dailyVerse.verseOrder, true);
	}

	@SuppressLint("StringFormatMatches")
	private String buildTitle() {
		// Fills the format string with dayOfPlan, the one-based dayIndex and the passage count, in
		// that order; the day listeners call it again after dayIndex changes.
		return String.format(App.context.getResources().getString(R.string.reader_plan_day_button_fmt), dayOfPlan, dayIndex, verseInfoList.size());
	}

	/**
	 * Builds the label above the text from the version name, the book short name and
	 * chapter:range; * is expanded, so chapter 1 with 31 verses reads 1:1-31, and any other range
	 * is copied as written.
	 */
	private String formatBookInfo(String verseInfo) {
		String[] dailyVerseInfo = verseInfo.split(":");
		int bookId = Integer.valueOf(dailyVerseInfo[0]);
		int chapterId = Integer.valueOf(dailyVerseInfo[1]);
		String bookInfo;
		Book book = version.getBook(bookId);

		int verseCount = book.verse_counts[chapterId - 1];
		if (dailyVerseInfo[2].contains("*")) {
			bookInfo = version.getVersionName() + " " + book.shortName + " " + dailyVerseInfo[1] + ":1-" + verseCount;
		}else{
			bookInfo = version.getVersionName() + " " + book.shortName + " " + dailyVerseInfo[1] + ":" + dailyVerseInfo[2];
		}
		return bookInfo;
	}

	/**
	 * check if the book of this verse is missing in the current version
	 *
	 * @param verseInfo the verse info which contain verse range
	 * @return true if the book of this verse is not available
	 */
	private boolean isVersionMissing(String verseInfo) {
		String[] dailyVerseInfo = verseInfo.split(":");
		int bookId = Integer.valueOf(dailyVerseInfo[0]);
		Book book = version.getBook(bookId);
		return book == null;
	}

	/**
	 * Reloads the verse attribute map so bookmark, highlight and note markers on screen match the
	 * stored ones.
	 */
	private void refreshVerses() {
		if (versesView != null) {
			versesView.reloadAttributeMap();
		}
	}

	/**
	 * Opens a NoteDialog for the selection as one reference starting at its first verse; the
	 * selection listener hides the note icon unless the verses are contiguous.
	 */
	public void addNote() {
		IntArrayList selectedVerses_1 = versesView.getSelectedVerses();
		if (selectedVerses_1.size() == 0) return;

		// With ascending distinct keys, last minus first equals size minus 1 only when there is no
		// gap: [4, 5, 6] gives 6 - 4 = 2 = 3 - 1.
		if (!(selectedVerses_1.get(selectedVerses_1.size() - 1) - selectedVerses_1.get(0) == selectedVerses_1.size() - 1)) {
			throw new RuntimeException("Non contiguous verses when adding note: " + selectedVerses_1);
		}

		// The ari uses the bookId and chapterId fields set by parseVerseInfo, plus the first
		// selected verse.
		int createMarkerAri = AriHelper.encode(bookId, chapterId, selectedVerses_1.get(0));
		int createMarkerVerseCount = selectedVerses_1.size();
		new NoteDialog(this, 0L, version.referenceWithVerseCount(createMarkerAri, createMarkerVerseCount), createMarkerAri, createMarkerVerseCount).show();
		// After the dialog opens, the menu closes and the selection is cleared.
		hideMenu();
		refreshVerseList();
	}

	public void addBookmark() {
		IntArrayList selectedVerses = versesView.getSelectedVerses();
		if (selectedVerses.size() == 0) {
			return;
		}

		CharSequence selectedReference = referenceText(selectedVerses, book);
		if (!(selectedVerses.get(selectedVerses.size() - 1) - selectedVerses.get(0) == selectedVerses.size() - 1)) {
			throw new RuntimeException("Non contiguous verses when adding bookmark: " + selectedVerses);
		}

		int ari = AriHelper.encode(bookId, chapterId, selectedVerses.get(0));
		BookmarkDialog dialog = BookmarkDialog.createForVerses(this, ari, selectedVerses.size());
		// When the bookmark dialog reports a change, the attribute map is reloaded so the new mark
		// appears.
		dialog.setListener(() -> refreshVerses());
		dialog.show();
		hideMenu();
		refreshVerseList();
	}

	/**
	 * Unchecks every verse and rebinds all rows; the menu actions call this after hideMenu so the
	 * list shows no selection.
	 */
	public void refreshVerseList() {
		if (versesView != null && versesView.getAdapter() != null) {
			versesView.uncheckAllVerses(true);
			versesView.getAdapter().notifyDataSetChanged();
		}
	}


	private CharSequence referenceText(IntArrayList selectedVerses, Book book) {
		// Returns an empty string for a null selection or book; otherwise none selected gives the
		// chapter reference, one gives that verse, and more gives the whole selection.
		if (selectedVerses == null || book == null) {
			return "";
		}

		CharSequence reference = null;
		if (selectedVerses.size() == 0) {
			reference = book.reference(chapterId);
		} else if (selectedVerses.size() == 1) {
			reference = book.reference(chapterId, selectedVerses.get(0));
		} else {
			reference = book.reference(chapterId, selectedVerses);
		}

		return reference;
	}

	public void showHighlight() {
		IntArrayList selectedVerses_param = versesView.getSelectedVerses();
		if (selectedVerses_param.size() == 0) {
			return;
		}

		CharSequence selectionStr = referenceText(selectedVerses_param, book);
		// Verse 0 encodes only book and chapter; the color lookup takes it together with the
		// selected verse numbers.
		int ariBc = AriHelper.encode(bookId, chapterId, 0);
		int ariRange = MarkerRepository.getDb().getHighlightColor(ariBc, selectedVerses_param);
		HighlightDialog.Listener highlightDialogListener = ariBc_result -> refreshVersesAfterHighlight(ariBc_result);
		// One verse also passes its current color, read from ColorResult after the verse text goes
		// through WidgetHelper.render; several verses pass the book-chapter ari and the whole
		// selection.
		if (selectedVerses_param.size() == 1) {
			int ari = AriHelper.encodeWithBc(ariBc, selectedVerses_param.get(0));
			String verseText = version.loadVerseText(ari);
			Highlights.Info highlightInfo = MarkerRepository.getDb().getHighlightInfo(ari);

			WidgetHelper.ColorResult sel_highlight_cr = new WidgetHelper.ColorResult();
			WidgetHelper.render(null, null, ari, verseText, "" + AriHelper.toVerse(ari), null, false, false, null, sel_highlight_cr);

			HighlightDialog dialog = new HighlightDialog(this, ari, highlightDialogListener, ariRange, highlightInfo, selectionStr, sel_highlight_cr.color);
		} else {
			HighlightDialog dialog_1 = new HighlightDialog(this, ariBc, selectedVerses_param, highlightDialogListener, ariRange, selectionStr);
		}
		hideMenu();
		refreshVerseList();
	}

	/**
	 * Reloads the whole attribute map, whatever chapter ariBc names.
	 */
	private void refreshVersesAfterHighlight(int ariBc) {
		refreshVerses();
	}

	public void shareVerses() {
		IntArrayList selectedVerses = versesView.getSelectedVerses();
		if (selectedVerses.size() == 0) {
			return;
		}

		CharSequence reference_res = referenceText(selectedVerses, book);
		// Only element 0, the text with reference and plain verses, is shared.
		String[] result = buildCopyText(selectedVerses, reference_res);
		ShareUtils.shareText(this, result[0], App.context.getResources().getString(R.string.share_verse));
		hideMenu();
		refreshVerseList();

	}

	public void copyVerses() {
		IntArrayList selectedVerses = versesView.getSelectedVerses();
		if (selectedVerses.size() == 0) {
			return;
		}

		CharSequence reference_res = referenceText(selectedVerses, book);
		String result[] = buildCopyText(selectedVerses, reference_res);
		// Copies element 0 and shows the reference in a snackbar; here the selection is cleared
		// and rows redrawn without calling hideMenu.
		StringUtil.copyToClipboard((CharSequence) result[0]);
		Snackbar.make(rootView, App.context.getResources().getString(R.string.alamat_sudah_disalin, reference_res), Snackbar.LENGTH_SHORT).show();
		refreshVerseList();
		redrawVerses();
	}

	/**
	 * Returns two strings: element 0 holds the reference, an optional version name in parentheses
	 * and the plain verse texts, and element 1 holds the raw verse texts without reference. With
	 * numbers on and verses 16 and 17 selected, element 0 reads reference, newline, 16 text,
	 * newline, 17 text.
	 */
	String[] buildCopyText(IntArrayList selectedVerses, CharSequence selectionStr) {
		StringBuilder res_user = new StringBuilder();
		StringBuilder res_app = new StringBuilder();
		res_user.append(selectionStr);
		if (PrefStorage.getBoolean(App.context.getResources().getString(R.string.pref_copyWithVersionName_key), getResources().getBoolean(R.bool.pref_copyWithVersionName_default))) {
			String versionName = version.getVersionName();
			if (versionName != null) {
				res_user.append(" (").append(versionName).append(")");
			}
		}
		boolean verseNumbers = PrefStorage.getBoolean(getString(R.string.pref_copyWithVerseNumbers_key), false);
		// Numbers are only added for more than one verse; otherwise the texts follow the reference
		// after two spaces, joined by newlines.
		if (verseNumbers && selectedVerses.size() > 1) {
			res_user.append('\n');

			for (int i = 0, len = selectedVerses.size(); i < len; i++) {
				int verse_no = selectedVerses.get(i);

				String verse_text = versesView.getVerseText(verse_no);
				// Verses the view has no text for are skipped in both outputs.
				if (verse_text == null) {
					continue;
				}
				String verse_text_plain = StringUtil.removeSpecialCodes(verse_text);

				res_user.append(verse_no);
				res_app.append(verse_no);
				res_user.append(' ');
				res_app.append(' ');
				res_user.append(verse_text_plain);
				res_app.append(verse_text);
				if (i != len - 1) {
					res_user.append('\n');
					res_app.append('\n');
				}
			}
		} else {
			res_user.append("  ");
			for (int i = 0, len = selectedVerses.size(); i < len; i++) {
				int verse_no = selectedVerses.get(i);

				String verse_text = versesView.getVerseText(verse_no);
				if (verse_text == null) {
					continue;
				}
				String verse_text_plain = StringUtil.removeSpecialCodes(verse_text);

				if (i != 0) {
					res_user.append('\n');
					res_app.append('\n');
				}

				res_user.append(verse_text_plain);
				res_app.append(verse_text);
			}
		}
		String resString_user = res_user.toString();
		String resString_app = res_app.toString();
		return StringArrayUtil.normalize(new String[]{resString_user, resString_app});
	}

	/**
	 * Fades out the note and bookmark icons while the main menu stays open; it returns early when
	 * the menu is closed or the icons are already hidden, and the flag is set before the animation
	 * so a second call during it does nothing.
	 */
	public void hideNoteMarkMenu() {
		if (noteIcon == null || markIcon == null || menuHidden || noteMarkMenuHidden)
			return;
		noteIcon.clearAnimation();
		markIcon.clearAnimation();
		Animation hideMenuAnimation = AnimationUtils.loadAnimation(this, R.anim.read_menu_out);
		hideMenuAnimation.setDuration(250);
		hideMenuAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The icons go GONE only when the animation ends, so the fade stays visible.
				noteIcon.setVisibility(View.GONE);
				markIcon.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		noteMarkMenuHidden = true;
		noteIcon.startAnimation(hideMenuAnimation);
		markIcon.startAnimation(hideMenuAnimation);
	}

	/**
	 * Mirror of hideNoteMarkMenu: runs only while the menu is open and the icons are hidden, and
	 * makes them visible as the fade-in starts.
	 */
	public void showNoteMarkMenu() {
		if (noteIcon == null || markIcon == null || menuHidden || !noteMarkMenuHidden)
			return;
		noteIcon.clearAnimation();
		markIcon.clearAnimation();
		Animation hideMenuAnimation = AnimationUtils.loadAnimation(this, R.anim.read_menu_in);
		hideMenuAnimation.setDuration(250);
		hideMenuAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				noteIcon.setVisibility(View.VISIBLE);
				markIcon.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		noteMarkMenuHidden = false;
		noteIcon.startAnimation(hideMenuAnimation);
		markIcon.startAnimation(hideMenuAnimation);
	}


	/**
	 * Slides the menu out; the flags are set before the animation starts, so overlapping calls
	 * return early, and setting noteMarkMenuHidden lets the next showMenu reset both together.
	 */
	public void hideMenu() {
		if (menuLayout == null || menuHidden) return;

		menuLayout.clearAnimation();
		Animation hideMenuAnimation = AnimationUtils.loadAnimation(this, R.anim.read_fab_out);
		hideMenuAnimation.setDuration(250);
		hideMenuAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				menuLayout.setVisibility(View.INVISIBLE);
				// If the bottom bar was at translation 0 before the menu opened, it returns there
				// once the menu is gone.
				if (restoreBottomBar) {
					hideBottomBar();
					restoreBottomBar = false;
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		menuHidden = true;
		noteMarkMenuHidden = true;
		menuLayout.startAnimation(hideMenuAnimation);
	}

	/**
	 * Records whether the bar is at 0 first, then, as the animation starts, shows the menu and
	 * both icons and moves the bottom bar down by the action bar height.
	 */
	public void showMenu() {
		if (menuLayout == null || !menuHidden) {
			return;
		}
		restoreBottomBar = bottomBar.getTranslationY() == 0;

		menuLayout.clearAnimation();
		Animation showMenuAnimation = AnimationUtils.loadAnimation(this, R.anim.read_fab_in);
		showMenuAnimation.setDuration(250);
		showMenuAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				menuLayout.setVisibility(View.VISIBLE);
				noteIcon.setVisibility(View.VISIBLE);
				markIcon.setVisibility(View.VISIBLE);
				showBottomBar();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		noteMarkMenuHidden = false;
		menuHidden = false;
		menuLayout.startAnimation(showMenuAnimation);
	}

	private void showBottomBar() {
		if (bottomBar == null) {
			return;
		}
		// Translates the bar by the action bar height, the same value updateBottomBarOffset stores
		// as bottomBarHiddenY.
		bottomBar.animate().translationY(actionBar.getHeight()).setDuration(250).start();
	}

	private void hideBottomBar() {
		if (bottomBar == null) {
			return;
		}
		bottomBar.animate().translationY(0).setDuration(250).start();
	}

	/**
	 * Loads the theme from MarkerRepository and makes the window transparent so the list's
	 * background color shows, then redraws and applies padding from settings; does nothing before
	 * versesView exists.
	 */
	private void applyPreferences() {
		if (versesView == null) {
			return;
		}

		MarkerRepository.loadTheme();
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		int backgroundColor = MarkerRepository.AppliedSettings.backgroundColor;
		versesView.setBackgroundColor(backgroundColor);
		redrawVerses();
		SettingsActivity.setPaddingBasedOnPreferences(versesView);
	}

	private void redrawVerses() {
		if (versesView == null) return;

		RecyclerView.Adapter adapter = versesView.getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Always asks the list to scroll to the verse; the result is displayChapter's.
	 */
	private int displayVerse(int chapter, int verse) {
		return displayChapter(chapter, verse, true);
	}

	/**
	 * Clamps chapter into 1..chapter_count, then verse into 1..that chapter's verse count, loads
	 * by loadPartOfChapter, scrolls, and returns an ari with book 0, or 0 when nothing loaded.
	 * Chapter 0 and verse 99, with 31 verses in chapter 1, become chapter 1 verse 31.
	 */
	private int displayChapter(int chapter, int verse, boolean setVersesViewPosition) {
		AppLogger.log("display : chapter = " + chapter + " verse = " + verse);
		if (!(chapter >= 1)) {
			chapter = 1;
		}
		if (!(chapter <= book.chapter_count)) {
			chapter = book.chapter_count;
		}
		if (!(verse >= 1)) {
			verse = 1;
		}
		if (!(verse <= book.verse_counts[chapter - 1])) {
			verse = book.verse_counts[chapter - 1];
		}
		boolean preloaded = false;
		// The partial loader ignores setVersesViewPosition and reads the startVerse and endVerse
		// fields.
		if (loadPartOfChapter) {
			preloaded = loadChapterWithPericope(version, book, chapter);
		} else {
			preloaded = loadChapter(version, book, chapter, chapter, setVersesViewPosition);
		}
		if (!preloaded) {
			return 0;
		}
		versesView.scrollToVerse(verse);
		return AriHelper.encode(0, chapter, verse);
	}

	/**
	 * Loads the text and up to 30 pericope headings into fixed arrays; loadPericope returns how
	 * many were filled, passed on as nblock. Returns false without touching the view when the text
	 * or view is missing.
	 */
	private boolean loadChapterWithPericope(BibleVersion version, Book book, int chapter) {
		ChapterText chapterContent = version.loadChapterText(book, chapter);
		if (versesView == null || chapterContent == null) {
			return false;
		}

		int[] verseRange = new int[30];
		PericopeBlock[] pericopeBlocks = new PericopeBlock[30];
		int nblock = version.loadPericope(book.bookId, chapter, verseRange, pericopeBlocks, 30);
		versesView.setPartialData(AriHelper.encode(book.bookId, chapter, 0), verseRange, pericopeBlocks, nblock, chapterContent, startVerse, endVerse);
		return true;
	}

	private boolean loadChapter(BibleVersion version, Book book, int chapter, int verse, boolean setVersesViewPosition) {
		ChapterText chapterContent = version.loadChapterText(book, chapter);
		if (versesView == null || chapterContent == null) {
			return false;
		}
		int[] verseRange = new int[30];
		PericopeBlock[] pericopeBlocks = new PericopeBlock[30];
		int nblock = version.loadPericope(book.bookId, chapter, verseRange, pericopeBlocks, 30);
		// loadChapter receives chapter as both chapter and verse, so this depends only on
		// setVersesViewPosition; every call in this class passes true, giving false.
		boolean jumpToTop = !(setVersesViewPosition) && chapter == verse;
		versesView.setData(jumpToTop, AriHelper.encode(book.bookId, chapter, 0), verseRange, pericopeBlocks, nblock, chapterContent);
		return true;
	}

	// key navigation
	public boolean onKeyNav(int keyCode) {
		// Left and right pad keys always change chapter; other keys go to the verse list, whose
		// result can ask for the previous or next chapter, consume the key, or leave it unhandled.
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			navigatePrevious();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			navigateNext();
			return true;
		}

		VerseKeyResult verseNavigation = versesView.handleKey(keyCode);
		switch (verseNavigation.kind) {
			case left:
				navigatePrevious();
				return true;
			case right:
				navigateNext();
				return true;
			case consumed:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Moves back one chapter, or from chapter 1 to the last chapter of the nearest earlier book
	 * the version has; it reads S.activeChapter, which this class never assigns, and
	 * S.mActiveBook.
	 */
	private void navigatePrevious() {
		String message;
		Analytics.logEvent("nav_left_click");
		Book book = S.mActiveBook;

		if (S.activeChapter == 1) {
			// this is the chapter 1
			// attempt to go to previous book
			int bookId;
			Book newBook;
			// The loop stops at the first existing book, so bookId only drops below 0 when none
			// was found.
			for (bookId = book.bookId - 1; bookId >= 0; bookId--) {
				newBook = S.activeVersion.getBook(bookId);
				if (newBook != null) {
					S.mActiveBook = newBook;
					this.book = newBook;
					// Holds newBook.chapter_count, so the earlier book opens at its last chapter,
					// verse 1.
					int verse_count = newBook.chapter_count;
					int verse_no = displayVerse(verse_count, 1);
					break;
				}
			}

			if (bookId < 0) { // no book found
				message = getResources().getString(R.string.left_get_first_chapter);
				Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
			}
		} else {
			// go to previous chapter in the same book
			int verse_count = displayVerse(S.activeChapter - 1, 1);
		}
	}

	/**
	 * Moves forward one chapter, or past the last chapter to chapter 1 of the next book the
	 * version has; bookId reaching bookCount means none was found and a snackbar says so.
	 */
	private void navigateNext() {
		Analytics.logEvent("nav_right_click");
		Book book = S.mActiveBook;
		int bookId;
		Book newBook;
		if (S.activeChapter >= book.chapter_count) {
			// this is the last chapter in the book
			// go to the next book
			int bookCount = S.activeVersion.getBookCount();
			String message;
			for (bookId = book.bookId + 1; bookId < bookCount; bookId++) {
				newBook = S.activeVersion.getBook(bookId);
				if (newBook != null) {
					S.mActiveBook = newBook;
					this.book = newBook;
					int verse_no = displayVerse(1, 1);
					break;
				}
			}
			if (bookId >= bookCount) { // no book found
				message = getResources().getString(R.string.right_get_last_chapter);
				Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
			}
		} else {
			// go to the next chapter in the book
			int verse_count = displayVerse(S.activeChapter + 1, 1);
		}
	}

	/**
	 * Steps back one passage; if the version lacks that passage's book, dayIndex and verseInfo are
	 * restored and a snackbar is shown instead.
	 */
	private class PrevClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (dayIndex == 1) {
				return;
			}
			dayIndex--;
			verseInfo = verseInfoList.get(dayIndex - 1).verses;
			if (isVersionMissing(verseInfo)) {
				dayIndex++;
				verseInfo = verseInfoList.get(dayIndex - 1).verses;
				SnackbarUtil.show(overlayContainer, R.string.generic_verse_not_available_in_this_version);
				return;
			}
			PlanReadActivity.this.actionBar.setTitle(PlanReadActivity.this.buildTitle());
			bookInfoText.setText(formatBookInfo(verseInfo));
			if (dayIndex == 1) {
				prevButton.setVisibility(View.GONE);
			}

			parseVerseInfo();

			nextButton.setImageResource(R.drawable.minovex_moment_right_arrow);
			// Leaving the last passage restores the next listener: with 4 passages, going from 4
			// to 3 gives dayIndex 3 == 4 - 1 and replaces DoneClickListener.
			if (dayIndex == verseInfoList.size() - 1) {
				nextButton.setOnClickListener(new NextClickListener());
			}
		}
	}

	/**
	 * Steps forward one passage, rolling back like PrevClickListener when the book is missing. It
	 * has no upper bound of its own; at the last passage the button already carries
	 * DoneClickListener.
	 */
	private class NextClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			dayIndex++;
			verseInfo = verseInfoList.get(dayIndex - 1).verses;
			if (isVersionMissing(verseInfo)) {
				dayIndex--;
				verseInfo = verseInfoList.get(dayIndex - 1).verses;
				SnackbarUtil.show(overlayContainer, R.string.generic_verse_not_available_in_this_version);
				return;
			}
			PlanReadActivity.this.actionBar.setTitle(PlanReadActivity.this.buildTitle());
			bookInfoText.setText(formatBookInfo(verseInfo));
			if (dayIndex > 1) {
				prevButton.setVisibility(View.VISIBLE);
			}
			parseVerseInfo();

			// Records the passage just left, at index dayIndex - 2: moving from passage 2 to 3
			// saves element 1.
			if (!alreadyComplete) {
				DailyVerse completedVerse = verseInfoList.get(dayIndex - 2);
				saveProgress(completedVerse);
			}
			// Once PlanDao reports the plan day complete, the completed-day count is refreshed and
			// the completion screen opened, once only thanks to planCompleted; finish does not
			// stop the rest of this method.
			if (!planCompleted && PlanDao.isDayCompleted(plan.name, dayOfPlan)) {
				planCompleted = true;
				plan.completeDays = PlanDao.countCompletedDays(plan.name);
				finish();
				PlanCompletedActivity.start(PlanReadActivity.this, plan, dayOfPlan);
			}
			if (dayIndex == verseInfoList.size()) {
				nextButton.setImageResource(R.drawable.ic_done_red);
				nextButton.setOnClickListener(new DoneClickListener());
			} else {
				nextButton.setImageResource(R.drawable.minovex_moment_right_arrow);
			}
		}
	}

	/**
	 * Records the last passage, then opens the completion screen if the day has become complete,
	 * setting reload_plan in preferences first; otherwise it just closes.
	 */
	private class DoneClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if (!alreadyComplete) {
				DailyVerse completedVerse = verseInfoList.get(verseInfoList.size() - 1);
				saveProgress(completedVerse);
			}
			if (!planCompleted && PlanDao.isDayCompleted(plan.name, dayOfPlan)) {
				planCompleted = true;
				AppLogger.info(" updateCompletedDays before----------" + plan.completeDays);
				plan.completeDays = PlanDao.countCompletedDays(plan.name);
				AppLogger.info(" updateCompletedDays after----------" + plan.completeDays);
				PrefStorage.putBoolean("reload_plan", true);
				finish();
				PlanCompletedActivity.start(PlanReadActivity.this, plan, dayOfPlan);
			} else {
				finish();
			}
		}
	}

	private class VerseAttributeListener implements AttributeListener {
		@Override
		public void onBookmarkTapped(final int ari) {
			List<Marker> bookmarks = MarkerRepository.getDb().getMarkers(ari, Marker.Kind.bookmark);
			if (bookmarks.size() == 1) {
				showBookmarkDialog(bookmarks.get(0)._id);
			} else {
				new MaterialDialog.Builder(PlanReadActivity.this)
					.title(R.string.edit_bookmark)
					.items(new MarkerListAdapter(PlanReadActivity.this, bookmarks, Marker.Kind.bookmark).getLabels())
					.itemsCallback((dlg, view, which, text) -> onBookmarkSelected(bookmarks, dlg, view, which, text))
					.show();
			}
		}

		void showBookmarkDialog(long bookmarkId) {
			BookmarkDialog dialog = BookmarkDialog.createForBookmark(PlanReadActivity.this, bookmarkId);
			dialog.setListener(() -> refreshAfterChange());
			dialog.show();
		}

		/**
		 * Reloads markers here and broadcasts the attribute-map change action so receivers
		 * registered for it can update too.
		 */
		private void refreshAfterChange() {
			versesView.reloadAttributeMap();
			App.getLocalBroadcastManager().sendBroadcast(new Intent("yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED"));
		}

		private void onBookmarkSelected(List<Marker> bookmarks, MaterialDialog dialog, View view, int which, CharSequence text) {
			showBookmarkDialog(bookmarks.get(which)._id);
			dialog.dismiss();
		}

		@Override
		public void onNoteTapped(final int ari) {
			List<Marker> notes = MarkerRepository.getDb().getMarkers(ari, Marker.Kind.note);
			if (notes.size() == 1) {
				openNote(notes.get(0)._id);
			} else {
				new MaterialDialog.Builder(PlanReadActivity.this)
					.title(R.string.edit_note)
					.items(new MarkerListAdapter(PlanReadActivity.this, notes, Marker.Kind.note).getLabels())
					.itemsCallback((dlg, view, which, text) -> onNoteSelected(notes, dlg, view, which, text))
					.show();
			}
		}

		void openNote(long gid) {

			Intent intent = NoteActivity.createIntent(gid);
			// Request code 11 makes onActivityResult reload markers when the note screen returns
			// RESULT_OK.
			startActivityForResult(intent, 11);
		}

		private void onNoteSelected(List<Marker> notes, MaterialDialog dialog, View view, int which, CharSequence text) {
			openNote(notes.get(which)._id);
			dialog.dismiss();
		}

		@Override
		public void onMapRequested(int ari) {
			String bibleVersionName = null;
			// The locale is sent only when this listener is the one installed on versesView.
			if (this == versesView.getAttributeListener()) {
				bibleVersionName = PlanReadActivity.this.version.getLocale();
			}

			try {
				Intent intent = new Intent("palki.maps.action.SHOW_MAPS_DIALOG");
				intent.putExtra("ari", ari);
				if (bibleVersionName != null) intent.putExtra("locale", bibleVersionName);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// no app handles the maps action
			}
		}
	}

	/**
	 * Builds clickable spans for cross references and footnotes; the stored source is compared by
	 * identity with versesView to decide whether this activity's version applies.
	 */
	private class InlineLinkFactory implements VerseInlineLinkSpan.Factory {
		private final Object source;

		InlineLinkFactory(Object source) {
			this.source = source;
		}

		@Override
		public VerseInlineLinkSpan create(VerseInlineLinkSpan.Type type, int arif) {
			return new VerseInlineLinkSpan(type, arif, source) {
				@Override
				public void onClick(VerseInlineLinkSpan.Type type, int arif, Object source) {
					if (type == VerseInlineLinkSpan.Type.xref) {
						XrefDialog dialog = XrefDialog.newInstance(arif);
						if (source == versesView) {
							dialog.setSourceVersion(version);
						}
						dialog.show(getSupportFragmentManager(), XrefDialog.class.getSimpleName());
					} else if (type == VerseInlineLinkSpan.Type.footnote) {
						FootnoteEntry footnoteEntry = null;
						if (source == versesView) {
							footnoteEntry = version.getFootnoteEntry(arif);
						}
						if (footnoteEntry != null) {
							SpannableStringBuilder sb = new SpannableStringBuilder();
							// Only the low 8 bits of arif go to the footnote marker.
							WidgetHelper.appendFootnoteMarker(sb, arif & 0xff);
							sb.append(" ");

							new MaterialDialog.Builder(PlanReadActivity.this)
								.content(TextFormatter.format(footnoteEntry.content, sb))
								.positiveText(R.string.ok)
								.show();
						} else {
							// A footnote that could not be found, including one from another
							// source, shows an error with arif as eight hex digits.
							new MaterialDialog.Builder(PlanReadActivity.this)
								.content(String.format(Locale.US, "Error: footnote arif 0x%08x couldn't be loaded", arif))
								.positiveText(R.string.ok)
								.show();
						}
					} else {
						new MaterialDialog.Builder(PlanReadActivity.this)
							.content("Error: Unknown inline link type: " + type)
							.positiveText("OK")
							.show();
					}
				}
			};
		}
	}

	/**
	 * Builds an explicit intent for this activity with the verse string under daily_verse.
	 */
	public static Intent createIntent(Context context, String verseInfo) {
		Intent intent = new Intent(context, PlanReadActivity.class);
		intent.putExtra("daily_verse", verseInfo);
		return intent;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		// The toolbar home button, enabled in initialize, closes the screen.
		if (i == android.R.id.home) {
			finish();
			return true;

		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for request codes 11, 12 or 2000 reload markers, but only on RESULT_OK.
		if (requestCode == 11 || requestCode == 12 || requestCode == 2000) {
			if (resultCode == RESULT_OK) {
				refreshVerses();
			}
		}
	}
}
