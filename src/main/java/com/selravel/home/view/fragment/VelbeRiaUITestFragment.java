/*
 * Shows the Bible reader screen: a ViewPager whose pages are the chapters in books, with header
 * buttons for paging, locating, searching, tools and audio. On the first resume the chapter list
 * is loaded on an IO thread, and the pager is then moved to the saved position. Each page change
 * saves the reading position, restarts a 3-second chapter-view report and rebinds the audio
 * player. Other screens steer it through event-bus messages, all handled in one onEvent method,
 * with the books list, the pager's current item and audioInfo tying paging and audio together.
 * Bottom panels are built on first need and shown through PlayerViewBinder, and handleBackKey
 * closes them in priority order.
 */
package com.selravel.home.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import logging2.StringUtils;
import com.minovex.library.base.MainHandler;
import com.selravel.activity.MainActivity;
import com.selravel.activity.widget.SelectFontView;
import com.selravel.activity.widget.ToolsView;
import com.selravel.base.App;
import com.selravel.base.BaseFragment;
import app.core.DeviceTypes;
import com.minovex.library.common.network.rx.subscriber.SimpleSubscriber;
import com.selravel.bean.ReadBook;
import com.selravel.bean.stats.ListenStats;
import com.selravel.velberia.model.BibleAudioInfo;
import com.selravel.velberia.model.VerseIndexUtils;
import com.selravel.velberia.view.activity.ReadSearchCActivity;
import com.selravel.velberia.view.widget.AudioControlView;
import com.selravel.utils.BibleSettings;
import com.selravel.utils.ColorUtil;
import com.selravel.utils.ErrorReporter;
import com.selravel.utils.AnalyticsUtils.ScreenTracker;
import com.selravel.utils.SelectionUtils;
import com.selravel.utils.ToastUtil;
import com.selravel.utils.ViewAnimUtils;
import com.selravel.widget.ReadBottomBar;
import com.selravel.yuku.alkitab.base.ac.SearchABActivity;
import com.selravel.yuku.alkitab.base.storage.Prefkey;

import app.bible.adapter.BiblePagerAdapter;
import com.selravel.service.player.PlayerNotificationService;
import app.bible.event.AudioFinishedEvent;
import app.bible.event.AudioListBackEvent;
import app.bible.event.AudioPanelBackEvent;
import bus.EventPoster;
import app.bible.event.ClosePanelEvent;
import app.bible.event.NoteSavedEvent;
import login2.NamedCountEvent;
import app.bible.event.PageSwipeEvent;
import events.ThemeChangedEvent;
import app.bible.event.ToolsHideEvent;
import events.ToolsRefreshEvent;
import app.bible.event.read.AudioActionEvent;
import app.reading.bean.IntValueBean;
import app.reading.bean.FlagHolder;
import app.reading.bean.ReadPlanFlag;
import events.PlayNextChapterEvent;
import login2.MessageEvent;
import reading.ShowFontViewEvent;
import reading.ShowToolsViewEvent;
import app.bible.event.read.AutoScrollEvent;
import com.selravel.event.read.JumpToVerseEvent;
import app.bible.event.read.PageNavEvent;
import events.ResetReadEvent;
import login2.ShowBottomBarEvent;
import app.bible.event.read.ShowFontEvent;
import app.bible.event.read.ShowToolsEvent;
import app.bible.event.read.SwitchVerseEvent;
import app.bible.event.read.ThemeRequestEvent;
import app.bible.event.read.VerseActionEvent;
import app.bible.event.read.VersePositionEvent;
import com.selravel.manager.BibleManager;
import app.common.theme.NightModeManager;
import app.bible.panel.view.PlayerViewBinder;
import app.bible.panel.view.ReadViewFactory;
import common.app.prefs.AppPrefs;
import common.app.bible.data.version.BibleVersionStore;
import logging.Logger;
import com.minovex.analytics.core.Analytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kjv.bible.kingjamesbible.databinding.BibleReadBinding;
import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;

import rx.schedulers.Schedulers;

/**
 * Registers with the event bus in onCreate and unregisters in onDestroy, a span wider than the
 * view's life from onCreateView, so reading time and guide tips are also timed separately in
 * onResume and onPause.
 */
public class VelbeRiaUITestFragment extends BaseFragment {

    // UI / 状态
    private BibleReadBinding binding;
    /**
     * Stays null until the first ReadPlanFlag from the Bible screen arrives, which is why other
     * code tests panelManager.contains(bottomBar) before using it.
     */
    private ReadBottomBar bottomBar; // 文本选择时弹出
    private SelectFontView fontView;
    private ToolsView toolsView;
    /**
     * Builds the selection, font, tools and audio panels, and its contains() check is used as the
     * existence test for a panel before touching it.
     */
    private ReadViewFactory panelManager;
    private BiblePagerAdapter pagerAdapter;
    /**
     * The activity's rl_bottom view, looked up only when the host is a MainActivity, so it can
     * stay null and every use checks it first.
     */
    private View bottomView;
    private AudioControlView audioControlView;

    /**
     * The last page index passed to onPageSelected, used here only to pick
     * audioControlView.nextBook; other methods read viewPager.getCurrentItem() instead.
     */
    private int currentPosition;
    /**
     * Zero until the first back press; handleBackKey compares each later press against it.
     */
    private long lastBackPressTime;
    /**
     * Set when a drag starts, and cleared again by every programmatic page change and by
     * onPageSelected.
     */
    private boolean userScrolling;

    // 数据
    private final List<ReadBook> books = new ArrayList<>();
    /**
     * One audio descriptor reused for every chapter: setBibleInfo overwrites it, and
     * updateAudioForBook compares its book and chapter with a page to decide whether to reload.
     */
    private final BibleAudioInfo audioInfo = new BibleAudioInfo();
    /**
     * Set by any MessageEvent and consumed by the next updateAudioForBook call made while audio is
     * not playing.
     */
    private boolean pendingAudioSwitch = false; // 下次翻页时切换朗读章节

    // 提示管理
    private final Runnable eyesProtectTip = this::showEyesProtectTip;
    /**
     * Kept as fields so onPause and onDestroy can pass the same instance to removeCallbacks; a
     * fresh method reference would be a different object and would not match the posted one.
     */
    private final Runnable nightModeTip = this::showNightModeTip;
    private final Runnable hideTipTask = this::hideTip; // 隐藏提示

    /**
     * Zero means no reading session is open; saveReadDuration counts time only when it is non-zero
     * and then resets it, so a second call adds nothing.
     */
    public long readStartTime = 0; // 统计阅读开始时间

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the listeners and adapter are wired later
        // in onViewCreated, once this binding exists.
        binding = BibleReadBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a second register call for this instance off the bus.
        if (!EventPoster.get().isRegistered(this)) EventPoster.get().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // Created first because applyTheme, run at the end of this method, calls
        // panelManager.contains.
        panelManager = new ReadViewFactory();
        // View 事件绑定
        binding.prevButton.setOnClickListener(this::onPreClick);
        binding.nextButton.setOnClickListener(this::onNextClick);
        // On tablets the header has no audio button, so the panel is reachable only through
        // openAudioPanel callers.
        if (DeviceTypes.isTablet(mContext)) binding.audioButton.setVisibility(View.GONE);

        // rl_bottom belongs to the activity layout; tapping it toggles play/pause once the audio
        // view exists.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            bottomView = getActivity().findViewById(R.id.rl_bottom);
            bottomView.setOnClickListener(this::onAudioBarClick);
        }

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // 状态 0:静止 1:拖拽 2:惯性滑动
                if (state == 1) {
                    userScrolling = true; // 标记用户滚动
                }
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    currentPosition = position;
                    // Tells the audio view which chapter follows, so playback can move on; on the
                    // last page nextBook is not reassigned.
                    if (currentPosition + 1 < books.size() && audioControlView != null) {
                        audioControlView.nextBook = books.get(currentPosition + 1);
                    }
                    // 重新计时章节浏览上报
                    MainHandler.removeCallbacks(reportTask);
                    // Removing and then re-posting restarts the 3-second countdown, so swiping
                    // through several pages inside 3 s reports only the page left selected;
                    // nothing is posted while isFragmentVisible is false.
                    if (isFragmentVisible) MainHandler.postDelayed(reportTask, 3000);
                    if (userScrolling) {
                        userScrolling = false;
                    }
                    // Any exception in this callback, such as an index past the end of books, is
                    // caught and printed below instead of escaping from the pager callback.
                    ReadBook readBook = books.get(position);
                    // 统一一次性流程：更新自动滚动、音频信息
                    // 清理选词状态
                    SelectionUtils.clearSelection();
                    // Broadcasts the stored auto-scroll setting (default false) together with the
                    // newly selected chapter.
                    EventPoster.get().post(new AutoScrollEvent(AppPrefs.getBoolean("key_is_bible_auto_scroll", false), readBook));
                    // Rebinds or pauses audio for the new chapter; see updateAudioForBook for the
                    // cases.
                    updateAudioForBook(readBook);
                    // 保存当前阅读位置
                    BibleManager.saveLastRead(books.get(binding.viewPager.getCurrentItem()).bookId, books.get(binding.viewPager.getCurrentItem()).chapter, books.get(binding.viewPager.getCurrentItem()).verse);
                    // A stored value of 0 under this key is put back to -1 on every page change;
                    // other values are left alone.
                    if (AppPrefs.readInt("key_record_select_timer", -1) == 0) {
                        AppPrefs.putInt("key_record_select_timer", -1);
                    }
                    // The "fromKjvMainActivity" source is what the NamedCountEvent handler in
                    // onEvent ignores, so this fragment does not re-select a page in answer to its
                    // own broadcast.
                    EventPoster.get().post(new NamedCountEvent("fromKjvMainActivity", position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // books is still empty when handed over; initBibleData fills it later and calls
        // notifyDataChanged.
        pagerAdapter = new BiblePagerAdapter(getChildFragmentManager(), books);
        binding.viewPager.setAdapter(pagerAdapter);

        // 其它按钮
        binding.locateButton.setOnClickListener(this::onLocateClick);
        binding.moreButton.setOnClickListener(this::onMoreClick);
        binding.audioButton.setOnClickListener(this::onAudioClick);
        binding.searchButton.setOnClickListener(this::onSearchClick);

        // bottomBar is still null here, so applyTheme skips restyling it; ensureBottomBar styles
        // the bar when it is built.
        applyTheme();

    }

    private void onPreClick(View view) {
        Analytics.getInstance().clickEvent("pre_btn", "bible_scr");
        goPreviousChapter();
    }

    private void onNextClick(View view) {
        Analytics.getInstance().clickEvent("next_btn", "bible_scr");
        goNextChapter();
    }

    private void onAudioBarClick(View view) {
        // Does nothing until ensureAudioView has created the audio view.
        if (audioControlView != null) audioControlView.togglePlayPause();
    }

    private void onLocateClick(View v) {
        Analytics.getInstance().clickEvent("locate_btn", "bible_scr");
        // The pager's current item indexes books only after loading, so both buttons do nothing
        // while the list is empty.
        if (books.isEmpty()) return;
        ReadBook readBook = books.get(binding.viewPager.getCurrentItem());
        ReadSearchCActivity.launch(getActivity(), readBook);
    }

    private void onMoreClick(View v) {
        Analytics.getInstance().clickEvent("more_btn", "bible_scr");
        // The tools panel is built on first use; any selection is cleared first and the guide tip
        // is hidden after the panel is shown.
        ensureToolsView();
        SelectionUtils.clearSelection();
        PlayerViewBinder.getInstance().show(panelManager, toolsView);
        binding.hintText.setVisibility(View.GONE);
    }

    private void onAudioClick(View v) {
        openAudioPanel();
    }

    private void onSearchClick(View v) {
        Analytics.getInstance().clickEvent("search_btn", "bible_scr");
        if (books.isEmpty()) return;
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), SearchABActivity.class);
            // The search screen receives the current chapter's book id as openedBookId.
            intent.putExtra("openedBookId", books.get(binding.viewPager.getCurrentItem()).bookId);
            getContext().startActivity(intent);
        }
    }

    /**
     * Makes three separate NightModeManager checks. The header has two looks, night or not. The
     * reading background takes the first match of night, yellow or texture, else the default. The
     * page buttons pick night, yellow or default icons, so texture mode uses the default icons. It
     * ends by posting ThemeRequestEvent for other listeners.
     */
    private void applyTheme() {
        // 主题相关资源变换
        // title区域
        if (NightModeManager.getInstance().isNightMode()) {
            binding.statusBarView.setBackgroundResource(R.color.kjv_main_bg_color_night);
            binding.audioButton.setImageResource(R.drawable.ic_audio3);
            binding.titleText.setTextColor(ColorUtil.getColor(R.color.kjv_main_title_color_night_2));
            binding.titleDivider.setVisibility(View.GONE);
        } else {
            binding.statusBarView.setBackgroundResource(R.color.common_statues_bar_1);
            binding.audioButton.setImageResource(R.drawable.ic_audio);
            binding.titleText.setTextColor(ColorUtil.getColor(R.color.kjv_main_title_color));
            binding.titleDivider.setVisibility(View.VISIBLE);
        }
        // 背景
        if (NightModeManager.getInstance().isNightMode()) binding.readContainer.setBackgroundResource(R.color.kjv_main_bg_color_night);
        else if (NightModeManager.getInstance().isYellowMode())
            binding.readContainer.setBackgroundResource(R.color.kjv_main_bg_color_yellow);
        else if (NightModeManager.getInstance().isTextureMode()) binding.readContainer.setBackgroundResource(R.drawable.bg_texture);
        else binding.readContainer.setBackgroundResource(R.color.kjv_main_bg_color);
        // 前后页按钮
        if (NightModeManager.getInstance().isNightMode()) {
            binding.prevButton.setImageResource(R.drawable.read_pre_page2);
            binding.nextButton.setImageResource(R.drawable.read_next_page2);
        } else if (NightModeManager.getInstance().isYellowMode()) {
            binding.prevButton.setImageResource(R.drawable.icon_yellow_read_pre_page);
            binding.nextButton.setImageResource(R.drawable.icon_yellow_read_next_page);
        } else {
            binding.prevButton.setImageResource(R.drawable.read_pre_page);
            binding.nextButton.setImageResource(R.drawable.read_next_page);
        }
        // Only a bar that has already been built is restyled; a later one gets its style in
        // ensureBottomBar.
        if (panelManager.contains(bottomBar)) bottomBar.setUIStyle(NightModeManager.getInstance().isNightMode());
        EventPoster.get().post(new ThemeRequestEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().screenShow("bible_scr", ScreenTracker.getCurrentScreen());
        // Opens a reading session that onPause closes through saveReadDuration.
        readStartTime = System.currentTimeMillis();
        scheduleGuideTips();
        // Loading runs only while books is empty; if the saved position was not found, the list
        // stays empty and the next resume tries again.
        if (books.isEmpty()) {
            initBibleData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ScreenTracker.end("bible_scr");
        Logger.info("NewVelbeRiaFragment", "onPause: ");
        // Closes the session before the pending report and tip runnables are cancelled.
        saveReadDuration();
        MainHandler.removeCallbacks(reportTask);
        MainHandler.removeCallbacks(eyesProtectTip);
        MainHandler.removeCallbacks(nightModeTip);
    }

    /**
     * Adds the milliseconds since readStartTime to both the daily and total counters for the
     * current group, unless stats are disabled, and resets the timer in every case. For example, a
     * session opened at 10:00:00 and closed at 10:05:00 adds 300000 ms to each counter.
     * IntValueBean action 1 calls this too.
     */
    private void saveReadDuration() {
        if (!App.isStatsDisabled()) {
            if (0 != readStartTime) {
                String groupName = BibleSettings.getGroupName();
                long spendTime = System.currentTimeMillis() - readStartTime;
                ListenStats.addDailyTime(groupName, spendTime);
                ListenStats.addTotalTime(groupName, spendTime);
            }
        }
        readStartTime = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus, cancels all four posted runnables, and releases the panel
        // binder.
        if (EventPoster.get().isRegistered(this)) EventPoster.get().unregister(this);
        MainHandler.removeCallbacks(hideTipTask);
        MainHandler.removeCallbacks(reportTask);
        MainHandler.removeCallbacks(nightModeTip);
        MainHandler.removeCallbacks(eyesProtectTip);
        PlayerViewBinder.getInstance().release();
    }

    /**
     * loadBooks runs on an IO thread and onCompleted runs on the main thread. The saved book,
     * chapter and verse are looked up as a page index in the active version. If no index is found,
     * a dialog names the version and books stays empty; otherwise the pager is filled and moved
     * there. In both branches the title and layouts are shown and a chapter report is posted.
     */
    private void initBibleData() {
        Logger.debug("NewVelbeRiaFragment", "initBible: ");
        rx.Observable.<Void>create(subscriber -> {
            BibleManager.getInstance().loadBooks();
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Void>() {

                    @Override
                    public void onCompleted() {
                        // Each saved value defaults to 0 when nothing has been stored yet.
                        int lastOpenedBookId = AppPrefs.getInt(Prefkey.lastBookId, 0);
                        int lastOpenedChapter = AppPrefs.getInt(Prefkey.lastChapter, 0);
                        int lastVerse = AppPrefs.getInt(Prefkey.lastVerse, 0);
                        // Book, chapter and verse are combined into one int, the lookup key for
                        // findBookIndex.
                        int ari = VerseIndexUtils.encode(lastOpenedBookId, lastOpenedChapter, lastVerse);
                        // A negative result means the saved position has no page in the active
                        // version.
                        int at = BibleManager.getInstance().findBookIndex(BibleVersionStore.getActiveVersion(), ari);
                        if (at < 0) {
                            androidx.appcompat.app.AlertDialog.Builder dlg = new androidx.appcompat.app.AlertDialog.Builder(mActivity);
                            dlg.setMessage(getString(R.string.version_error_opening, BibleVersionStore.getActiveVersion().longName));
                            dlg.setPositiveButton(R.string.ok, null);
                            dlg.show();
                        } else {
                            try {
                                books.clear();
                                books.addAll(BibleManager.getInstance().getReadBooks());
                                // The adapter is notified before setCurrentItem so the pager knows
                                // the new pages exist before it is moved.
                                pagerAdapter.notifyDataChanged();
                                // The jump below is programmatic, not a user drag.
                                userScrolling = false;
                                // audioInfo is set here directly so the title built after this
                                // block shows the restored chapter.
                                audioInfo.setBibleInfo(books.get(at));
                                binding.viewPager.setCurrentItem(at, false);
                                // A verse of 0 or 1 leaves the chapter at its top, so only a later
                                // verse needs a scroll request.
                                if (lastVerse > 1) {
                                    // This fragment handles VersePositionEvent itself in onEvent,
                                    // which moves the pager and then asks the page to scroll to
                                    // the verse.
                                    EventPoster.postEvent(new VersePositionEvent(lastOpenedBookId, lastOpenedChapter, lastVerse));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Built from audioInfo, e.g. mBookName "John" and mAudioChapterId 3 give
                        // "John 3"; in the failed-lookup branch audioInfo keeps whatever it held
                        // before.
                        String title = audioInfo.mBookName + " " + audioInfo.mAudioChapterId;
                        setTitleText(title);
                        binding.headerLayout.setVisibility(View.VISIBLE);
                        binding.bottomNavLayout.setVisibility(View.VISIBLE);
                        // The first chapter report after loading is posted here without the
                        // isFragmentVisible check that onPageSelected applies.
                        MainHandler.postDelayed(reportTask, 3000);

                    }
                });
    }

    public void setTitleText(String title) {
        // A null or empty title shows as blank text.
        binding.titleText.setText(StringUtils.isEmpty(title) ? "" : title);
    }

    /* ===================== 文本选择相关 ===================== */
    private void ensureBottomBar() {
        // Built only once. Each button posts a VerseActionEvent for the current chapter with an
        // action code: bookmark 1, highlight 2, note 3, copy 4, share 5.
        if (bottomBar == null) {
            bottomBar = panelManager.createBottomBar(this);
            bottomBar.setUIStyle(NightModeManager.getInstance().isNightMode());
            bottomBar.setBottomClickListener(new ReadBottomBar.BottomBarListener() {
                @Override
                public void onShareClick(View view) { //share
                    Analytics.getInstance().clickEvent("share_btn", "verse_select_dlg");
                    EventPoster.get().post(new VerseActionEvent(books.get(binding.viewPager.getCurrentItem()), 5));
                }

                @Override
                public void onCopyClick(View view) { //copy
                    Analytics.getInstance().clickEvent("copy_btn", "verse_select_dlg");
                    EventPoster.get().post(new VerseActionEvent(books.get(binding.viewPager.getCurrentItem()), 4));
                }

                @Override
                public void onBookmarkClick(View view) { //bookmark
                    Analytics.getInstance().clickEvent("bookmark_btn", "verse_select_dlg");
                    EventPoster.get().post(new VerseActionEvent(books.get(binding.viewPager.getCurrentItem()), 1));
                }

                @Override
                public void onNoteClick(View view) { //note
                    Analytics.getInstance().clickEvent("note_btn", "verse_select_dlg");
                    Analytics.getInstance().event("bible_note_dlg", "click", "verse_select_dlg");
                    EventPoster.get().post(new VerseActionEvent(books.get(binding.viewPager.getCurrentItem()), 3));
                }

                @Override
                public void onColorSelected(int verseIndex, int verseCount) { //highlight
                    // The highlight event carries verseIndex in its progress field and verseCount
                    // in its bookIndex field.
                    VerseActionEvent event = new VerseActionEvent(books.get(binding.viewPager.getCurrentItem()), 2);
                    event.progress = verseIndex;
                    event.bookIndex = verseCount;
                    EventPoster.get().post(event);
                }

                @Override
                public void onCloseClick(View view) { //close
                    // Hides the bar, clears the selection and leaves select mode.
                    ViewAnimUtils.hidePanel(bottomBar);
                    SelectionUtils.clearSelection();
                    SelectionUtils.exitSelectMode();
                }
            });
        }
    }

    private void ensureFontView() {
        if (fontView == null) fontView = panelManager.createFontView(this);
    }

    private void ensureToolsView() {
        if (toolsView == null) toolsView = panelManager.createToolsView(this);
    }

    private void ensureAudioView() {
        // Built once; its callback shows and animates the activity's bottom bar if the bar exists
        // and is not already visible.
        if (audioControlView == null) {
            audioControlView = panelManager.createAudioView(this);
            audioControlView.setCallBack(() -> {
                        if (bottomView != null && bottomView.getVisibility() != View.VISIBLE) {
                            bottomView.setVisibility(View.VISIBLE);
                            ViewAnimUtils.showBar(bottomView);
                        }

                    }
            );
        }
    }


    /**
     * Subscribes to Object, so every event posted on this bus reaches this method, which
     * dispatches by an instanceof chain where the first matching type wins; unmatched types fall
     * through. It runs on the posting thread, because the subscription sets no thread mode.
     */
    @Subscribe
    public void onEvent(Object o) {
        if (o == null) return;
        //执行朗读操作
        if (o instanceof IntValueBean) {
            // Audio actions are dropped until the audio view exists. The codes are: 1 closes the
            // reading session, 2 next chapter, 3 previous, 4 restarts the timer, and 5 restarts
            // the timer, hides the audio view and brings back the header navigation.
            if (audioControlView == null) return;
            int action = ((IntValueBean) o).value;
            switch (action) {
                case 1:
                    saveReadDuration();
                    break;
                case 2:
                    goNextChapter();
                    break;
                case 3:
                    goPreviousChapter();
                    break;
                case 4:
                    readStartTime = System.currentTimeMillis();
                    break;
                case 5:
                    readStartTime = System.currentTimeMillis();
                    audioControlView.hide(audioInfo);
                    binding.bottomNavLayout.setVisibility(View.VISIBLE);
                    if (bottomView != null) ViewAnimUtils.hideBar(bottomView);
                    break;
                default:
                    break;
            }
        } else if (o instanceof JumpToVerseEvent) {
            ReadBook readBook = ((JumpToVerseEvent) o).book;
            if (readBook == null) return;
            // 先立即跳页
            if (books.isEmpty()) return;
            jumpToVerse(readBook.bookId, readBook.chapter, readBook.verse);
            // 通知滚动到具体节
            int verseIndex = VerseIndexUtils.encode(readBook.bookId, readBook.chapter, readBook.verse);
            EventPoster.get().post(new SwitchVerseEvent(books.get(binding.viewPager.getCurrentItem()), verseIndex, 1));
        } else if (o instanceof VersePositionEvent) {
            VersePositionEvent event = (VersePositionEvent) o;
            jumpToVerse(event.bookId, event.chapter, event.verse);
            int verseIndex = VerseIndexUtils.encode(event.bookId, event.chapter, event.verse);
            // A negative index stops only the scroll request; the pager may already have moved.
            if (verseIndex < 0) return;
            EventPoster.get().post(new SwitchVerseEvent(books.get(binding.viewPager.getCurrentItem()), verseIndex, 1));
        } else if (o instanceof ReadPlanFlag) {
            ReadPlanFlag event = (ReadPlanFlag) o;
            // Only flags raised from the Bible screen count: true shows the selection bar unless
            // it is already shown, and false hides it.
            if (!event.isFromBible()) return;
            ensureBottomBar();
            if (event.flag) {
                if (!bottomBar.isShown()) PlayerViewBinder.getInstance().show(panelManager, bottomBar);
            } else PlayerViewBinder.getInstance().hide(panelManager, bottomBar);
        } else if (o instanceof ShowFontEvent || o instanceof ShowFontViewEvent) {
            ensureFontView();
            PlayerViewBinder.getInstance().show(panelManager, fontView);
            // The theme is refreshed after showing, since it may have changed while the panel was
            // hidden.
            fontView.refreshTheme();
        } else if (o instanceof ShowToolsEvent || o instanceof ShowToolsViewEvent) {
            ensureToolsView();
            PlayerViewBinder.getInstance().show(panelManager, toolsView);
            toolsView.refreshFontName();
        } else if (o instanceof ThemeChangedEvent) {
            applyTheme();
            if (audioControlView != null) audioControlView.updateTheme();
        } else if (o instanceof ClosePanelEvent) {
            PlayerViewBinder.getInstance().hideAll(panelManager);
        } else if (o instanceof ResetReadEvent) {
            goNextChapter();
            resetAppBarScroll();
            EventPoster.postEvent(new ToolsHideEvent());
        } else if (o instanceof FlagHolder) {
            bottomBar.setDisableMarkNote(((FlagHolder) o).flag);
        } else if (o instanceof PageNavEvent) {
            // Action 1 goes to the next chapter, 2 to the previous one, and any other value is
            // ignored.
            int direction = ((PageNavEvent) o).action;
            switch (direction) {
                case 1:
                    goNextChapter();
                    break;
                case 2:
                    goPreviousChapter();
                    break;
            }
        } else if (o instanceof PlayNextChapterEvent) {
            // On the last chapter, playing audio is paused first; goNextChapter then shows the
            // last-chapter toast.
            if (binding.viewPager.getCurrentItem() + 1 >= books.size()) {
                if (audioControlView != null && audioControlView.isPlaying()) {
                    audioControlView.togglePlayPause();
                }
            }
            goNextChapter();
        } else if (o instanceof NamedCountEvent) {
            NamedCountEvent event = (NamedCountEvent) o;
            if ("fromKjvMainActivity".equals(event.name)) return;
            if (binding.viewPager.getAdapter() == null) return;
            // A count at or past the page count is ignored.
            if (event.count >= binding.viewPager.getAdapter().getCount()) return;
            userScrolling = false; // 程序性跳转
            binding.viewPager.setCurrentItem(event.count);
        } else if (o instanceof MessageEvent) {
            MessageEvent event = (MessageEvent) o;
            // Any message sets the flag before paging, so the updateAudioForBook call reached
            // through onPageSelected loads the new chapter's audio even while playback is paused.
            pendingAudioSwitch = true;
            if ("pre".equals(event.message)) {
                goPreviousChapter();
            } else if ("next".equals(event.message)) {
                goNextChapter();
            }
        } else if (o instanceof NoteSavedEvent) {
            // Handled only once the selection bar exists: type "BM" shows the bookmark toast, and
            // any other type shows the note toast.
            if (!panelManager.contains(bottomBar)) return;
            SelectionUtils.exitSelectMode();
            if ("BM".equals(((NoteSavedEvent) o).type)) {
                ToastUtil.showSuccess(R.string.bookmark_succeed);
            } else {
                ToastUtil.showSuccess(R.string.note_succeed);
            }
        } else if (o instanceof ToolsRefreshEvent) {
            if (toolsView == null) return;
            toolsView.refreshSettings();
        }
    }

    /* ===================== 翻页与朗读联动 ===================== */
    public void goNextChapter() {
        // Moves one page without animation. For example, with 5 chapters and item 4 current, 4 + 1
        // < 5 fails and the last-chapter toast shows instead.
        if (binding.viewPager.getCurrentItem() + 1 < books.size()) {
            userScrolling = false; // 程序切换
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, false);
        } else ToastUtil.showShortResourceAlt(R.string.this_is_the_last_chapter);
    }

    public void goPreviousChapter() {
        // At the first page this stops silently, with no toast.
        if (binding.viewPager.getCurrentItem() > 0) {
            userScrolling = false;
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1, false);
        }
    }

    /**
     * Does nothing before the audio view exists. While playing, it reloads only when book or
     * chapter differ: playing book 1 chapter 2 and landing on chapter 3 reloads, while a new verse
     * in the same chapter does not. While paused, a pending switch flag is consumed and the page's
     * audio is loaded. Otherwise audioInfo is updated and audio is loaded if the notification
     * service instance exists, or play/pause is toggled if it does not.
     */
    public void updateAudioForBook(ReadBook readBook) {
        if (audioControlView == null) return;
        if (audioControlView.isPlaying()) {
            // 播放中，只有书+章不同才重新绑定
            if (readBook.bookId != audioInfo.mAudioBookId || readBook.chapter != audioInfo.mAudioChapterId) {
                audioInfo.setBibleInfo(readBook);
                audioControlView.loadAudio(audioInfo, false);
            }
        } else {
            /*
             * 非播放状态：
             *   1. 有待切换标记(pendingAudioSwitch) => 切换到当前章节。
             *   2. 否则更新 audioInfo，后台服务运行时同步章节，不然切换播放状态。
             */
            if (pendingAudioSwitch) {
                pendingAudioSwitch = false; // 消费标记
                audioInfo.setBibleInfo(readBook);
                audioControlView.loadAudio(audioInfo, false);
            } else {
                audioInfo.setBibleInfo(readBook);
                if (PlayerNotificationService.getInstance() != null) {
                    audioControlView.loadAudio(audioInfo, false);
                }else {
                    audioControlView.togglePlayPause();
                }
            }
        }
    }

    /**
     * Logs the click, builds the audio view on first use, then toggles it for the current chapter.
     */
    public void openAudioPanel() {
        Analytics.getInstance().clickEvent("audio_btn", "bible_scr");
        ensureAudioView();
        toggleAudio();
    }

    /**
     * If audio is playing, the header navigation gives way to the activity's bottom bar. Otherwise
     * the following chapter is set as nextBook and the current one is loaded with true, where
     * updateAudioForBook passes false. registerPlayer runs in both cases.
     */
    private void toggleAudio() {
        if (books.isEmpty()) return;
        ReadBook readBook = books.get(binding.viewPager.getCurrentItem());
        audioInfo.setBibleInfo(readBook);
        if (audioControlView != null) {
            if (audioControlView.isPlaying()) {
                binding.bottomNavLayout.setVisibility(View.GONE);
                if (bottomView != null) {
                    bottomView.setVisibility(View.VISIBLE);
                    ViewAnimUtils.showBar(bottomView);
                }
            } else {
                if (currentPosition + 1 < books.size())
                    audioControlView.nextBook = books.get(currentPosition + 1);
                audioControlView.loadAudio(audioInfo, true);
            }
            audioControlView.registerPlayer();
        }
    }

    /* ===================== 跳转章节/节 ===================== */
    private void jumpToVerse(int bookId, int chapterIndex, int verseIndex) {
        // Linear search for the first page with a matching book and chapter. The verse is stored
        // on that ReadBook so onPageSelected saves it as the last-read position; with no match
        // nothing changes.
        for (int i = 0; i < books.size(); i++) {
            if (bookId == books.get(i).bookId && chapterIndex == books.get(i).chapter) {
                books.get(i).verse = verseIndex; // 记录当前位置
                userScrolling = false;
                binding.viewPager.setCurrentItem(i); // 触发 onPageSelected
                break;
            }
        }
    }

    /* ===================== 提示 / 引导管理 ===================== */
    private void scheduleGuideTips() {
        // Guide level 0 turns tips off. At or after 22:00 the night tip shows now. Between 21:50
        // and 21:59 it is delayed until 22:00: at 21:55:30, m*60+s = 3330, so (3600-3330)*1000 =
        // 270000 ms. Otherwise the eye-protection tip is posted 10 minutes later if its flag is
        // still true.
        if (BibleSettings.getGuideLevel() == 0) return;
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        int m = c.get(Calendar.MINUTE);
        int s = c.get(Calendar.SECOND);
        if (h >= 22 && AppPrefs.getBoolean("key_guide_night_mode", true)) {
            MainHandler.post(nightModeTip);
        } else if (h == 21 && m >= 50 && AppPrefs.getBoolean("key_guide_night_mode", true)) {
            // 延迟到 22:00 再提示
            long delay = (3600 - (m * 60 + s)) * 1000L;
            MainHandler.postDelayed(nightModeTip, delay);
        } else if (AppPrefs.getBoolean("key_guide_eyes_protect", true)) {
            MainHandler.postDelayed(eyesProtectTip, 10 * 60 * 1000);
        }
    }

    /**
     * Expands the app bar so the hint is on screen, then hides it after 5 s.
     */
    private void showTip(int resId) {
        resetAppBarScroll();
        binding.hintText.setText(resId);
        binding.hintText.setVisibility(View.VISIBLE);
        MainHandler.postDelayed(hideTipTask, 5000);
    }

    private void hideTip() {
        binding.hintText.setVisibility(View.GONE);
    }

    private void showEyesProtectTip() {
        AppPrefs.putBoolean("key_guide_eyes_protect", false);
        // The flag is cleared even when the tip is suppressed, so it is not rescheduled on later
        // resumes.
        if (AppPrefs.getBoolean("key_record_click_yellow", false)) return;
        showTip(R.string.sore_eyes);
    }

    private void showNightModeTip() {
        AppPrefs.putBoolean("key_guide_night_mode", false);
        // Same pattern: once this flag is false, later resumes skip the night branch in
        // scheduleGuideTips and fall through to the eye-protection check.
        if (AppPrefs.getBoolean("key_record_click_night_mode", false)) return;
        showTip(R.string.protect_your_eyes);
    }

    private void resetAppBarScroll() {
        // 重置 AppBar 为展开状态
        try {
            // Either cast throws if the layout params or behavior are of another type; the
            // exception is reported instead of thrown. Offset 0 followed by a 1-pixel nested
            // pre-scroll is dispatched through the behavior.
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams()).getBehavior();
            if (behavior != null) {
                behavior.setTopAndBottomOffset(0);
                behavior.onNestedPreScroll(binding.coordinatorLayout, binding.appBarLayout, null, 0, 1, new int[2], 0);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /* ===================== 统计 ===================== */
    private final Runnable reportTask = this::reportChapterView;

    /**
     * Logs "bible_3s" with "bookName:chapter", e.g. "John:3", for the page still selected when the
     * 3-second delay ends; it does nothing while books is empty.
     */
    private void reportChapterView() {
        if (!books.isEmpty()) {
            ReadBook readBook = books.get(binding.viewPager.getCurrentItem());
            Analytics.getInstance().logEvent("bible_3s", readBook.getBookName() + ":" + readBook.chapter);
        }
    }

    /* ===================== Back 处理 ===================== */
    public boolean handleBackKey(int keyCode) {
        // Returns true when a panel consumed the press, and false to leave it to the caller. A
        // press within 300 ms of the previous one returns false without updating the timestamp.
        // Otherwise it checks in order: selection bar, font panel, tools panel, audio speed view,
        // audio timer view, then the audio view itself, and the first visible one is closed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 防抖
            if (lastBackPressTime == 0) {
                lastBackPressTime = System.currentTimeMillis();
            } else {
                long now = System.currentTimeMillis();
                if (now - lastBackPressTime < 300) {
                    return false; // 交由系统处理
                }
                lastBackPressTime = now;
            }
            // panelManager is null until setupViews has run.
            if (panelManager == null) return false;
            if (panelManager.contains(bottomBar) && bottomBar.getVisibility() == View.VISIBLE) {
                SelectionUtils.clearSelection();
                ViewAnimUtils.hidePanel(bottomBar);
                return true;
            } else if (panelManager.contains(fontView) && fontView.getVisibility() == View.VISIBLE) {
                ViewAnimUtils.hidePanel(fontView);
                // Closing the font panel posts ShowToolsEvent, which this fragment handles by
                // showing the tools panel again.
                EventPoster.postEvent(new ShowToolsEvent());
                return true;
            } else if (panelManager.contains(toolsView) && toolsView.getVisibility() == View.VISIBLE) {
                ViewAnimUtils.hidePanel(toolsView);
                return true;
            } else if (audioControlView != null) {
                // The audio views are checked only when none of the first three panels is visible.
                ViewGroup speedContainer = audioControlView.speedView;
                if (speedContainer != null && speedContainer.getVisibility() == View.VISIBLE) {
                    EventPoster.postEvent(new AudioPanelBackEvent("action_back"));
                    return true;
                }
                ViewGroup timerContainer = audioControlView.timerView;
                if (timerContainer != null && timerContainer.getVisibility() == View.VISIBLE) {
                    EventPoster.postEvent(new AudioListBackEvent("action_back"));
                    return true;
                }
                if (audioControlView.getVisibility() == View.VISIBLE) {
                    // With no sub-view open, the audio view itself is dismissed through action
                    // code 5.
                    EventPoster.get().post(new AudioActionEvent(5));
                    return true;
                }
            }
        }
        return false;
    }
}
