/*
 * Runs the chapter-by-chapter Bible reader: a ViewPager of chapters backed by the shared books
 * list, loaded once in the background on the first resume and positioned at the last saved book,
 * chapter and verse. Navigation comes from buttons, the back key and many event-bus messages;
 * onEvent routes them to goToNextChapter, goToPreviousChapter, jumpToVerse or direct
 * setCurrentItem calls. Every page change then passes through onPageSelected, which saves the
 * location, posts position events and keeps audio in step through syncAudioWithBook. Overlay
 * panels are created lazily from a ReadingViews helper and toggled through OverlayViewManager.
 * Reading time runs from resumeTimeMillis, and delayed tip and analytics runnables are cancelled
 * on pause and destroy.
 */
package com.selravel.home.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.StringUtil;
import com.safedk.android.utils.Logger;
import com.selravel.activity.MainActivity;
import com.selravel.activity.widget.SelectFontView;
import com.selravel.activity.widget.ToolsView;
import com.selravel.base.App;
import com.selravel.base.BaseFragment;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.BibleAudioInfo;
import com.selravel.velberia.view.activity.ReadSearchActivity;
import com.selravel.velberia.view.widget.AudioControlView;
import com.selravel.utils.AnimationUtil;
import com.selravel.utils.AppOpenTracker;
import com.selravel.utils.BroadcastUtil;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;
import com.selravel.utils.ToastUtil;
import com.selravel.widget.ReadBottomBar;
import com.selravel.yuku.alkitab.base.ac.SearchBibleActivity;
import com.selravel.yuku.alkitab.base.storage.Prefkey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.reading.ui.OverlayViewManager;
import app.reading.ui.ReadingViews;

import adapter.ReadPagerAdapter;

import com.selravel.network.bean.BaseSubscriber;
import app.config.LanguageUtils;

import prefs.PrefsHelper;

import app.resources.AttrIds;
import app.resources.ColorResources;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StringResources;

import theme2.ThemeHelper;

import com.selravel.utils.LogUtil;

import app.binding.NewVelbeRiaBinding;

import bus.EventPoster;
import login2.MessageEvent;
import login2.NamedCountEvent;
import events.PlayNextChapterEvent;
import events.ResetReadEvent;
import events.SpeedViewEvent;
import login2.TextEvent;
import events.ThemeChangedEvent;
import events.TimerViewEvent;
import events.ToolsRefreshEvent;

import app.reading.bean.VelbeRiaRecord;
import app.reading.bean.FlagHolder;
import app.reading.bean.IntBean;
import app.reading.bean.IntValueBean;
import reading.NextChapterEvent;
import app.reading.bean.ReadBookEntry;
import app.reading.bean.ReadBookPosition;
import app.reading.bean.ReadBookState;
import app.reading.bean.ReadPlanFlag;
import app.reading.bean.RefreshSettingsEvent;
import reading.ShowFontViewEvent;
import reading.ShowToolsViewEvent;
import reading.VerseJumpEvent;

import app.remind.VelbeRiaManager;
import app.remind.ThemeManager;

import app.amen.UserRecordRepository;

import app.storage.AudioDownloader;

import marker.MarkerRepository;

import rx.schedulers.Schedulers;

public class VelbeRiaFragment extends BaseFragment {
    /**
     * Set in onCreateView; every view access below assumes the view exists, so it is valid only
     * between onCreateView and view destruction.
     */
    NewVelbeRiaBinding binding;
    /**
     * Static, so it is shared by all instances and readable without a fragment reference; it turns
     * true after initViews in onViewCreated and false in onDestroy.
     */
    public static boolean alive = false;

    private ReadPagerAdapter pagerAdapter;
    /**
     * One list shared by reference with ReadPagerAdapter, so a pager index is also a list index
     * and books.get(getCurrentItem()) gives the chapter on screen. It is filled only by loadBible
     * and stays empty until that load succeeds.
     */
    private final List<ReadBook> books = new ArrayList<>();
    /**
     * Mirrors the last position given to onPageSelected; used to find the chapter after it for the
     * audio player.
     */
    private int currentPage;
    /**
     * Set when the user starts a drag, and cleared before every programmatic page move and on
     * selection.
     */
    private boolean dragging;
    /**
     * Guards onResume so a second load is not started while one is still running; cleared when the
     * load terminates.
     */
    private boolean loading;

    /**
     * A single mutable audio description reused for every loadAudio call; setBibleInfo rewrites
     * it, and its book and chapter ids are what syncAudioWithBook compares against.
     */
    private final BibleAudioInfo audioInfo = new BibleAudioInfo();
    /**
     * Null until the audio button is first pressed, which is why many handlers below check it
     * before use.
     */
    private AudioControlView audioControlView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents a double registration; the subscription lasts until
        // onDestroy.
        if (!EventPoster.getBus().isRegistered(this)) {
            EventPoster.getBus().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = NewVelbeRiaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventPoster.getBus().isRegistered(this)) {
            EventPoster.getBus().unregister(this);
        }
        alive = false;
        // All four delayed runnables are removed so none of them runs against a destroyed
        // fragment.
        MainThread.removeCallbacks(hideTipTask);
        MainThread.removeCallbacks(recordLocateTask);
        MainThread.removeCallbacks(nightModeTask);
        MainThread.removeCallbacks(eyesProtectTask);
        OverlayViewManager.getInstance().reset();
    }


    @org.greenrobot.eventbus.Subscribe
    public void onEvent(Object event) {
        if (event == null) {
            return;
        }
        if (event instanceof IntValueBean) {

            // IntValueBean codes are handled only once the audio controls exist: 1 reports reading
            // time, 2 and 3 step chapters, 4 restarts the timer and 5 closes the audio panel.
            if (audioControlView == null) {
                return;
            }
            int type = ((IntValueBean) event).value;
            if (type == 1) {
                reportReadingDuration();
            } else if (type == 2) {
                goToNextChapter();
            } else if (type == 3) {
                goToPreviousChapter();
            } else if (type == 4) {
                // Restarting the timer means the next report counts only time from this moment.
                resumeTimeMillis = System.currentTimeMillis();
            } else if (type == 5) {
                // Code 5 restarts the timer, detaches the player, brings back the reading tool row
                // and hides the host bottom layout; handleBackKey posts this code.
                resumeTimeMillis = System.currentTimeMillis();
                audioControlView.unregisterPlayer();
                binding.rlReadTool.setVisibility(View.VISIBLE);
                if (bottomLayout != null) {
                    AnimationUtil.animateHide(bottomLayout);
                }
            }

        } else if (event instanceof ReadBookEntry) {

            ReadBook book = ((ReadBookEntry) event).readBook;
            // Ignored before the books are loaded, because jumpToVerse searches the list.
            if (book == null || books.isEmpty()) {
                return;
            }
            jumpToVerse(book.bookId, book.chapter, book.verse);
            int ari = AriUtils.toAri(book.bookId, book.chapter, book.verse);
            // After a match, the current item is already the target chapter; if no chapter
            // matched, the position posted is that of the chapter still on screen.
            EventPoster.getBus().post(new ReadBookPosition(books.get(binding.vpReadPager.getCurrentItem()), ari, 1));

        } else if (event instanceof VerseJumpEvent) {

            VerseJumpEvent jumpEvent = (VerseJumpEvent) event;
            jumpToVerse(jumpEvent.bookId, jumpEvent.chapter, jumpEvent.verse);
            int ari = AriUtils.toAri(jumpEvent.bookId, jumpEvent.chapter, jumpEvent.verse);
            // The position is posted only when toAri gives a non-negative value.
            if (ari >= 0) {
                EventPoster.getBus().post(new ReadBookPosition(books.get(binding.vpReadPager.getCurrentItem()), ari, 1));
            }

        } else if (event instanceof ReadPlanFlag) {

            ReadPlanFlag readPlanFlag = (ReadPlanFlag) event;
            // Only flags coming from the Bible screen are handled. initBottomBar runs first so
            // bottomBar is non-null; a false flag dismisses the bar only if it is the current
            // overlay, and a true flag toggles it only when it is not shown, since toggling a
            // shown bar would hide it.
            if (readPlanFlag.isFromBible()) {
                initBottomBar();
                if (!readPlanFlag.flag) {
                    OverlayViewManager.getInstance().dismissIfCurrent(popupHelper, bottomBar);
                } else if (!bottomBar.isShown()) {
                    OverlayViewManager.getInstance().toggle(popupHelper, bottomBar);
                }
            }

        } else if (event instanceof NextChapterEvent) {

            goToNextChapter();
            // The app bar is returned to its unscrolled offset so the title bar is visible on the
            // new chapter.
            resetAppBarScroll();
            EventPoster.send(new ResetReadEvent());

        } else if (event instanceof FlagHolder) {

            bottomBar.setDisableMarkNote(((FlagHolder) event).flag);

        } else if (event instanceof IntBean) {

            IntBean intBean = (IntBean) event;
            // Value 1 moves forward and 2 moves back; any other value does nothing.
            if (intBean.value == 1) {
                goToNextChapter();
            } else if (intBean.value == 2) {
                goToPreviousChapter();
            }

        } else if (event instanceof PlayNextChapterEvent) {

            // On the last chapter, playback stops before the step attempt: with 10 books and
            // current item 9, 9 + 1 >= 10, so audio stops and goToNextChapter shows the
            // last-chapter toast.
            if (binding.vpReadPager.getCurrentItem() + 1 >= books.size()
                    && audioControlView != null
                    && audioControlView.isPlaying()) {
                audioControlView.stopPlayback();
            }
            goToNextChapter();

        } else if (event instanceof NamedCountEvent) {

            NamedCountEvent countEvent = (NamedCountEvent) event;
            // onPageSelected posts events with this name itself, so skipping it keeps the fragment
            // from reacting to its own echo.
            if ("fromKjvMainActivity".equals(countEvent.name)) {
                return;
            }
            if (binding.vpReadPager.getAdapter() == null) {
                return;
            }
            // Counts outside the page range are dropped: with 5 pages, a count of 5 is ignored and
            // 4 is the highest accepted.
            if (countEvent.count >= binding.vpReadPager.getAdapter().getCount()) {
                return;
            }
            dragging = false;
            binding.vpReadPager.setCurrentItem(countEvent.count);

        } else if (event instanceof MessageEvent) {

            MessageEvent messageEvent = (MessageEvent) event;
            // The flag is set before stepping so the page change leads syncAudioWithBook to load
            // the new chapter's audio even when nothing is playing. If the step does not move the
            // pager, the flag stays set until the next sync.
            pendingAudioSwitch = true;
            if ("pre".equals(messageEvent.message)) {
                goToPreviousChapter();
            } else if ("next".equals(messageEvent.message)) {
                goToNextChapter();
            }

        } else if (event instanceof ShowFontViewEvent) {

            // The font panel is built on first use, toggled, and its theme refreshed after it is
            // attached.
            initFontView();
            OverlayViewManager.getInstance().toggle(popupHelper, fontView);
            fontView.refreshTheme();

        } else if (event instanceof ShowToolsViewEvent) {

            initToolsView();
            OverlayViewManager.getInstance().toggle(popupHelper, toolsView);
            toolsView.refreshFontName();

        } else if (event instanceof ThemeChangedEvent) {

            applyTheme();
            if (audioControlView != null) {
                audioControlView.updateTheme();
            }

        } else if (event instanceof TextEvent) {

            // Messages are shown only while the verse bottom bar is attached; "BM" shows the
            // bookmark message and any other text shows the note message.
            if (popupHelper.isViewPresent(bottomBar)) {
                BroadcastUtil.broadcastAttributeMapChanged();
                String text = ((TextEvent) event).text;
                if ("BM".equals(text)) {
                    ToastUtil.showCenteredResource(StringResources.bookmark_succeed);
                } else {
                    ToastUtil.showCenteredResource(StringResources.note_succeed);
                }
            }

        } else if (event instanceof ToolsRefreshEvent) {

            // Skipped when the tools panel was never created.
            if (toolsView != null) {
                toolsView.refreshSettings();
            }
        }
    }


    /**
     * One-shot flag read and cleared by syncAudioWithBook; set by the "pre"/"next" message events.
     */
    private boolean pendingAudioSwitch = false;

    /**
     * Three cases. While playing, audio is reloaded only when the book or chapter differs, so
     * selecting the same chapter does not restart it. When not playing and a switch is pending,
     * the new chapter is loaded once and the flag cleared. Otherwise the info is updated and audio
     * is loaded only while a download is running, else playback is stopped. Example: audio playing
     * on book 5 chapter 3, user swipes to chapter 4, the chapter ids differ, so chapter 4 is
     * loaded.
     */
    public void syncAudioWithBook(ReadBook book) {
        if (audioControlView == null) {
            return;
        }
        if (audioControlView.isPlaying()) {
            if (book.bookId != audioInfo.mAudioBookId
                    || book.chapter != audioInfo.mAudioChapterId) {
                audioInfo.setBibleInfo(book);
                // Every load here passes false as the second argument; only showAudioControls
                // passes true.
                audioControlView.loadAudio(audioInfo, false);
            }
        } else {
            if (pendingAudioSwitch) {
                pendingAudioSwitch = false;
                audioInfo.setBibleInfo(book);
                audioControlView.loadAudio(audioInfo, false);
                return;
            }
            audioInfo.setBibleInfo(book);
            if (AudioDownloader.getInstance().getDownloading()) {
                audioControlView.loadAudio(audioInfo, false);
            } else {
                audioControlView.stopPlayback();
            }
        }
    }

    private void initAudioControl() {
        // Runs once; later calls keep the existing view and callback.
        if (audioControlView != null) {
            return;
        }
        audioControlView = popupHelper.getAudioControlView(this);
        audioControlView.setCallBack(new AudioControlView.ShowListener() {
            @Override
            public void onShow() {
                // bottomLayout is null when the host is not MainActivity, so the callback then
                // does nothing.
                if (bottomLayout != null && bottomLayout.getVisibility() != View.VISIBLE) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    AnimationUtil.fadeIn(bottomLayout);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are built before alive is set, so alive being true implies popupHelper and the
        // pager adapter exist.
        initViews();
        alive = true;
    }

    /**
     * The four overlay panels are created on first use from this helper and stay null until then;
     * isViewPresent checks guard them.
     */
    private ReadingViews popupHelper;
    private ToolsView toolsView;
    private ReadBottomBar bottomBar;
    private SelectFontView fontView;

    /**
     * Time of the last accepted back press; 0 means none yet.
     */
    private long lastKeyTime;

    /**
     * @return true if the back was consumed
     */
    public boolean handleBackKey(int reason) {
        // Any key other than back is not consumed.
        if (reason != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Ignore repeated back presses within 300 ms
        if (lastKeyTime == 0) {
            lastKeyTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            // Example: presses at 1000 ms and 1200 ms; the second is 200 ms later, under 300, so
            // it returns false without consuming and lastKeyTime stays 1000.
            if ((currentTime - lastKeyTime) < 300) {
                return false;
            } else {
                lastKeyTime = currentTime;
            }
        }
        // The debounce runs before this check, so even a press before the views exist updates
        // lastKeyTime.
        if (popupHelper == null) {
            return false;
        }
        // The first visible panel in this order is closed: verse bar, font picker, tools, speed
        // view, timer view, then the audio panel itself.
        if (popupHelper.isViewPresent(bottomBar) && bottomBar.getVisibility() == View.VISIBLE) {
            BroadcastUtil.broadcastUncheckedVerses();
            AnimationUtil.fadeOutAndHide(bottomBar);
            return true;
        } else if (popupHelper.isViewPresent(fontView) && fontView.getVisibility() == View.VISIBLE) {
            AnimationUtil.fadeOutAndHide(fontView);
            // Closing the font picker reopens the tools panel it was opened from, through the
            // ShowToolsViewEvent branch of onEvent.
            EventPoster.send(new ShowToolsViewEvent());
            return true;
        } else if (popupHelper.isViewPresent(toolsView) && toolsView.getVisibility() == View.VISIBLE) {
            AnimationUtil.fadeOutAndHide(toolsView);
            return true;
        } else if (audioControlView != null) {
            if (audioControlView.speedView != null
                    && audioControlView.speedView.getVisibility() == View.VISIBLE) {
                EventPoster.send(new SpeedViewEvent("action_back"));
                return true;
            } else if (audioControlView.timerView != null
                    && audioControlView.timerView.getVisibility() == View.VISIBLE) {
                EventPoster.send(new TimerViewEvent("action_back"));
                return true;
            } else if (audioControlView.getVisibility() == View.VISIBLE) {
                // Routed through the bus so the same code-5 branch of onEvent closes the panel;
                // audioControlView is non-null here, so that branch's null check passes.
                EventPoster.getBus().post(new IntValueBean(5));
                return true;
            }
        }
        return false;
    }

    private void initViews() {
        // Created first because applyTheme at the end of this method calls isViewPresent on it.
        popupHelper = new ReadingViews();
        binding.left.setOnClickListener(this::onPreClick);
        binding.right.setOnClickListener(this::onNextClick);

        // The bottom layout lives in the host activity and is looked up only when that host is
        // MainActivity.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            bottomLayout = getActivity().findViewById(ResourceIds.rl_bottom);
            bottomLayout.setOnClickListener(this::onBottomLayoutClick);
        }

        binding.vpReadPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragging = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    currentPage = position;
                    // Prepares the following chapter for the player; on the last page it is not
                    // updated and keeps its earlier value.
                    if (currentPage + 1 < books.size() && audioControlView != null) {
                        audioControlView.nextBook = books.get(currentPage + 1);
                    }

                    // The 3-second analytics task restarts on every page change, so a chapter is
                    // logged only after it stays on screen 3 seconds while the fragment is
                    // visible.
                    MainThread.removeCallbacks(recordLocateTask);
                    if (isFragmentVisible) {
                        MainThread.postDelayed(recordLocateTask, 3000);
                    }
                    if (dragging) {
                        dragging = false;
                    }
                    ReadBook readBook = books.get(position);

                    BroadcastUtil.broadcastUncheckedVerses();
                    EventPoster.getBus().post(new ReadBookState(
                            PrefsHelper.getBoolean("key_is_bible_auto_scroll", false),
                            readBook));

                    syncAudioWithBook(readBook);
                    // Inside this callback getCurrentItem equals position, so the saved location
                    // is the newly selected chapter.
                    VelbeRiaManager.saveLocation(
                            books.get(binding.vpReadPager.getCurrentItem()).bookId,
                            books.get(binding.vpReadPager.getCurrentItem()).chapter,
                            books.get(binding.vpReadPager.getCurrentItem()).verse);
                    if (PrefsHelper.readInt("key_record_select_timer", -1) == 0) {
                        PrefsHelper.putInt("key_record_select_timer", -1);
                    }
                    // Broadcasts the new position under the name that this fragment's own
                    // NamedCountEvent branch skips, so other subscribers learn it without a loop.
                    EventPoster.getBus().post(new NamedCountEvent("fromKjvMainActivity", position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The adapter holds the same books list, so loadBible only has to add to it and call
        // notifyDataSetChanged.
        pagerAdapter = new ReadPagerAdapter(getChildFragmentManager(), books);
        binding.vpReadPager.setAdapter(pagerAdapter);

        binding.rlLocate.setOnClickListener(this::onLocateClick);
        binding.imgvSetting.setOnClickListener(this::onMoreClick);
        // The button is hidden for these users, but its click listener is still attached below.
        if (LanguageUtils.isTargetUser()) {
            binding.imgvStartAudio.setVisibility(View.GONE);
        }
        binding.imgvStartAudio.setOnClickListener(this::onAudioClick);
        binding.ivSearchWord.setOnClickListener(this::onSearchClick);

        applyTheme();
    }

    private void onPreClick(View v) {
        AnalyzeHelper.getInstance().logButtonClick("pre_btn", "bible_scr");
        goToPreviousChapter();
    }

    private void onNextClick(View v) {
        AnalyzeHelper.getInstance().logButtonClick("next_btn", "bible_scr");
        goToNextChapter();
    }

    private void onBottomLayoutClick(View v) {
        if (audioControlView != null) {
            audioControlView.stopPlayback();
        }
    }

    private void onLocateClick(View v) {
        AnalyzeHelper.getInstance().logButtonClick("locate_btn", "bible_scr");
        if (books.isEmpty()) return;
        ReadBook readBook = books.get(binding.vpReadPager.getCurrentItem());
        ReadSearchActivity.start(getActivity(), readBook);
    }

    private void onMoreClick(View v) {
        AnalyzeHelper.getInstance().logButtonClick("more_btn", "bible_scr");

        initToolsView();
        BroadcastUtil.broadcastUncheckedVerses();

        OverlayViewManager.getInstance().toggle(popupHelper, toolsView);
        binding.ivGuideEyesProtect.setVisibility(View.GONE);
    }

    private void onAudioClick(View v) {
        onAudioButtonClick();
    }

    private void onSearchClick(View v) {
        AnalyzeHelper.getInstance().logButtonClick("search_btn", "bible_scr");
        if (getContext() == null || books.isEmpty()) {
            return;
        }
        Intent intent = new Intent(getContext(), SearchBibleActivity.class);
        intent.putExtra("openedBookId", books.get(binding.vpReadPager.getCurrentItem()).bookId);
        startActivitySafely(getContext(), intent);
    }

    /**
     * 切换到上一章
     */
    public void goToPreviousChapter() {
        // Does nothing on the first chapter; the move is immediate, and dragging is cleared so the
        // selection is treated as programmatic.
        if (binding.vpReadPager.getCurrentItem() > 0) {
            dragging = false;
            binding.vpReadPager.setCurrentItem(binding.vpReadPager.getCurrentItem() - 1, false);
        }
    }

    /**
     * Held as fields so the exact same instances can be removed with removeCallbacks.
     */
    private final Runnable eyesProtectTask = () -> onEyesProtectTimeout();
    private final Runnable nightModeTask = () -> onNightModeTimeout();
    private final Runnable hideTipTask = () -> hideTip();
    /**
     * Start of the current reading interval; 0 means no interval is being timed.
     */
    public long resumeTimeMillis = 0;

    private void reportReadingDuration() {
        // Time is not recorded while app audio is playing or when no interval is open; the reset
        // to 0 always runs, so a pause followed by a code-1 event does not count the same interval
        // twice. Example: resumed at 10:00:00 and paused at 10:05:00 stores 300000 ms for today in
        // both records.
        if (!App.isAudioPlaying() && resumeTimeMillis != 0) {
            String day = DateUtils.getToday();
            long timeUsed = System.currentTimeMillis() - resumeTimeMillis;
            UserRecordRepository.saveVodDodBibleTime(day, timeUsed);
            UserRecordRepository.saveBibleTime(day, timeUsed);
        }
        resumeTimeMillis = 0;
    }

    private void scheduleGuideTips() {
        // No tips on install day (0 days since install).
        if (com.selravel.utils.DateUtils.getDaysSinceInstall() != 0) {
            Calendar calendar = Calendar.getInstance();
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            if (hourOfDay >= 22 && PrefsHelper.getBoolean("key_guide_night_mode", true)) {
                MainThread.post(nightModeTask);
            } else if (hourOfDay == 21 && minute >= 50 && PrefsHelper.getBoolean("key_guide_night_mode", true)) {
                // Between 21:50 and 21:59 the night-mode tip is delayed until 22:00: at 21:55:30,
                // 3600 − (55·60 + 30) = 270 s, so it is posted 270000 ms later.
                int diff = 60 * 60 - (minute * 60 + second);
                MainThread.postDelayed(nightModeTask, diff * 1000);
            } else if (PrefsHelper.getBoolean("key_guide_eyes_protect", true)) {
                MainThread.postDelayed(eyesProtectTask, 1000 * 60 * 10);
            }
        }
    }

    private final Runnable recordLocateTask = () -> recordLocate();

    private void recordLocate() {
        // Uses the page on screen when the task runs, not the page that scheduled it.
        if (!books.isEmpty()) {
            ReadBook readBook = books.get(binding.vpReadPager.getCurrentItem());
            AnalyzeHelper.getInstance().logEventWithParam("bible_3s", readBook.getBookName() + " " + readBook.chapter);
        }
    }

    private void hideTip() {
        binding.ivGuideEyesProtect.setVisibility(View.GONE);
    }

    private void showTip(int textRes) {
        // The app bar is returned to its unscrolled offset before the tip appears; hideTipTask
        // hides it 5 seconds later and is removed only in onDestroy.
        resetAppBarScroll();
        binding.ivGuideEyesProtect.setText(textRes);
        binding.ivGuideEyesProtect.setVisibility(View.VISIBLE);
        MainThread.postDelayed(hideTipTask, 1000 * 5);
    }

    private void onEyesProtectTimeout() {
        // The guide flag is cleared before the click check, so this tip is never scheduled again
        // even when it is suppressed.
        PrefsHelper.putBoolean("key_guide_eyes_protect", false);
        if (PrefsHelper.getBoolean("key_record_click_yellow", false)) {
            return;
        }
        showTip(StringResources.sore_eyes);
    }

    private void onNightModeTimeout() {
        // Same rule as the eyes-protect tip: the flag is cleared first, then the tip is skipped if
        // night mode was already used.
        PrefsHelper.putBoolean("key_guide_night_mode", false);
        if (PrefsHelper.getBoolean("key_record_click_night_mode", false)) {
            return;
        }
        showTip(StringResources.protect_your_eyes);
    }

    /**
     * Host activity view holding the audio bar; stays null outside MainActivity.
     */
    private View bottomLayout;

    @Override
    public void onPause() {
        super.onPause();
        // hideTipTask is not removed here, so a tip already showing still hides on schedule.
        AppOpenTracker.INSTANCE.saveHomeSource("bible_scr");
        LogUtil.d("VelbeRiaFragment", "onPause: ");
        reportReadingDuration();
        MainThread.removeCallbacks(recordLocateTask);
        MainThread.removeCallbacks(eyesProtectTask);
        MainThread.removeCallbacks(nightModeTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyzeHelper.getInstance().logScreenShow("bible_scr", AppOpenTracker.INSTANCE.getLastHomeSource());
        // Opens a new reading interval that the next reportReadingDuration closes.
        resumeTimeMillis = System.currentTimeMillis();
        scheduleGuideTips();

        // Loads only when no chapters exist and no load is running, so a failed or
        // version-mismatched load is retried on the next resume.
        if (books.isEmpty() && !loading) {
            loadBible();
        }
        if (audioControlView != null) {
            audioControlView.applySpeed();
        }

    }


    private void applyTheme() {
        ThemeHelper mThemeHelper = ThemeHelper.getInstance();
        // Texture mode puts the texture drawable behind the pager and title bar; otherwise a
        // resource of 0 clears it and theme colours are used.
        if (ThemeManager.getInstance().isTextureMode()) {
            binding.vpReadPager.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            binding.vpReadPager.setBackgroundResource(DrawableIds.bg_texture);
        } else {
            binding.vpReadPager.setBackgroundResource(0);
            binding.vpReadPager.setBackgroundColor(mThemeHelper.getColor(AttrIds.bibleContentBg));
        }
        binding.viewTitleShadow.setBackgroundColor(mThemeHelper.getColor(AttrIds.bibleNavbarDivideLine));

        // In the non-light modes the status area gets a fixed colour and the title divider is
        // shown; light mode uses the white navbar colour and hides the divider.
        if (!ThemeManager.getInstance().isLightMode()) {
            binding.statusEmpty.setBackgroundResource(ColorResources.common_statues_bar_1);
            binding.viewTitleShadow.setVisibility(View.VISIBLE);
        } else {
            binding.statusEmpty.setBackgroundColor(mThemeHelper.getColor(AttrIds.bibleNavbarBackgroundWhite));
            binding.viewTitleShadow.setVisibility(View.GONE);
        }
        binding.imgvStartAudio.setImageDrawable(mThemeHelper.getThemeDrawable(mContext, AttrIds.bibleAudio));

        binding.txtvChapter.setTextColor(mThemeHelper.getColor(AttrIds.commonTextTitle));

        mThemeHelper.tintImageSrcIn(binding.imgvSetting, AttrIds.imageColor666, true);
        mThemeHelper.tintImageSrcIn(binding.ivSearchWord, AttrIds.imageColor666, true);
        mThemeHelper.tintImageSrcIn(binding.imgvChapter, AttrIds.imageColor666, true);

        if (ThemeManager.getInstance().isTextureMode()) {
            binding.ralelTitleBar.setBackgroundResource(DrawableIds.bg_texture);
        } else {
            binding.ralelTitleBar.setBackgroundColor(mThemeHelper.getColor(AttrIds.bibleNavbarBackgroundWhite));
        }

        // Page arrows come in three sets: light, yellow and a default for the rest.
        if (ThemeManager.getInstance().isLightMode()) {
            binding.left.setImageResource(DrawableIds.icon_read_pre_black);
            binding.right.setImageResource(DrawableIds.icon_read_next_black);
        } else if (ThemeManager.getInstance().isYellowMode()) {
            binding.left.setImageResource(DrawableIds.icon_yellow_read_pre_page);
            binding.right.setImageResource(DrawableIds.icon_yellow_read_next_page);
        } else {
            binding.left.setImageResource(DrawableIds.read_pre_page);
            binding.right.setImageResource(DrawableIds.read_next_page);
        }

        // Only panels already created are re-themed; the others pick up the theme when first
        // built.
        if (popupHelper.isViewPresent(bottomBar)) {
            bottomBar.setUIStyle(ThemeManager.getInstance().isLightMode());
        }
        if (popupHelper.isViewPresent(toolsView)) {
            toolsView.applyTheme();
        }
        // Posted on the bus for subscribers to refresh their settings.
        EventPoster.getBus().post(new RefreshSettingsEvent());
    }

    private void resetAppBarScroll() {
        // Sets the behavior's offset back to 0 and feeds a 1-pixel nested pre-scroll through it;
        // any failure, such as layout params that are not CoordinatorLayout params, is logged to
        // Crashlytics rather than thrown.
        try {
            CoordinatorLayout.LayoutParams params =
                    (CoordinatorLayout.LayoutParams) binding.topAppBar.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            if (behavior != null) {
                behavior.setTopAndBottomOffset(0);
                behavior.onNestedPreScroll(binding.coordinator, binding.topAppBar, null, 0, 1, new int[2], 0);
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    private void initBottomBar() {
        // Built once; every action posts a VelbeRiaRecord for the chapter on screen with an action
        // code: 1 bookmark, 2 colour, 3 note, 4 copy, 5 share.
        if (bottomBar == null) {
            bottomBar = popupHelper.getBottomBar(this);
            bottomBar.setUIStyle(ThemeManager.getInstance().isLightMode());
            bottomBar.setBottomClickListener(new ReadBottomBar.BottomBarListener() {
                @Override
                public void onCopyClick(View v) {
                    AnalyzeHelper.getInstance().logButtonClick("copy_btn", "verse_select_dlg");
                    EventPoster.getBus().post(new VelbeRiaRecord(books.get(binding.vpReadPager.getCurrentItem()), 4));
                }

                @Override
                public void onBookmarkClick(View v) {
                    AnalyzeHelper.getInstance().logButtonClick("bookmark_btn", "verse_select_dlg");
                    EventPoster.getBus().post(new VelbeRiaRecord(books.get(binding.vpReadPager.getCurrentItem()), 1));
                }

                @Override
                public void onColorSelected(int color, int type) {
                    // Color records carry the colour and the type (1 remove, 2 apply).
                    VelbeRiaRecord record = new VelbeRiaRecord(books.get(binding.vpReadPager.getCurrentItem()), 2);
                    // The progress and bookIndex fields are reused to carry the colour and its
                    // type.
                    record.progress = color;
                    record.bookIndex = type;
                    EventPoster.getBus().post(record);
                }

                @Override
                public void onShareClick(View v) {
                    AnalyzeHelper.getInstance().logButtonClick("share_btn", "verse_select_dlg");
                    EventPoster.getBus().post(new VelbeRiaRecord(books.get(binding.vpReadPager.getCurrentItem()), 5));
                }

                @Override
                public void onNoteClick(View v) {
                    AnalyzeHelper.getInstance().logButtonClick("note_btn", "verse_select_dlg");
                    AnalyzeHelper.getInstance().logDialogAction("bible_note_dlg", "click", "verse_select_dlg");
                    EventPoster.getBus().post(new VelbeRiaRecord(books.get(binding.vpReadPager.getCurrentItem()), 3));
                }

                @Override
                public void onCloseClick(View v) {
                    // Closing hides the bar, clears verse selection and broadcasts that attributes
                    // changed.
                    AnimationUtil.fadeOutAndHide(bottomBar);
                    BroadcastUtil.broadcastUncheckedVerses();
                    BroadcastUtil.broadcastAttributeMapChanged();
                }
            });
        }
    }

    private void initFontView() {
        if (fontView == null) {
            fontView = popupHelper.getFontSelectView(this);
        }
    }

    private void initToolsView() {
        if (toolsView == null) {
            toolsView = popupHelper.getToolsView(this);
        }
    }

    private void loadBible() {

        LogUtil.i("VelbeRiaFragment", "initBible: ");
        loading = true;
        // The preload runs on the io scheduler and the result is handled on the main thread;
        // doOnTerminate clears loading on both completion and error.
        rx.Observable.<Void>create(subscriber -> {
            VelbeRiaManager.getInstance().preload();
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(() -> loading = false)
                .subscribe(new BaseSubscriber<Void>() {
            @Override
            public void onCompleted() {
                // The last saved position defaults to 0 for book, chapter and verse when nothing
                // was stored.
                int bookId = PrefsHelper.getInt(Prefkey.lastBookId, 0);
                int chapter = PrefsHelper.getInt(Prefkey.lastChapter, 0);
                int verse = PrefsHelper.getInt(Prefkey.lastVerse, 0);
                int ari = AriUtils.toAri(bookId, chapter, verse);
                int index = VelbeRiaManager.getInstance().findIndex(MarkerRepository.getCurrentVersion(), ari);
                // A negative index means the saved position is not found in the current version: a
                // dialog names the version and the books stay empty, so onResume tries again.
                if (index < 0) {
                    new androidx.appcompat.app.AlertDialog.Builder(mContext)
                            .setMessage(getString(StringResources.version_error_opening, MarkerRepository.getCurrentVersion().longName))
                            .setPositiveButton(StringResources.ok, null)
                            .show();
                } else {
                    try {
                        books.addAll(VelbeRiaManager.getInstance().getReadBooks());
                        pagerAdapter.notifyDataSetChanged();
                        dragging = false;
                        // Sets the audio info directly so the title built below names this
                        // chapter.
                        audioInfo.setBibleInfo(books.get(index));
                        binding.vpReadPager.setCurrentItem(index, false);
                        // Verse 1 is the default start, so only a later verse is forwarded through
                        // VerseJumpEvent to jumpToVerse.
                        if (verse > 1) {
                            EventPoster.send(new VerseJumpEvent(bookId, chapter, verse));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Built from audioInfo, so after a failed lookup the title shows whatever
                // audioInfo held before.
                String headText = audioInfo.mBookName + " " + audioInfo.mAudioChapterId;
                setTitleText(headText);
                binding.imgvChapter.setVisibility(View.VISIBLE);
                binding.rlReadTool.setVisibility(View.VISIBLE);
                MainThread.postDelayed(recordLocateTask, 3000);
            }
        });
    }

    public void setTitleText(String text) {
        // Null or empty text becomes an empty title.
        text = StringUtil.isEmpty(text) ? "" : text;
        binding.txtvChapter.setText(text);
    }

    private void jumpToVerse(int bookId, int chapter, int verse) {
        // Linear search for the first matching book and chapter; the verse is stored on that
        // ReadBook for its page, and when nothing matches nothing changes. This one-argument
        // setCurrentItem animates, unlike the chapter steps.
        for (int i = 0; i < books.size(); i++) {
            if (bookId == books.get(i).bookId && chapter == books.get(i).chapter) {
                books.get(i).verse = verse;
                dragging = false;
                binding.vpReadPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Public so other screens can open the audio controls; the view is created on first use, then
     * shown.
     */
    public void onAudioButtonClick() {
        AnalyzeHelper.getInstance().logButtonClick("audio_btn", "bible_scr");
        initAudioControl();
        showAudioControls();
    }

    /**
     * 切换到下一章
     */
    public void goToNextChapter() {
        // Moves instantly to the next page, or shows the last-chapter toast when already on the
        // final one.
        if (binding.vpReadPager.getCurrentItem() + 1 < books.size()) {
            dragging = false;
            binding.vpReadPager.setCurrentItem(binding.vpReadPager.getCurrentItem() + 1, false);
        } else {
            ToastUtil.showShortResourceAlt(StringResources.this_is_the_last_chapter);
        }
    }

    private void showAudioControls() {
        if (books.isEmpty()) return;
        // 确保 audioInfo 与当前显示章节同步
        ReadBook currentBook = books.get(binding.vpReadPager.getCurrentItem());
        audioInfo.setBibleInfo(currentBook);

        if (audioControlView != null) {
            // While playing, the reading tool row is hidden and the audio bar revealed; otherwise
            // the following chapter is prepared and the current one loaded with true as the second
            // argument. registerPlayer runs in both cases.
            if (audioControlView.isPlaying()) {
                binding.rlReadTool.setVisibility(View.GONE);
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    AnimationUtil.fadeIn(bottomLayout);
                }
            } else {
                if (currentPage + 1 < books.size()) {
                    audioControlView.nextBook = books.get(currentPage + 1);
                }
                audioControlView.loadAudio(audioInfo, true);
            }
            audioControlView.registerPlayer();
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // Logs a fixed trace line first, then returns without launching when the intent is null;
        // the context must be non-null, which onSearchClick checks before calling.
        if (intent == null) return;
        context.startActivity(intent);
    }
}
