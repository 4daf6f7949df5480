/*
 * Runs the tabbed home screen and routes every launch or new intent to a tab, screen or daily
 * filter. onCreate builds the MainTabHelper, registers for bus events, restores the one-shot
 * landing flags from the saved bundle and then handles the launch intent. onNewIntent clears those
 * flags and handles the new intent the same way. The flags and pushRouteToken stop a notification,
 * push route or verse link from being acted on twice, including across recreation. Each onResume
 * calls refreshTip, which shows or hides the hand guide and either retries pending push handling
 * or clears push state.
 */
package com.selravel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.ToastUtil;
import com.selravel.ads.AdManager;
import com.selravel.ads.RewardAdManager;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.bean.IntentResult;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.AriUtils;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.eventbus.event.MeTabDotStateChangeEvent;
import com.selravel.newhome.amenflow.HomeEntryRouter;
import com.selravel.notification.receiver.VodNotificationService;
import com.selravel.plan.activity.PlanNewActivity;
import com.selravel.quiz.view.fragment.QuizDailyPuzzleFragment;
import com.selravel.quote.moodflow.MoodFlowNavigator;
import com.selravel.quote.moodflow.MoodFlowStartupPrompt;
import com.selravel.utils.AppOpenTracker;
import com.selravel.utils.DateUtils;
import com.selravel.widget.lbehaviorlib.behavior.CommonBehavior;

import app.audio.AudioPlayer;
import app.binding.MainBinding;
import app.config.HelpshiftManager;
import app.config.HomeEventListener;
import app.config.LanguageUtils;
import app.dialog.relogin.OldUserReloginDialog;
import app.init.BatteryPermissionHelper;
import app.main.MainTabHelper;
import app.navigation.ReturnToTodayHelper;
import app.reading.bean.ReadBookEntry;
import app.remind.StudyStatistics;
import app.remind.VelbeRiaManager;
import app.resources.StringResources;
import marker.MarkerRepository;
import org.greenrobot.eventbus.Subscribe;
import consent.ConsentManager;
import focus.WindowFocusHelper;
import logging2.Logger2;
import events.AppEventBus;
import login2.OpenBibleTabEvent;
import login2.OpenQuizEvent;
import login2.ShowBottomBarEvent;
import login2.TabBarColorEvent;
import login2.UserLongSqueezedOutEvent;
import prefs.PrefsHelper;
import push.VodServiceStopper;
import pushroute.PushIntentHelper;
import pushroute.PushRouteHelper;
import rate.us.RateUsManager;
import ui.handguide.HandGuide;
import widget.WidgetRefresher;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class MainActivity extends BaseActivity implements HomeEventListener {
    /**
     * Only written here: onDestroy sets it back to 0.
     */
    public static int activeInstances = 0;
    /** Set when the user left the home screen by the Home key; the next resumed activity reports and clears it. */
    public static boolean isClickHome = false;
    /**
     * Built in the constructor to call reportStartup. onWindowFocusChanged posts it 300 ms after
     * focus and onPause removes it, so the report fires only after the window has kept focus for
     * that long.
     */
    Runnable analyzeRunnable;
    /**
     * Cleared by reportStartup, so the startup event is logged at most once per instance even if
     * focus comes back later.
     */
    boolean analyzeStartPending = true;
    private MainBinding binding;
    private MainTabHelper homeHost;
    @Nullable // 添加提示
    private HandGuide guideTip;
    private long lastBackPressTime;
    /**
     * The last delayed verse opener, kept so onDestroy can remove it from the main-thread queue
     * before it runs against a dead activity.
     */
    private ReadBookOpener pendingBookOpen;
    /**
     * Set when a plain notification did not lead to a selection, so refreshTip may clear push
     * state. Cleared by onNewIntent and resetPushState.
     */
    private boolean thoughtsHandled;
    /**
     * Set once a landing route has set the daily filter, so the filter is not applied again for
     * the same intent. Cleared by a successful route, by resetPushState and by onNewIntent.
     */
    private boolean devotionHandled;
    /**
     * Keeps the return-to-today handling to one run per intent. Saved across recreation.
     */
    private boolean amenBackHandled;
    /**
     * The merged token of handled push routes. PushRouteHelper compares it with each intent's
     * token to decide whether to route.
     */
    private long pushRouteToken;
    /**
     * One-shot claim on the current intent's landing, taken through claimPushLanding and reset by
     * onNewIntent.
     */
    private boolean pushLandingHandled;
    /**
     * Re-entry guard for handleNotification. While it is set, refreshTip does not clear push
     * state.
     */
    private boolean notificationBusy;
    /**
     * Re-entry guard for handlePushRoute, checked the same way as notificationBusy.
     */
    private boolean routingInProgress;
    /**
     * Lets onWindowFocusChanged run its one-time work only on the first focus.
     */
    private boolean firstFocus = true;
    /** Set on recreation so the launch intent's verse landing is not opened again. */
    private boolean skipRestoredVerse;

    public MainActivity() {
        // The method reference is bound to this instance, so the runnable always reports for the
        // activity that created it.
        Runnable runnable = this::reportStartup;// reportStartup 是一个私有函数 里面是具体对应的操作
        this.analyzeRunnable = runnable;
    }

    /**
     * Static accessor used by the inner ReadBookOpener.
     */
    static MainTabHelper getHomeHost(MainActivity main) {
        return main.homeHost;
    }

    /**
     * Test-and-set: it returns true only to the first caller after the flag was cleared. This lets
     * openDetail, refreshHome and the plan landing act at most once per intent between them.
     */
    private boolean claimPushLanding() {
        if (pushLandingHandled) return false;
        pushLandingHandled = true;
        return true;
    }

    private void openBibleVerse(Intent intent) {
        if (skipRestoredVerse) {
            skipRestoredVerse = false;
            return;
        }
        // parseAriIntent returns null when there is no ari extra and when the ari is 0, so both
        // cases fall through with nothing scheduled.
        IntentResult intentResult = parseAriIntent(this, intent);
        if (intentResult != null && intentResult.ari != 0) {
            int i = intentResult.ari;
            // The book, chapter and verse are all taken from the single ari int.
            ReadBook readBook = new ReadBook(AriUtils.getBookId(i), AriUtils.getChapter(i), AriUtils.getVerse(i));
            readBook.setBookName(MarkerRepository.INSTANCE.getBook(AriUtils.getBookId(intentResult.ari)).shortName);
            ReadBookOpener openLaterTask = new ReadBookOpener(readBook);
            pendingBookOpen = openLaterTask;
            // Opens the verse 600 ms later rather than at once. The field keeps the opener so it
            // can be removed in onDestroy.
            MainThread.postDelayed(openLaterTask, 600);
        }
    }

    private void handlePlanNotification() {
        // Acts only for plan notifications and never when LanguageUtils reports Portuguese.
        if ("from_plan_notification".equals(getIntent().getStringExtra("from_where")) && !LanguageUtils.isPortuguese()) {
            AppOpenTracker.INSTANCE.saveHomeSource("app_start");
            // The tab switch and the plan screen happen only if no other handler has already
            // claimed this intent's landing.
            if (claimPushLanding()) {
                homeHost.selectTab("MeUIFragment");
                PlanNewActivity.start(this);
            }
        }
    }

    private void handleQuizNotification(Intent intent) {
        if ("from_quiz_notification".equals(intent.getStringExtra("from_where")) && LanguageUtils.isNonTargetUser()) {
            if (this.homeHost != null) {
                homeHost.selectTab(QuizDailyPuzzleFragment.getTabTag());
            }
        }
    }

    private void handleNotification() {
        // Bails out unless the intent is a plain notification landing that is not yet claimed and
        // not already being handled. It also bails when the intent carries a push route, a
        // positive route token or a nonzero ari, since handlePushRoute and openBibleVerse own
        // those.
        if (!"from_notification".equals(getIntent().getStringExtra("from_where")) || pushLandingHandled || notificationBusy || PushIntentHelper.hasPushRoute(getIntent()) || PushIntentHelper.getRouteToken(getIntent()) > 0 || getIntent().getIntExtra("ari", 0) != 0) return;
        notificationBusy = true;
        try {
            boolean previousThoughtsHandled = thoughtsHandled;
            // Both callbacks claim the landing first, so whichever of openDetail or refreshHome
            // runs, it acts only once. The result tells whether a selection was made.
            boolean selected = homeHost.postTask(
                    this::openDetail,
                    this::refreshHome
            );
            // A missed selection marks thoughtsHandled, so refreshTip can later clear push state
            // for this notification.
            thoughtsHandled = !selected;
            // The thoughts filter is applied only on the first miss. For example, a first miss
            // applies it, and a second miss on a later resume finds previousThoughtsHandled true
            // and leaves the filter alone.
            if (!selected && !previousThoughtsHandled) {
                homeHost.applyDailyFilter("typeThoughts");
            }
        } finally {
            // Cleared in finally, so an exception in the helper cannot leave refreshTip believing
            // a notification is still being handled.
            notificationBusy = false;
        }
    }


    /**
     * Runs in a fixed order: return-to-today, then push route, then verse link, then quiz. A null
     * intent is ignored.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) return;
        if (!amenBackHandled && ReturnToTodayHelper.handleReturnToToday(intent, homeHost)) {
            amenBackHandled = true;
        }
        handlePushRoute(intent);
        openBibleVerse(intent);
        handleQuizNotification(intent);
    }

    private void handlePushRoute(Intent intent) {
        // Skips re-entry while a route is already being handled.
        if (routingInProgress || intent == null) return;
        long targetRouteToken = PushIntentHelper.getRouteToken(intent);
        // The decision uses the intent's token, the token already handled and whether the landing
        // was already claimed.
        boolean handle = PushRouteHelper.shouldHandle(targetRouteToken, pushRouteToken, pushLandingHandled);
        if (PushIntentHelper.hasPushRoute(intent) && handle) {
            routingInProgress = true;
            try {
                // A handled route clears devotionHandled and records the token, so the same intent
                // is not routed again.
                if (PushIntentHelper.handleRoute(this, intent, homeHost)) {
                    devotionHandled = false;
                    updatePushRouteToken(intent);
                } else if (PushIntentHelper.hasLandingRoute(intent) && !devotionHandled) {
                    devotionHandled = true;
                    boolean useDevotion = "ongoing_devotion".equals(intent.getStringExtra("push_landing_route"));
                    homeHost.applyDailyFilter(useDevotion ? "typeDevotion" : "typeThoughts");
                }
            } finally {
                routingInProgress = false;
            }
        }
    }

    private void openDetail() {
        // Returns without opening anything if another handler already took this landing.
        if (!claimPushLanding()) return;
        // Opens today's detail from a push. The flag argument is true once the daily refresh time
        // has passed.
        DetailActivity.startVodDetailByDateFull(this, DateUtils.getToday(),
                !DateUtils.isBeforeRefreshTime(), null, DetailEntry.PUSH, "app_start");
    }

    private void refreshHome() {
        if (!claimPushLanding()) return;
        homeHost.scrollDailyToBottom();
    }

    private void reportStartup() {
        // Clearing the pending flag first stops later focus changes from posting the report again.
        this.analyzeStartPending = false;
        AnalyzeHelper.getInstance().logMonitorEvent(2);
    }

    private void updateWhenFocused() {
        // Shows a pending dialog only for a live activity that currently has window focus. It is
        // passed as the callback to the mood flow startup prompt.
        if (!isFinishing() && !isDestroyed() && hasWindowFocus()) {
            ActivityDialogManager.getInstance().showPendingDialog(homeHost, this);
        }
    }

    public boolean isHomeReady() {
        // False until the tab helper exists.
        MainTabHelper main = homeHost;
        return main != null && main.hasAmenFlowPrompt();
    }

    /**
     * Called from onResume. The hand guide is scheduled only while a pending amen flow exists and
     * the activity is started; otherwise it is cancelled and dropped.
     */
    public void refreshTip() {
        MainTabHelper main = this.homeHost;
        // Does nothing until onCreate has built the binding and tab helper.
        if (main == null || binding == null) {
            return;
        }
        // 根据条件判断是否显示手型引导
        if (!main.hasPendingAmenFlow()) {
            if (guideTip != null) {// 当前无需显示时，隐藏并清空
                guideTip.cancel();
            }
            guideTip = null;
            binding.vodHand.setVisibility(View.GONE);
        } else {
            // A guide dropped by a touch is recreated here on the next call.
            if (guideTip == null) {
                guideTip = HandGuide.create(binding.vodHand);
            }
            // 如果符合展示条件，则调度展示
            if (guideTip != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                // Removing callbacks before scheduling keeps repeated resumes from stacking
                // several pending shows.
                guideTip.removeCallbacks();
                guideTip.scheduleShow();
            }
        }
        // True when a thoughts notification, or a devotion landing still present on the intent,
        // was handled and HomeEntryRouter says to switch. The router is given the prompt and
        // content state, whether the landing was ongoing_devotion and whether the current flow
        // type is devotion.
        boolean showDevotionPush =
            (thoughtsHandled
                || (devotionHandled && PushIntentHelper.hasLandingRoute(getIntent())))
                && HomeEntryRouter.shouldSwitch(
                main.hasAmenFlowPrompt(),
                main.hasAmenFlowContent(),
                "ongoing_devotion".equals(getIntent().getStringExtra("push_landing_route")),
                "typeDevotion".equals(main.getAmenFlowType())
            );
        // Push state is cleared only when no notification or route is mid-handling. Even then it
        // is cleared only if the user is off the daily tab or the devotion switch applies, so
        // leaving the daily tab drops a pending landing.
        if (!notificationBusy
            && !routingInProgress
            && (!main.isDailyTabSelected() || showDevotionPush)
        ) {
            resetPushState();
        }
        // On the focused daily tab, any push route or notification that was not yet handled gets
        // another try.
        if (main.isDailyTabSelected() && hasWindowFocus()) {
            handlePushRoute(getIntent());
            handleNotification();
        }
    }

    /**
     * Consumes the current landing: it refreshes the amen flow and clears the devotion mark. A
     * landing route is recorded and its extra removed, so hasLandingRoute is false afterwards. A
     * notification intent has its landing claimed, so handleNotification returns early from then
     * on.
     */
    public void resetPushState() {
        if (this.homeHost != null) {
            homeHost.refreshAmenFlow();
        }
        devotionHandled = false;
        if (PushIntentHelper.hasLandingRoute(getIntent())) {
            updatePushRouteToken(getIntent());
            getIntent().removeExtra("push_landing_route");
        }
        if ("from_notification".equals(getIntent().getStringExtra("from_where"))) {
            thoughtsHandled = false;
            claimPushLanding();
        }
    }

    /**
     * 触摸时隐藏手型引导
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch hides and drops the guide. refreshTip builds a new one on the next resume if a
        // pending amen flow remains.
        if (guideTip != null) {
            guideTip.hide();
            guideTip = null;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void selectTab(String name) {
        homeHost.updateBibleFragment(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Logs and stores success only when request 2019 returns with overlay permission actually
        // granted.
        if (requestCode == 2019 && Settings.canDrawOverlays(this)) {
            AnalyzeHelper.getInstance().logButtonClick("on_btn", "float_system_scr", "float_guide_dlg");
            PrefsHelper.putString("KEY_OPEN_OVER_APP_SEND_EVENT", "start_success");
        }

        // Every result is also passed to the battery and widget helpers together with its request
        // code.
        BatteryPermissionHelper.onBatteryResult(this, requestCode);
        WidgetRefresher.onResult(this, requestCode);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupEdgeToEdge(getWindow());
        // The tab helper gets the saved bundle, so it can restore tab state on recreation.
        homeHost = new MainTabHelper(this, binding, bundle);
        // The check avoids registering twice with the bus.
        if (!AppEventBus.getBus().isRegistered(this)) {
            AppEventBus.getBus().register(this);
        }

        HelpshiftManager.startSession();
        // With no saved bundle every flag starts false and the token starts at 0.
        pushLandingHandled = bundle != null && bundle.getBoolean("push_landing_handled", false);
        amenBackHandled = bundle != null && bundle.getBoolean("amen_back_handled", false);
        pushRouteToken = bundle != null ? bundle.getLong("push_route_token_handled", 0L) : 0L;
        skipRestoredVerse = bundle != null;
        // A saved click token of -1 never matches a route token, so the recorded mark comes back
        // only for the same route token that was saved.
        if (bundle != null && bundle.getLong("ongoing_click_route_token", -1L) == PushIntentHelper.getRouteToken(getIntent())) {
            getIntent().putExtra("ongoing_click_recorded", true);
        }
        MoodFlowNavigator.onActivityForeground(this);
        RewardAdManager.requestPreload();
        // Runs after the flags are restored, so a recreated activity does not repeat landings it
        // already handled.
        handleLaunchIntent();
        guideTip = null;
        if (RateUsManager.shouldShowOnOpen()) {
            RateUsManager.showStarDialog(this, "home", homeHost.getAmenFlowType());
        }
        ConsentManager.getInstance().checkConsent(this);
        // updateWhenFocused runs as the prompt's callback to show a pending dialog once focus
        // allows.
        MoodFlowStartupPrompt.showIfNeeded(this, this::updateWhenFocused);
    }

    protected void onDestroy() {
        // The mood flow navigator is told before super.onDestroy runs.
        MoodFlowNavigator.onActivityDestroyed(this);
        super.onDestroy();
        if (AppEventBus.getBus().isRegistered(this)) {
            AppEventBus.getBus().unregister(this);
        }
        if (this.guideTip != null) {
            this.guideTip.cancel();
        }
        // Drops a verse opener still waiting out its 600 ms delay.
        if (this.pendingBookOpen != null) {
            MainThread.removeCallbacks(this.pendingBookOpen);
        }
        ConsentManager.getInstance().resetFormState();
        PrefsHelper.putInt("key_record_select_timer", -1);
        activeInstances = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event != null) {
            if (event instanceof ShowBottomBarEvent) {
                CommonBehavior.from(binding.bottomTab).show();
                CommonBehavior.from(binding.mainContent).show();
            } else if (event instanceof TabBarColorEvent) {
                homeHost.updateTabBarColors();
            } else if (event instanceof ReadBookEntry) {
                // Only entries with flag set switch to the Bible tab.
                if (((ReadBookEntry) event).flag) {
                    homeHost.selectTab("VelbeRiaFragment");
                }
            } else if (event instanceof MeTabDotStateChangeEvent) {
                homeHost.onMeTabDotChanged((MeTabDotStateChangeEvent) event);
            } else if (event instanceof OpenBibleTabEvent) {
                homeHost.selectTab("VelbeRiaFragment");
            } else if (event instanceof UserLongSqueezedOutEvent) { // 强行登录
                // Shown unless the activity is finishing or the is_show_long_squeezed_out pref is
                // set. The constructor flag picks the dialog variant, and the first variant also
                // clears its one-time pref.
                if (!isFinishing() && !PrefsHelper.getBoolean("is_show_long_squeezed_out", false)) {
                    if (OldUserReloginDialog.Companion.shouldShowDialog()) {
                        PrefsHelper.putBoolean("is_show_old_user_relogin_dialog", false);
                        new OldUserReloginDialog(this, true).show();
                    } else {
                        new OldUserReloginDialog(this, false).show();
                    }
                }
            } else if (event instanceof OpenQuizEvent) {
                homeHost.selectTab(QuizDailyPuzzleFragment.getTabTag());
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Keys other than Back go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // The tab helper may consume Back, for example to leave chapter selection.
        if (homeHost.isBibleChapterSelected(keyCode)) {
            return true;
        }
        long now = System.currentTimeMillis();
        // Two Back presses within 1500 ms exit. Presses at 0 and 1200 ms exit, while presses at 0
        // and 1600 ms only show the toast again and restart the window. With audio playing the
        // task moves to the background so playback can go on.
        if (now - lastBackPressTime < 1500) {
            if (AudioPlayer.getInstance().isPlaying()) {
                moveTaskToBack(true);
            } else {
                finish();
            }
        } else {
            this.lastBackPressTime = now;
            ToastUtil.showLongToast(App.appContext.getResources().getString(StringResources.tap_again_to_quit));
        }
        return false;
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Flags are reset and setIntent is called before handling, because the handlers read
        // getIntent and must not see the previous intent's claims.
        thoughtsHandled = false;
        devotionHandled = false;
        if (this.homeHost != null) {
            homeHost.refreshAmenFlow();
        }
        setIntent(intent);
        pushLandingHandled = false;
        amenBackHandled = false;
        handleIntent(intent);
        handlePlanNotification();
        handleNotification();
    }

    protected void onPause() {
        super.onPause();
        // Pending guide shows and the startup report are cancelled. analyzeStartPending stays
        // true, so the report is posted again on the next focus.
        if (this.guideTip != null) {
            guideTip.removeCallbacks();
        }
        MainThread.removeCallbacks(this.analyzeRunnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WidgetRefresher.onResult(this, requestCode);
    }

    private void updateState() {
        ActivityDialogManager.getInstance().showPendingDialog(homeHost, this);
    }

    protected void onResume() {
        // The navigator is told before super.onResume runs, and updateState is its callback.
        MoodFlowNavigator.onHomeResumed(this, this::updateState);
        super.onResume();
        Logger2.e("to_main", "onResume: " + (System.currentTimeMillis() - SplashActivity.startTime));
        Logger2.e("MainActivity", "onResume: ");

        // Stops the service and cancels the notifications each time the home screen comes back.
        VodServiceStopper.stopVodService(App.appContext);
        VodNotificationService.cancelNotifications(App.appContext);
        // Runs before the pending dialog check below.
        refreshTip();
        HelpshiftManager.enableUnreadTracking();
        ActivityDialogManager.getInstance().showPendingDialog(homeHost, this);
    }

    protected void onSaveInstanceState(@NotNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("push_landing_handled", pushLandingHandled);
        bundle.putBoolean("amen_back_handled", amenBackHandled);
        // Saved together with the flags, so onCreate can restore which routes were already
        // handled.
        bundle.putLong("push_route_token_handled", pushRouteToken);
        // Saves the route token only when the click was recorded, and -1 otherwise.
        bundle.putLong(
            "ongoing_click_route_token",
            getIntent().getBooleanExtra("ongoing_click_recorded", false)
                ? PushIntentHelper.getRouteToken(getIntent())
                : -1L
        );
        // The current tab tag is saved only when that tab has a fragment.
        if (homeHost.getCurrentTab().getFragment() != null) {
            bundle.putString("current_fragment_tag", homeHost.getCurrentTab().getTag());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Removing the runnable before posting restarts the 300 ms delay, so rapid focus changes
        // leave a single pending report.
        if (analyzeStartPending && hasFocus) {
            MainThread.removeCallbacks(this.analyzeRunnable);
            MainThread.postDelayed(this.analyzeRunnable, 300);
        }
        // The first focus loads fallback ads and sets the weekly statistics time, once per
        // instance.
        if (firstFocus) {
            firstFocus = false;
            WindowFocusHelper.onFirstFocus(this);
            AdManager.loadFallbackAds();
            StudyStatistics.setWeekStatisticsTime();
        }
        ConsentManager.getInstance().onHomeFocusChanged(this, hasFocus);
        MoodFlowStartupPrompt.onWindowFocusChanged(this, hasFocus, this::updateState);
        if (this.homeHost != null) {
            // The amen flow mode follows window focus on every change.
            homeHost.setAmenFlowMode(hasFocus);
        }
    }

    /**
     * Delayed task scheduled by openBibleVerse that opens one verse in the Bible tab.
     */
    private class ReadBookOpener implements Runnable {
        private final ReadBook book;

        public ReadBookOpener(ReadBook readBook) {
            this.book = readBook;
        }

        @Override
        public void run() {
            // On a cold start the Bible page, made by the tab switch, misses the entry and loads
            // its books later from the saved location, so the verse is saved as that location.
            VelbeRiaManager.saveLocation(book.bookId, book.chapter, book.verse);
            // The entry is posted before the tab switch, so a Bible page that already exists
            // receives it directly.
            AppEventBus.post(new ReadBookEntry(book, ""));
            MainActivity.getHomeHost(MainActivity.this).selectTab("VelbeRiaFragment");
        }
    }

    /** The Bible tab names the chapter it shows as the screen's title. */
    public void setReadTitle(String title) {
        setTitle(title);
    }

    /** The main screen's intent for a tap on the permanent notification, under the given action. */
    public static Intent createPermanentIntent(String action) {
        Intent intent = new Intent(App.context, MainActivity.class);
        intent.setAction(action);
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from an application
        // context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns null when there is no ari extra. An explicit 0 shows an error dialog and also
     * returns null. Any other value gives a result for a single, unselected verse.
     */
    public static IntentResult parseAriIntent(Activity activity, Intent intent) {
        if (!intent.hasExtra("ari")) {
            return null;
        } else {
            int i = intent.getIntExtra("ari", 0);
            if (i == 0) {
                (new android.app.AlertDialog.Builder(activity)).
                        setMessage("Invalid ari: " + i).
                        setPositiveButton(StringResources.ok, null).
                        show();
                return null;
            } else {
                IntentResult result = new IntentResult(i);
                result.selectVerse = false;
                result.selectVerseCount = 1;
                return result;
            }
        }
    }

    private void updatePushRouteToken(Intent intent) {
        // A positive token is merged into the handled tokens. Zero or a negative token instead
        // claims the landing, so the intent is still marked as done.
        long target = PushIntentHelper.getRouteToken(intent);
        if (target > 0L) pushRouteToken = PushRouteHelper.mergeHandledToken(pushRouteToken, target);
        else claimPushLanding();
    }

    private void handleLaunchIntent() {
        // Handles the launch intent first, then checks overlay permission, then handles plan and
        // plain notification landings.
        handleIntent(getIntent());
        homeHost.checkOverlayPermission(this);
        handlePlanNotification();
        handleNotification();
    }
}
