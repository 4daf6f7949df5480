package com.selravel.result.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.AdListener;
import com.selravel.ads.AdManager;
import com.selravel.base.AchievementSwitch;
import com.selravel.base.App;
import com.selravel.base.AppConfig;
import com.selravel.base.BaseActivity;
import com.selravel.bean.data.AmenAnimHelper;
import com.selravel.bean.data.DataManager;
import com.selravel.detail.AmenResult;
import com.selravel.faithachieve.core.data.AchievementRepository;
import com.selravel.faithachieve.core.dialog.AchievementDialog;
import com.selravel.utils.TimeUtils;

import anim.SimpleAnimatorListener;
import com.minovex.library.base.Prefs;
import common.lib.ads.AdEventTracker;
import common.lib.analytics.core.AnalyticsManager;

import kjv.bible.kingjamesbible.databinding.ActivityResultUiTestBinding;

import kjv.bible.kingjamesbible.R;

public class ResultUITestActivity extends BaseActivity {
    private ActivityResultUiTestBinding binding;
    private AmenResult amenResult;
    private String resultPlacement = "";
    private String bottomPlacement = "";
    private String adSessionId = "";

    /**
     * This is registered only when the bottom ad was not ready at creation. A later load logs the
     * ad, shows it and tracks it.
     */
    AdListener adLoadListener = new AdListener() {
        @Override
        public void onADLoaded(String s) {
            AnalyticsManager.getInstance().logAdLoaded("resultBottom", bottomPlacement, AdType.NATIVE, adSessionId);
            showBottomAd();
            AdEventTracker.track("resultBottom", null);
        }
    };
    /**
     * After the interstitial closes, the animation and achievement dialog run, the same as when no
     * interstitial was shown.
     */
    AdListener adCloseListener = new AdListener() {
        @Override
        public void onADClose(String s) {
            AdEventTracker.track("result", null);
            binding.animationView.playAnimation();
            showAchievementDialog();
        }
    };
    /**
     * This is true only for the first readiness check. shouldLoadBottomAd clears it, so the
     * recheck after onADLoaded passes false.
     */
    private boolean firstAdCheck = true;

    private void showBottomAd() {
        if (shouldLoadBottomAd()) {
            binding.adContainer.setVisibility(View.VISIBLE);
            AdManager.showNative(adSessionId, "resultBottom", binding.adContainer, bottomPlacement);
        }
    }

    /**
     * Checking readiness changes firstAdCheck, so the order of calls matters.
     */
    private boolean shouldLoadBottomAd() {
        boolean bottomAdVipCheck = AdManager.isNativeReady(adSessionId, "resultBottom", bottomPlacement, firstAdCheck);
        firstAdCheck = false;
        return bottomAdVipCheck;
    }


    private void onCloseClick(View view) {
        onExit();
    }

    public static void start(Context context, AmenResult amenResult) {
        Intent intent = new Intent(context, ResultUITestActivity.class);
        intent.putExtra("amen_result_into", amenResult);
        context.startActivity(intent);
    }

    /**
     * An unrecognised source leaves both placements as empty strings.
     */
    private void resolveSource() {
        if ("typeThoughts".equals(amenResult.getFrom())) {
            resultPlacement = "home_vod_result";
            bottomPlacement = "home_vod_result_bottom";
        } else if ("typeDevotion".equals(amenResult.getFrom())) {
            resultPlacement = "home_dod_result";
            bottomPlacement = "home_dod_result_bottom";
        } else if ("typeVodDetail".equals(amenResult.getFrom())) {
            resultPlacement = "me_vod_result";
            bottomPlacement = "me_vod_result_bottom";
        } else if ("typeDodDetail".equals(amenResult.getFrom())) {
            resultPlacement = "me_dod_result";
            bottomPlacement = "me_dod_result_bottom";
        }
    }

    private void bindDate() {
        binding.resultView.setDate(amenResult.getDate());
    }

    /**
     * On API 23 and above without overlay permission, the screen is tagged include_push_1. Below
     * API 23 it is always tagged normal.
     */
    private void logDodScreen(boolean animation) {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(App.context)) {
            if (com.selravel.detail.AmenResultUtils.isDod(amenResult)) {
                AnalyticsManager.getInstance().logScreenShow("dod_scr", animation, "include_push_1");
            } else {
                AnalyticsManager.getInstance().logScreenShow("vod_scr", animation, "include_push_1");
            }
        } else if (com.selravel.detail.AmenResultUtils.isDod(amenResult)) {
            AnalyticsManager.getInstance().logScreenShow("dod_scr", animation, "normal");
        } else {
            AnalyticsManager.getInstance().logScreenShow("vod_scr", animation, "normal");
        }
    }

    private void logDodScreenDefault() {
        logDodScreen(false);
    }

    @Override
    public void onBackPressed() {
        onExit();
    }

    /**
     * With the rate guide on, the exit is counted, and if a prompt is due, a flag is stored for
     * another screen to show it. The activity finishes in every case.
     */
    private void onExit() {
        if (common.app.rate.RateGuide.isEnabled()) {
            common.app.rate.RateGuide.recordExit();
            if (common.app.rate.RateGuide.shouldShowRate()) {
                Prefs.putBoolean("is_show_rate_dialog_in_activity", true);
            }
        }
        finish();
    }

    private void logDodScreenAnimated() {
        logDodScreen(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResultUiTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(getWindow());
        amenResult = (AmenResult) getIntent().getSerializableExtra("amen_result_into");
        // Without data or a result there is nothing to show, so the activity ends before any view
        // is bound.
        if (DataManager.getInstance().getCount() <= 0 || amenResult == null) {
            finish();
            return;
        }
        Glide.x(this).r(R.drawable.ic_vod_result_close_test).into(binding.closeButton);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        resolveSource();
        // An explicit night or day result decides whether the screen counts as animated. Otherwise
        // the current time decides, with night counting as animated.
        if (com.selravel.detail.AmenResultUtils.isNight(amenResult)) {
            logDodScreenAnimated();
        } else if (com.selravel.detail.AmenResultUtils.isDay(amenResult)) {
            logDodScreenDefault();
        } else if (TimeUtils.isDaytime()) {
            logDodScreenDefault();
        } else {
            logDodScreenAnimated();
        }

        bindDate();
        binding.resultView.setFrom(amenResult.getFrom());
        // The action view's enter animation waits until the header animation has finished.
        binding.animationView.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.resultView.binding.actionView.playEnterAnim();
            }
        });
        AmenAnimHelper.bind(binding.animationView, amenResult.getDate());
        // The bottom ad's session id is kept in the field so the load listener reuses it.
        adSessionId = AdManager.createSessionId();
        if (shouldLoadBottomAd()) {
            showBottomAd();
        } else {
            AdManager.setListener("resultBottom", adLoadListener);
        }
        // The interstitial gets a session id separate from the bottom ad's.
        String v = AdManager.createSessionId();
        // The animation and achievement dialog are started on exactly one path: right away here,
        // or from adCloseListener once the ad closes.
        if (AdManager.isInterstitialReady(v, "result", resultPlacement)) {
            AdManager.showInterstitial(v, "result", adCloseListener, resultPlacement);
        } else {
            binding.animationView.playAnimation();
            showAchievementDialog();
        }
    }

    private void showAchievementDialog() {
        String achievementId = AchievementRepository.getPendingId();
        // The dialog is shown only when the switch is on and a pending id exists.
        if (AchievementSwitch.getInstance().isEnabled() && !TextUtils.isEmpty(achievementId)) {
            //展示成就对话框
            AchievementDialog.show(this, achievementId);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bottom ad and its views are released before the exit is logged.
        AdManager.destroy("resultBottom");
        binding.adContainer.removeAllViews();
        if (com.selravel.detail.AmenResultUtils.isDod(amenResult)) {
            AnalyticsManager.getInstance().logScreenExit("dod_scr", "dod");
        } else {
            // With the night flag on, the result's own night value chooses the tag. Otherwise the
            // same precedence as in onCreate applies.
            if (AppConfig.isNightFlagEnabled()) {
                if (amenResult.isNight()) {
                    AnalyticsManager.getInstance().logScreenExit("vod_scr", "night_vod");
                } else {
                    AnalyticsManager.getInstance().logScreenExit("vod_scr", "day_vod");
                }
            } else {
                if (com.selravel.detail.AmenResultUtils.isNight(amenResult)) {
                    AnalyticsManager.getInstance().logScreenExit("vod_scr", "night_vod");
                } else if (com.selravel.detail.AmenResultUtils.isDay(amenResult)) {
                    AnalyticsManager.getInstance().logScreenExit("vod_scr", "day_vod");
                } else {
                    if (TimeUtils.isDaytime()) {
                        AnalyticsManager.getInstance().logScreenExit("vod_scr", "day_vod");
                    } else {
                        AnalyticsManager.getInstance().logScreenExit("vod_scr", "night_vod");
                    }
                }

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is refreshed on every resume, so it reflects changes made while another screen
        // was on top.
        binding.resultView.refresh();
    }
}
