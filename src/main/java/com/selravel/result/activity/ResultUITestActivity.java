/*
 * Shows the result screen after an amen, with a date sign, a streak header animation, an optional
 * bottom native ad and an optional interstitial. onCreate reads the AmenResult extra, maps its
 * source to ad placement names and logs a screen event. It then either shows the bottom ad or
 * registers a listener that shows it once loaded. If a result interstitial is loaded, it is
 * requested with adCloseListener, which plays the animation and shows the achievement dialog on
 * close; otherwise those run at once. Closing or going back updates the rate-us counters before
 * finish, and onDestroy releases the bottom ad and logs a screen-show event.
 */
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
import ads.core.AdListener2;
import com.selravel.ads.AdManager;
import com.selravel.base.AchievementSwitch;
import com.selravel.base.App;
import app.config.LanguageUtils;
import com.selravel.base.BaseActivity;
import com.selravel.bean.vodmanage.StreakCardBuilder;
import com.selravel.bean.data.DataManager;
import com.selravel.detail.AmenResult;
import app.achievement.FaithAchievementManager;
import faith.achievement.FaithAchievementDialog;
import com.selravel.utils.TimeUtils;

import anim.SimpleAnimatorListener;
import com.minovex.library.base.Prefs;
import com.minovex.common.analyze.AnalyzeHelper;

import app.binding.ResultUiTestBinding;
import detail.type.DetailTypes;
import rate.us.RateUsManager;

import kjv.bible.kingjamesbible.R;

public class ResultUITestActivity extends BaseActivity {
    private ResultUiTestBinding binding;
    private AmenResult amenResult;
    /**
     * The placements default to "" and stay that way when the source matches none of the four
     * values in resolveSource.
     */
    private String resultPlacement = "";
    private String bottomPlacement = "";
    private String adSessionId = "";

    /**
     * Runs when the bottom native ad loads after onCreate found none ready. It logs the event,
     * shows the ad, then clears the listener registered under "resultBottom".
     */
    AdListener2 adLoadListener = new AdListener2() {
        @Override
        public void onADLoaded(String s) {
            AnalyzeHelper.getInstance().logAdClick("resultBottom", bottomPlacement, AdType.NATIVE, adSessionId);
            showBottomAd();
            AdManager.clearListener("resultBottom");
        }
    };
    /**
     * When the interstitial closes, this runs the steps onCreate otherwise runs at once: the
     * header animation and the achievement dialog.
     */
    AdListener2 adCloseListener = new AdListener2() {
        @Override
        public void onADClose(String s) {
            AdManager.clearListener("result");
            binding.headAnimation.playAnimation();
            showAchievementDialog();
        }
    };
    /**
     * This is true only for the first shouldLoadBottomAd call and false for every later one.
     */
    private boolean firstAdCheck = true;

    private void showBottomAd() {
        // The check repeats here even on the onCreate path that already checked, so this call
        // passes firstAdCheck as false.
        if (shouldLoadBottomAd()) {
            binding.adContainer.setVisibility(View.VISIBLE);
            AdManager.showBanner(adSessionId, "resultBottom", binding.adContainer, bottomPlacement);
        }
    }

    private boolean shouldLoadBottomAd() {
        boolean bottomAdVipCheck = AdManager.isNativeLoaded(adSessionId, "resultBottom", bottomPlacement, firstAdCheck);
        firstAdCheck = false;
        return bottomAdVipCheck;
    }


    private void onCloseClick(View view) {
        onExit();
    }

    public static void start(Context context, AmenResult amenResult) {
        Intent intent = new Intent(context, ResultUITestActivity.class);
        // The result travels as a Serializable extra under the key that onCreate reads back.
        intent.putExtra("amen_result_into", amenResult);
        context.startActivity(intent);
    }

    /**
     * The source maps to a pair of placements. For example, "typeDevotion" gives home_dod_result
     * and home_dod_result_bottom.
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
        binding.vodSign.setDate(amenResult.getDate());
    }

    private void logDodScreen(boolean animation) {
        // On API 23 and above without overlay permission, the event is tagged include_push_1;
        // otherwise, including below API 23, it is tagged normal. Devotion and dod sources log
        // dod_scr, and all others log vod_scr.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(App.context)) {
            if (DetailTypes.isDevotionOrDod(amenResult.getFrom())) {
                AnalyzeHelper.getInstance().logAmenResultShort("dod_scr", animation, "include_push_1");
            } else {
                AnalyzeHelper.getInstance().logAmenResultShort("vod_scr", animation, "include_push_1");
            }
        } else if (DetailTypes.isDevotionOrDod(amenResult.getFrom())) {
            AnalyzeHelper.getInstance().logAmenResultShort("dod_scr", animation, "normal");
        } else {
            AnalyzeHelper.getInstance().logAmenResultShort("vod_scr", animation, "normal");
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
     * The close count is saved only when a review is allowed, and the preference flag is set only
     * if the rate condition then holds. The activity finishes in every case.
     */
    private void onExit() {
        if (RateUsManager.isReviewAllowed()) {
            RateUsManager.saveAmenCloseTimes();
            if (RateUsManager.shouldShowAfterAmenClose()) {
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
        binding = ResultUiTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        amenResult = (AmenResult) getIntent().getSerializableExtra("amen_result_into");
        // The activity finishes early when DataManager reports no data or the extra is missing.
        // The placements stay empty and no ad listener is registered.
        if (DataManager.getInstance().getCount() <= 0 || amenResult == null) {
            finish();
            return;
        }
        Glide.with(this).load(R.drawable.ic_vod_result_close_test).into(binding.closeButton);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        resolveSource();
        // A night vod logs the animated variant and a day vod logs the default one. Any other
        // result falls back to the clock: daytime logs default, otherwise animated.
        if (DetailTypes.isVodNight(amenResult)) {
            logDodScreenAnimated();
        } else if (DetailTypes.isVodDay(amenResult)) {
            logDodScreenDefault();
        } else if (TimeUtils.isDaytime()) {
            logDodScreenDefault();
        } else {
            logDodScreenAnimated();
        }

        bindDate();
        binding.vodSign.setFrom(amenResult.getFrom());
        // Highlighting the selected day in the week view waits until the header animation ends.
        binding.headAnimation.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.vodSign.binding.dailyWeekView.highlightSelectedDay();
            }
        });
        StreakCardBuilder.bindDate(binding.headAnimation, amenResult.getDate());
        // The ad SDK version string is used as the session id for every bottom-ad call.
        adSessionId = AdManager.getAdSdkVersion();
        if (shouldLoadBottomAd()) {
            showBottomAd();
        } else {
            AdManager.registerListener("resultBottom", adLoadListener);
        }
        String v = AdManager.getAdSdkVersion();
        // A ready interstitial defers the animation and dialog to adCloseListener; otherwise both
        // run immediately.
        if (AdManager.isInterstitialLoaded(v, "result", resultPlacement)) {
            AdManager.loadAdWithListener(v, "result", adCloseListener, resultPlacement);
        } else {
            binding.headAnimation.playAnimation();
            showAchievementDialog();
        }
    }

    private void showAchievementDialog() {
        // The dialog shows only when the switch is enabled and the live data holds a non-empty id.
        // getValue may return null, which isEmpty treats as empty.
        String achievementId = FaithAchievementManager.faithAchievementIdLiveData.getValue();
        if (AchievementSwitch.getInstance().isEnabled() && !TextUtils.isEmpty(achievementId)) {
            //展示成就对话框
            FaithAchievementDialog.showDialog(this, achievementId);
        }
    }

    @Override
    protected boolean shouldSuppressMessage() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ad cleanup comes before the null check, so it also runs after onCreate finished early.
        AdManager.clearListener("resultBottom");
        AdManager.destroyAd("resultBottom");
        binding.adContainer.removeAllViews();
        if (amenResult == null) {
            return;
        }
        if (DetailTypes.isDevotionOrDod(amenResult.getFrom())) {
            AnalyzeHelper.getInstance().logScrShow("dod_scr", "dod");
        } else {
            // For Portuguese, the result's own night flag picks the tag. Other languages follow
            // the night, day and then clock order used in onCreate.
            if (LanguageUtils.isPortuguese()) {
                if (amenResult.isNight()) {
                    AnalyzeHelper.getInstance().logScrShow("vod_scr", "night_vod");
                } else {
                    AnalyzeHelper.getInstance().logScrShow("vod_scr", "day_vod");
                }
            } else {
                if (DetailTypes.isVodNight(amenResult)) {
                    AnalyzeHelper.getInstance().logScrShow("vod_scr", "night_vod");
                } else if (DetailTypes.isVodDay(amenResult)) {
                    AnalyzeHelper.getInstance().logScrShow("vod_scr", "day_vod");
                } else {
                    if (TimeUtils.isDaytime()) {
                        AnalyzeHelper.getInstance().logScrShow("vod_scr", "day_vod");
                    } else {
                        AnalyzeHelper.getInstance().logScrShow("vod_scr", "night_vod");
                    }
                }

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sign's entry is refreshed on every resume, not only at creation.
        binding.vodSign.refreshEntry();
    }
}
