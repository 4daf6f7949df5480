/*
 * Drives app start-up. initApp runs once: it sets the application context, preferences, base
 * library, consent, marker storage and theme, then queues the SDK, font, data migration, audio and
 * widget work as named AnchorDispatch tasks. The ad, analytics and A/B chain runs inside the
 * anchor_sdk_base task and ends with initCore. initDelayed is a separate step that waits two
 * seconds before puzzle setup, low-priority housekeeping, the sync start and the security provider
 * install. Shared static state is the one-shot initialized flag and the fullScreen flag.
 */
package app.init;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.security.ProviderInstaller;
import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.anchortask.AnchorDispatch;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.AppContext;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.ThreadUtil;
import com.selravel.ads.AdStrategy;
import com.selravel.base.App;
import com.selravel.bean.AppStartup;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.notification.receiver.VodNotificationService;
import com.selravel.quiz.view.manager.puzzle.PuzzleManager;
import com.selravel.utils.AppOpenTracker;
import com.selravel.utils.DateUtils;
import com.selravel.utils.PreferenceCleaner;
import com.selravel.utils.SoundPoolUtil;
import com.selravel.yuku.alkitab.base.util.FontManager;

import java.util.Map;

import achievement.FaithAchievementOldDataHelper;
import ads.bridge.AdEventFacade;
import ads.bridge.AdValueEvent;
import ads.callback.CallbackConfig;
import ads.callback.DeviceIdHelper;
import ads.internal.AdConfigRepository;
import app.config.AbTestHelper;
import app.config.NamedAnchorTask;
import app.display.DisplayHelper;
import app.login.LoginManager;
import app.purchase.PurchaseHelper;
import app.remind.FeatureFlags;
import app.remind.RemindConfigManager;
import app.remind.ThemeManager;
import app.usertag.UserTagBridgeManager;
import app.usertag.UserTagCollector;
import app.storage.StorageMigrator;
import app.widget.DailyVerseWidgetManager;
import consent.ConsentManager;
import marker.MarkerRepository;
import marker.MarkerStore;
import prefs.PrefsHelper;
import push.VodServiceStopper;
import quiz3.AnswerListRestorer;
import quiz3.DailyChallengeManager;
import sync.DataSync;
import theme2.ThemeColorProvider;
import theme2.ThemeHelper;

/**
 * 应用初始化调度
 *
 */
public class AppInitializer {

    /**
     * Set by the first initApp call and never cleared, so initApp and init do their work only once
     * per process.
     */
    private static boolean initialized = false;

    /** Whether a reading screen is in full screen. */
    public static boolean fullScreen;

    /** Makes sure the app is initialized before a screen that the system opens directly uses it. */
    public static void init() {
        // Needs App.instance to exist already; once initApp has run, this call returns at once.
        initApp(App.instance);
    }

    static void initCore(Context context) {
        initThirdPartySdk(context);
    }

    private static void runDeferredTasks(Context context, Intent launchIntent) {
        // Runs through ThreadUtil at low priority. It logs device and notification state, records
        // an app open, resets two preference values and stops VOD service work, notifications and
        // caches.
        ThreadUtil.submitLowPriority(() -> {
            AnalyzeHelper.getInstance().logDeviceInfo();
            AnalyzeHelper.getInstance().logNotificationSettings();
            AppOpenTracker.INSTANCE.traceOpenApp();
            PrefsHelper.putBoolean("is_show_long_squeezed_out", false);
            ThemeManager.getInstance().init();

            VodServiceStopper.stopVodService(App.appContext);
            VodNotificationService.cancelNotifications(App.appContext);

            VodManager.clearCaches();
            PrefsHelper.putInt("key_record_select_timer", -1);
        });
    }

    public static void initDelayed(Context context, Intent launchIntent) {
        // Runs after a 2000 ms delay through MainThread. runDeferredTasks moves its own part to a
        // low-priority thread. The security provider install is asynchronous, and
        // ProviderInstallCallback only logs its result.
        MainThread.postDelayed(() -> {
            PuzzleManager.INSTANCE.initPuzzle(context);
            runDeferredTasks(context, launchIntent);
            initVodNotification();
            ProviderInstaller.installIfNeededAsync(context, new ProviderInstallCallback());
        }, 2000L);
    }

    public static void initApp(Application application) {
        if (initialized) {
            return;
        }
        // The flag is set before any step, so if a later step throws, a further call does not
        // retry.
        initialized = true;

        // Set before anything else, because runDeferredTasks and RemoteConfigHelper.initFirebase
        // read App.appContext.
        App.appContext = application;
        if (application instanceof App) {
            ((App) application).startInit();
        }
        RemindConfigManager.loadConfig();
        PrefsHelper.init(application);
        initBaseLibrary(application);
        ConsentManager.getInstance().init(application);
        // A marker store is created only when none was set earlier, so an existing instance is
        // kept. initialize runs after this and after theme setup.
        if (MarkerRepository.instance == null) {
            MarkerRepository.instance = MarkerStore.create();
        }
        ThemeHelper.getInstance().setup(application, new ThemeColorProvider());
        MarkerRepository.initialize();

        // Tasks are only queued here; their work starts when build, prepare and dispatch run at
        // the end of this method.
        AnchorDispatch.Builder anchor = new AnchorDispatch.Builder()
                .addTask(new NamedAnchorTask("anchor_sdk_base") {
                    @Override
                    public void doWork() {
                        PurchaseHelper.getInstance().init(application);
                        initAnalytics(application);
                        AbTestHelper.getInstance().init(application, false);
                        UserTagBridgeManager.init(application, new UserTagCollector(application));
                        // Starts A/B testing with three false flags. onInit forwards to onUpdate,
                        // so both the first result and every later update copy the current dyeing
                        // tag into the ad config repository.
                        AbTestManager.getInstance().start(new AbInitParams(application, application.getPackageName(),
                                false, false, false, new AbInitParams.AbResultCallback() {
                            @Override
                            public void onInit(Map<String, String> userTags) {
                                onUpdate(null, userTags);
                            }

                            @Override
                            public void onUpdate(AbTestManager.UpdateType type, Map<String, String> userTags) {
                                AdConfigRepository.getInstance().setAbTestTag(AbTestManager.getInstance().getDyeingTag());
                            }

                            @Override
                            public void onRemoteConfigResult() {
                            }
                        }));
                        // Tags are registered after the A/B test has been started, and initCore
                        // comes last, after purchases and analytics are set up.
                        AdStrategy.getInstance().registerTags();
                        initCore(application);
                    }
                })
                .addTask(new NamedAnchorTask("anchor_font") {
                    @Override
                    public void doWork() {
                        DisplayHelper.INSTANCE.init(application);
                        FontManager.getInstance().init();
                    }
                })
                .addTask(new NamedAnchorTask("anchor_data_trans") {
                    @Override
                    public void doWork() {
                        // Schedules the startup work, then runs storage transfer, answer restore,
                        // challenge upgrade, preference cleanup and old achievement data handling,
                        // in that order.
                        AppStartup.INSTANCE.scheduleInit();
                        StorageMigrator.INSTANCE.transferData(application);
                        AnswerListRestorer.INSTANCE.restoreAnswers();
                        DailyChallengeManager.INSTANCE.upgradeChallengeData();
                        PreferenceCleaner.INSTANCE.clearInBackground();
                        FaithAchievementOldDataHelper.dealOldData(false);
                    }
                })
                .addTask(new NamedAnchorTask("anchor_audio") {
                    @Override
                    public void doWork() {
                        SoundPoolUtil.INSTANCE.init(application);
                    }
                })
                .addTask(new NamedAnchorTask("anchor_widget") {
                    @Override
                    public void doWork() {
                        DailyVerseWidgetManager.getInstance().init(application);
                    }
                });
        anchor.build()
                .prepare()
                .dispatch();
    }

    protected static void initBaseLibrary(Context ctx) {
        // Tries the library's own context init first. On any exception it prints the trace and
        // falls back to the application context, which must be an Application for the cast to
        // succeed.
        try {
            AppContext.init();
        } catch (Exception e) {
            e.printStackTrace();
            AppContext.initWithApplication((Application) ctx.getApplicationContext());
        }
    }

    /**
     * 初始化第三方SDK
     */
    private static void initThirdPartySdk(Context ctx) {
        AdEventFacade.trackAdValue(new AdValueEvent.Builder(ctx)
                .setDebug(false)
                .setEnableTrack(false)
                .setInstallTime(DateUtils.getInstallNewVersionTime())
                .setAppId("YOUR_APP_ID")
                .build());
    }

    private static void initVodNotification() {
        // Sync starts only when the sync flag is on and a user is logged in. The value passed is 2
        // when areAllModulesDone returns true, and 1 otherwise.
        if (FeatureFlags.isSyncEnabled()
                && LoginManager.getInstance().isLoggedIn()) {
            RemindConfigManager.INSTANCE.setRecentOpenTime(true);
            if (DataSync.INSTANCE.areAllModulesDone()) {
                DataSync.INSTANCE.startSync(2);
            } else {
                DataSync.INSTANCE.startSync(1);
            }
        }
    }

    /**
     * 初始化分析工具
     */
    public static void initAnalytics(Context context) {
        // A non-positive install time is replaced by the current time: for example, 0 becomes
        // System.currentTimeMillis(), while a positive value is passed as is. The channel and
        // install referrer are read from the analyze SDK.
        long newVersionTime = DateUtils.getInstallNewVersionTime();
        CallbackConfig config = new CallbackConfig.Builder(context)
                .setInstallTime(newVersionTime <= 0 ? System.currentTimeMillis() : newVersionTime)
                .setAppId("YOUR_APP_ID")
                .setDebug(false)
                .setUseOaid(false)
                .setChannel(com.drarania.analyze.AnalyzeSdk.getChannel(context))
                .setInstallReferrer(com.drarania.analyze.AnalyzeSdk.getInstallReferrer(context))
                .build();
        DeviceIdHelper.initWithConfig(config);
    }
}
