/*
 * Launch screen that chooses between an upgrade prompt, a consent dialog, an interstitial ad and
 * going straight to MainActivity. When the App instance is not ready, onCreate waits for its start
 * listener, with a 9 s fallback jump. For non-subscribers, the splash posts a fill check at 4.4 s
 * and a timeout at maxShowTime, both measured from startTime. A loaded ad or a later fill event
 * leads to showAd, which runs once and arms a 2 s fallback jump that is cancelled when the ad is
 * about to show. jumpToMain is the normal exit: guarded by jumped, it initialises ads, starts
 * MainActivity with the launch extras and finishes.
 */
package com.selravel.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.minovex.common.analyze.AnalyzeManager;
import com.minovex.adsdk.common.AdType;
import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.minovex.library.base.StringUtil;
import com.selravel.ads.AdManager;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.utils.CrashlyticsUtil;

import ads.AdFacade;
import ads.AdFilledData;
import ads.AdUnitInfo;
import ads.core.AdListener2;
import ads.info.AdTracker;

import app.binding.SplashBinding;
import app.config.LanguageUtils;
import app.consent.GdprDialog;
import app.gate.FeatureGate;
import app.image.UpgradeDialog;
import app.init.AppInitializer;
import app.init.RemoteConfigHelper;
import app.purchase.PurchaseHelper;
import app.remind.FeatureFlags;

import consent.ConsentManager;

import device.HardwareInfo;

import kotlin.Unit;

import launch.LaunchTimer;

import logging2.Logger2;

import prefs.PrefsHelper;

import push.PushTracker;

public class SplashActivity extends BaseActivity {
    private final String TAG = "SplashActivity";
    /**
     * Set at the start of initSplash; the delays in scheduleSplashTimers are computed from it.
     */
    public static long startTime;
    /** The network the splash showed its ad from ("fb" for Meta); the home card then asks that network first. */
    public static String isShowPlatform;

    /**
     * Registered when the 4.4 s check finds no ready ad. A later fill of the splash unit then
     * shows the ad, unless the activity is finishing, a dialog is up or the consent guide is
     * pending. onDestroy unregisters it.
     */
    AdTracker.AdFillListener fillListener = new AdTracker.AdFillListener() {
        @Override
        public void onAdFill(AdFilledData data) {
            if (data != null && TextUtils.equals("splash_v2", data.getAdUnitId()) && !isFinishing() && !showingDialog && !needGuide) {
                Logger2.logDebug(TAG, "onAdFill: " + data);
                showAd(true);
            }
        }
    };

    private boolean needGuide;
    private boolean showingDialog;
    /**
     * Splash limit in ms; loadSplashAd raises it to 7000 on high-end devices, for non-subscribers
     * only.
     */
    private int maxShowTime = 5000;
    /**
     * Makes MainActivity start once; onDestroy also sets it, so late callbacks cannot jump.
     */
    private boolean jumped = false;
    private String adUnitId = "";
    /**
     * Set by showAd, so only the first of the fill check, the fill listener or the timeout
     * requests the ad.
     */
    private boolean adRequested = false;

    private String splashAdPosition = "splash_v2";

    private boolean adPreloaded = false;

    private final Runnable timeoutAdRunnable = this::onAdTimeout;

    private final Runnable toMainRunnable = SplashActivity.this::jumpToMain;

    private final Runnable fillCheckRunnable = () -> {
        // With no loaded ad, the fill listener takes over. Otherwise checkValid must also return
        // unit info before the ad is shown.
        if (!canShowAd()) {
            Logger2.logDebug(TAG, "4.4s no fill");
            AdTracker.getInstance().addFillListener(fillListener);
            return;
        }

        AdUnitInfo adUnitInfo = AdFacade.checkValid("splash_v2", splashAdPosition);
        if (adUnitInfo != null) {
            Logger2.logDebug(TAG, "4.4s fill info: " + adUnitInfo);
            showAd(false);
        } else {
            Logger2.logDebug(TAG, "4.4s not show, add fill listener");
            AdTracker.getInstance().addFillListener(fillListener);
        }
    };

    private void scheduleSplashTimers() {
        // Example: if startTime is 600 ms old here, the fill check fires in 3800 ms, and a 5000 ms
        // limit fires the timeout in 4400 ms.
        long fillAdTime = 4400 - (System.currentTimeMillis() - startTime);
        MainThread.postDelayed(fillCheckRunnable, fillAdTime);
        long showAdTime = maxShowTime - (System.currentTimeMillis() - startTime);
        MainThread.postDelayed(timeoutAdRunnable, showAdTime);
    }

    @Override
    protected void applyBottomPadding(int paddingBottom) {
        // SplashActivity 不需要应用底部 padding
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Push intent tracking runs before super.onCreate and on both branches below.
        PushTracker.trackIntent(getIntent());
        super.onCreate(savedInstanceState);
        // App not ready: r is a fallback jump after 9 s. The start listener cancels r, initialises
        // the app and then runs initSplash. handleAceIntent is not called on this path.
        if (App.getApp() == null) {
            Runnable r = () -> jumpToMain();
            App.setStartListener(() -> initAfterAppReady(r));
            CrashlyticsUtil.logException(new Exception("dev_splash app getInstance is null"));
            MainThread.postDelayed(r, 9000);
        } else {
            initSplash();
            AceManager.handleAceIntent(getIntent());
        }
    }

    /**
     * 7 s for devices that isHighEndDevice accepts, 5 s otherwise.
     */
    private int getMaxShowDuration() {
        if (isHighEndDevice()) {
            return 7000;
        }
        return 5000;
    }

    private void initSplash() {
        startTime = System.currentTimeMillis();
        Logger2.logInfo("splash start");

        ConsentManager.getInstance().onConsentChanged(getIntent().getStringExtra("ump_geo"),getIntent().getStringExtra("ump_test_id"));
        ConsentManager.getInstance().onContextAttached(this);
        String pos = getIntent().getStringExtra("splash_ad_position");
        if (!TextUtils.isEmpty(pos)) {
            splashAdPosition = pos;
        }

        AnalyzeHelper.getInstance().setSplashTime(System.currentTimeMillis());
        AnalyzeHelper.getInstance().logMonitorEvent(1);

        PushTracker.handleVodPushClick(this, getIntent());

        // For the Korean locale, a launch that only brought the task to the front, with no
        // from_where extra, skips the splash and goes to main.
        if (LanguageUtils.isKorean()) {
            if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                AnalyzeHelper.getInstance().logEvent("init_splash");
                if (StringUtil.isEmpty(getIntent().getStringExtra("from_where"))) {
                    AnalyzeHelper.getInstance().logEvent("init_splash_where_empty");
                    jumpToMain();
                    return;
                }
            }
        }

        // A pending upgrade shows UpgradeDialog instead; the layout, ad and timers are not set up,
        // and the dialog's callback finishes this activity.
        showingDialog = RemoteConfigHelper.isUpgradeVersion();
        if (showingDialog) {
            new UpgradeDialog(this, this::finishActivity).show();
            return;
        }

        SplashBinding binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupSplashView(binding.getRoot());

        binding.splashTestView.start2();

        loadSplashAd();

        AnalyzeHelper.getInstance().logScreenShow("splash_scr", "app_start");

        FeatureFlags.loadFlags();
        FeatureFlags.loadDefaultFlags();
        AppInitializer.initDelayed(this, getIntent());
    }

    private boolean canShowAd() {
        if (AdManager.shouldRemoveSplash()) {
            return false;
        }
        // preloadAd passes true as the last argument to this same check; here it is false.
        return AdManager.isInterstitialLoaded(adUnitId, "splash_v2", splashAdPosition, false);
    }

    private boolean isHighEndDevice() {
        ActivityManager am = (ActivityManager) App.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        // Total memory in GiB: 4294967296 bytes gives 4.0. At least 3 GiB plus a positive CPU
        // level counts as high end.
        double totalMemGb = mi.totalMem / Math.pow(1024, 3);
        int mCpuCoreNum = HardwareInfo.getCpuLevel();
        return mCpuCoreNum > 0 && totalMemGb >= 3;
    }

    private Unit finishActivity() {
        finish();
        return null;
    }

    /**
     * Runs at maxShowTime; if no ad has been requested yet, it makes one showAd attempt.
     */
    private void onAdTimeout() {
        if (adRequested) return;

        Logger2.logDebug(TAG, "7s tryShowAd");
        showAd(false);
    }

    private void initAfterAppReady(Runnable r) {
        MainThread.removeCallbacks(r);
        AppInitializer.initApp(getApplication());
        initSplash();
    }

    private void showSplashAfterDelay() {
        // Subscriber path after consent: analytics init, then a 1 s hold before main.
        AnalyzeManager.init(getApplicationContext());
        MainThread.postDelayed(this::jumpToMain, 1000);
    }

    private void onGuideResult(GdprDialog.OnAllowListener listener) {
        // When the feature gate is off at this point, consent is skipped, click_ok is cleared and
        // the ad timers start instead of the dialog.
        if (!FeatureGate.isEnabled(this)) {
            PrefsHelper.putBoolean("click_ok", false);
            needGuide = false;
            scheduleSplashTimers();
            return;
        }

        new GdprDialog(this, listener).show();
    }

    private void preloadAd() {
        if (AdManager.shouldRemoveSplash() || adPreloaded) return;
        AdManager.isInterstitialLoaded(adUnitId, "splash_v2", splashAdPosition, true);
        adPreloaded = true;
    }

    private void setupSplashView(View root) {
    }

    private void loadSplashAd() {
        adUnitId = AdManager.getAdSdkVersion();
        needGuide = GdprDialog.shouldShowDialog();
        if (!PurchaseHelper.isSubscribed()) {
            maxShowTime = getMaxShowDuration();
        }
        Logger2.logInfo("Splash ad max show time" + maxShowTime);

        // needGuide starts from whether the consent dialog is due, but is forced off when the
        // feature gate is closed.
        if (!FeatureGate.isEnabled(this)) {
            PrefsHelper.putBoolean("click_ok", false);
            needGuide = false;
        }

        // Four paths. Subscribers get consent then a 1 s hold, or a plain maxShowTime hold that
        // stays 5000 ms because it is not raised for them. Non-subscribers get consent then main,
        // or the ad timers.
        if (PurchaseHelper.isSubscribed()) {
            if (needGuide) {
                showGuideWithDelay(this::showSplashAfterDelay);
            } else {
                MainThread.postDelayed(this::jumpToMain, maxShowTime);
            }
        } else if (needGuide) {
            showGuideWithDelay(this::jumpToMain);
        } else {
            scheduleSplashTimers();
        }
    }

    private void showGuideWithDelay(GdprDialog.OnAllowListener onContinueListener) {
        long launchTime = LaunchTimer.getInstance().getLaunchTime();
        long delay = 3000;
        // Consent waits until 3 s after the recorded launch time. Example: a launch 1200 ms ago
        // gives a 1800 ms delay. Past 3 s, the dialog shows at once without rechecking the feature
        // gate.
        long splashShowTime = delay - (System.currentTimeMillis() - launchTime);

        if (splashShowTime < 0) {
            new GdprDialog(this, onContinueListener).show();
        } else {
            MainThread.postDelayed(() -> this.onGuideResult(onContinueListener), splashShowTime);
        }
    }

    private void jumpToMain() {
        if (isFinishing() || jumped) return;

        try {
            // Failures in ad SDK init are swallowed so navigation still happens.
            AdManager.initialize(getApplication());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        AdFacade.setListener("splash_v2", null);
        // preloadAd runs at most once, whether reached from here or from showAd.
        preloadAd();

        jumped = true;
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // All launch extras are forwarded to MainActivity.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }


    private void showAd(boolean needStat) {
        if (adRequested) return;

        adRequested = true;
        // needStat is true only on the fill-listener path, so only late fills are logged here.
        if (needStat) {
            AnalyzeHelper.getInstance().logAdClick("splash_v2", splashAdPosition, AdType.INTERSTITIAL, adUnitId);
        }
        // Fallback to main after 2 s; onADWillShow removes it once the ad is about to appear.
        MainThread.postDelayed(toMainRunnable, 2000);

        preloadAd();
        AdManager.loadAdWithListener(adUnitId, "splash_v2", new AdListener2() {
            private void jumpAfterAd() {
                jumpToMain();
            }

            @Override
            public void onADClose(String adUnitInfo) {
                // After the ad closes, the jump waits 300 ms.
                MainThread.postDelayed(this::jumpAfterAd, 300);
            }

            @Override
            public void onADWillShow(String unitId) {
                super.onADWillShow(unitId);
                MainThread.removeCallbacks(toMainRunnable);
            }
        }, splashAdPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // jumped stops any still-queued jumpToMain from starting MainActivity; the named runnables
        // and the fill listener are removed as well.
        jumped = true;
        MainThread.removeCallbacks(fillCheckRunnable);
        MainThread.removeCallbacks(toMainRunnable);
        MainThread.removeCallbacks(timeoutAdRunnable);
        AdTracker.getInstance().removeFillListener(fillListener);
    }
}
