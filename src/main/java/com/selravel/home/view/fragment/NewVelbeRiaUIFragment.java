/*
 * Hosts the Bible reading screen, where a ViewPager shows one page per chapter entry in readBooks
 * and an audio player, a verse-action bottom bar, a font panel and a tools panel sit on top. The
 * lifecycle sets things up in order: onCreate registers on the event bus, onCreateView inflates
 * the binding, onViewCreated builds the view factory and the pager adapter, and onResume loads the
 * books in the background when the list is still empty. After that, page changes and a single
 * catch-all bus subscriber drive the app: they save the last read position, keep the audio in step
 * with the visible chapter, and open or dismiss panels through PlayerViewBinder. Timed work runs
 * on MainHandler as reusable Runnable fields, including guide hints, hint hiding and a reading
 * stat sent 3 seconds after a page settles; onPause and onDestroy cancel these tasks.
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
import com.minovex.library.base.StringUtil;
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
import com.selravel.utils.AnalyticsUtils;
import com.selravel.utils.BibleSettings;
import com.selravel.utils.ColorUtil;
import com.selravel.utils.ErrorReporter;
import com.selravel.utils.SelectionUtils;
import com.selravel.utils.ToastUtil;
import com.selravel.utils.ViewAnimUtils;
import com.selravel.widget.ReadBottomBar;
import com.selravel.yuku.alkitab.base.ac.SearchABActivity;
import com.selravel.yuku.alkitab.base.storage.Prefkey;

import org.greenrobot.eventbus.Subscribe;

import com.minovex.analytics.core.Analytics;
import app.bible.adapter.BiblePagerAdapter;
import common.app.prefs.AppPrefs;
import app.bible.audio.download.AudioDownloadManager;
import common.app.bible.data.version.BibleVersionStore;
import app.bible.event.AudioFinishedEvent;
import app.bible.event.AudioListBackEvent;
import app.bible.event.AudioPanelBackEvent;
import app.bible.event.ClosePanelEvent;
import bus.EventPoster;
import app.bible.event.NoteSavedEvent;
import login2.NamedCountEvent;
import events.ThemeChangedEvent;
import app.bible.event.ToolsHideEvent;
import events.ToolsRefreshEvent;
import app.bible.event.PageSwipeEvent;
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
import app.bible.panel.view.PlayerViewBinder;
import app.bible.panel.view.ReadViewFactory;
import com.selravel.manager.BibleManager;
import app.common.theme.NightModeManager;
import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kjv.bible.kingjamesbible.R;
import kjv.bible.kingjamesbible.databinding.BibleReadBinding;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Panels are created lazily on first use and then reused, so most handlers null-check or call an
 * init method before touching a panel.
 */
public class NewVelbeRiaUIFragment extends BaseFragment {
    /** Whether the reading screen is in front (the audio notification's chapter buttons ask). */
    public static boolean isShowing;

    /**
     * The same list instance is handed to the pager adapter at construction, and initBible refills
     * it in place, so the adapter is notified instead of being recreated. Pager positions index
     * straight into this list.
     */
    private final List<ReadBook> readBooks = new ArrayList<>();
    private BiblePagerAdapter pagerAdapter;
    private ReadViewFactory viewFactory;
    private AudioControlView audioControlView;
    private ToolsView toolsView;
    private SelectFontView fontView;
    private ReadBottomBar bottomBar;
    private View bottomLayout;
    /**
     * Last position reported by onPageSelected; used to pick the following entry as the audio
     * player's next book.
     */
    private int currentPosition;
    /**
     * Set to true when the user starts dragging, and cleared before every programmatic page change
     * and on each page selection.
     */
    private boolean pageScrolling;
    /**
     * One mutable instance is shared by all audio calls; setBibleInfo overwrites its book and
     * chapter before each load, and initBible's title reads it back.
     */
    private final BibleAudioInfo audioInfo = new BibleAudioInfo();
    /**
     * Set by a swipe MessageEvent and used up by the next syncAudioWithBook, which then loads
     * audio for the new page even when nothing is playing and the availability check is skipped.
     */
    private boolean pendingAudioSync = false;
    /**
     * Zero means no back press has been seen yet; handleBackKey uses it to debounce.
     */
    private long lastBackPressTime;
    /**
     * Tasks are kept as fields so the same instance can later be removed from MainHandler.
     */
    private final Runnable eyesProtectTask = this::showEyesProtectHint;
    private final Runnable nightModeTask = this::showNightModeHint;
    private final Runnable hideHintTask = this::hideHint;
    /**
     * Millisecond start of the current reading session, or 0 when no session is being timed;
     * saveReadTime reads it and resets it.
     */
    public long readStartTime = 0;

    /**
     * Posted 3 seconds after a page is shown and removed when the page changes or the fragment
     * pauses, so only pages that stay visible that long are reported.
     */
    private final Runnable statTask = this::reportReadingStat;
    /**
     * Assigned in onCreateView; every view access below depends on it, so none of these methods
     * may run before the view exists.
     */
    BibleReadBinding binding;

    /**
     * Night mode is checked first in every group, so it overrides yellow and texture. Texture only
     * affects the container background, and the arrow icons have no texture variant.
     */
    private void applyTheme() {
        // Status bar / title area
        if (NightModeManager.getInstance().isNightMode()) {
            binding.statusBarView.setBackgroundResource(R.color.kjv_main_bg_color_night);
            binding.audioButton.setImageResource(R.drawable.ic_audio3);
        } else {
            binding.statusBarView.setBackgroundResource(R.color.common_statues_bar_1);
            binding.audioButton.setImageResource(R.drawable.ic_audio);
        }

        // Title text color and divider
        if (NightModeManager.getInstance().isNightMode()) {
            binding.titleText.setTextColor(ColorUtil.getColor(R.color.kjv_main_title_color_night_2));
            binding.titleDivider.setVisibility(View.GONE);
        } else {
            binding.titleText.setTextColor(ColorUtil.getColor(R.color.kjv_main_title_color));
            binding.titleDivider.setVisibility(View.VISIBLE);
        }

        // Background: night / yellow / texture / normal
        if (NightModeManager.getInstance().isNightMode()) {
            binding.readContainer.setBackgroundResource(R.color.kjv_main_bg_color_night);
        } else if (NightModeManager.getInstance().isYellowMode()) {
            binding.readContainer.setBackgroundResource(R.color.kjv_main_bg_color_yellow);
        } else if (NightModeManager.getInstance().isTextureMode()) {
            binding.readContainer.setBackgroundResource(R.drawable.bg_texture);
        } else {
            binding.readContainer.setBackgroundResource(R.color.kjv_main_bg_color);
        }

        // Nav arrow icons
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

        // The bottom bar only exists after initBottomBar, so its style is updated only when the
        // factory reports it as attached; initBottomBar styles new bars itself.
        if (viewFactory.isAttached(bottomBar))
            bottomBar.setUIStyle(NightModeManager.getInstance().isNightMode());
        // Posted after the local views are re-themed so other subscribers can restyle their own
        // content.
        EventPoster.get().post(new ThemeRequestEvent());
    }

    /**
     * The app bar is collapsed before the hint appears. hideHintTask is the shared field instance,
     * and onDestroy removes exactly that instance.
     */
    private void showHint(int hintRes) {
        collapseAppBar();
        binding.hintText.setText(hintRes);
        binding.hintText.setVisibility(View.VISIBLE);
        MainHandler.postDelayed(hideHintTask, 5000);
    }

    /**
     * Guide level 0 turns all guide hints off. Night-mode guidance wins from 21:50 on; otherwise
     * the eyes-protect hint is scheduled, including after 22:00 when the night flag is already
     * cleared. Each hint task clears its own preference flag, so later resumes stop scheduling it.
     */
    private void scheduleGuideTasks() {
        if (BibleSettings.getGuideLevel() == 0) return;
        final Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        if (hour >= 22 && AppPrefs.getBoolean("key_guide_night_mode", true)) {
            MainHandler.post(nightModeTask);
        } else if (hour == 21 && minute >= 50 && AppPrefs.getBoolean("key_guide_night_mode", true)) {
            // Delay until the top of the hour. At 21:55:30 this is (3600 - 3300 - 30) * 1000 =
            // 270000 ms, so the task fires at 22:00:00.
            MainHandler.postDelayed(nightModeTask, (3600 - minute * 60 - second) * 1000);
        } else if (AppPrefs.getBoolean("key_guide_eyes_protect", true)) {
            // Ten minutes, 600000 ms, after the resume that scheduled it; onPause removes it if
            // the user leaves sooner.
            MainHandler.postDelayed(eyesProtectTask, 10 * 60 * 1000);
        }
    }

    private void collapseAppBar() {
        try {
            // Casts assume the app bar sits in a CoordinatorLayout with an AppBarLayout.Behavior;
            // a ClassCastException or any other failure is reported rather than thrown.
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams()).getBehavior();
            if (behavior != null) {
                // Resets the bar's offset to 0, then sends a one-pixel upward nested pre-scroll
                // with touch type 0 through the behavior.
                behavior.setTopAndBottomOffset(0);
                behavior.onNestedPreScroll(binding.coordinatorLayout, binding.appBarLayout, null, 0, 1, new int[2], 0);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Created once and reused. The show callback slides in the host activity's bottom layout only
     * when that layout exists and is hidden.
     */
    private void initAudioControl() {
        if (audioControlView == null) {
            audioControlView = viewFactory.createAudioControlView(this);
            audioControlView.setCallBack(new AudioControlView.ShowListener() {
                @Override
                public void onShow() {
                    if (bottomLayout != null && bottomLayout.getVisibility() != View.VISIBLE) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        ViewAnimUtils.slideIn(bottomLayout);
                    }
                }
            });
        }
    }

    /**
     * Book loading runs on an IO thread and the restore runs on the main thread in onCompleted.
     * The saved book, chapter and verse default to 0 when none were stored.
     */
    private void initBible() {
        Logger.debug("NewVelbeRiaFragment", "initBible: ");

        Observable.<Void>create(subscriber -> {
                    BibleManager.getInstance().loadBooks();
                    subscriber.onCompleted();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        final int bookId = AppPrefs.getPrefInt(Prefkey.lastBookId, 0);
                        final int chapterId = AppPrefs.getPrefInt(Prefkey.lastChapter, 0);
                        final int verseNo = AppPrefs.getPrefInt(Prefkey.lastVerse, 0);
                        final int verse1Based = VerseIndexUtils.encode(bookId, chapterId, verseNo);
                        // A negative index means the encoded position is not found in the active
                        // version; the user then gets an error dialog naming that version, and the
                        // pager is left empty.
                        int index = BibleManager.getInstance().findBookIndex(BibleVersionStore.getActiveVersion(), verse1Based);
                        if (index < 0) {
                            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                            String prompt = getString(R.string.version_error_opening, BibleVersionStore.getActiveVersion().longName);
                            dialog.setMessage(prompt);
                            dialog.setPositiveButton(R.string.ok, null);
                            dialog.show();
                        } else {
                            try {
                                readBooks.clear();
                                readBooks.addAll(BibleManager.getInstance().getReadBooks());
                                // The adapter must be notified before setCurrentItem, or the pager
                                // would not yet know the new page count.
                                pagerAdapter.notifyDataChanged();
                                pageScrolling = false;
                                audioInfo.setBibleInfo(readBooks.get(index));
                                // This jump is not animated, and onPageSelected then runs its
                                // usual save, stat and audio sync.
                                binding.viewPager.setCurrentItem(index, false);
                                // Verse 1 is already the top of the chapter, so only later verses
                                // need a VersePositionEvent, which this fragment's own onEvent
                                // handles by scrolling to that verse.
                                if (verseNo > 1) {
                                    EventPoster.post(new VersePositionEvent(bookId, chapterId, verseNo));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Built from audioInfo, so on the error path the title shows whatever book
                        // and chapter the shared info already held.
                        String title = audioInfo.mBookName + " " + audioInfo.mAudioChapterId;
                        updateTitle(title);

                        binding.headerLayout.setVisibility(View.VISIBLE);
                        binding.bottomNavLayout.setVisibility(View.VISIBLE);
                        // First reading stat after startup; later ones are posted from
                        // onPageSelected.
                        MainHandler.postDelayed(statTask, 3000);
                    }
                });
    }

    /**
     * Each button posts a VerseActionEvent for the page now shown, with an action code: 1
     * bookmark, 2 highlight colour, 3 note, 4 copy, 5 share.
     */
    private void initBottomBar() {
        if (bottomBar == null) {
            bottomBar = viewFactory.createBottomBar(this);
            bottomBar.setUIStyle(NightModeManager.getInstance().isNightMode());
            bottomBar.setBottomClickListener(new ReadBottomBar.BottomBarListener() {
                @Override
                public void onShareClick(View v) {
                    Analytics.getInstance().clickEvent("share_btn", "verse_select_dlg");
                    EventPoster.get().post(new VerseActionEvent(readBooks.get(binding.viewPager.getCurrentItem()), 5));
                }

                @Override
                public void onCopyClick(View v) {
                    Analytics.getInstance().clickEvent("copy_btn", "verse_select_dlg");
                    EventPoster.get().post(new VerseActionEvent(readBooks.get(binding.viewPager.getCurrentItem()), 4));
                }

                @Override
                public void onBookmarkClick(View v) {
                    Analytics.getInstance().clickEvent("bookmark_btn", "verse_select_dlg");
                    EventPoster.get().post(new VerseActionEvent(readBooks.get(binding.viewPager.getCurrentItem()), 1));
                }

                @Override
                public void onNoteClick(View v) {
                    Analytics.getInstance().clickEvent("note_btn", "verse_select_dlg");
                    Analytics.getInstance().event("bible_note_dlg", "click", "verse_select_dlg");
                    EventPoster.get().post(new VerseActionEvent(readBooks.get(binding.viewPager.getCurrentItem()), 3));
                }

                @Override
                public void onColorSelected(int startIndex, int endIndex) {
                    // For colour selection the event's progress and bookIndex fields carry the
                    // selection's start and end indexes, for example startIndex 3 and endIndex 7
                    // become progress 3 and bookIndex 7.
                    VerseActionEvent action = new VerseActionEvent(readBooks.get(binding.viewPager.getCurrentItem()), 2);
                    action.progress = startIndex;
                    action.bookIndex = endIndex;
                    EventPoster.get().post(action);
                }

                @Override
                public void onCloseClick(View v) {
                    // Closing clears the selected verses and also leaves selection mode.
                    ViewAnimUtils.dismiss(bottomBar);
                    SelectionUtils.clearSelection();
                    SelectionUtils.cancelSelectMode();
                }
            });
        }
    }

    private void initFontView() {
        if (fontView == null) {
            fontView = viewFactory.createFontView(this);
        }
    }

    private void initToolsView() {
        if (toolsView == null) {
            toolsView = viewFactory.createToolsView(this);
        }
    }

    /**
     * The view factory is created first because applyTheme and every panel init use it. applyTheme
     * runs last, after all the views it restyles are wired.
     */
    private void initViews() {
        viewFactory = new ReadViewFactory();

        binding.prevButton.setOnClickListener(v -> onPreButtonClick(v));
        binding.nextButton.setOnClickListener(v -> onNextButtonClick(v));

        // Tablets get no audio button, so openAudio is reached there only through other callers.
        if (DeviceTypes.isTablet(mContext)) {
            binding.audioButton.setVisibility(View.GONE);
        }

        // The bottom layout belongs to the host activity and is looked up only under MainActivity;
        // elsewhere it stays null and every use checks for that.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            bottomLayout = getActivity().findViewById(R.id.rl_bottom);
            bottomLayout.setOnClickListener(v -> onBottomLayoutClick(v));
        }

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    pageScrolling = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The order of steps matters: position and next book are updated before the audio
                // sync reads them, and the stat timer restarts only while resumed, so paging
                // during a pause schedules nothing.
                try {
                    currentPosition = position;
                    if (currentPosition + 1 < readBooks.size() && audioControlView != null) {
                        audioControlView.nextBook = readBooks.get(currentPosition + 1);
                    }
                    MainHandler.remove(statTask);
                    if (isResumed()) {
                        MainHandler.postDelayed(statTask, 3000);
                    }
                    if (pageScrolling) pageScrolling = false;
                    ReadBook bible = readBooks.get(position);
                    SelectionUtils.clearSelection();
                    // Tells the page whether to auto-scroll, from the user preference, defaulting
                    // to off.
                    EventPoster.get().post(new AutoScrollEvent(AppPrefs.getBoolean("key_is_bible_auto_scroll", false), bible));
                    syncAudioWithBook(bible);
                    // Saves the pager's current item, which is the position just selected, as the
                    // last read place for the next initBible restore.
                    BibleManager.saveLastRead(readBooks.get(binding.viewPager.getCurrentItem()).bookId, readBooks.get(binding.viewPager.getCurrentItem()).chapter, readBooks.get(binding.viewPager.getCurrentItem()).verse);
                    // A stored timer choice of 0 is reset to -1 on any page change.
                    if (AppPrefs.getInt("key_record_select_timer", -1) == 0) {
                        AppPrefs.putInt("key_record_select_timer", -1);
                    }
                    // Tagged with "fromKjvMainActivity" so this fragment's own NamedCountEvent
                    // branch ignores it and does not page again.
                    EventPoster.get().post(new NamedCountEvent("fromKjvMainActivity", position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Set up after the listener is attached, so the adapter works on the shared readBooks list
        // from its first layout.
        pagerAdapter = new BiblePagerAdapter(getChildFragmentManager(), readBooks);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.locateButton.setOnClickListener(v -> onLocateClick(v));
        binding.moreButton.setOnClickListener(v -> onMoreClick(v));
        binding.audioButton.setOnClickListener(v -> onAudioClick(v));
        binding.searchButton.setOnClickListener(v -> onSearchClick(v));

        applyTheme();
    }

    private void onPreButtonClick(View v) {
        Analytics.getInstance().clickEvent("pre_btn", "bible_scr");
        goPrevPage();
    }

    private void onNextButtonClick(View v) {
        Analytics.getInstance().clickEvent("next_btn", "bible_scr");
        goNextPage();
    }

    private void onBottomLayoutClick(View v) {
        if (audioControlView != null) {
            audioControlView.stopPlayback();
        }
    }

    /**
     * Opens the locate screen for the page shown; does nothing before any books are loaded.
     */
    private void onLocateClick(View v) {
        Analytics.getInstance().clickEvent("locate_btn", "bible_scr");
        if (readBooks.isEmpty()) return;
        ReadBook bible = readBooks.get(binding.viewPager.getCurrentItem());
        ReadSearchCActivity.launch(getActivity(), bible);
    }

    /**
     * Clears any verse selection and the guide hint so neither stays visible under the tools
     * panel.
     */
    private void onMoreClick(View v) {
        Analytics.getInstance().clickEvent("more_btn", "bible_scr");
        initToolsView();
        SelectionUtils.clearSelection();
        PlayerViewBinder.getInstance().show(viewFactory, toolsView);
        binding.hintText.setVisibility(View.GONE);
    }

    private void onAudioClick(View v) {
        openAudio();
    }

    /**
     * Passes the current page's book id as "openedBookId"; needs both loaded books and an attached
     * context.
     */
    private void onSearchClick(View v) {
        Analytics.getInstance().clickEvent("search_btn", "bible_scr");
        if (readBooks.isEmpty()) return;
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), SearchABActivity.class);
            intent.putExtra("openedBookId", readBooks.get(binding.viewPager.getCurrentItem()).bookId);
            getContext().startActivity(intent);
        }
    }

    private void hideHint() {
        binding.hintText.setVisibility(View.GONE);
    }

    /**
     * Logs "bible_3s" with a "BookName:chapter" value, for example "John:3", for the page shown
     * when the 3-second task fires.
     */
    private void reportReadingStat() {
        if (!readBooks.isEmpty()) {
            ReadBook bible = readBooks.get(binding.viewPager.getCurrentItem());
            Analytics.getInstance().logEvent("bible_3s", bible.getBookName() + ":" + bible.chapter);
        }
    }

    /**
     * The flag is cleared before the check, so the hint is not scheduled again even when the user
     * already tried yellow mode and the hint is skipped.
     */
    private void showEyesProtectHint() {
        AppPrefs.putBoolean("key_guide_eyes_protect", false);
        if (AppPrefs.getBoolean("key_record_click_yellow", false)) return;
        showHint(R.string.sore_eyes);
    }

    /**
     * Same pattern as the eyes hint: the flag is cleared first, and the hint is skipped when night
     * mode was already tried.
     */
    private void showNightModeHint() {
        AppPrefs.putBoolean("key_guide_night_mode", false);
        if (AppPrefs.getBoolean("key_record_click_night_mode", false)) return;
        showHint(R.string.protect_your_eyes);
    }

    /**
     * If audio is playing, the bottom navigation is swapped for the host's bottom layout.
     * Otherwise the next book is set first, so playback can continue into it, and the current
     * chapter is loaded with the flag true, unlike the false used when syncing on page change. The
     * player is registered in both cases.
     */
    private void toggleAudioPlayback() {
        if (readBooks.isEmpty()) return;
        ReadBook bible = readBooks.get(binding.viewPager.getCurrentItem());
        audioInfo.setBibleInfo(bible);
        if (audioControlView != null) {
            if (audioControlView.isPlaying()) {
                binding.bottomNavLayout.setVisibility(View.GONE);
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    ViewAnimUtils.slideIn(bottomLayout);
                }
            } else {
                if (currentPosition + 1 < readBooks.size()) {
                    audioControlView.nextBook = readBooks.get(currentPosition + 1);
                }
                audioControlView.loadAudio(audioInfo, true);
            }
            audioControlView.registerPlayer();
        }
    }

    /**
     * Pro users record nothing. For a start of 10000 and a now of 70000, 60000 ms is recorded as
     * both time and count input. The reset to 0 always runs, so a second call right after records
     * nothing more.
     */
    private void saveReadTime() {
        if (!App.isPro() && readStartTime != 0) {
            String version = BibleSettings.getVersionId();
            long readTime = System.currentTimeMillis() - readStartTime;
            ListenStats.recordReadTime(version, readTime);
            ListenStats.recordReadCount(version, readTime);
        }
        readStartTime = 0;
    }

    /**
     * Linear search for the first page with the same book and chapter. The verse is stored on that
     * shared ReadBook before the one-argument setCurrentItem, so the page can use it. With no
     * match the pager does not move.
     */
    private void jumpToVerse(int bookId, int chapter, int verse) {
        int i = 0;
        while (i < readBooks.size()) {
            if (bookId == readBooks.get(i).bookId && chapter == readBooks.get(i).chapter) {
                readBooks.get(i).verse = verse;
                pageScrolling = false;
                binding.viewPager.setCurrentItem(i);
                break;
            }
            i++;
        }
    }

    /**
     * Starts a new reading session and reschedules the guide hints each time the fragment resumes.
     * Books load only while the list is still empty, so returning to the screen keeps the current
     * page.
     */
    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
        Analytics.getInstance().screenShow("bible_scr", AnalyticsUtils.ScreenTracker.getCurrentScreen());
        readStartTime = System.currentTimeMillis();
        scheduleGuideTasks();
        if (readBooks.isEmpty()) initBible();
    }

    /**
     * A null or empty title is shown as an empty string.
     */
    public void updateTitle(String title) {
        binding.titleText.setText(StringUtil.isEmpty(title) ? "" : title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * There are three cases. While playing, audio reloads only when the book or chapter actually
     * differs, so reselecting the same chapter keeps playback going. When idle after a swipe
     * event, it loads once without the availability check. When idle otherwise, it loads only if
     * the download manager reports audio available, and stops playback if not.
     */
    public void syncAudioWithBook(ReadBook book) {
        if (audioControlView != null) {
            if (audioControlView.isPlaying()) {
                if (book.bookId != audioInfo.mAudioBookId || book.chapter != audioInfo.mAudioChapterId) {
                    audioInfo.setBibleInfo(book);
                    audioControlView.loadAudio(audioInfo, false);
                }
            } else {
                if (pendingAudioSync) {
                    pendingAudioSync = false;
                    audioInfo.setBibleInfo(book);
                    audioControlView.loadAudio(audioInfo, false);
                } else {
                    audioInfo.setBibleInfo(book);
                    if (AudioDownloadManager.getInstance().isAvailable()) {
                        audioControlView.loadAudio(audioInfo, false);
                    } else {
                        audioControlView.stopPlayback();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a repeated onCreate on the same instance does not register it twice.
        if (!EventPoster.get().isRegistered(this)) {
            EventPoster.get().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BibleReadBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Unregisters and cancels all four posted tasks; hideHintTask is removed only here, so a
     * visible hint still hides on schedule while paused.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventPoster.get().isRegistered(this)) {
            EventPoster.get().unregister(this);
        }
        MainHandler.remove(hideHintTask);
        MainHandler.remove(statTask);
        MainHandler.remove(nightModeTask);
        MainHandler.remove(eyesProtectTask);
        PlayerViewBinder.getInstance().release();
    }

    /**
     * One subscriber takes Object and dispatches by instanceof, so each new event type needs its
     * own branch here. Null events are ignored.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event == null) return;

        if (event instanceof IntValueBean) {
            // Every IntValueBean code is dropped until the audio control exists, including the
            // page moves for codes 2 and 3 and the timer codes.
            if (audioControlView == null) return;
            switch (((IntValueBean) event).value) {
                case 1:
                    saveReadTime();
                    break;
                case 2:
                    goNextPage();
                    break;
                case 3:
                    goPrevPage();
                    break;
                case 4:
                    readStartTime = System.currentTimeMillis();
                    break;
                // Restarts the timer, shows the audio panel for the shared info, brings back the
                // bottom navigation and slides the host layout out, the reverse of the playing
                // path in toggleAudioPlayback.
                case 5:
                    readStartTime = System.currentTimeMillis();
                    audioControlView.show(audioInfo);
                    binding.bottomNavLayout.setVisibility(View.VISIBLE);
                    if (bottomLayout != null) {
                        ViewAnimUtils.slideOut(bottomLayout);
                    }
                    break;
            }
        } else if (event instanceof JumpToVerseEvent) {
            ReadBook bible = ((JumpToVerseEvent) event).book;
            // Ignored for a null book or before books load. If no page matches, the
            // SwitchVerseEvent still carries the page already shown.
            if (bible == null || readBooks.isEmpty()) return;
            jumpToVerse(bible.bookId, bible.chapter, bible.verse);
            int verse1Based = VerseIndexUtils.encode(bible.bookId, bible.chapter, bible.verse);
            EventPoster.get().post(new SwitchVerseEvent(readBooks.get(binding.viewPager.getCurrentItem()), verse1Based, 1));
        } else if (event instanceof VersePositionEvent) {
            VersePositionEvent position = (VersePositionEvent) event;
            jumpToVerse(position.bookId, position.chapter, position.verse);
            int verse1Based = VerseIndexUtils.encode(position.bookId, position.chapter, position.verse);
            // The pager move happens even for a negative encoded position; only the
            // SwitchVerseEvent is skipped then.
            if (verse1Based < 0) return;
            EventPoster.get().post(new SwitchVerseEvent(readBooks.get(binding.viewPager.getCurrentItem()), verse1Based, 1));
        } else if (event instanceof ReadPlanFlag) {
            ReadPlanFlag bottomBarEvent = (ReadPlanFlag) event;
            // Only events marked as coming from the Bible screen toggle the bar. Showing is
            // skipped when it is already shown, so repeated true flags are harmless.
            if (bottomBarEvent.isFromBible()) {
                initBottomBar();
                if (bottomBarEvent.flag) {
                    if (!bottomBar.isShown()) {
                        PlayerViewBinder.getInstance().show(viewFactory, bottomBar);
                    }
                } else {
                    PlayerViewBinder.getInstance().hide(viewFactory, bottomBar);
                }
            }
        } else if (event instanceof ResetReadEvent) {
            // Moves to the next chapter, collapses the header and asks the tools panel to hide.
            goNextPage();
            collapseAppBar();
            EventPoster.post(new ToolsHideEvent());
        } else if (event instanceof FlagHolder) {
            bottomBar.setDisableMarkNote(((FlagHolder) event).flag);
        } else if (event instanceof PageNavEvent) {
            // Action 1 pages forward and 2 pages back; other values are ignored.
            switch (((PageNavEvent) event).action) {
                case 1:
                    goNextPage();
                    break;
                case 2:
                    goPrevPage();
                    break;
            }
        } else if (event instanceof PlayNextChapterEvent) {
            // On the last chapter, playback is stopped before goNextPage, which then only shows
            // the last-chapter toast.
            if (binding.viewPager.getCurrentItem() + 1 >= readBooks.size()) {
                if (audioControlView != null && audioControlView.isPlaying()) {
                    audioControlView.stopPlayback();
                }
            }
            goNextPage();
        } else if (event instanceof NamedCountEvent) {
            NamedCountEvent selectEvent = (NamedCountEvent) event;
            // Counts at or beyond the adapter's page count are ignored, for example a count of 5
            // with 5 pages, as are this fragment's own tagged events.
            if (!"fromKjvMainActivity".equals(selectEvent.name) && binding.viewPager.getAdapter() != null && selectEvent.count < binding.viewPager.getAdapter().getCount()) {
                pageScrolling = false;
                binding.viewPager.setCurrentItem(selectEvent.count);
            }
        } else if (event instanceof MessageEvent) {
            MessageEvent swipeEvent = (MessageEvent) event;
            // The flag is set before paging so the syncAudioWithBook run from onPageSelected sees
            // it. On the first page "pre" does not move, and the flag stays set until the next
            // page change.
            pendingAudioSync = true;
            if ("pre".equals(swipeEvent.message)) {
                goPrevPage();
            } else if ("next".equals(swipeEvent.message)) {
                goNextPage();
            }
        } else if (event instanceof ShowFontEvent || event instanceof ShowFontViewEvent) {
            // The panel is shown before refreshTheme so the theme is applied to an attached panel;
            // tools do the same with refreshFontName.
            initFontView();
            PlayerViewBinder.getInstance().show(viewFactory, fontView);
            fontView.refreshTheme();
        } else if (event instanceof ShowToolsEvent || event instanceof ShowToolsViewEvent) {
            initToolsView();
            PlayerViewBinder.getInstance().show(viewFactory, toolsView);
            toolsView.refreshFontName();
        } else if (event instanceof ThemeChangedEvent) {
            applyTheme();
            if (audioControlView != null) {
                audioControlView.updateTheme();
            }
        } else if (event instanceof ClosePanelEvent) {
            PlayerViewBinder.getInstance().hideAll(viewFactory);
        } else if (event instanceof NoteSavedEvent) {
            // A saved note or bookmark ends selection mode and shows a toast only while the bottom
            // bar is attached. Type "BM" gets the bookmark message and every other type the note
            // message.
            if (!viewFactory.isAttached(bottomBar)) return;
            SelectionUtils.cancelSelectMode();
            if ("BM".equals(((NoteSavedEvent) event).type)) {
                ToastUtil.showSuccess(R.string.bookmark_succeed);
            } else {
                ToastUtil.showSuccess(R.string.note_succeed);
            }
        } else if (event instanceof ToolsRefreshEvent) {
            if (toolsView != null) {
                toolsView.refreshSettings();
            }
        }
    }

    /**
     * Pages without animation; at the last page it shows a toast instead of moving.
     */
    public void goNextPage() {
        if (binding.viewPager.getCurrentItem() + 1 < readBooks.size()) {
            pageScrolling = false;
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, false);
        } else {
            ToastUtil.showShortResourceAlt(R.string.this_is_the_last_chapter);
        }
    }

    /**
     * Creates the audio control on first use, then toggles between showing the playing panel and
     * loading the current chapter.
     */
    public void openAudio() {
        Analytics.getInstance().clickEvent("audio_btn", "bible_scr");
        initAudioControl();
        toggleAudioPlayback();
    }

    /**
     * Ends the reading session and cancels the stat and guide tasks so they cannot fire while
     * paused; onResume schedules them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        isShowing = false;
        AnalyticsUtils.ScreenTracker.end("bible_scr");
        Logger.info("NewVelbeRiaFragment", "onPause: ");
        saveReadTime();
        MainHandler.remove(statTask);
        MainHandler.remove(eyesProtectTask);
        MainHandler.remove(nightModeTask);
    }

    /**
     * Pages back without animation; on the first page nothing happens and no toast is shown.
     */
    public void goPrevPage() {
        if (binding.viewPager.getCurrentItem() > 0) {
            pageScrolling = false;
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1, false);
        }
    }

    /**
     * Returns true when the press closed something, so the caller should not handle it, and false
     * for other keys, debounced presses or nothing open. Panels are checked top-down: bottom bar,
     * font panel, tools panel, then the audio speed view, timer view and player.
     */
    public boolean handleBackKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Ignore back presses that follow the previous one within 300 ms
            if (lastBackPressTime == 0) {
                lastBackPressTime = System.currentTimeMillis();
            } else {
                long now = System.currentTimeMillis();
                // A quick second press returns false without updating the stored time: presses at
                // 1000 and 1200 ms give 200 < 300 and are ignored, and a press at 1350 ms gives
                // 350 and is handled.
                if (now - lastBackPressTime < 300) {
                    return false;
                }
                lastBackPressTime = now;
            }

            if (viewFactory == null) {
                return false;
            }

            if (viewFactory.isAttached(bottomBar) && bottomBar.getVisibility() == View.VISIBLE) {
                SelectionUtils.clearSelection();
                ViewAnimUtils.dismiss(bottomBar);
                return true;
            } else if (viewFactory.isAttached(fontView) && fontView.getVisibility() == View.VISIBLE) {
                ViewAnimUtils.dismiss(fontView);
                // Closing the font panel reopens the tools panel it was reached from.
                EventPoster.post(new ShowToolsEvent());
                return true;
            } else if (viewFactory.isAttached(toolsView) && toolsView.getVisibility() == View.VISIBLE) {
                ViewAnimUtils.dismiss(toolsView);
                return true;
            } else if (audioControlView != null) {
                if (audioControlView.speedView != null && audioControlView.speedView.getVisibility() == View.VISIBLE) {
                    // Sub-views of the player get their own back events, so only the open sub-view
                    // closes and the player stays.
                    EventPoster.post(new AudioPanelBackEvent("action_back"));
                    return true;
                } else if (audioControlView.timerView != null && audioControlView.timerView.getVisibility() == View.VISIBLE) {
                    EventPoster.post(new AudioListBackEvent("action_back"));
                    return true;
                } else if (audioControlView.getVisibility() == View.VISIBLE) {
                    // Action 5 on the audio panel is posted when no sub-view is open, and the
                    // press counts as handled.
                    EventPoster.get().post(new AudioActionEvent(5));
                    return true;
                }
            }
        }
        return false;
    }
}
