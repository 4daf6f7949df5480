/*
 * Hosts the Bible reading screen: a pager with one page per chapter, a title bar, a setting bar, a
 * text-style panel, a verse action bar and audio controls. On view creation it restores the last
 * saved book, chapter and verse from preferences and moves the pager there. Each page change saves
 * that position, syncs the audio player to the new chapter and posts events for other screens.
 * Most outside input arrives through a single event-bus subscriber that dispatches on the event
 * type. Night mode and full-screen state live in fields and in the static FullScreenManager flag,
 * and the handlers read them to decide which audio widget is visible.
 */
package com.selravel.home.view.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import app.core.AppLogger;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.common.base.CommonFragment;
import com.permission.request.PermissionRequester;
import com.selravel.activity.MainActivity;
import com.selravel.activity.MoreInfoActivity;
import com.selravel.adapter.HistoryAdapter;
import com.selravel.adapter.ReadPagerAdapter;
import com.selravel.base.App;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriHelper;
import com.selravel.velberia.model.BibleAudioInfo;
import com.selravel.velberia.view.activity.ReadSearchActivity;
import com.selravel.velberia.view.widget.AudioControlView;
import com.selravel.event.AudioEvent;
import com.selravel.eventbus.HomeClickAudioEvent;
import com.selravel.event.EventBusManager;
import com.selravel.eventbus.SetFullScreenEvent;
import com.selravel.event.NightModeEvent;
import login2.NamedCountEvent;
import com.selravel.event.PrevNextEvent;
import login2.ReloadEvent;
import com.selravel.eventbus.FullScreenChangeEvent;
import com.selravel.event.ScrollNextEvent;
import com.selravel.event.read.BottomBarVisibleEvent;
import app.reading.bean.FlagHolder;
import com.selravel.event.model.FontChangedEvent;
import com.selravel.event.read.FullScreenChangedEvent;
import com.selravel.event.read.MarkerActionEvent;
import com.selravel.event.read.OpenAriEvent;
import com.selravel.event.read.PageTurnEvent;
import app.reading.bean.IntValueBean;
import com.selravel.event.read.ReadBookChangeEvent;
import app.reading.bean.ReadBookEntry;
import com.selravel.event.read.ResetBehaviorEvent;
import com.selravel.event.read.SelectVerseEvent;
import com.selravel.anim.AnimatorEndAdapter;
import com.selravel.manager.FullScreenManager;
import com.selravel.manager.AudioManager;
import com.selravel.manager.BibleManager;
import com.selravel.storage.PrefStorage;
import com.selravel.utils.BroadcastUtil;
import com.selravel.utils.SnackbarUtil;
import com.selravel.utils.ViewUtils2;
import com.selravel.widget.FloatAudioPlayView;
import com.selravel.widget.ReadBottomBar;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.ac.SearchBibleActivity;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.util.History;
import com.selravel.yuku.alkitab.base.widget.TextStylePanel;

import java.util.ArrayList;
import java.util.List;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * The books list, audioInfo and the visibility flags are shared by the pager listener, the click
 * handlers and onEvent, which all run on the main thread.
 */
public class BibleFragment extends CommonFragment {

    private View rootView;
    private AppBarLayout topLayout;
    private CoordinatorLayout contentLayout;
    private static RelativeLayout cachedTitleBar;
    private View titleBar, statusBar;
    private ImageView audioIcon;
    private TextView chapterText;
    private ImageView chapterIcon, settingIcon, searchIcon;
    private ReadBottomBar bottomBar;
    private View settingBar;
    private AudioControlView audioControlView;
    private FloatAudioPlayView floatAudioView;
    private ViewPager readPager;
    /**
     * Set at the start of setSettingBarVisible, before the animation runs, so a quick second tap
     * toggles against the requested state rather than the one on screen.
     */
    private boolean settingVisible = false;
    private boolean nightMode = false;
    /**
     * One entry per pager page, with list index equal to pager position. It is refilled in place
     * in initViews, handed to BibleManager.setBooks, and jumpToVerse writes into its entries'
     * verse fields.
     */
    private List<ReadBook> books = new ArrayList<>();
    /**
     * When audio is already playing at startup, initViews replaces this with the audio control
     * view's own object, so both then hold the same instance.
     */
    private BibleAudioInfo audioInfo = new BibleAudioInfo();
    private TextStylePanel popupMenu;
    /**
     * Set only when a drag starts. Each programmatic page change clears it first, so the
     * "bible_slide" analytics event counts only pages the user swiped to.
     */
    private boolean pageScrolledByUser = false;
    // true between creation and destruction of the fragment
    public static boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVisible = true;
        // The isRegistered check keeps a second onCreate on the same instance from registering
        // twice, which greenrobot EventBus rejects with an exception.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isVisible = false;
        // This is the matching unregister for onCreate. Events posted after this point no longer
        // reach onEvent.
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_read, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * The order matters: the pager and its adapter are set up over the still-empty books list, the
     * other views are found next, and only then is the list filled and the pager moved to the
     * saved position. Night-mode styling needs every view found, and topLayout is found last.
     */
    @SuppressLint("PrivateResource")
    private void initViews() {
        readPager = (ViewPager) ViewUtils2.find(rootView, R.id.vp_ReadPager);
        readPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                AppLogger.log("onPageSelected", "onPageSelected");
                // The flag is reset here so one drag produces at most one analytics event.
                if (pageScrolledByUser) {
                    Analytics.sendEvent("bible_slide");
                    pageScrolledByUser = false;
                }
                ReadBook readBook = books.get(position);
                BroadcastUtil.broadcastUncheckedVerses();
                // The ReadBookChangeEvent carries the auto-scroll preference, which defaults to
                // false.
                EventBusManager.getInstance().post(new ReadBookChangeEvent(PrefStorage.getBoolean("key_is_bible_auto_scroll", false), readBook));
                // If audio is not playing, the player is unregistered and no chapter change is
                // attempted.
                if (audioControlView != null && !audioControlView.isPlaying()) {
                    audioControlView.unregisterPlayer();
                }
                if (audioControlView != null) {
                    if (audioControlView.isPlaying()) {
                        // The audio keeps playing only when the new page is the same book and
                        // chapter as the loaded audio. Otherwise playback stops and the control
                        // view is shown for the new chapter.
                        if (readBook.bookId == audioInfo.mAudioBookId && readBook.chapter == audioInfo.mAudioChapterId) {
                            audioControlView.loadAudio(audioInfo, false);
                        } else {
                            audioControlView.stopPlayback();
                            audioInfo.setBibleInfo(books.get(position));
                            audioControlView.show(audioInfo);
                        }
                    } else {
                        audioControlView.unregisterPlayer();
                    }
                }
                if (readPager != null) {
                    // The three writes are grouped in one batch. endBatch sits in finally so the
                    // batch is closed even if reading the current book throws.
                    PrefStorage.beginBatch();
                    try {
                        //save the currentBook so that it can be used later
                        PrefStorage.putInt(Prefkey.lastBookId, books.get(readPager.getCurrentItem()).bookId);
                        PrefStorage.putInt(Prefkey.lastChapter, books.get(readPager.getCurrentItem()).chapter);
                        PrefStorage.putInt(Prefkey.lastVerse, books.get(readPager.getCurrentItem()).verse);
                    } finally {
                        PrefStorage.endBatch();
                    }
                }

                // The "fromHomeRead" tag lets the NamedCountEvent branch of onEvent skip this
                // fragment's own post. Without it, each selection would call setCurrentItem again
                // on itself.
                EventBusManager.getInstance().post(new ReloadEvent());
                EventBusManager.getInstance().post(new NamedCountEvent("fromHomeRead", position));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only DRAGGING marks a user scroll. The SETTLING and IDLE states that follow a
                // programmatic setCurrentItem leave the flag unchanged.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    pageScrolledByUser = true;
                }
            }
        });
        // The adapter is built over the same list object that initViews later clears and refills,
        // followed by notifyDataSetChanged.
        final ReadPagerAdapter readPagerAdapter = new ReadPagerAdapter(getChildFragmentManager(), books);
        readPager.setAdapter(readPagerAdapter);


        audioControlView = (AudioControlView) ViewUtils2.find(rootView, R.id.audioControlView);
        audioControlView.setActivity(getActivity());
        audioIcon = (ImageView) ViewUtils2.find(rootView, R.id.imgv_StartAudio);
        // The start-audio icon and the playing control view take turns. The icon is hidden while
        // audio plays.
        if (audioControlView.isPlaying()) {
            audioIcon.setVisibility(View.GONE);
        } else {
            audioIcon.setVisibility(View.VISIBLE);
        }
        audioIcon.setOnClickListener(v -> startAudio(v));
        titleBar = ViewUtils2.find(rootView, R.id.ralel_TitleBar);
        statusBar = ViewUtils2.find(rootView, R.id.statusEmpty);
        settingBar = ViewUtils2.find(rootView, R.id.ralel_SettingBar);
        bottomBar = (ReadBottomBar) ViewUtils2.find(rootView, R.id.ralel_BottomBar);
        bottomBar.setBottomClickListener(new ReadBottomBar.BottomBarListener() {
            @Override
            public void onCloseClick(View v) {
                bottomBar.setVisibility(View.GONE);
                BroadcastUtil.broadcastUncheckedVerses();
                BroadcastUtil.broadcastAttributeMapChanged();
            }

            @Override
            public void onBookmarkClick(View v) {
                Analytics.sendEvent("bible_verse_bookmark");
                EventBusManager.getInstance().post(new MarkerActionEvent(books.get(readPager.getCurrentItem()), 1));

            }

            public void onHighlightClick(View v) {
                Analytics.sendEvent("bible_verse_highlight");
            }

            @Override
            public void onNoteClick(View v) {
                Analytics.sendEvent("bibile_verse_note");
                EventBusManager.getInstance().post(new MarkerActionEvent(books.get(readPager.getCurrentItem()), 3));
            }

            @Override
            public void onCopyClick(View v) {
                Analytics.sendEvent("bible_verse_copy");
                EventBusManager.getInstance().post(new MarkerActionEvent(books.get(readPager.getCurrentItem()), 4));
            }

            @Override
            public void onShareClick(View v) {
                Analytics.sendEvent("bible_verse_share");
                EventBusManager.getInstance().post(new MarkerActionEvent(books.get(readPager.getCurrentItem()), 5));
            }

            @Override
            public void onColorSelected(int color, int type) {
                MarkerActionEvent event = new MarkerActionEvent(books.get(readPager.getCurrentItem()), 2);
                event.color = color;
                event.checkType = type;
                EventBusManager.getInstance().post(event);
            }
        });


        contentLayout = (CoordinatorLayout) ViewUtils2.find(rootView, R.id.cdl_ContentLayout);
        chapterText = (TextView) ViewUtils2.find(rootView, R.id.txtv_Chapter);
        chapterText.setOnClickListener(v -> openLocate(v));
        chapterText.setOnLongClickListener(v -> onChapterLongClick(v));
        chapterIcon = (ImageView) ViewUtils2.find(rootView, R.id.imgv_Chapter);
        chapterIcon.setOnClickListener(v -> locateChapter(v));
        settingIcon = (ImageView) ViewUtils2.find(rootView, R.id.imgv_Setting);
        settingIcon.setOnClickListener(v -> toggleSettingBar(v));
        searchIcon = (ImageView) ViewUtils2.find(rootView, R.id.imgv_Search);
        searchIcon.setOnClickListener(v -> openSearch(v));
        ViewUtils2.find(rootView, R.id.linel_NightMode).setOnClickListener(v -> toggleNightMode(v));
        ViewUtils2.find(rootView, R.id.linel_TextStyle).setOnClickListener(v -> toggleTextStyle(v));
        ViewUtils2.find(rootView, R.id.linel_FullScreen).setOnClickListener(v -> toggleFullScreen(v));
        ViewUtils2.find(rootView, R.id.linel_MoreInfo).setOnClickListener(v -> openMoreInfo(v));
        floatAudioView = (FloatAudioPlayView) ViewUtils2.find(rootView, R.id.fapv_FloatAudio);
        floatAudioView.setOnTouchAudioListener(new FloatAudioPlayView.OnTouchAudioListener() {

            @Override
            public void onTouchAudio() {

            }

            @Override
            public void onPlayAudio() {
                // Storage permission is requested before audio starts. A denial leaves everything
                // unchanged, and a grant loads the current page's chapter into the control view.
                new PermissionRequester(BibleFragment.this.getActivity()).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe(granted -> {
                    this.onFloatPermissionGranted(granted);
                });
            }

            private void onFloatPermissionGranted(Boolean b) {
                if (b){
                    syncAudioWithBook(true);
                }
            }
        });

        // Saved values default to 0 when nothing was stored. The three parts are encoded into one
        // int and looked up in the active version to find a pager index.
        int bibleScrollToBookId = PrefStorage.getInt(Prefkey.lastBookId, 0);
        int bibleScrollToChapterId = PrefStorage.getInt(Prefkey.lastChapter, 0);
        int bibleScrollToVerseId = PrefStorage.getInt(Prefkey.lastVerse, 0);
        int bibleScrollTo = AriHelper.encode(bibleScrollToBookId, bibleScrollToChapterId, bibleScrollToVerseId);
        int scrollToPosition = BibleManager.getInstance().findPosition(S.getMVersionInternal(), bibleScrollTo);
        // A negative position means the saved verse was not found in the active version. The books
        // list then stays empty and only an error dialog is shown.
        if (scrollToPosition < 0) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(App.instance.getResources().getString(R.string.version_error_opening, S.getMVersionInternal().longName))
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else {
            books.clear();
            books.addAll(BibleManager.getInstance().getReadBooks());
            // An early return here also skips the night-mode setup and the title update below.
            if (audioControlView == null) return;
            if (audioControlView.isPlaying()) {
                ReadBook book = books.get(scrollToPosition);
                // The fragment adopts the playing view's audio info, so the chapter check below
                // compares against the audio that is actually loaded.
                audioInfo = audioControlView.audioInfo;
                if (book.bookId == audioInfo.mAudioBookId && book.chapter == audioInfo.mAudioChapterId) {
                    audioControlView.loadAudio(audioInfo, false);
                } else {
                    audioControlView.stopPlayback();
                    audioInfo.setBibleInfo(books.get(scrollToPosition));
                    audioControlView.show(audioInfo);
                }
            } else {
                // When nothing is playing, the info is only prepared for the restored chapter, so
                // a later play starts from it.
                audioInfo.setBibleInfo(books.get(scrollToPosition));
            }
            BibleManager.getInstance().setBooks(books);
            readPagerAdapter.notifyDataSetChanged();
            pageScrolledByUser = false;
            // pageScrolledByUser is cleared just above so this restore is not counted as a user
            // slide.
            readPager.setCurrentItem(scrollToPosition);
        }

        nightMode = PrefStorage.getBoolean(Prefkey.is_night_mode, false);
        applyNightMode(nightMode);
        // The "fromHomeRead" source lets this fragment's own NightModeEvent branch ignore its own
        // post while other subscribers apply it.
        EventBusManager.getInstance().post(new NightModeEvent("fromHomeRead", nightMode));
        // The title is built from audioInfo, so it reflects the restored chapter only when the
        // lookup above succeeded.
        String title = audioInfo.mBookName + " " + audioInfo.mAudioChapterId;
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setReadTitle(title);
        }
        topLayout = (AppBarLayout) ViewUtils2.find(rootView, R.id.abl_TopLayout);
    }

    private void startAudio(View v) {
        Analytics.sendEvent("bible_audio");
        // The audio manager is prepared before the permission prompt. Playback starts only in the
        // grant callback.
        AudioManager.getInstance().prepare();
        new PermissionRequester(getActivity()).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe(granted -> {
            this.onAudioPermissionGranted(granted);
        });
    }

    private void onAudioPermissionGranted(Boolean b) {
        if (b){
            syncAudioWithBook(true);
        }
    }

    private void openLocate(View v) {
        // This guards the empty list: after a failed restore, getCurrentItem is 0 and size is 0,
        // so the tap does nothing.
        if (readPager.getCurrentItem() >= books.size()) return;
        Analytics.sendEvent("bible_locate");
        ReadBook book = books.get(readPager.getCurrentItem());
        ReadSearchActivity.start(getActivity(), book);
    }

    private boolean onChapterLongClick(View v) {
        showRecentVerses();
        return true;
    }

    private void locateChapter(View v) {
        // This has the same bounds check as openLocate, plus null checks on the pager and the
        // list.
        if (readPager != null && books != null && readPager.getCurrentItem() < books.size()) {
            Analytics.sendEvent("bible_locate");
            ReadBook book = books.get(readPager.getCurrentItem());
            ReadSearchActivity.start(getActivity(), book);
        }
    }

    private void toggleSettingBar(View v) {
        setSettingBarVisible(!settingVisible);
    }

    private void openSearch(View v) {
        Analytics.sendEvent("bible_search");
        startActivity(SearchBibleActivity.newIntent(S.mActiveBook.bookId));
    }

    private void toggleNightMode(View v) {
        setSettingBarVisible(false);
        // The setting bar closes before the toggle. The new state is applied locally, saved in
        // applyNightMode and then broadcast.
        nightMode = !nightMode;
        applyNightMode(nightMode);
        EventBusManager.getInstance().post(new NightModeEvent("fromHomeRead", nightMode));
    }

    private void toggleTextStyle(View v) {
        if (isPopupShowing()) {
            hidePopupMenu();
        } else {
            showPopupMenu();
        }
    }

    private void toggleFullScreen(View v) {
        // Only the shared flag is flipped here. The views change when this fragment's own onEvent
        // receives the posted SetFullScreenEvent and calls applyFullScreen.
        FullScreenManager.isHomeReadFullScreen = !FullScreenManager.isHomeReadFullScreen;
        EventBusManager.getInstance().post(new SetFullScreenEvent(FullScreenManager.isHomeReadFullScreen));
        setSettingBarVisible(false);
    }

    private void openMoreInfo(View v) {
        MoreInfoActivity.start(getActivity());
        setSettingBarVisible(false);
    }

    @TargetApi(19)
    private void applyFullScreen(boolean fullScreen) {
        // The static flag is rewritten here as well, so state arriving from other
        // SetFullScreenEvent posts stays in sync.
        FullScreenManager.isHomeReadFullScreen = fullScreen;
        // In full screen, playing audio shows the control view, and otherwise the floating play
        // button appears in place of the start icon. The top bar is hidden.
        if (fullScreen) {
            audioIcon.setVisibility(View.GONE);
            if (audioControlView != null) {
                if (audioControlView.isPlaying()) {
                    audioControlView.setVisibility(View.VISIBLE);
                    floatAudioView.setVisibility(View.GONE);
                } else {
                    audioControlView.setVisibility(View.GONE);
                    floatAudioView.setVisibility(View.VISIBLE);
                }
            }
            if (topLayout != null) {
                topLayout.setVisibility(View.GONE);
            }

        } else {
            // Out of full screen, the floating button is always hidden. The start icon shows only
            // when nothing is playing.
            floatAudioView.setVisibility(View.GONE);

            if (audioControlView != null) {
                if (audioControlView.isPlaying()) {
                    audioControlView.setVisibility(View.VISIBLE);
                    audioIcon.setVisibility(View.GONE);
                } else {
                    audioControlView.setVisibility(View.GONE);
                    audioIcon.setVisibility(View.VISIBLE);
                }
            }
            if (topLayout != null) {
                topLayout.setVisibility(View.VISIBLE);
            }
        }
        // This fragment also receives the FullScreenChangedEvent and answers it by re-posting a
        // ReadBookChangeEvent for the current page.
        EventBusManager.getInstance().post(new FullScreenChangedEvent());
        EventBusManager.getInstance().post(new FullScreenChangeEvent());
    }

    public void nextPage() {
        // This is bounded by the list size. With 5 books and the current item at 4, 4 + 1 < 5 is
        // false, so nothing happens.
        if (readPager.getCurrentItem() + 1 < books.size()) {
            pageScrolledByUser = false;
            readPager.setCurrentItem(readPager.getCurrentItem() + 1, true);
        }
    }

    public void previousPage() {
        // On the first page the call is a no-op.
        if (readPager.getCurrentItem() > 0) {
            pageScrolledByUser = false;
            readPager.setCurrentItem(readPager.getCurrentItem() - 1, true);
        }
    }

    private void showRecentVerses() {
        // The dialog opens only when history has entries. Otherwise a snackbar is shown on the
        // content layout.
        if (History.getInstance().getSize() > 0) {
            new AlertDialog.Builder(requireContext())
                    .setAdapter(new HistoryAdapter(getActivity()), (dialog, position) -> onRecentVerseSelected(dialog, null, position, null))
                    .setCancelable(true)
                    .show();
        } else {
            SnackbarUtil.show(contentLayout, R.string.recentverses_not_available);
        }
    }

    private void onRecentVerseSelected(DialogInterface dialog, View itemView, int index, CharSequence text) {
        // The dialog is dismissed first. The chosen entry is opened and then added to history
        // again.
        dialog.dismiss();

        int ari = History.getInstance().getAri(index);

        openAri(ari);

        History.getInstance().add(ari);

        PrefStorage.putBoolean(Prefkey.history_button_understood, true);
    }

    public void openAri(int ari) {
        // An ari of 0 is ignored. Any other value is split into book, chapter and verse and passed
        // to jumpToVerse without recording history.
        if (ari == 0) return;

        jumpToVerse(false, AriHelper.getBookId(ari), AriHelper.getChapter(ari), AriHelper.getVerse(ari));
    }

    private void applyNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        // The field is updated even before the views exist. Styling is skipped then, and it
        // happens later when initViews calls this again.
        if (titleBar == null) return;
        final int sdkV = Build.VERSION.SDK_INT;
        titleBar.setBackgroundResource(nightMode ? R.color.kjv_main_bg_color_night : R.color.kjv_main_bg_color);
        statusBar.setBackgroundResource(nightMode ? R.color.kjv_main_bg_color_night : R.color.common_statues_bar);
        chapterText.setTextColor(getResources().getColor(nightMode ? R.color.kjv_main_title_color_night : R.color.kjv_main_title_color));
        chapterIcon.setImageResource(nightMode ? R.drawable.ic_chapter_night : R.drawable.ic_chaper);
        // Four icons are chosen by two flags. For example, with the setting bar open and night
        // mode off, ic_setting_select is used.
        settingIcon.setImageResource(settingVisible ? nightMode ? R.drawable.ic_setting_select_night : R.drawable.ic_setting_select : nightMode ? R.drawable.ic_setting_night : R.drawable.ic_setting);
        searchIcon.setImageResource(nightMode ? R.drawable.ic_search_night : R.drawable.ic_search);
        ViewUtils2.find(rootView, R.id.view_TitleShadow).setBackgroundResource(nightMode ? R.drawable.shadow_night : R.drawable.shadow);
        ((ImageView) ViewUtils2.find(rootView, R.id.imgv_FunctionFlag)).setImageResource(nightMode ? R.drawable.ic_function_flag_night : R.drawable.ic_function_flag);
        ViewUtils2.find(rootView, R.id.linel_SettingContent).setBackgroundResource(nightMode ? R.color.kjv_main_bg_color_night : R.color.kjv_main_bg_color);
        ((ImageView) ViewUtils2.find(rootView, R.id.imgv_NightMode)).setImageResource(nightMode ? R.drawable.ic_night_mode_night : R.drawable.ic_night_mode);
        ((ImageView) ViewUtils2.find(rootView, R.id.imgv_TextStyle)).setImageResource(nightMode ? R.drawable.ic_font_style_night : R.drawable.ic_font_style);
        ((ImageView) ViewUtils2.find(rootView, R.id.imgv_FullScreen)).setImageResource(nightMode ? R.drawable.ic_full_screen_night : R.drawable.ic_full_screen);
        ((ImageView) ViewUtils2.find(rootView, R.id.imgv_MoreInfo)).setImageResource(nightMode ? R.drawable.ic_more_info_night : R.drawable.ic_more_info);
        ((TextView) ViewUtils2.find(rootView, R.id.txtv_NightMode)).setTextColor(getResources().getColor(nightMode ? R.color.kjv_main_title_color_night : R.color.kjv_main_title_color));
        ((TextView) ViewUtils2.find(rootView, R.id.txtv_NightMode)).setText(nightMode ? R.string.kjv_main_day_mode : R.string.kjv_main_night_mode);
        ((TextView) ViewUtils2.find(rootView, R.id.txtv_TextStyle)).setTextColor(getResources().getColor(nightMode ? R.color.kjv_main_title_color_night : R.color.kjv_main_title_color));
        ((TextView) ViewUtils2.find(rootView, R.id.txtv_FullScreen)).setTextColor(getResources().getColor(nightMode ? R.color.kjv_main_title_color_night : R.color.kjv_main_title_color));
        ((TextView) ViewUtils2.find(rootView, R.id.txtv_MoreInfo)).setTextColor(getResources().getColor(nightMode ? R.color.kjv_main_title_color_night : R.color.kjv_main_title_color));
        ViewUtils2.find(rootView, R.id.view_SettingShadow).setBackgroundResource(nightMode ? R.drawable.shadow_night : R.drawable.shadow);
        audioIcon.setImageResource(nightMode ? R.drawable.ic_audio_night : R.drawable.ic_audio);
        bottomBar.setUIStyle(nightMode);
        if (audioControlView != null) {
            audioControlView.updateTheme();
        }
        floatAudioView.setNightMode(nightMode);
        // The choice is saved so the next initViews restores it. A FontChangedEvent is posted so
        // pages can redraw in the new colours.
        PrefStorage.putBoolean(Prefkey.is_night_mode, nightMode);
        EventBusManager.getInstance().post(new FontChangedEvent());
        if (popupMenu != null) {
            popupMenu.refresh();
            popupMenu.setNightMode(nightMode);
        }
    }

    private boolean isPopupShowing() {
        if (popupMenu != null) {
            return popupMenu.isShowing();
        }
        return false;
    }

    private void showPopupMenu() {
        // The panel is created once on first use and reused after that. Its onCloseAll also closes
        // the setting bar.
        if (popupMenu == null) {
            popupMenu = new TextStylePanel(getActivity(), contentLayout, new TextStylePanel.Listener() {
                @Override
                public void onAppearanceChanged() {
                    EventBusManager.getInstance().post(new FontChangedEvent());
                }

                @Override
                public void onClose() {
                    popupMenu.hide();
                }

                @Override
                public void onCloseAll() {
                    setSettingBarVisible(false);
                    popupMenu.hide();
                }
            });
        }
        popupMenu.show();
    }

    private void hidePopupMenu() {
        if (popupMenu != null) {
            popupMenu.hide();
        }
    }

    /**
     * The current pager page decides which chapter audioInfo describes. With play true the control
     * view is shown, and otherwise it only receives the info object.
     */
    private void syncAudioWithBook(boolean play) {
        ReadBook book = books.get(readPager.getCurrentItem());
        audioInfo.setBibleInfo(book);
        if (audioControlView != null) {
            if (play) {
                audioControlView.show(audioInfo);
            } else {
                audioControlView.audioInfo = audioInfo;
            }
        }
    }

    private void jumpToVerse(boolean setToLastScrolledVerse, int book, int chapter, int verse) {
        // This is a linear search for the first page with the same book and chapter. If none
        // matches, the pager stays where it is and history is not touched.
        for (int i = 0; i < books.size(); i++) {
            if (book == books.get(i).bookId && chapter == books.get(i).chapter) {
                if (setToLastScrolledVerse) {
                    History.getInstance().add(AriHelper.encode(book, chapter, verse));
                }
                // The requested verse is written into the shared ReadBook entry before the pager
                // moves, so the page can scroll to it.
                books.get(i).verse = verse;
                pageScrolledByUser = false;
                readPager.setCurrentItem(i);
                break;
            }
        }
    }

    private void setSettingBarVisible(boolean visible) {
        settingVisible = visible;
        if (visible) {
            // Showing starts from transparent at 80% scale and then animates to full size over 200
            // ms.
            settingBar.setAlpha(0);
            settingBar.setScaleX(0.8f);
            settingBar.setScaleY(0.8f);
            settingBar.setVisibility(View.VISIBLE);
            settingBar.animate().alpha(1).scaleX(1).scaleY(1).setDuration(200).setListener(new AnimatorEndAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }

            }).start();
        } else {
            // The bar stays VISIBLE during the fade-out and is set to GONE only when the animation
            // ends.
            settingBar.animate().alpha(0).scaleX(0.8f).scaleY(0.8f).setDuration(200).setListener(new AnimatorEndAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    settingBar.setVisibility(View.GONE);
                }
            }).start();
        }
        settingIcon.setImageResource(settingVisible ? nightMode ? R.drawable.ic_setting_select_night : R.drawable.ic_setting_select : nightMode ? R.drawable.ic_setting_night : R.drawable.ic_setting);
    }

    /**
     * This is the single bus subscriber. An instanceof chain picks at most one branch per event,
     * and objects matching none are ignored.
     */
    @Subscribe
    public void onEvent(Object o) {
        if (o instanceof IntValueBean) {
            // The null check also blocks the page-turn values 2 and 3.
            if (audioControlView == null) return;
            switch (((IntValueBean) o).value) {
                // Value 1 loads audio and shows the control view, 2 and 3 turn pages, and 5 hides
                // the control view. Other values do nothing.
                case 1:
                    audioControlView.loadAudio(audioInfo, false);
                    audioControlView.setVisibility(View.VISIBLE);
                    audioIcon.setVisibility(View.GONE);
                    floatAudioView.setVisibility(View.GONE);
                    break;
                case 2:
                    nextPage();
                    break;
                case 3:
                    previousPage();
                    break;
                // After hiding the control view, either the floating button or the start icon
                // appears, depending on the full-screen flag.
                case 5:
                    audioControlView.setVisibility(View.GONE);
                    if (FullScreenManager.isHomeReadFullScreen) {
                        floatAudioView.setVisibility(View.VISIBLE);
                    } else {
                        audioIcon.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        } else if (o instanceof ReadBookEntry) {
            // The jump records the verse in history. The SelectVerseEvent uses whatever page is
            // current afterwards, which is unchanged if no page matched.
            ReadBook book = ((ReadBookEntry) o).readBook;
            if (book == null) return;
            jumpToVerse(true, book.bookId, book.chapter, book.verse);
            int scrollToVerse = AriHelper.encode(book.bookId, book.chapter, book.verse);
            EventBusManager.getInstance().post(new SelectVerseEvent(books.get(readPager.getCurrentItem()), scrollToVerse, 1));
        } else if (o instanceof BottomBarVisibleEvent) {
            BottomBarVisibleEvent event = (BottomBarVisibleEvent) o;
            // While the verse action bar is visible, all three audio widgets are hidden.
            if (event.visible) {
                bottomBar.setDisableMarkNote(false);
                bottomBar.setHighlightColor(event.highlightColor);
                bottomBar.setVisibility(View.VISIBLE);
                audioIcon.setVisibility(View.GONE);
                floatAudioView.setVisibility(View.GONE);
                if (audioControlView != null) {
                    audioControlView.setVisibility(View.GONE);
                }
            } else {
                bottomBar.setVisibility(View.GONE);
                if (audioControlView != null) {
                    if (audioControlView.isPlaying()) {
                        audioControlView.setVisibility(View.VISIBLE);
                    } else {
                        // The start icon or floating button is restored only if the control view
                        // is not already visible. Which one depends on full screen.
                        if (audioControlView.getVisibility() != View.VISIBLE) {
                            if (FullScreenManager.isHomeReadFullScreen) {
                                floatAudioView.setVisibility(View.VISIBLE);
                            } else {
                                audioIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            // Either way, an open setting bar and text-style panel are closed.
            if (settingVisible) {
                setSettingBarVisible(false);
            }
            if (isPopupShowing()) {
                hidePopupMenu();
            }
        } else if (o instanceof ResetBehaviorEvent) {
            nextPage();
        } else if (o instanceof FullScreenChangedEvent) {
            // The current page is re-announced with auto-scroll false after each full-screen
            // change.
            EventBusManager.getInstance().post(new ReadBookChangeEvent(false, books.get(readPager.getCurrentItem())));
        } else if (o instanceof FlagHolder) {
            bottomBar.setDisableMarkNote(((FlagHolder) o).flag);
        } else if (o instanceof PageTurnEvent) {
            switch (((PageTurnEvent) o).action) {
                case 1:
                    nextPage();
                    break;
                case 2:
                    previousPage();
                    break;
                default:
                    break;
            }
        } else if (o instanceof ScrollNextEvent) {
            nextPage();
        } else if (o instanceof SetFullScreenEvent) {
            // This is where full-screen changes, including the ones this fragment posts in
            // toggleFullScreen, actually change the views.
            applyFullScreen(((SetFullScreenEvent) o).isFullScreen);
        } else if (o instanceof AudioEvent) {
            // The permission is requested only when getActivity() is non-null and not finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                new PermissionRequester(getActivity()).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe(granted -> {
                    this.onFloatPermissionGranted(granted);
                });
            }
        } else if (o instanceof NamedCountEvent) {
            NamedCountEvent pageSelectEvent = (NamedCountEvent) o;
            // The request is applied only when it comes from another source and the index is below
            // the adapter count. For example, count 10 is ignored when there are 10 pages.
            if (!"fromHomeRead".equals(pageSelectEvent.name) && readPager != null && readPager.getAdapter() != null && pageSelectEvent.count < readPager.getAdapter().getCount()) {
                pageScrolledByUser = false;
                readPager.setCurrentItem(pageSelectEvent.count);
            }
        } else if (o instanceof NightModeEvent) {
            NightModeEvent nightModeEvent = (NightModeEvent) o;
            // Only night-mode changes from other sources are applied here. This fragment's own
            // posts use the "fromHomeRead" tag.
            if (!"fromHomeRead".equals(nightModeEvent.source)) {
                applyNightMode(nightModeEvent.nightMode);
            }
        } else if (o instanceof PrevNextEvent) {
            PrevNextEvent prevNextEvent = (PrevNextEvent) o;
            if ("pre".equals(prevNextEvent.direction)) {
                previousPage();
            } else if ("next".equals(prevNextEvent.direction)) {
                nextPage();
            }
        } else if (o instanceof HomeClickAudioEvent) {
            // A tap from the home screen stops audio if it is playing, and otherwise just
            // unregisters the player.
            if (audioControlView != null) {
                if (audioControlView.isPlaying()) {
                    audioControlView.stopPlayback();
                } else {
                    audioControlView.unregisterPlayer();
                }
            }
        } else if (o instanceof OpenAriEvent) {
            // Negative aris are dropped. Any exception while opening is logged under the
            // fragment's tag and not rethrown.
            try {
                OpenAriEvent openAriEvent = (OpenAriEvent) o;
                if (openAriEvent.ari < 0) {
                    return;
                }
                openAri(openAriEvent.ari);

            } catch (Exception e) {
                AppLogger.logError("BibleFragment", e.toString());
            }
        }
    }


    /**
     * This is used by the AudioEvent branch. It behaves the same as the float button's callback.
     */
    private void onFloatPermissionGranted(Boolean b) {
        if (b){
            syncAudioWithBook(true);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cachedTitleBar = null;
    }
}
