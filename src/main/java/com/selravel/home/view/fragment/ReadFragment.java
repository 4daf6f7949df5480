/*
 * Shows one chapter of a Bible book in a VersesRecyclerView and keeps it in step with app-wide
 * state held in MarkerRepository. The chapter arrives as a serialized ReadBook argument. Once the
 * view is created, it reads that argument, wires the selection, key and scroll listeners, switches
 * to the active version and jumps to the stored chapter and verse. Bus events that name the same
 * book, chapter and verse as this fragment's ReadBook re-sync MarkerRepository and then scroll,
 * highlight or run a verse action. Settings, font and mark events redraw the page. A local
 * broadcast receiver, registered between onResume and onPause, reloads verse marks or clears
 * checks.
 */
package com.selravel.home.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.selravel.activity.MainActivity;
import com.selravel.base.App;
import com.selravel.base.BaseFragment;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.model.BibleVersion;
import com.selravel.velberia.model.ChapterText;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.utils.BroadcastUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.yuku.alkitab.base.model.MVersion;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import marker.MarkerRepository;

import java.util.HashSet;

import com.selravel.yuku.alkitab.base.widget.verses.listener.AttributeListener;
import listener.VerseSelectionListener;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

import login2.EventBus;
import bus.MarksChangedEvent;

import app.remind.VelbeRiaManager;

import app.reading.bean.VelbeRiaRecord;
import app.reading.bean.FlagHolder;
import app.reading.bean.ReadBookPosition;
import app.reading.bean.ReadBookState;
import app.reading.bean.ReadChapterList;
import app.reading.bean.ReadPlanFlag;
import app.reading.bean.RefreshSettingsEvent;
import com.selravel.event.model.FontChangedEvent;

import logging.Logger;

import verse.action.SelectedVerseAction;

public class ReadFragment extends BaseFragment {
    public VersesRecyclerView versesView;
    private View rootView;
    private ReadBook readBook;
    /**
     * Reused as the output rectangle for getGlobalVisibleRect in trackChapterEnd, so no new Rect
     * is made on each scroll callback.
     */
    private final Rect markRect = new Rect();
    /**
     * Holds keys of the form bookId:chapter that were already sent as chapter_end, so each chapter
     * is logged at most once per fragment instance.
     */
    private final HashSet<String> loggedChapters = new HashSet<>();

    /**
     * Reloads marker data before notifying the adapter, so the redraw reads fresh marks; does
     * nothing before versesView exists.
     */
    private void reloadVerses() {
        if (versesView == null) return;
        MarkerRepository.reload();
        refreshVerseAdapter();
    }

    /**
     * Scrolls 10 pixels and re-posts itself every 120 ms, giving a slow auto-scroll that runs
     * until onEvent or onPause removes it from the main handler.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            smoothScrollDown();
            MainThread.getMainHandler().postDelayed(scrollRunnable, 120);
        }
    };

    /**
     * 滑动辅助方法
     */
    private void smoothScrollDown() {
        versesView.smoothScrollBy(0, 10);
    }

    /**
     * The loop runs end times, counting up from the first ari of start, so end acts as a count.
     * Example: if that first ari is A and end is 3, then A, A+1 and A+2 are highlighted.
     */
    private void highlightVerseRange(int start, int end) {
        for (int i = 0; i < end; i++) {
            highlightVerse(AriUtils.getFirstAri(start) + i);
        }
    }

    private void highlightVerse(int ari) {
        if (versesView != null) {
            versesView.highlightVerse(ari);
        }
    }

    /**
     * Stores the ReadBook under the key kjv_read, which setupVersesView reads back once the view
     * exists.
     */
    public static ReadFragment newInstance(ReadBook readBook) {
        ReadFragment f = new ReadFragment();
        Bundle args = new Bundle();
        args.putSerializable("kjv_read", readBook);
        f.setArguments(args);
        return f;
    }

    /**
     * Points MarkerRepository at this fragment's book and chapter. The book id is taken back out
     * of an encoded ari. If the current version lacks that book, the method only logs and leaves
     * the repository unchanged.
     */
    private void loadCurrentBookFromReadBook() {
        int ari = AriUtils.encode(readBook.bookId, readBook.chapter, readBook.verse);
        int bookId = AriUtils.getBookId(ari);
        Book book = MarkerRepository.currentVersion.getBook(bookId);
        if (book == null) {
            Logger.error("bookId=" + bookId + " not found for ari=" + ari);
            return;
        }
        MarkerRepository.currentBook = book;
        MarkerRepository.currentChapter = readBook.chapter;
        // the verse actions (bookmark, highlight, note, copy, share) read the page under these names
        MarkerRepository.activeBook = book;
        MarkerRepository.chapter = readBook.chapter;
    }

    /**
     * The version is applied first so that currentVersion and currentBook are set before the book
     * is looked up again and navigateTo clamps against that book's chapter and verse counts.
     */
    private void applyReadBook() {
        versesView.setReadBook(readBook);
        int bookId = readBook.getBookId();
        int chapter = readBook.getChapter();
        int verse = readBook.getVerse();
        applyVersion(MarkerRepository.getActiveVersion());
        Book book = MarkerRepository.currentVersion.getBook(bookId);
        if (book != null) {
            MarkerRepository.currentBook = book;
        }
        navigateTo(chapter, verse);
        reloadVerses();
    }

    private void setupVersesView() {
        // Without arguments nothing is wired and versesView stays null, which the null checks in
        // the other methods allow for.
        if (getArguments() == null) return;
        readBook = (ReadBook) getArguments().getSerializable("kjv_read");
        versesView = (VersesRecyclerView) ViewFinder.findView(rootView, ResourceIds.lsSplit0);
        versesView.setIsShowMark(true);
        versesView.setAttributeListener(new EmptyAttributeListener());
        versesView.setSelectedVersesListener(selectionListener);
        versesView.setOnKeyListener((v, keyCode, event) -> onVerseKey(v, keyCode, event));
        versesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false at the bottom of the list, and the end of
                // content is logged on every scroll callback while it stays there, not just once.
                if (!recyclerView.canScrollVertically(1)) {
                    Logger.debug("onScrolled");
                    AnalyzeHelper.getInstance().logBibleContentEnd(VelbeRiaManager.getInstance().getBookName(readBook.bookId) + " " + readBook.chapter);
                }
                // Runs on every scroll callback, whether or not the bottom was reached; the
                // once-per-chapter rule lives inside trackChapterEnd.
                trackChapterEnd();
            }
        });
        applyReadBook();
    }

    /**
     * ACTION_DOWN and ACTION_MULTIPLE both go to handleVerseKey; any other action, such as key up,
     * returns false and is not consumed.
     */
    private boolean onVerseKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            return ReadFragment.this.handleVerseKey(keyCode);
        } else if (action == KeyEvent.ACTION_MULTIPLE) {
            return ReadFragment.this.handleVerseKey(keyCode);
        }
        return false;
    }

    /**
     * Consumes no key, so the view's normal key handling proceeds.
     */
    public boolean handleVerseKey(int keyCode) {
        return false;
    }

    /**
     * Fetches the chapter text from the version and loads it with an ari whose verse part is 0.
     * Returns false without touching the view when the view or the chapter text is missing.
     */
    private static boolean loadChapterIntoView(VersesRecyclerView versesRecyclerView, BibleVersion version, Book book, int chapter_1, int lastKnownTopChapter) {
        ChapterText chapterText = version.getChapter(book, chapter_1);
        if (versesRecyclerView == null) return false;
        if (chapterText == null) return false;
        versesRecyclerView.loadChapter(false, AriUtils.encode(book.bookId, chapter_1, 0), chapterText);
        return true;
    }

    /**
     * On each selection change, it re-syncs the repository, posts the read-menu flag with a marker
     * count and the selected verses, and then posts whether the selection is one continuous run.
     */
    VerseSelectionListener selectionListener = new VerseSelectionListener() {
        // The previous selection size, so the analytics event fires only when the selection grows;
        // it is reset to 0 on clear.
        private int lastCount = 0;

        @Override
        public void onSelectionChanged() {
            if (lastCount < versesView.getSelectedVerses().getSize()) {
                AnalyzeHelper.getInstance().logEvent("verse_select_dlg", "click", "bible_scr");
            }
            lastCount = versesView.getSelectedVerses().getSize();

            // This must run before currentBook and currentChapter are read below, because they are
            // shared static fields that may point at another page.
            loadCurrentBookFromReadBook();
            if (versesView.getSelectedVerses().getSize() >= 1) {
                IntArrayList selectedVerses = versesView.getSelectedVerses();
                int currBookAri = AriUtils.encode(MarkerRepository.currentBook.bookId, MarkerRepository.currentChapter, 0);
                // The count returned by findMarkers for the selected verses becomes readCount on
                // the posted ReadPlanFlag.
                int startCount = MarkerRepository.getMarkerStore().findMarkers(currBookAri, selectedVerses);
                ReadPlanFlag flag = new ReadPlanFlag(true);
                flag.readCount = startCount;
                EventBus.getBus().post(flag);
                EventBus.post(new ReadChapterList(selectedVerses));
                Logger.info("showReadMenu");
            }

            // posts true as soon as the selected verses are not one continuous run
            IntArrayList selectedVerses = versesView.getSelectedVerses();
            // Example: a selection of 3, 4, 5 matches next at 4 and 5 and posts false, while 3, 5
            // fails at 5 and posts true. A single verse skips the loop and posts false.
            if (selectedVerses.getSize() != 1) {
                int next = selectedVerses.get(0) + 1;
                for (int i = 1, size = selectedVerses.getSize(); i < size; i++) {
                    int verseId = selectedVerses.get(i);
                    if (next != verseId) {
                        EventBus.getBus().post(new FlagHolder(true));
                        return;
                    }
                    next = verseId + 1;
                }
            }

            EventBus.getBus().post(new FlagHolder(false));
        }

        @Override
        public void onSelectionCleared() {
            // Resetting the counter makes the next first selection log again; the false
            // ReadPlanFlag signals that no verse is selected.
            lastCount = 0;
            ReadPlanFlag flag = new ReadPlanFlag(false);
            EventBus.getBus().post(flag);
        }
    };

    /**
     * Registers on the app's local broadcast manager, so only in-process broadcasts with these
     * three actions arrive. It is called from onResume and undone in onPause.
     */
    private void registerAttributeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED_FROM_POPUP");
        filter.addAction("yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED");
        filter.addAction("kjv.bible.action.unchecked.verses");
        App.getLocalBroadcastManager().registerReceiver(attributeReceiver, filter);
    }

    private void invalidateVerseMarks() {
        if (versesView != null) {
            versesView.reloadAttributeMap();
        }
    }

    private void trackChapterEnd() {
        // findViewById searches only the rows currently attached to the list, so null means the
        // complete line is not among them and nothing is logged.
        View completeLineView = versesView.findViewById(ResourceIds.markCompleteLineView);
        if (completeLineView == null) {
            return;
        }
        // getGlobalVisibleRect returns false when no part of the view is visible on screen.
        boolean visible = completeLineView.getGlobalVisibleRect(markRect);

        String chapterId = readBook.bookId + ":" + readBook.chapter;
        if (visible && !loggedChapters.contains(chapterId)) {
            loggedChapters.add(chapterId);
            AnalyzeHelper.getInstance().logEventValue("chapter_end", VelbeRiaManager.getInstance().getBookName(readBook.bookId) + " " + readBook.chapter);
        }
    }

    /**
     * Both attribute-map actions end in reloadAttributeMap when the view exists; the
     * unchecked-verses action clears all checks.
     */
    BroadcastReceiver attributeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED_FROM_POPUP":
                    if (versesView != null) {
                        versesView.reloadAttributeMap();
                    }
                    break;
                case "yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED":
                    invalidateVerseMarks();
                    break;
                case "kjv.bible.action.unchecked.verses":
                    refreshUncheckedVerses();
                    break;
            }
        }
    };

    private void unregisterAttributeReceiver() {
        App.getLocalBroadcastManager().unregisterReceiver(attributeReceiver);
    }

    /**
     * After the adapter is notified, the list is scrolled one pixel down and one back, a net
     * movement of zero.
     */
    private void refreshVerseAdapter() {
        if (versesView != null && versesView.getAdapter() != null) {
            versesView.getAdapter().notifyDataSetChanged();
            versesView.smoothScrollBy(0, 1);
            versesView.smoothScrollBy(0, -1);
        }
    }

    /**
     * Clamps the requested chapter and verse into the current book's range, loads that chapter and
     * scrolls to the verse. Example: chapter 0 becomes 1, and verse 40 in a 31-verse chapter
     * becomes 31. Returns an ari with book part 0, or 0 if loading failed, in which case
     * currentChapter is left unchanged.
     */
    public int navigateTo(int chapter_1, int verse_1) {
        Logger.trace("book = " + MarkerRepository.currentBook + " chapter: " + chapter_1 + " verse: " + verse_1);


        int lastKnownTopChapter = MarkerRepository.currentChapter;
        if (chapter_1 < 1) chapter_1 = 1;
        if (chapter_1 > MarkerRepository.currentBook.chapter_count) chapter_1 = MarkerRepository.currentBook.chapter_count;
        if (verse_1 < 1) verse_1 = 1;
        // The chapter is clamped first, so the index chapter_1 - 1 stays inside verse_counts for a
        // book with at least one chapter.
        if (verse_1 > MarkerRepository.currentBook.verse_counts[chapter_1 - 1])
            verse_1 = MarkerRepository.currentBook.verse_counts[chapter_1 - 1];

        boolean scrollSuccess = loadChapterIntoView(
            versesView,
            MarkerRepository.currentVersion,
            MarkerRepository.currentBook,
            chapter_1, lastKnownTopChapter
        );

        if (!scrollSuccess) return 0;
        MarkerRepository.currentChapter = chapter_1;
        versesView.scrollToVerse(verse_1);
        return AriUtils.encode(0, chapter_1, verse_1);
    }

    /**
     * Clears every checked verse and redraws; it is reached through the unchecked-verses
     * broadcast.
     */
    public void refreshUncheckedVerses() {
        if (versesView != null && versesView.getAdapter() != null) {
            versesView.uncheckAllVerses(true);
            versesView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Passes the book's reference for this chapter to MainActivity.selectTab; any other host
     * activity is ignored.
     */
    public void updateActivityTitle() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).selectTab(MarkerRepository.currentBook.reference(readBook.chapter));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate from registering this fragment with the
        // bus twice.
        if (!EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_kjv_read, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().unregister(this);
        }
    }

    /**
     * One subscriber receives every event type and dispatches by instanceof. ReadBookState,
     * VelbeRiaRecord and ReadBookPosition act only when their ReadBook has the same book, chapter
     * and verse as this fragment's.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(Object event) {
        if (event instanceof RefreshSettingsEvent || event instanceof FontChangedEvent) {
            reloadVerses();
        } else if (event instanceof ReadBookState) {
            ReadBookState readBookState = (ReadBookState) event;
            // Any running auto-scroll is stopped for every ReadBookState, before checking whether
            // the event targets this page.
            MainThread.getMainHandler().removeCallbacks(scrollRunnable);
            ReadBook incomeReadBook = readBookState.readBook;
            if (incomeReadBook != null && readBook != null && incomeReadBook.getBookId() == readBook.getBookId() && incomeReadBook.getChapter() == readBook.getChapter() && incomeReadBook.getVerse() == readBook.getVerse()) {
                if (readBookState.flag) {
                    // A true flag restarts the auto-scroll after 200 ms.
                    MainThread.getMainHandler().postDelayed(scrollRunnable, 200);
                }
                loadCurrentBookFromReadBook();
                updateActivityTitle();
                invalidateVerseMarks();
            }
        } else if (event instanceof VelbeRiaRecord) {
            VelbeRiaRecord record = (VelbeRiaRecord) event;
            if (record.isFromBible()) {
                ReadBook incomeReadBook = record.readBook;
                if (incomeReadBook != null && readBook != null && incomeReadBook.getBookId() == readBook.getBookId() && incomeReadBook.getChapter() == readBook.getChapter() && incomeReadBook.getVerse() == readBook.getVerse()) {
                    loadCurrentBookFromReadBook();
                    // The repository was re-synced just before this, so the action applies to this
                    // page's book and chapter.
                    SelectedVerseAction.dispatch(versesView, record);
                }
            }
        } else if (event instanceof ReadBookPosition) {
            ReadBookPosition position = (ReadBookPosition) event;
            ReadBook incomeReadBook = position.readBook;
            if (incomeReadBook != null && readBook != null && incomeReadBook.getBookId() == readBook.getBookId() && incomeReadBook.getChapter() == readBook.getChapter() && incomeReadBook.getVerse() == readBook.getVerse()) {
                loadCurrentBookFromReadBook();
                navigateTo(readBook.chapter, readBook.verse);
                highlightVerseRange(position.startIndex, position.endIndex);
            }
        } else if (event instanceof MarksChangedEvent) {
            if (versesView != null) {
                invalidateVerseMarks();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll and the receiver while paused; onResume restores the receiver but not
        // the scrolling.
        MainThread.getMainHandler().removeCallbacks(scrollRunnable);
        unregisterAttributeReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerAttributeReceiver();
        // The receiver is registered first, so it is already in place when the attribute-map
        // broadcast is sent.
        BroadcastUtil.broadcastAttributeMapChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupVersesView();
    }

    /**
     * Switches MarkerRepository to the given version, keeping the same book id when that version
     * has the book and falling back to its default book otherwise. With no current book, the
     * default book comes from the previous currentVersion. Any error is logged and shown in a
     * dialog naming the version, and the fields not yet assigned keep their old values.
     */
    private void applyVersion(MVersion mv) {
        try {
            final BibleVersion versionBibleVersion = mv.getVersion();
            if (MarkerRepository.currentBook != null) {
                final int bookId = MarkerRepository.currentBook.bookId;
                if (versionBibleVersion != null) {
                    Book book = versionBibleVersion.getBook(bookId);
                    if (book != null) {
                        MarkerRepository.currentBook = book;
                    } else {
                        MarkerRepository.currentBook = versionBibleVersion.getDefaultBook();
                    }
                }
            } else {
                MarkerRepository.currentBook = MarkerRepository.currentVersion.getDefaultBook();
            }
            MarkerRepository.currentVersion = versionBibleVersion;
            MarkerRepository.currentVersionId = mv.getVersionId();
        } catch (Throwable e) {
            Logger.debug("Error opening main version " + e);
            new androidx.appcompat.app.AlertDialog.Builder(getHostContext())
                .setMessage(
                    getString(StringResources.version_error_opening, mv.longName)
                )
                .setPositiveButton(
                    StringResources.ok, null
                )
                .show();
        }
    }

    /**
     * Implements AttributeListener without defining any methods of its own.
     */
    private class EmptyAttributeListener implements AttributeListener {

    }
}
