/*
 * Runs the main reading screen. It shows a pager with one page per book chapter, plus a title bar,
 * a bottom bar of verse actions, a tool panel, a font panel and audio controls. The opening
 * position comes from the intent's "ari" or "lid" extra, or else from the saved last book, chapter
 * and verse; BibleManager.findPosition turns it into a pager index. Page changes save the position
 * and post events, and a single subscriber, onEvent, turns incoming events into page moves, theme
 * changes and panel visibility. The readBooks list is shared with the pager adapter and
 * BibleManager, and most handlers index it with the pager's current item, so it must be filled
 * before those handlers run.
 */
package com.selravel.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import app.core.AppLogger;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.StringUtil;
import com.minovex.library.base.MainHandler;
import com.permission.request.PermissionRequester;
import com.selravel.adapter.ReadPagerAdapter;
import com.selravel.activity.widget.SelectFontView;
import com.selravel.activity.widget.ToolView;
import com.selravel.base.App;
import com.selravel.bean.IntentResult;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriHelper;
import com.selravel.velberia.model.BibleAudioInfo;
import com.selravel.velberia.model.Marker;
import com.selravel.velberia.view.activity.ReadSearchCActivity;
import com.selravel.velberia.view.widget.AudioControlView;
import com.selravel.event.EventBusManager;
import com.selravel.event.FontCloseEvent;
import com.selravel.event.NightModeEvent;
import login2.NamedCountEvent;
import com.selravel.event.PrevNextEvent;
import login2.RefreshEvent;
import login2.ReloadEvent;
import com.selravel.event.ScrollNextEvent;
import com.selravel.event.read.BottomBarVisibleEvent;
import com.selravel.event.read.CurrentBookEvent;
import app.reading.bean.FlagHolder;
import login2.EventBus;
import com.selravel.event.model.FontChangedEvent;
import com.selravel.event.model.FontSelectEvent;
import com.selravel.event.read.FullScreenChangedEvent;
import com.selravel.event.read.JumpToVerseEvent;
import com.selravel.event.read.MarkerActionEvent;
import com.selravel.event.read.PageTurnEvent;
import com.selravel.event.player.PlayerStopEvent;
import com.selravel.event.read.ReadBookChangeEvent;
import app.reading.bean.ReadBookEntry;
import com.selravel.event.read.ResetBehaviorEvent;
import com.selravel.event.read.SelectVerseEvent;
import app.init.AppInitializer;
import com.selravel.manager.AudioManager;
import com.selravel.manager.AutoModeManager;
import com.selravel.manager.BibleManager;
import com.selravel.storage.PrefStorage;
import com.selravel.utils.HelpUtils;
import com.selravel.utils.LogUtil;
import com.selravel.utils.ShareUtils;
import com.selravel.utils.ViewUtils2;
import com.selravel.vod.activity.VodListActivity;
import com.selravel.widget.ReadBottomBar;
import com.selravel.widget.lbehaviorlib.behavior.CommonBehavior;
import com.selravel.yuku.alkitab.base.CompareUtil;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.ac.MarkerListActivity;
import com.selravel.yuku.alkitab.base.ac.SearchBibleActivity;
import com.selravel.yuku.alkitab.base.ac.base.BaseActivity2;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.util.History;
import verse.VerseUtil;
import com.selravel.yuku.alkitab.base.widget.ThemeController;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import kjv.bible.kingjamesbible.R;

/**
 * Reading screen. Every page shows one ReadBook, and the pager's current item is the index into
 * readBooks of the chapter on screen.
 */
public class KJVMainActivity extends BaseActivity2 {
    /**
     * Tag put on the NightModeEvent and NamedCountEvent this activity posts. onEvent ignores
     * events that carry this tag, so the activity does not react to its own posts.
     */
    private static final String source = "fromKjvMainActivity";
    /**
     * Set to true on each resume and to false only in onDestroy. Pausing leaves it true, so it
     * stays true while the activity is alive in the background.
     */
    public static boolean isActive = false;
    private ViewPager viewPager;
    private ReadPagerAdapter pagerAdapter;
    /**
     * Set when the user starts dragging the pager and cleared when onPageSelected logs
     * "bible_slide". Every programmatic setCurrentItem clears it first, so page moves from code
     * are not counted as user slides.
     */
    private boolean userSlideFlag;

    private View titleBar;
    private TextView chapterTitle;
    private ImageView chapterIcon;
    private ImageView settingIcon;
    private boolean chapterMenuOpen = false;
    /**
     * Mirrors the theme that is currently applied. applyNightMode writes it and saves it under
     * Prefkey.is_night_mode, and the night mode button flips it.
     */
    private boolean nightMode = false;
    private ImageView startAudioButton;
    private ImageView locateArrow;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private RelativeLayout readToolLayout;
    private RelativeLayout locateLayout;
    private RelativeLayout adContainer;

    private ThemeController themeController;

    /**
     * This same list instance is handed to ReadPagerAdapter and BibleManager.setBooks. Filling it
     * in place, followed by notifyDataSetChanged, is how the pager gets its pages. It stays empty
     * if the opening position cannot be found.
     */
    private List<ReadBook> readBooks = new ArrayList<>();
    private AppBarLayout appBarLayout;
    private ReadBottomBar bottomBar;
    private ImageView startAudioButton1;
    private AudioControlView audioControlView;
    /**
     * A single instance is reused: each showAudioControl call overwrites its book info with the
     * page on screen before the audio control view gets it.
     */
    private BibleAudioInfo audioInfo = new BibleAudioInfo();


    /***-------------------------------Common Method-----------------------------------------------***/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The event bus registration comes before initViews, so the NightModeEvent posted there
        // also reaches this activity. onEvent ignores it because it carries this activity's source
        // tag. The swipe tag is handled only after the views and pages exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kjv_main);
        AppInitializer.init();
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
        initViews();
        handleSwipeIntent(getIntent());
        AudioManager.getInstance().prepare();
        Analytics.logEvent("screen_bible_show");
        String from = getIntent().getStringExtra("from_where");
        // Only the "widget" value of "from_where" is logged separately. startWithAriAndFrom is
        // what fills in that extra.
        if ("widget".equals(from)) {
            Analytics.logEvent("widget_desktop_click");
        }
    }

    /**
     * A null intent does nothing. The notification click is logged even when no swipe tag is
     * present. A non-empty tag runs its menu action 600 ms later on the main handler.
     */
    private void handleSwipeIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String intentTag = intent.getStringExtra("tag_from_swipe");
        boolean showNotification = intent.getBooleanExtra("vodAlarmShowNotification", false);
        if (showNotification) {
            Analytics.logEventValue("push_reminder_click", "a2_click");
        }
        if (StringUtil.isEmpty(intentTag)) return;
        MainHandler.postDelayed(() -> handleMenuAction(intentTag), 600L);
    }

    private void handleMenuAction(String intentTag) {
        // The activity may have started finishing during the 600 ms delay, so the action is
        // dropped in that case. Tags not listed below match no case and do nothing.
        if (isFinishing()) return;
        switch (intentTag) {
            case "audio":
            case "read":
                //do nothing
                AppLogger.log("Do Nothing");
                break;
            case "note":
                // The note, mark and highlight tags all open the marker list for their own
                // Marker.Kind, each with a 0L argument.
                startActivity(MarkerListActivity.newIntent(App.instance, Marker.Kind.note, 0L));
                break;
            case "mark":
                startActivity(MarkerListActivity.newIntent(App.instance, Marker.Kind.bookmark, 0L));
                break;
            case "highlight":
                startActivity(MarkerListActivity.newIntent(App.instance, Marker.Kind.highlight, 0L));
                break;
            case "search":
                // Searches within the book that S.mActiveBook holds at that moment.
                startActivity(SearchBibleActivity.newIntent(S.mActiveBook.bookId));
                break;
            case "setting":
                // The "setting" tag opens a share of the app store URL with referrer parameters
                // added, titled with the menuShare string; it does not open a settings screen.
                ShareUtils.share(KJVMainActivity.this, KJVMainActivity.this.getString(R.string.app_store_url) + "&referrer=utm_source%3Dshare%26utm_medium%3Ddrawer%26anid%3DdrawerShareClick", KJVMainActivity.this.getString(R.string.menuShare));
                break;
            case "verse":
                VodListActivity.start(KJVMainActivity.this);
                break;
        }
    }

    /**
     * The keep-screen-on preference is read again on every start, so a change made in settings
     * applies when the user returns here.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // keep screen on
        boolean keepOn = PrefStorage.getBoolean(
                getString(R.string.pref_keepScreenOn_key),
                getResources().getBoolean(R.bool.pref_keepScreenOn_default));
        getWindow().getDecorView().setKeepScreenOn(keepOn);
    }

    /**
     * Waits 200 ms before posting the auto-scroll state for the current page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        MainHandler.getHandler().postDelayed(() -> postAutoScrollState(), 200L);
    }


    private void postAutoScrollState() {
        // Returns early when no pages were loaded, for example after findPosition failed in
        // initViews, because indexing the current item would otherwise fail. It reports the saved
        // auto-scroll flag together with the current page.
        if (readBooks.isEmpty()) return;
        EventBusManager.getInstance().post(new ReadBookChangeEvent(PrefStorage.getBoolean("key_is_bible_auto_scroll", false), readBooks.get(viewPager.getCurrentItem())));
    }

    /**
     * Saves the current page as the last position and also as the per-book chapter and verse. For
     * example, bookId 43 writes the keys "bible_kjv_read_chapter_id43" and
     * "bible_kjv_read_verse_id43". All writes sit in one batch, and the finally block ends the
     * batch even if a write throws.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (readBooks.isEmpty()) return;
        PrefStorage.beginBatch();
        try {
            PrefStorage.putInt(Prefkey.lastBookId, readBooks.get(viewPager.getCurrentItem()).bookId);
            PrefStorage.putInt(Prefkey.lastChapter, readBooks.get(viewPager.getCurrentItem()).chapter);
            PrefStorage.putInt(Prefkey.lastVerse, readBooks.get(viewPager.getCurrentItem()).verse);
            PrefStorage.putInt("bible_kjv_read_chapter_id" + readBooks.get(viewPager.getCurrentItem()).bookId, readBooks.get(viewPager.getCurrentItem()).chapter);
            PrefStorage.putInt("bible_kjv_read_verse_id" + readBooks.get(viewPager.getCurrentItem()).bookId, readBooks.get(viewPager.getCurrentItem()).verse);

            // The CurrentBookEvent is posted sticky, so a subscriber that registers later still
            // receives the last page shown here.
            EventBusManager.postSticky(new CurrentBookEvent(readBooks.get(viewPager.getCurrentItem())));
        } finally {
            PrefStorage.endBatch();
        }
    }

    /**
     * Unregisters only if registered, which mirrors the check in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
        isActive = false;
    }

    /**
     * Finds the views and wires their listeners, then loads the pages and opens the starting
     * position, then applies the saved night mode. imgvDot is kept only as a local, so the setting
     * click lambda captures it.
     */
    private void initViews() {
        ViewUtils2.findView(this, R.id.readBack).setOnClickListener(this::onBackClicked);
        ImageView imgvDot = (ImageView) ViewUtils2.findView(this, R.id.iv_dot);

        viewPager = (ViewPager) ViewUtils2.findView(this, R.id.vp_ReadPager);
        startAudioButton = (ImageView) ViewUtils2.findView(this, R.id.imgv_StartAudio);
        startAudioButton1 = (ImageView) ViewUtils2.findView(this, R.id.imgv_StartAudio1);
        audioControlView = (AudioControlView) ViewUtils2.findView(this, R.id.audioControlView);
        audioControlView.setActivity(this);

        leftArrow = (ImageView) ViewUtils2.findView(this, R.id.left);
        locateArrow = (ImageView) ViewUtils2.findView(this, R.id.iv_guide_click_locate);
        locateArrow.setOnClickListener(this::onLocateClicked);
        leftArrow.setOnClickListener(this::onPrevClicked);

        rightArrow = (ImageView) ViewUtils2.findView(this, R.id.right);
        rightArrow.setOnClickListener(this::onNextClicked);
        readToolLayout = (RelativeLayout) ViewUtils2.findView(this, R.id.rl_read_tool);
        locateLayout = (RelativeLayout) ViewUtils2.findView(this, R.id.rl_locate);

        // Each page change saves the position as the last book, chapter and verse. It then posts a
        // reload and a NamedCountEvent tagged with this activity's source. Any exception is caught
        // and printed, so the pager keeps working.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Runs when the pager settles on a new item, whether the user swiped or code called
            // setCurrentItem.
            @Override
            public void onPageSelected(int position) {
                try {
                    Analytics.logEvent("screen_bible_show");
                    if (userSlideFlag) {
                        Analytics.logEvent("bible_slide");
                        userSlideFlag = false;
                    }

                    // The title is built from the version's book reference for this page's
                    // chapter.
                    ReadBook readBook = readBooks.get(position);
                    setChapterTitle(S.getMVersionInternal().getVersion().getBook(readBook.bookId).reference(readBook.chapter));
                    HelpUtils.dismissHelp();

                    // Subscribers hear about the new page along with the saved auto-scroll
                    // setting. This activity itself reacts to ReadBookChangeEvent only by posting
                    // it, not by handling it.
                    EventBusManager.getInstance().post(new ReadBookChangeEvent(PrefStorage.getBoolean("key_is_bible_auto_scroll", false), readBook));
                    if (viewPager != null && readBooks != null) {
                        PrefStorage.beginBatch();

                        try {
                            PrefStorage.putInt(Prefkey.lastBookId, readBooks.get(viewPager.getCurrentItem()).bookId);
                            PrefStorage.putInt(Prefkey.lastChapter, readBooks.get(viewPager.getCurrentItem()).chapter);
                            PrefStorage.putInt(Prefkey.lastVerse, readBooks.get(viewPager.getCurrentItem()).verse);
                        } finally {
                            PrefStorage.endBatch();
                        }
                    }

                    EventBusManager.getInstance().post(new ReloadEvent());
                    EventBusManager.getInstance().post(new NamedCountEvent(source, position));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only the DRAGGING state marks a move as user-made; the idle and settling states
            // leave the flag as it is.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    userSlideFlag = true;
                }
            }
        });
        // The adapter is built around the list while the list is still empty; pages appear once
        // readBooks is filled and notifyDataSetChanged runs below.
        pagerAdapter = new ReadPagerAdapter(getSupportFragmentManager(), readBooks);
        viewPager.setAdapter(pagerAdapter);

        titleBar = ViewUtils2.findView(this, R.id.ralel_TitleBar);
        bottomBar = (ReadBottomBar) ViewUtils2.findView(this, R.id.ralel_BottomBar);
        // Each verse action is posted as a MarkerActionEvent for the current page with an action
        // code: 1 bookmark, 2 color, 3 note, 4 copy, 5 share. Subscribers decide what each code
        // does. Highlight only logs, and a color choice posts code 2 with the color set on the
        // event.
        bottomBar.setBottomClickListener(new ReadBottomBar.BottomBarListener() {
            @Override
            public void onCloseClick(View view) {
                bottomBar.setVisibility(View.GONE);
                HelpUtils.dismissHelp();
                HelpUtils.showHelp();
            }

            @Override
            public void onBookmarkClick(View view) {
                Analytics.logEvent("bible_verse_bookmark");
                EventBusManager.getInstance().post(new MarkerActionEvent(readBooks.get(viewPager.getCurrentItem()), 1));
            }

            public void onHighlight(View view) {
                Analytics.logEvent("bible_verse_highlight");
            }

            @Override
            public void onNoteClick(View view) {
                Analytics.logEvent("bibile_verse_note");
                EventBusManager.getInstance().post(new MarkerActionEvent(readBooks.get(viewPager.getCurrentItem()), 3));
            }

            @Override
            public void onCopyClick(View view) {
                Analytics.logEvent("bible_verse_copy");
                EventBusManager.getInstance().post(new MarkerActionEvent(readBooks.get(viewPager.getCurrentItem()), 4));
            }

            @Override
            public void onShareClick(View view) {
                Analytics.logEvent("bible_verse_share");
                EventBusManager.getInstance().post(new MarkerActionEvent(readBooks.get(viewPager.getCurrentItem()), 5));
            }

            @Override
            public void onColorSelected(int color, int type) {
                MarkerActionEvent event = new MarkerActionEvent(readBooks.get(viewPager.getCurrentItem()), 2);
                event.color = color;
                EventBusManager.getInstance().post(event);
            }
        });
        appBarLayout = (AppBarLayout) ViewUtils2.findView(this, R.id.abl_TopLayout);
        chapterTitle = (TextView) ViewUtils2.findView(this, R.id.txtv_Chapter);
        chapterIcon = (ImageView) ViewUtils2.findView(this, R.id.imgv_Chapter);
        // This layout and the locate arrow both open the chapter search for the current page. Only
        // the arrow also hides itself.
        ViewUtils2.findView(this, R.id.rl_locate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logEvent("bible_locate");
                ReadBook readBook = readBooks.get(viewPager.getCurrentItem());
                ReadSearchCActivity.launch(KJVMainActivity.this, readBook);
            }
        });

        settingIcon = (ImageView) ViewUtils2.findView(this, R.id.imgv_Setting);
        settingIcon.setOnClickListener(v -> onSettingClicked(imgvDot, v));

        ViewUtils2.findView(this, R.id.linel_NightMode).setOnClickListener(this::onNightModeClicked);
        ViewUtils2.findView(this, R.id.linel_TextStyle).setOnClickListener(this::onTextStyleClicked);
        ViewUtils2.findView(this, R.id.linel_FullScreen).setOnClickListener(this::onFullScreenClicked);
        ViewUtils2.findView(this, R.id.linel_MoreInfo).setOnClickListener(this::onMoreInfoClicked);

        // Called while readBooks is still empty, so a "lid" jump made during parsing finds no
        // page. The returned ari is what positions the pager here.
        IntentResult result = parseIntentResult(this, getIntent(), "onCreate");
        int bibleKjvBookId = PrefStorage.getInt(Prefkey.lastBookId, 0);
        int bibleKjvBookChapter = PrefStorage.getInt(Prefkey.lastChapter, 0);
        int bibleKjvBookLastVerse = PrefStorage.getInt(Prefkey.lastVerse, 0);
        // Each saved value defaults to 0. For example, saved book 43, chapter 3, verse 16 becomes
        // AriHelper.toAri(43, 3, 16). An ari from the intent takes precedence over the saved
        // position.
        int ari =
                result != null ? result.ari : AriHelper.toAri(bibleKjvBookId, bibleKjvBookChapter, bibleKjvBookLastVerse);
        int positionForOpening = BibleManager.getInstance().findPosition(S.getMVersionInternal(), ari);
        // A negative position means the ari is not found in the current version. The dialog names
        // the version, and readBooks stays empty.
        if (positionForOpening < 0) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.version_error_opening, S.getMVersionInternal().longName))
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else {
            try {
                // The pages come from BibleManager and are stored back into it as the shared list.
                // The adapter is refreshed before setCurrentItem, so that the target index exists.
                readBooks.addAll(BibleManager.getInstance().getReadBooks());
                BibleManager.getInstance().setBooks(readBooks);
                pagerAdapter.notifyDataSetChanged();
                userSlideFlag = false;
                viewPager.setCurrentItem(positionForOpening);
                ReadBook opened = readBooks.get(positionForOpening);
                // The title is set directly for the opened page, so it does not depend on the page
                // change listener having run.
                setChapterTitle(S.getMVersionInternal().getVersion().getBook(opened.bookId).reference(opened.chapter));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The saved night mode is applied locally, then posted with this activity's source, so
        // other subscribers follow it while onEvent here skips it.
        nightMode = PrefStorage.getBoolean(Prefkey.is_night_mode, false);
        applyNightMode(nightMode);
        EventBusManager.getInstance().post(new NightModeEvent(source, nightMode));

        adContainer = (RelativeLayout) ViewUtils2.findView(this, R.id.adContainer);
        startAudioButton.setOnClickListener(this::onStartAudioClicked);
        startAudioButton1.setOnClickListener(this::onStartAudio1Clicked);
        toolView = (ToolView) ViewUtils2.findView(this, R.id.toolView);
        fontSelectView = (SelectFontView) ViewUtils2.findView(this, R.id.selectFontView);

        // The dot on the settings icon shows only when auto mode is off and the settings icon has
        // never been clicked; onSettingClicked stores false under "key_font_dot_click" after the
        // first click.
        if (!AutoModeManager.isEnabled() && PrefStorage.getBoolean("key_font_dot_click", true)) {
            imgvDot.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Skips finish when the activity is already finishing.
     */
    private void onBackClicked(View view) {
        if (!isFinishing()) finish();
    }

    private void onLocateClicked(View view) {
        Analytics.logEvent("bible_locate");
        ReadBook readBook = readBooks.get(viewPager.getCurrentItem());
        ReadSearchCActivity.launch(KJVMainActivity.this, readBook);
        // Once the locate arrow has been used, it is set GONE, which keeps fadeLocateButton from
        // touching it again.
        locateArrow.setVisibility(View.GONE);
    }

    private void onPrevClicked(View view) {
        goPrevPage();
    }

    private void onNextClicked(View view) {
        goNextPage();
    }

    /**
     * Opening the tool panel hides the bottom bar and the font panel, so only one of these panels
     * is shown at a time. The click toggles the tool using toolView.isShowing, and it clears the
     * dot preference on each click.
     */
    private void onSettingClicked(ImageView imgvDot, View v) {
        Analytics.logEvent("bible_uisettings");
        HelpUtils.dismissHelp();
        if (bottomBar != null)
            bottomBar.setVisibility(View.GONE);
        if (toolView != null) {
            if (toolView.isShowing()) {
                toolView.setVisibility(View.GONE);
            } else {
                showTool();
            }
        }
        if (imgvDot != null) {
            PrefStorage.putBoolean("key_font_dot_click", false);
            imgvDot.setVisibility(View.GONE);
        }
        if (fontSelectView != null)
            fontSelectView.setVisibility(View.GONE);
    }

    /**
     * Flips the stored flag, restyles this screen, and then tells other subscribers, tagging the
     * event with this activity's source.
     */
    private void onNightModeClicked(View view) {
        doNothing(false);
        nightMode = !nightMode;
        applyNightMode(nightMode);
        EventBusManager.getInstance().post(new NightModeEvent(source, nightMode));
    }

    /**
     * Toggles using the view's visibility, unlike onSettingClicked, which asks toolView.isShowing.
     */
    private void onTextStyleClicked(View view) {
        if (isToolVisible()) {
            hideTool();
        } else {
            showTool();
        }
    }

    /**
     * Full screen is left through the back key, which handleKeyNavigation checks first.
     */
    private void onFullScreenClicked(View view) {
        setFullScreen(true);
        doNothing(false);
    }

    private void onMoreInfoClicked(View view) {
        MoreInfoActivity.start(this);
        doNothing(false);
    }

    /**
     * The audio control opens only when the storage permission is granted; a refusal leaves the
     * screen unchanged. The second button follows the same path.
     */
    private void onStartAudioClicked(View v) {
        Analytics.logEvent("bible_audio");
        new PermissionRequester(this)
                .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(this::onAudioPermissionResult);
    }

    private void onAudioPermissionResult(Boolean granted) {
        if (granted) {
            showAudioControl(true);
        }
    }

    private void onStartAudio1Clicked(View v) {
        Analytics.logEvent("bible_audio");
        new PermissionRequester(this)
                .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(this::onAudioPermissionResult1);
    }

    private void onAudioPermissionResult1(Boolean granted) {
        if (granted) {
            showAudioControl(true);
        }
    }

    /**
     * Null or empty names become an empty title. Before chapterTitle is found, calls do nothing.
     */
    public void setChapterTitle(String chapterName) {
        if (chapterTitle != null) {
            if (StringUtil.isEmpty(chapterName)) {
                chapterName = "";
            }
            chapterTitle.setText(chapterName);
        }
    }

    /**
     * Reads the current page, so readBooks must not be empty. The shared audioInfo is updated
     * before it is shown or hidden.
     */
    private void showAudioControl(boolean isShow) {
        ReadBook readBook = readBooks.get(viewPager.getCurrentItem());
        audioInfo.setBibleInfo(readBook);
        if (audioControlView != null) {
            if (isShow) {
                audioControlView.show(audioInfo);
            } else {
                audioControlView.hide(audioInfo);
            }
        }
    }

    /**
     * An open tool panel absorbs the back press; otherwise the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (closeToolIfOpen()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Swallows volume key releases unless volume button navigation is set to "default".
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        final String navMode = PrefStorage.getString(getString(R.string.pref_volumeButtonNavigation_key), getString(R.string.pref_volumeButtonNavigation_default));
        if (!CompareUtil.isEqual(navMode, "default")) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    return true;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Do our version of handling when a key is pressed down
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // was handled
        if (handleKeyNavigation(keyCode)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Repeated key events go through the same navigation as single presses, so a held volume key
     * keeps turning pages in "page" mode.
     */
    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        // was handled
        if (handleKeyNavigation(keyCode)) {
            return true;
        }

        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    /**
     * BACK is always consumed. It leaves full screen first, then hides the bottom bar, then closes
     * the tool panel, and only when none of these applies does it finish the activity. Returning
     * false hands the key to the default handling.
     */
    public boolean handleKeyNavigation(int keyCode) {
        String volumeButtonNav = PrefStorage.getString(getString(R.string.pref_volumeButtonNavigation_key), getString(R.string.pref_volumeButtonNavigation_default));

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //back if in full screen,then back to normal
            if (AppInitializer.fullScreen) {
                setFullScreen(false);
                return true;
            }
            if (bottomBar.getVisibility() == View.VISIBLE) {
                HelpUtils.dismissHelp();
                bottomBar.setVisibility(View.GONE);
                return true;
            }
            if (closeToolIfOpen()) {
                return true;
            }
            finish();
            return true;
        }

        // handle page up/down
        if (CompareUtil.isEqual(volumeButtonNav, "page")) {
            // Applies only when volume button navigation is "page". DPAD_RIGHT and VOLUME_DOWN
            // move to the next chapter; DPAD_LEFT and VOLUME_UP move to the previous one.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                goPrevPage();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                goNextPage();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                goNextPage();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                goPrevPage();
                return true;
            }
        }
        return false;
    }


    /**
     * Stays put on the last page. With 10 pages and current item 9, 9 + 1 is not less than 10, so
     * nothing happens. The jump is made without animation.
     */
    public void goNextPage() {
        if (viewPager.getCurrentItem() + 1 < readBooks.size()) {
            userSlideFlag = false;
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
        }
    }

    /**
     * Stays put on the first page. The jump is made without animation.
     */
    public void goPrevPage() {
        if (viewPager.getCurrentItem() > 0) {
            userSlideFlag = false;
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
        }
    }

    //close if it is open
    public boolean closeToolIfOpen() {
        // Returns true only when the panel was showing and has now been hidden. Callers use this
        // to decide whether the back key was handled.
        if (toolView != null && toolView.isShowing()) {
            hideTool();
            return true;
        }
        return false;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing or invalid extra falls back to the saved last book, chapter and verse.
        IntentResult result = parseIntentResult(this, intent, "onNewIntent");
        jumpToAri(result != null ? result.ari : AriHelper.toAri(PrefStorage.getInt(Prefkey.lastBookId, 0), PrefStorage.getInt(Prefkey.lastChapter, 0), PrefStorage.getInt(Prefkey.lastVerse, 0)));

        // Verse selection is posted after the jump, so it targets the page now shown, with the
        // count taken from the intent.
        if (result != null && result.selectVerse) {
            EventBusManager.getInstance().post(new SelectVerseEvent(readBooks.get(viewPager.getCurrentItem()), result.ari, result.selectVerseCount));
        }
        // Swipe menu tags also work when the activity is already running and receives a new
        // intent.
        handleSwipeIntent(intent);
    }

    /**
     * Static, but takes the activity so that parsing can show dialogs and jump pages. Every intent
     * is logged in full, including each extra's key and value, before the extras are read.
     */
    public static IntentResult parseIntentResult(KJVMainActivity ac, Intent intent, String via) {
        // print log for debugging
        LogUtil.log(TAG, "Got intent via " + via);
        LogUtil.log(TAG, "  action: " + intent.getAction());
        LogUtil.log(TAG, "  data uri: " + intent.getData());
        LogUtil.log(TAG, "  component: " + intent.getComponent());
        LogUtil.log(TAG, "  flags: 0x" + Integer.toHexString(intent.getFlags()));
        LogUtil.log(TAG, "  mime: " + intent.getType());
        Bundle extras = intent.getExtras();
        LogUtil.log(TAG, "  extras: " + (extras == null ? "null" : extras.size()));

        if (extras != null) {
            for (String key : extras.keySet()) {
                LogUtil.log(TAG, "    " + key + " = " + extras.get(key));
            }
        }
        IntentResult result = parseIntentExtras(ac, intent);
        return result != null ? result : null;
    }

    /**
     * "ari" is checked before "lid", so when both are present "lid" is ignored. Without
     * "selectVerseCount" the count defaults to 1.
     */
    private static IntentResult parseIntentExtras(KJVMainActivity ac, Intent intent) {
        final boolean selectVerse = intent.getBooleanExtra("selectVerse", false);
        final int selectVerseCount = intent.getIntExtra("selectVerseCount", 1);

        if (intent.hasExtra("ari")) {
            int ari = intent.getIntExtra("ari", 0);
            // A zero ari shows an error dialog and returns null, so callers fall back to the saved
            // position.
            if (ari != 0) {
                IntentResult result = new IntentResult(ari);
                result.selectVerse = selectVerse;
                result.selectVerseCount = selectVerseCount;
                return result;
            } else {
                new AlertDialog.Builder(ac)
                        .setMessage("Invalid ari: " + ari)
                        .setPositiveButton(R.string.ok, null)
                        .show();
                return null;
            }
        }

        if (intent.hasExtra("lid")) {
            int lid = intent.getIntExtra("lid", 0);
            // The lid is converted to an ari; a non-zero result jumps right away and is added to
            // history before the result is returned.
            int ari = VerseUtil.lidToAri(lid);
            if (ari != 0) {
                ac.jumpToAri(ari);
                History.getInstance().add(ari);
                IntentResult result = new IntentResult(ari);
                result.selectVerse = selectVerse;
                result.selectVerseCount = selectVerseCount;
                return result;
            } else {
                new AlertDialog.Builder(ac)
                        .setMessage("Invalid lid: " + lid)
                        .setPositiveButton(R.string.ok, null)
                        .show();
                return null;
            }
        }
        return null;
    }

    /* End parsing intent */


    public void jumpToAri(int ariAbsolute) {
        // A zero ari is ignored. Otherwise it is split into book, chapter and verse and scrolled
        // to without adding history.
        if (ariAbsolute == 0) return;
        int bookId = AriHelper.getBook(ariAbsolute);
        int chapter = AriHelper.getChapter(ariAbsolute);
        int verse = AriHelper.getVerse(ariAbsolute);
        scrollToVerse(false, bookId, chapter, verse);
    }

    /**
     * The global AppInitializer.fullScreen flag is what handleKeyNavigation reads to decide
     * whether BACK leaves full screen.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setFullScreen(boolean boo) {
        AppInitializer.fullScreen = boo;
        View decorView = getWindow().getDecorView();
        if (boo) {
            appBarLayout.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Hiding the navigation bar in immersive mode needs KitKat or later; older versions
            // get only the window full-screen flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                );
            }
        } else {
            appBarLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

        }
        // This activity also receives the event and answers it by posting a ReadBookChangeEvent
        // for the current page with auto-scroll off.
        EventBusManager.getInstance().post(new FullScreenChangedEvent());
    }

    /**
     * The flag is stored before the titleBar check, so it is recorded even when the views are not
     * found yet. The status bar color needs Lollipop or later.
     */
    private void applyNightMode(boolean isNightMode) {
        nightMode = isNightMode;
        if (titleBar == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(isNightMode ? R.color.kjv_main_bg_color_night : R.color.kjv_main_line_color));
        }

        titleBar.setBackgroundResource(isNightMode ? R.color.kjv_main_bg_color_night : R.color.kjv_main_bg_color);
        chapterTitle.setTextColor(getResources().getColor(isNightMode ? R.color.kjv_main_title_color_night_2 : R.color.kjv_main_title_color));
        chapterIcon.setImageResource(isNightMode ? R.drawable.ic_chapter_night : R.drawable.ic_chaper);
        // The settings icon uses the same image in both modes.
        settingIcon.setImageResource(R.drawable.ic_menu_font);

        bottomBar.setUIStyle(isNightMode);
        // Each call saves the mode and posts a FontChangedEvent, including when a NightModeEvent
        // from elsewhere triggered it.
        PrefStorage.putBoolean(Prefkey.is_night_mode, isNightMode);
        EventBusManager.getInstance().post(new FontChangedEvent());

        refreshTheme();

        if (themeController != null) {
            themeController.refresh();
            themeController.setNightMode(isNightMode);
        }
    }

    /***-------------------------------Tool View-----------------------------------------------***/
    private ToolView toolView;
    /**
     * Hidden by the setting click, and by FontCloseEvent. A FontSelectEvent shows it.
     */
    private SelectFontView fontSelectView;

    /**
     * Counts only VISIBLE as showing; INVISIBLE and GONE both return false.
     */
    private boolean isToolVisible() {
        if (toolView != null) {
            return toolView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    private void showTool() {
        if (toolView != null) {
            toolView.setVisibility(View.VISIBLE);
        }
    }

    private void hideTool() {
        if (toolView != null) {
            toolView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks for the first page whose book and chapter match. When none match, nothing changes and
     * no history is added. The verse is written into the shared ReadBook before the pager moves to
     * it.
     */
    private void scrollToVerse(boolean addToHistory, int bookId, int chapter, int verse) {
        for (int i = 0; i < readBooks.size(); ++i) {
            // only scrolling within the chapter, so make sure it's in the same book & chapter
            if (bookId == readBooks.get(i).bookId && chapter == readBooks.get(i).chapter) {
                if (addToHistory) History.getInstance().add(AriHelper.toAri(bookId, chapter, verse));
                readBooks.get(i).verse = verse;
                userSlideFlag = false;
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Receives every posted type through one Object parameter and dispatches by instanceof. The
     * first branch that matches wins, and types that are not listed are ignored.
     */
    @Subscribe
    public void onEvent(Object o) {
        if (o == null) return;
        if (o instanceof PlayerStopEvent) {
            //do nothing
        } else if (o instanceof ReadBookEntry) {
            ReadBookEntry event = (ReadBookEntry) o;
            ReadBook readBook = event.readBook;
            // A ReadBookEntry with no book is dropped before anything is logged. The jump it
            // causes is added to history.
            if (null == readBook) return;
            if (event != null) {
                Analytics.logEvent("bible_locate_success", "from", event.tag);
            }
            scrollToVerse(true, readBook.bookId, readBook.chapter, readBook.verse);
            int ari = AriHelper.toAri(readBook.bookId, readBook.chapter, readBook.verse);
            // The selection is posted for whatever page is current after the scroll; if no page
            // matched, that is still the old page.
            EventBusManager.getInstance().post(new SelectVerseEvent(readBooks.get(viewPager.getCurrentItem()), ari, 1));
        } else if (o instanceof JumpToVerseEvent) {
            JumpToVerseEvent event = (JumpToVerseEvent) o;
            scrollToVerse(false, event.bookId, event.chapter, event.verse);
            int ari = AriHelper.toAri(event.bookId, event.chapter, event.verse);
            // This check runs after the scroll, so a negative ari only skips the selection event,
            // not the page move.
            if (ari < 0) return;
            EventBusManager.getInstance().post(new SelectVerseEvent(readBooks.get(viewPager.getCurrentItem()), ari, 1));
        } else if (o instanceof BottomBarVisibleEvent) {
            BottomBarVisibleEvent event = (BottomBarVisibleEvent) o;
            // Showing the bottom bar hides the tool panel, so the two never stay open together.
            if (event.visible) {
                bottomBar.setVisibility(View.VISIBLE);
                if (isToolVisible())
                    hideTool();
            } else {
                bottomBar.setVisibility(View.GONE);
            }
            if (chapterMenuOpen) {
                doNothing(false);
            }
        } else if (o instanceof ResetBehaviorEvent) {
            // Moves to the next chapter, then shows the app bar and the audio button through their
            // behaviors. Any exception from the behaviors is printed and does not stop the
            // handler.
            goNextPage();
            try {
                CommonBehavior appBarDefBehavior = CommonBehavior.from(appBarLayout);
                CommonBehavior fabActDefBehavior = CommonBehavior.from(startAudioButton);
                if (appBarDefBehavior != null)
                    appBarDefBehavior.show();
                if (fabActDefBehavior != null)
                    fabActDefBehavior.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (o instanceof FullScreenChangedEvent) {
            ReadBook book = readBooks.get(viewPager.getCurrentItem());
            EventBusManager.getInstance().post(new ReadBookChangeEvent(false, book));
        } else if (o instanceof FlagHolder) {
            FlagHolder event = (FlagHolder) o;
            bottomBar.setDisableMarkNote(event.flag);
        } else if (o instanceof PageTurnEvent) {
            PageTurnEvent event = (PageTurnEvent) o;
            // Action 1 turns to the next page and action 2 to the previous one; any other value is
            // ignored.
            switch (event.action) {
                case 1:
                    goNextPage();
                    break;
                case 2:
                    goPrevPage();
                    break;
                default:
                    break;
            }
        } else if (o instanceof ScrollNextEvent) {
            goNextPage();
        } else if (o instanceof NamedCountEvent) {
            NamedCountEvent event = (NamedCountEvent) o;
            // Events that carry this activity's own source are skipped, as are counts at or beyond
            // the adapter's page count. Other screens use this event to move this pager to the
            // same index.
            if (!(source.equals(event.name)) && viewPager != null && viewPager.getAdapter() != null && event.count < viewPager.getAdapter().getCount()) {
                userSlideFlag = false;
                viewPager.setCurrentItem(event.count);
            }
        } else if (o instanceof NightModeEvent) {
            NightModeEvent event = (NightModeEvent) o;
            // Applies night mode changes coming from other screens; this activity's own events are
            // skipped to avoid applying them twice.
            if (!source.equals(event.source)) {
                applyNightMode(event.nightMode);
            }
        } else if (o instanceof PrevNextEvent) {
            PrevNextEvent event = (PrevNextEvent) o;
            // Only the exact strings "pre" and "next" move the page.
            if ("pre".equals(event.direction)) {
                goPrevPage();
            } else if ("next".equals(event.direction)) {
                goNextPage();
            }
        } else if (o instanceof FontSelectEvent) {
            if (fontSelectView != null) {
                fontSelectView.setVisibility(View.VISIBLE);
                fontSelectView.refreshTheme();
            }
        } else if (o instanceof EventBus) {
            if (toolView != null) {
                toolView.setVisibility(View.VISIBLE);
                toolView.updateFontName();
            }
        } else if (o instanceof RefreshEvent) {
            // Applies the saved night mode again and refreshes the audio control.
            applyNightMode(PrefStorage.getBoolean(Prefkey.is_night_mode, false));
            if (audioControlView != null)
                audioControlView.refresh();
        } else if (o instanceof FontCloseEvent) {
            if (toolView != null) {
                toolView.setVisibility(View.GONE);
            }

            // Closing the font panel hides both panels.
            if (fontSelectView != null) {
                fontSelectView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The "from_where" value is logged in onCreate when it equals "widget".
     */
    public static void startWithAriAndFrom(Context context, int ari, String from) {
        Intent intent = new Intent(context, KJVMainActivity.class);
        intent.putExtra("ari", ari);
        intent.putExtra("from_where", from);
        context.startActivity(intent);
    }

    /**
     * Opens the reader at an ari. Unlike open, no NEW_TASK flag is added.
     */
    public static void startWithAri(Context context, int ari) {
        Intent intent = new Intent(context, KJVMainActivity.class);
        intent.putExtra("ari", ari);
        context.startActivity(intent);
    }

    /**
     * Opened from the swipe menu, which runs outside any activity: the tag names the menu item,
     * and handleSwipeIntent runs its action.
     */
    public static void open(Context context, String tag) {
        Intent intent = new Intent(context, KJVMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tag_from_swipe", tag);
        context.startActivity(intent);
    }


    /*-------------------------------------hide the locate guide on touch---------------------------------------*/
    public void fadeLocateButton() {
        if (locateArrow != null && locateArrow.getVisibility() == View.VISIBLE) {
            locateArrow.setAlpha(0.0F);
        }
    }

    /**
     * Every touch on the screen fades the locate arrow before the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        fadeLocateButton();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Has an empty body, so calls to it have no effect.
     */
    private void doNothing(boolean open) {}

}
