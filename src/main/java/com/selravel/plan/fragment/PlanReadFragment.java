/*
 * Shows one reading-plan passage in a verse list and keeps the shared reading state in
 * MarkerRepository in step with it. The plan reference arrives as a serialized argument. After the
 * view exists, it is parsed into a ReadBook and the verse list is wired with listeners. initReader
 * then opens the current version, picks the book and renders either the whole chapter or, for
 * part-verse plans, only the referenced verse range. Bus events are acted on only when their
 * ReadBook matches this fragment's book, chapter and verse. A local broadcast receiver and a
 * two-second reading report are set up in onResume and undone in onPause.
 */
package com.selravel.plan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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
import com.selravel.plan.activity.BookPlanDetailActivity;
import com.selravel.plan.entity.PlanBookRef;
import com.selravel.utils.BroadcastUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.yuku.alkitab.base.model.MVersion;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import app.reading.bean.VelbeRiaRecord;
import app.reading.bean.FlagHolder;
import app.reading.bean.ReadBookPosition;
import app.reading.bean.ReadBookState;
import app.reading.bean.ReadChapterList;
import app.reading.bean.ReadPlanFlag;
import app.reading.bean.RefreshSettingsEvent;

import app.remind.VelbeRiaManager;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

import marker.MarkerRepository;

import com.selravel.yuku.alkitab.base.widget.verses.listener.AttributeListener;
import listener.VerseSelectionListener;

import logging2.Logger2;

import bus.EventPoster;
import bus.MarksChangedEvent;

import verse.action.SelectedVerseAction;

public class PlanReadFragment extends BaseFragment {
    /**
     * Null until initFromArguments finds it in the inflated layout, which is why several helpers
     * check it before use.
     */
    public VersesRecyclerView verseList;
    private View rootView;
    private ReadBook readBook;
    /**
     * True when the plan marks this reference as part-verse. It picks range rendering in showVerse
     * and the "verse" label in reportReading, and onAllVersesLoaded clears it to switch to the
     * full chapter.
     */
    private boolean showPartVerse = false;
    private PlanBookRef planBookRef;

    /**
     * Posted 2000 ms after onResume and removed in onPause, so a report goes out only when the
     * page stays resumed that long.
     */
    Runnable reportTask = () -> { // 页面停留2的时间，上报一次阅读
        reportReading();
    };
    
    /**
     * Fetches the chapter text from the version and hands it to the list, keyed by the chapter's
     * ari with verse 0. Returns false when either the list or the text is missing, so showVerse
     * can bail out with 0.
     */
    private static boolean showChapter(VersesRecyclerView lsSplit0, BibleVersion version, Book book, int chapter, int lastChapter) {
        ChapterText chapterText = version.getChapter(book, chapter);
        if (lsSplit0 != null && chapterText != null) {
            lsSplit0.setData(false, AriUtils.toAri(book.bookId, chapter, 0), chapterText);
            return true;
        }
        return false;
    }

    /**
     * Same as showChapter, but minVerse and maxVerse bound the verses the list displays.
     */
    private static boolean showChapterPart(VersesRecyclerView lsSplit0, BibleVersion version, Book book, int chapter, int minVerse, int maxVerse) {
        ChapterText chapterText = version.getChapter(book, chapter);
        if (lsSplit0 != null && chapterText != null) {
            lsSplit0.setDataRange(AriUtils.toAri(book.bookId, chapter, 0), chapterText, minVerse, maxVerse);
            return true;
        }
        return false;
    }


    /**
     * Reloads the theme, makes the window background transparent and paints the list in the
     * theme's background colour. It then rebinds every row so verses pick up the new colours.
     */
    private void applyBackground() {
        if (verseList == null) return;
        int backgroundColor;
        MarkerRepository.loadTheme();
        final Window window = getActivity().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        backgroundColor = MarkerRepository.themeColors.backgroundColor;
        verseList.setBackgroundColor(backgroundColor);

        notifyVersesChanged();
    }

    private void scrollDown() {
        verseList.smoothScrollBy(0, 10);
    }

    /**
     * Self-repeating auto-scroll: each run moves the list 10 pixels down and reposts itself 120 ms
     * later. It keeps going until removeCallbacks runs from onEvent or onPause.
     */
    private final Runnable scrollTask = new Runnable() {

        @Override
        public void run() {
            scrollDown();
            MainThread.getMainHandler().postDelayed(scrollTask, 120);
        }
    };

    /**
     * Highlights endIndex consecutive verses, starting at the verse number taken from the ari
     * startIndex. For example, verse 5 with endIndex 3 highlights verses 5, 6 and 7.
     */
    private void highlightVerses(int startIndex, int endIndex) {
        for (int i = 0; i < endIndex; i++) {
            highlightVerse(AriUtils.verseOf(startIndex) + i);
        }

    }

    private void highlightVerse(int verse) {
        if (verseList != null)
            verseList.highlightVerse(verse);
    }

    /**
     * The "plan_book_info" key must match the one initFromArguments reads back.
     */
    public static PlanReadFragment newInstance(PlanBookRef planBookInfo) {
        PlanReadFragment fragment = new PlanReadFragment();
        Bundle b = new Bundle();
        b.putSerializable("plan_book_info", planBookInfo);
        fragment.setArguments(b);
        return fragment;
    }

    // 将当前阅读的书卷和章节同步到全局状态
    private void syncCurrentBook() {
        // Goes through an ari only to extract the book id. If the current version lacks that book,
        // it logs and leaves the shared state untouched.
        int ari = AriUtils.toAri(readBook.bookId, readBook.chapter, readBook.verse);
        int bookId = AriUtils.bookOf(ari);
        Book book = MarkerRepository.version.bookById(bookId);
        if (book == null) {
            Logger2.warn("bookId=" + bookId + " not found for ari=" + ari);
            return;
        }
        MarkerRepository.book = book;
        MarkerRepository.chapter = readBook.chapter;
        MarkerRepository.activeBook = book; // the name the verse actions read the book under
    }

    /**
     * Registered on the app's local broadcast manager in onResume and removed in onPause, so each
     * registration has one matching unregister.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED_FROM_POPUP");
        filter.addAction("yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED");
        filter.addAction("kjv.bible.action.unchecked.verses");
        App.getLocalBroadcastManager().registerReceiver(attributeReceiver, filter);
    }


    private void refreshVerses() {
        if (verseList != null)
            verseList.reloadAttributeMap();
    }

    private void unregisterReceiver() {
        App.getLocalBroadcastManager().unregisterReceiver(attributeReceiver);
    }

    /**
     * Rebinds all rows, then scrolls one pixel down and one back up, a net-zero move that leaves
     * the position where it was.
     */
    private void notifyVersesChanged() {
        if (verseList != null && verseList.getAdapter() != null) {
            verseList.getAdapter().notifyDataSetChanged();
            verseList.smoothScrollBy(0, 1);
            verseList.smoothScrollBy(0, -1);
        }
    }

    /**
     * @param chapter 1-based
     * @param verse   1-based
     * @return ari
     */
    public int showVerse(int chapter, int verse) {
        Logger2.verbose("book = "+MarkerRepository.book+" chapter: "+chapter+" verse: "+verse);

        // Captured before any clamping and passed through to showChapter.
        int lastChapter = MarkerRepository.chapter;
        // Negative chapter handling

        if (chapter < 1) {
            chapter = 1;
        }

        Book book = MarkerRepository.book;

        // The upper clamp follows the lower one, so chapter - 1 below is always a valid index. In
        // a 50-chapter book, a request for 60 becomes 50.
        if (chapter > book.chapter_count) {
            chapter = book.chapter_count;
        }

        if (verse < 1) {
            verse = 1;
        }

        // verse_counts is indexed from 0, hence chapter - 1. For example, verse 40 in a 31-verse
        // chapter becomes 31.
        if (verse > book.verse_counts[chapter - 1]) {
            verse = book.verse_counts[chapter - 1];
        }

        boolean chapterShown = false;
        //是否分段显示
        if (showPartVerse){
            // The range is parsed from the plan's reference text. When none can be parsed, the
            // whole chapter is shown even in part mode; otherwise range[0] and range[1] are the
            // lowest and highest verse shown.
            int[] range = AriUtils.parseRangeOf(planBookRef.getRef());
            if (range==null)
                chapterShown = showChapter(verseList, MarkerRepository.version, MarkerRepository.book, chapter, lastChapter);
            else
                chapterShown = showChapterPart(verseList, MarkerRepository.version, MarkerRepository.book, chapter, range[0], range[1]);
        }else {
            chapterShown = showChapter(verseList, MarkerRepository.version, MarkerRepository.book, chapter, lastChapter);
        }

        // Returning here leaves MarkerRepository.chapter at its previous value when nothing was
        // rendered.
        if (!chapterShown) {
            return 0;
        }

        MarkerRepository.chapter = chapter;

        // The book id is 0 in the returned ari, so callers get only chapter and verse from it.
        return AriUtils.toAri(0, chapter, verse);
    }

    public ReadBook getReadBook() {
        return readBook;
    }
    //处理上下的监听
    public boolean handleKeyCode(int keyCode) {
        // Returning false leaves key events unconsumed, so the list's default handling applies.
        return false;
    }

    /**
     * Called for the unchecked-verses broadcast: it clears every checked verse, then rebinds all
     * rows.
     */
    public void reloadVerses() {
        if (verseList != null && verseList.getAdapter() != null) {
            verseList.uncheckAllVerses(true);
            verseList.getAdapter().notifyDataSetChanged();
        }
    }

    public void updateActivityTitle() {
        // Acts only when hosted by MainActivity, using the current book's reference for readBook's
        // chapter as the tab title.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            String title = MarkerRepository.book.reference(readBook.getChapter());
            ((MainActivity) getActivity()).selectTab(title);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, hence the check; onDestroy
        // undoes it.
        if (!EventPoster.getBus().isRegistered(this)) EventPoster.getBus().register(this);
    }

    /**
     * Maps the three actions from registerReceiver to refreshes. Both attribute-map actions reload
     * the list's attribute map, and the unchecked action clears the selection through
     * reloadVerses.
     */
    BroadcastReceiver attributeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED_FROM_POPUP": {
                    if (verseList != null)
                        verseList.reloadAttributeMap();

                    break;
                }
                case "yuku.alkitab.action.ATTRIBUTE_MAP_CHANGED": {
                    // just reload this attributes only
                    refreshVerses();
                    break;
                }
                case "kjv.bible.action.unchecked.verses": {
                    reloadVerses();
                    break;
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept because initFromArguments looks up the verse list inside it.
        rootView = inflater.inflate(LayoutIds.fragment_plan_read, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventPoster.getBus().isRegistered(this)) EventPoster.getBus().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(Object obj) {
        if (obj instanceof RefreshSettingsEvent) {
            applyBackground();
        } else if (obj instanceof ReadBookState) {
            ReadBookState state = (ReadBookState) obj;
            // Cancelled before the match check, so a state event for any other reference also
            // stops this page's auto-scroll.
            MainThread.getMainHandler().removeCallbacks(scrollTask);
            if (state.readBook == null || readBook == null || state.readBook.getBookId() != readBook.getBookId() || state.readBook.getChapter() != readBook.getChapter() || state.readBook.getVerse() != readBook.getVerse()) {
                return;
            }
            // A set flag restarts auto-scroll after 200 ms; otherwise scrolling stays stopped.
            if (state.flag) {
                MainThread.getMainHandler().postDelayed(scrollTask, 200);
            }
            syncCurrentBook();
            updateActivityTitle();
            refreshVerses();
        }else if (obj instanceof VelbeRiaRecord) { // 阅读选中
            VelbeRiaRecord light = (VelbeRiaRecord) obj;
            // Only selections raised from a plan page are handled here.
            if (!light.isFromPlan()) {
                return;
            }
            ReadBook lightReadBook = light.readBook;
            if(lightReadBook == null || readBook == null || lightReadBook.getBookId() != readBook.getBookId() || lightReadBook.getChapter() != readBook.getChapter() || lightReadBook.getVerse() != readBook.getVerse()){
                return;
            }
            // Syncing first lets the dispatched action read this page's book from
            // MarkerRepository.
            syncCurrentBook();
            SelectedVerseAction.dispatch(verseList, light);
        }else if (obj instanceof ReadBookPosition) {
            ReadBookPosition readBookPosition = (ReadBookPosition) obj;
            ReadBook lightReadBook = readBookPosition.readBook;
            if(lightReadBook == null || readBook == null || lightReadBook.getBookId() != readBook.getBookId() || lightReadBook.getChapter() != readBook.getChapter() || lightReadBook.getVerse() != readBook.getVerse()){
                return;
            }
            // Re-renders this page's reference first, so the highlights apply to the freshly bound
            // rows.
            showVerse(readBook.getChapter(), readBook.getVerse());
            highlightVerses(readBookPosition.startIndex, readBookPosition.endIndex);

        }else if (obj instanceof MarksChangedEvent) {
            if(verseList != null){
                refreshVerses();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: cancels the pending report, stops auto-scroll and unregisters the
        // receiver.
        MainThread.removeCallbacks(reportTask);
        MainThread.getMainHandler().removeCallbacks(scrollTask);
        unregisterReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is cast to BookPlanDetailActivity without a type check, so this fragment must
        // live in that activity.
        if (planBookRef != null && getActivity() != null) {
            String title = planBookRef.getRef();
            ((BookPlanDetailActivity) getActivity()).updateTitle(title);
        }
        MainThread.postDelayed(reportTask, 2000);
        registerReceiver();
        BroadcastUtil.broadcastAttributeMapChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        // Runs after onCreateView, so rootView is already set when the verse list is looked up.
        initFromArguments();
    }
    //初始化 阅读界面
    private void initFromArguments() {
        // 初始化点击了哪个ref
        if (getArguments() == null) {
            return;
        }
        // Without arguments or a reference, the fragment stays empty and verseList and readBook
        // remain null.
        planBookRef = (PlanBookRef) getArguments().getSerializable("plan_book_info");
        if (planBookRef == null) {
            return;
        }
        //是否分部阅读
        showPartVerse = planBookRef.getIsShowPartVerse()==1;
        // The reference text becomes an ari, which is then split into book, chapter and verse for
        // readBook.
        int ref = AriUtils.refToAri(planBookRef.getRef());
        readBook = new ReadBook(AriUtils.bookOf(ref), AriUtils.chapterOf(ref), AriUtils.verseOf(ref));
        verseList = (VersesRecyclerView) ViewFinder.findView(rootView, ResourceIds.lsSplit0);
        // The list is set up with marks hidden, an attribute listener that declares nothing of its
        // own, the selection listener below, and key handling through handleKey.
        verseList.setIsShowMark(false);
        verseList.setAttributeListener(new NoopAttributeListener());
        verseList.setSelectedVersesListener(selectionListener);
        verseList.setOnKeyListener((v, keyCode, event) -> handleKey(v, keyCode, event));
        //verseList 监听滚动
        verseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    //这里监听上下滚动，判断列表是否到了最低部
                    //还能不能滚动(-1是上，1是下)
                    if (!recyclerView.canScrollVertically(1)) {
                        //true 表示不能
                        Logger2.info("onScrolled");
                        AnalyzeHelper.getInstance().logBibleContentEnd(VelbeRiaManager.getInstance().getBookName(readBook.bookId) + " " + readBook.chapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        //所有经文 加载完毕
        verseList.setOnLoadAllListener(this::onAllVersesLoaded);

        initReader();
    }

    private boolean handleKey(View v, int keyCode, KeyEvent event) {
        // ACTION_DOWN and ACTION_MULTIPLE both go to handleKeyCode, while key-up and other actions
        // are never consumed.
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            return handleKeyCode(keyCode);
        } else if (action == KeyEvent.ACTION_MULTIPLE) {
            return handleKeyCode(keyCode);
        }

        return false;
    }

    private void initReader() {
        // Order matters here. openVersion sets MarkerRepository.version and may replace the book,
        // then the book is looked up again in that version by readBook's id, and only then can
        // showVerse clamp against it.
        verseList.setReadBook(readBook);
        int ari = AriUtils.toAri(readBook.getBookId(), readBook.getChapter(), readBook.getVerse());
        openVersion(MarkerRepository.getCurrentVersion());
        MarkerRepository.book = MarkerRepository.version.bookById(AriUtils.bookOf(ari));
        showVerse(AriUtils.chapterOf(ari), AriUtils.verseOf(ari));
        applyBackground();
    }

    private void onAllVersesLoaded(View v) {
        // Clearing the flag before initReader renders the full chapter instead of the range, and
        // later reports say "chapter".
        showPartVerse = false;
        initReader();
    }
    //上报阅读
    private void reportReading() {
        // The label sent with the plan id records whether a verse range or a whole chapter was on
        // screen.
        if (showPartVerse)
            AnalyzeHelper.getInstance().logPlanPage2s(planBookRef.getPlanId(),"verse");
        else
            AnalyzeHelper.getInstance().logPlanPage2s(planBookRef.getPlanId(),"chapter");
    }


    /**
     * open another version without reloading activity
     */

    private void openVersion(MVersion currentVersion) {
        // Keeps the current book when the new version has it, and otherwise falls back to the
        // version's first book. A null version with an existing book leaves the book as is. Any
        // throw, including a null version with no book set, is logged and shown in a dialog naming
        // the version.
        try {
            BibleVersion version = currentVersion.getVersion();
            if (MarkerRepository.book != null) {
                int bookId = MarkerRepository.book.bookId;
                if (version != null) {
                    Book book = version.bookById(bookId);
                    if (book != null) {
                        MarkerRepository.book = book;
                    } else {
                        MarkerRepository.book = version.firstBook();
                    }
                }
            } else {
                MarkerRepository.book = version.firstBook();
            }

            MarkerRepository.version = version;
            MarkerRepository.versionId = currentVersion.getVersionId();
        } catch (Throwable e) {
            Logger2.info("Error opening main version " + e);
            new androidx.appcompat.app.AlertDialog.Builder(getHostContext())
                    .setMessage(getString(StringResources.version_error_opening, currentVersion.longName))
                    .setPositiveButton(StringResources.ok, null).show();
        }
    }

    /**
     * On each change it syncs the shared book and, when at least one verse is selected, posts a
     * ReadPlanFlag with the store's read count plus the selected verse list. It then posts the
     * contiguity flag through isShowHighLight.
     */
    VerseSelectionListener selectionListener = new VerseSelectionListener() {
        private int selectedCount = 0;

        @Override
        public void onSelectionChanged() {
            selectedCount = verseList.getSelectedVerses().size();
            syncCurrentBook();
            //显示悬浮的菜单
            if(verseList.getSelectedVerses().size() >= 1){
                IntArrayList verses = verseList.getSelectedVerses();
                // Verse 0 addresses the chapter as a whole; the selected verse numbers are passed
                // separately.
                int ari = AriUtils.toAri(MarkerRepository.book.bookId, MarkerRepository.chapter, 0);
                int readCount = MarkerRepository.getStore().getReadCount(ari, verses);
                ReadPlanFlag readPlanFlag = new ReadPlanFlag(true, "from_plan");
                readPlanFlag.readCount = readCount;

                EventPoster.getBus().post(readPlanFlag);

                EventPoster.post(new ReadChapterList(verses));
                Logger2.debug("showReadMenu");
            }
            // 判断是否连续 给按钮颜色
            isShowHighLight();

        }

        @Override
        public void onDeselect() {
            // Also posts a plan ReadPlanFlag with false, the counterpart of the true flag posted
            // on selection.
            selectedCount--;
            EventPoster.getBus().post(new ReadPlanFlag(false, "from_plan"));
        }
    };

    /**
     * Posts FlagHolder(true) when the selected verses are not one run of consecutive, ascending
     * numbers, and FlagHolder(false) otherwise. For example, 3,4,5 gives false, 3,5 gives true and
     * a single verse gives false.
     */
    private void isShowHighLight() {
        IntArrayList verses = verseList.getSelectedVerses();
        boolean single = verses.size() == 1;
        if(!single){
            boolean result = true;
            // start holds the verse number expected next, and the scan stops at the first
            // mismatch.
            int start = verses.get(0);
            start++;
            for (int i=1;i<verses.size();i++){
                int now = verses.get(i);
                if(start != now){
                    EventPoster.getBus().post(new FlagHolder(true));
                    result = false;
                    break;
                }
                start = now;
                start++;
            }
            if(result){
                EventPoster.getBus().post(new FlagHolder(false));
            }
        }else{
            EventPoster.getBus().post(new FlagHolder(false));
        }
    }

    /**
     * Declares no methods of its own; it is set on the list so that a listener is present while
     * this page adds no attribute handling.
     */
    private class NoopAttributeListener implements AttributeListener {

    }
}
