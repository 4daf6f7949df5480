/*
 * Application class that sets the app up in its main process and offers static shortcuts used
 * across the code. attachBaseContext fills the static contexts early and prepares WebView: it
 * deletes the lock file in the main process and gives each other process its own data directory.
 * onCreate then runs startInit once, which in the main process initializes preferences and SDKs
 * and starts named AnchorDispatch tasks ordered by their declared dependencies. Many static
 * getters forward to ActivityLifecycleTracker, AudioPlayer, PrefsHelper or PurchaseHelper, so they
 * return meaningful results only after the matching setup has run.
 */
package com.selravel.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.minovex.anchortask.AnchorDispatch;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.AppContext;
import com.minovex.library.base.AppInfo;
import com.selravel.ads.AdManager;
import com.selravel.notification.schedule.PushRegistrationCoordinator;
import com.selravel.utils.GsonUtil;
import com.selravel.yuku.alkitab.base.storage.DbHelper;
import com.selravel.swipe.SwipeUtils;
import com.selravel.phone.PhoneReceiver;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ads.callback.DeviceIdHelper;
import app.amen.FavouriteRepository;
import app.amen.MarkerSync;
import app.amen.ReadProgressRepository;
import app.amen.UserRecordRepository;
import app.audio.AudioPlayer;
import callback.IdCallback;
import app.config.AbTestHelper;
import app.config.HelpshiftManager;
import app.config.LanguageUtils;
import app.config.NamedAnchorTask;
import app.consent.GdprDialog;
import app.crash.CrashConfig;
import db2.DbManager;
import app.init.AnalyticsInit;
import app.init.AppInitializer;
import app.init.PushHelper;
import app.init.RemoteConfigHelper;
import app.purchase.PurchaseHelper;
import listener.BackClickListener;
import logging2.Logger2;
import login.LoginManager;
import prefs.PrefsHelper;
import app.remind.FeatureFlags;
import app.remind.RemindConfigManager;
import sdk.SdkInitHelper;
import tracker.PackageTracker;

public class App extends Application {
    /**
     * Wall-clock ms at which startInit began in the main process; it stays 0 in other processes.
     */
    public static long launchTime;
    /**
     * Called once at the end of startInit in the main process, and only if set before that point.
     */
    private static BackClickListener startListener;
    public static App instance;
    /**
     * Cached by loadPackageInfo after the first successful lookup.
     */
    private static PackageInfo packageInfo;
    /**
     * Three names for one context, set in turn by attachBaseContext (base context), startInit
     * (this Application) and assignContext (application context).
     */
    public static Context appContext;
    public static Context mContext;
    public static Context context;

    /**
     * ActivityLifecycleTracker checks this on each background and foreground change to time
     * listening.
     */
    public static boolean isAudioPlaying() {
        return AudioPlayer.getInstance().isPlaying();
    }

    // 清除 WebView 锁文件 (Android 9+)
    private void deleteWebViewLock(Context context) {
        // Runs only on Android 9 and up; a missing file is skipped, the result of delete isn't
        // checked, and any exception is swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // 直接尝试删除锁文件，不依赖其他进程检测
                File lockFile = new File(context.getDataDir().getAbsolutePath()
                        + "/app_webview/webview_data.lock");
                if (lockFile.exists()) {
                    lockFile.delete();
                }
            } catch (Exception e) {
                // 忽略异常
            }
        }
    }

    /**
     * Makes startInit run at most once per App instance.
     */
    private boolean initialized = false;

    public static int getActivityCount(){
       // Stays 0 in processes where the tracker callbacks were never registered, since that
       // happens only in the main process's anchor_base task.
       return ActivityLifecycleTracker.getInstance().getStartedCount();
    }

    public static Gson getGson() {
        return GsonUtil.getGson();
    }

    public static App getApp(){
        return instance;
    }

    public static LocalBroadcastManager getLocalBroadcastManager() {
        // Needs appContext, which attachBaseContext sets before onCreate.
        return LocalBroadcastManager.getInstance(appContext);
    }

    public static long getAudioStartTime(){
        return ActivityLifecycleTracker.getInstance().getAudioStartTime();
    }

    /**
     * The app-wide listening session start, kept in the same slot as the audio start time.
     */
    public static long getListenStartTime(){
        // Shares the tracker's audio slot, so the tracker overwrites or clears this value when the
        // app moves between background and foreground.
        return getAudioStartTime();
    }

    public static void setListenStartTime(long listenStartTime){
        setAudioStartTime(listenStartTime);
    }

    /**
     * Listening time is added to the study time only while the app is in the background.
     */
    public static boolean isListenRecordEnabled(){
        // Reads the tracker's background flag, which stays false until the started count first
        // falls to zero.
        return isAppInBackground();
    }

    public static boolean isPro(){
        return PurchaseHelper.isSubscribed();
    }

    /** The switch that keeps reading time out of the study statistics; off unless set. */
    public static boolean isStatsDisabled(){
        // These flags read PrefsHelper, which startInit initializes only in the main process.
        return PrefsHelper.getBoolean("key_stats_disabled", false);
    }

    /** The global switch that keeps prompts such as the voice survey from showing; off unless set. */
    public static boolean isPopupDisabled(){
        return PrefsHelper.getBoolean("key_popup_disabled", false);
    }

    /** Whether the result card shows its praise line; on unless set off. */
    public static boolean isPraiseLineVisible(){
        return PrefsHelper.getBoolean("key_praise_line_visible", true);
    }

    /** Whether the verse images, named by their 2019 dates, stand for this year's dates: true in 2018. */
    public static boolean isLegacyImageYear(){
        // Reads the device calendar on each call, so it follows changes to the system date.
        return Calendar.getInstance().get(Calendar.YEAR) == 2018;
    }

    /** Whether the thoughts result counts inspirations ("ins") rather than verses; off unless set. */
    public static boolean isInsMode(){
        return PrefsHelper.getBoolean("key_ins_mode", false);
    }

    /** Whether the floating verse prompt sits at the bottom of the screen; off unless set. */
    public static boolean isFloatAtBottom(){
        return PrefsHelper.getBoolean("key_float_at_bottom", false);
    }

    /** The after-call screen shows only with the phone permission granted. */
    public static boolean isCallShowAllowed(){
        // Checked on each call, so a permission granted or revoked later is picked up.
        return androidx.core.content.ContextCompat.checkSelfPermission(appContext, android.Manifest.permission.READ_PHONE_STATE) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static long getReportableTotalTime(){
        return ActivityLifecycleTracker.getInstance().getReportableTotalTime();
    }

    public static int getVersionCode(){
        loadPackageInfo();
        // Returns 0 when the package lookup failed, and otherwise uses the integer versionCode
        // field.
        return packageInfo != null?packageInfo.versionCode:0;
    }

    public static String getVersionName(){
        loadPackageInfo();
        // Returns an empty string when the package lookup failed.
        return packageInfo != null?packageInfo.versionName:"";
    }

    /**
     * 运行数据迁移，用于旧版本用户升级时迁移数据
     */
    private void runMigrations() {
        // 初始化数据库
        DbManager.init(appContext);

        // 老的Alkitab版本的migration； 老的版本code如果小于45，本版本运行旧版本的数据库updateFrom Scripture数据一次。
        int versionCode = PrefsHelper.getInt("kjvInstallVersionCode", 1);
        // The key defaults to 1 when absent, but recordInstallInfo in anchor_base, which anchor_db
        // depends on, writes it first. So the block runs for installs whose first recorded version
        // is below 45. Nothing here rewrites the key, so the check gives the same answer on every
        // launch.
        if (versionCode < 45) {
            try {
                // The legacy database is opened first; a failure is printed and the migrations
                // below still run.
                DbHelper.getInstance().getReadableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ReadProgressRepository.migrateReadBookList();
            MarkerSync.migrateUserIds();
            UserRecordRepository.syncWeekDataOnce();
            FavouriteRepository.migrateFavouritesOnce();
        }
    }

    private static void loadPackageInfo() {
        // A failed lookup leaves the cache null, so the next call retries.
        if(packageInfo == null) {
            try {
                packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    private void initWebViewDataSuffix() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // WebView 数据目录后缀，解决多进程共享数据目录的问题
            // 每个进程使用独立的 WebView 数据目录，避免 "Using WebView from more than one process" 错误
            String processName = Application.getProcessName();
            // An empty name leaves the default directory in place. WebView.setDataDirectorySuffix
            // has to run before the process first uses a WebView, which is why it is called from
            // attachBaseContext.
            if (!TextUtils.isEmpty(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private static void assignContext(Context context){
        // Replaces all three statics with the given context.
        App.appContext = context;
        App.mContext = context;
        App.context = context;
    }

    public static boolean isAppInBackground(){
        return ActivityLifecycleTracker.getInstance().isInBackground();
    }

    public static void saveTotalTime(){
        ActivityLifecycleTracker.getInstance().saveTotalTime();
    }

    private void recordInstallInfo(){
        // Both keys are written only when absent, so they keep the first values recorded and later
        // upgrades leave them unchanged.
        if(!PrefsHelper.contains("key_install_new_version_time")){
            //这个版本之后的每个版本需要统计的安装时间
            PrefsHelper.putLong("key_install_new_version_time", Calendar.getInstance().getTimeInMillis());
        }
        if(!PrefsHelper.contains("kjvInstallVersionCode")){
            //这个版本之后的每个版本需要统计的安装版本号
            PrefsHelper.putInt("kjvInstallVersionCode", AppInfo.getVersionCode());
        }
        // The user language, by contrast, is saved on every main-process start.
        LanguageUtils.saveUserLanguage(this);
    }

    public static void setStartListener(BackClickListener listener){
        startListener = listener;
    }

    public static void setAudioStartTime(long audioStartTime){
        ActivityLifecycleTracker.getInstance().setAudioStartTime(audioStartTime);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install follows super.attachBaseContext so secondary dex classes are available
        // for the rest of startup.
        MultiDex.install(this);
        // The statics get the base context so code running before onCreate already has a context.
        appContext = base;
        mContext = base;
        context = base;

        if (isMainProcess()) {
            // 清除 WebView 锁文件避免崩溃
            deleteWebViewLock(base);
        } else {
            // 子进程初始化 WebView 数据目录后缀，避免多进程冲突
            initWebViewDataSuffix();
        }
    }

    @SuppressLint("DiscouragedPrivateApi")
    public String currentProcessName() {
        // The process name is looked up in three steps: the public API on Android 9+, then
        // ActivityThread.currentProcessName by reflection, then a scan of running processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            @SuppressLint("PrivateApi") Class<?> activityThread = Class.forName("android.app.ActivityThread");
            @SuppressLint("DiscouragedPrivateApi") Method getProcessName = activityThread.
                    getDeclaredMethod("currentProcessName", (Class<?>[]) null);
            return (String) getProcessName.invoke(null, (Object[]) null);
        } catch (Exception e) {
            // The scan returns the name of the last entry whose pid matches, or an empty string
            // when none does. A missing ActivityManager also gives an empty string, and a null
            // process list gives the package name.
            int pid = Process.myPid();
            ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(
                    Context.ACTIVITY_SERVICE);
            if (am == null) {
                return "";
            }
            if (am.getRunningAppProcesses() != null) {
                String rev = "";
                for (ActivityManager.RunningAppProcessInfo proc : am.getRunningAppProcesses()) {
                    if (proc.pid == pid) {
                        rev = proc.processName;
                    }
                }
                return rev;
            } else {
                return getApplicationContext().getPackageName();
            }
        }
    }

    public void startInit() {
        if (initialized) return;
        initialized = true;
        AnalyzeHelper.getInstance().setSplashTime(System.currentTimeMillis());
        AppContext.init(this);

        // The statics now point at the Application itself, replacing the base context stored in
        // attachBaseContext.
        instance = this;
        appContext = this;
        mContext = this;
        context = this;
        // Everything below runs only in the main process; other processes stop after
        // AppContext.init and the statics.
        if (isMainProcess()) {
            launchTime = System.currentTimeMillis();
            // PrefsHelper is initialized before the tasks because anchor_base reads and writes
            // preferences in recordInstallInfo.
            PrefsHelper.init(instance);
            SwipeUtils.init(this);
            PhoneReceiver.registerWithApp();
            // The second argument is true when no GDPR dialog has to be shown, the same condition
            // anchor_analyze uses for EventHub.startSources.
            SdkInitHelper.getInstance().init(App.this, !GdprDialog.shouldShowDialog());
            // Only anchor_analyze and anchor_db (after anchor_base) and anchor_push (after
            // anchor_analyze) declare dependencies. anchor_crash and anchor_ai_help declare none.
            new AnchorDispatch.Builder()
                    .addTask(new NamedAnchorTask("anchor_base") {
                        @Override
                        public void doWork() {
                            Logger2.setDebugEnabled(false);
                            // The callbacks are registered before the CrashHandler is installed,
                            // as its install method requires, and the count is reset right after
                            // registration.
                            ActivityLifecycleTracker.getInstance().registerLifecycleCallbacks(App.instance);
                            ActivityLifecycleTracker.getInstance().resetStartedCount();
                            CrashHandler crashHandler = new CrashHandler();
                            crashHandler.install(ActivityLifecycleTracker.getInstance());
                            // From here on, the statics hold the application context rather than
                            // the Application object.
                            assignContext(App.this.getApplicationContext());
                            PackageTracker.track(appContext.getPackageName());
                            recordInstallInfo();
                            FeatureFlags.init();
                            RemoteConfigHelper.fetchRemoteConfig();
                            RemindConfigManager.loadConfig();
                            LoginManager.initAnalytics(App.instance);
                        }
                    })

                    .addTask(new NamedAnchorTask("anchor_db") {
                        @NonNull
                        @Override
                        public List<String> getDependencies() {
                            List<String> strings = new ArrayList<>();
                            strings.add("anchor_base");
                            return strings;
                        }

                        @Override
                        public void doWork() {
                            // Because anchor_base runs first, recordInstallInfo has already
                            // written the install version code that runMigrations reads.
                            runMigrations();
                        }
                    })
                    .addTask(new NamedAnchorTask("anchor_crash") {
                        @Override
                        public void doWork() {
                            CrashConfig.initCrashlytics(App.instance);
                        }
                    })
                    .addTask(new NamedAnchorTask("anchor_analyze") {
                        @NonNull
                        @Override
                        public List<String> getDependencies() {
                            List<String> strings = new ArrayList<>();
                            strings.add("anchor_base");
                            return strings;
                        }

                        @Override
                        public void doWork() {
                            AnalyticsInit.init(App.this);
                            // The device id comes back through the callback and is passed on to
                            // EventHub.
                            DeviceIdHelper.init(App.getApp(), new IdCallback() {
                                @Override
                                public void onResult(@NonNull String s) {
                                    com.drarania.analyze.EventHub.setDeviceId(s);
                                }
                            });
                            AppInitializer.initAnalytics(appContext);
                            PushRegistrationCoordinator.start();
                            AbTestHelper.getInstance().init(appContext, false);
                            AdManager.initialize(App.instance);
                            // Event sources start here only when no GDPR dialog is pending.
                            if (!GdprDialog.shouldShowDialog()) {
                                com.drarania.analyze.EventHub.startSources(App.this);
                            }
                        }
                    })
                    .addTask(new NamedAnchorTask("anchor_push") {
                        @NotNull
                        @Override
                        public List<String> getDependencies() {
                            List<String> strings = new ArrayList<>();
                            strings.add("anchor_analyze");
                            return strings;
                        }

                        @Override
                        public void doWork() {
                            // Runs after anchor_analyze, so PushRegistrationCoordinator.start has
                            // already been called.
                            PushHelper.initPushSdk(App.instance);
                        }
                    })
                    .addTask(new NamedAnchorTask("anchor_ai_help") {
                        @Override
                        public void doWork() {
                            HelpshiftManager.init(App.instance);
                        }
                    })
                    .build()
                    .prepare()
                    .start();

            // Fires after start() returns, whether or not the tasks have finished; with no
            // listener set by then, nothing is called.
            if (startListener != null) {
                startListener.onStart();
            }

        }
    }

    public boolean isMainProcess(){
        String processName = currentProcessName();
        // An empty name counts as the main process, so a failed lookup still gets full
        // initialization.
        return getPackageName().equals(processName) || TextUtils.isEmpty(processName);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All setup goes through startInit, whose flag keeps it from running twice.
        startInit();
    }
}
