/*
 * Shows the screen that follows an amen, driven by an AmenResult read from the launching intent.
 * initViews fills the week sign view and header animation, and initAdsAndData then either waits
 * for a loaded interstitial on the "result" placement to close or plays the header animation at
 * once. Either way the animation is followed by the faith achievement check. The bottom native ad
 * is shown immediately if ready, or later through a one-shot listener, and the ad state callback
 * reveals its label. The close button, the back button and the system back key all go through
 * consumeFirstExit, so rate-us bookkeeping runs once. onDestroy releases ad resources and logs a
 * screen-show label chosen by source, language and day type.
 */
package com.selravel.result.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.minovex.adsdk.common.AdType;
import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.ads.AdManager;
import com.selravel.base.BaseActivity;
import com.selravel.bean.vodmanage.StreakCardBuilder;
import com.selravel.detail.AmenResult;
import com.selravel.detail.spec.DetailContent;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.result.widget.VodSignView;
import com.selravel.utils.DateUtils;
import com.selravel.utils.LottieSizeAdjuster;

import app.achievement.FaithAchievementManager;
import ads.AdFacade;
import ads.info.AdInfo;
import ads.info.AdTracker;
import ads.core.AdListener2;
import app.detail.DetailAdSlots;
import android.animation.AnimatorListenerAdapter;
import app.binding.ResultUiTestBinding;
import app.config.LanguageUtils;
import detail.type.DetailTypes;
import faith.achievement.FaithAchievementDialog;
import app.navigation.ReturnToTodayHelper;
import prefs.PrefsHelper;
import rate.us.RateUsManager;
import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import theme2.ThemeHelper;
import widget.WidgetRefresher;

public class ResultUIActivity extends BaseActivity {
    private ResultUiTestBinding binding;
    private String sourceKey = "";
    private String contentKey = "";
    private String adId = "";
    private AmenResult amenResult;
    private boolean rateHandled;
    /**
     * Kept as a single instance so that the object handed to AdFacade.registerCallback is the same
     * one passed to AdTracker's removeCallback in onDestroy.
     */
    private final AdTracker.Callback2 adStateCallback = this::onAdStateChanged;
    /**
     * Registered only when the bottom native ad was not ready during initAdsAndData; on load it
     * logs, shows the ad and clears its own registration so it acts once.
     */
    AdListener2 bottomAdListener = new AdListener2() {
        @Override
        public void onADLoaded(String placementId) {
            AnalyzeHelper.getInstance().logAdClick("resultBottom", contentKey, AdType.NATIVE, adId);
            showBottomAd();
            AdManager.clearListener("resultBottom");
        }

    };
    /**
     * On interstitial close it runs the same two steps as the no-interstitial branch of
     * initAdsAndData, so the header animation starts only after the ad is dismissed.
     */
    AdListener2 resultAdListener = new AdListener2() {
        @Override
        public void onADClose(String placementId) {
            AdManager.clearListener("result");
            binding.headAnimation.playAnimation();
            openLinkFromConfig();
        }
    };
    /**
     * Consumed by shouldLoadBottomAd: only the first isNativeLoaded query of this activity passes
     * true.
     */
    private boolean firstCheck = true;

    /**
     * Re-queries readiness, which is already the second query with firstCheck false. The "AD"
     * label appears here only if onAdStateChanged has registered the placement, and the colours
     * are applied after showBanner fills adContainer.
     */
    private void showBottomAd() {
        if (shouldLoadBottomAd()) {
            binding.adParent.setVisibility(View.VISIBLE);
            AdManager.showBanner(adId, "resultBottom", binding.adContainer, contentKey);
            if (AdManager.isRegistered("resultBottom")) {
                binding.adText.setVisibility(View.VISIBLE);
            }
            applyAdTextColors();
        }
    }

    private void initViews() {
        binding.vodSign.bindActivity(this);
        binding.vodSign.setDate(amenResult.getDate());
        binding.vodSign.setFrom(amenResult.getFrom());
        binding.vodSign.setScreenSource("amen_result_scr");
        Glide.with(this).load(DrawableIds.icon_close).into(binding.closeButton);
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        if (amenResult.isAmenBackEnabled()) {
            binding.backButton.setVisibility(View.VISIBLE);
            binding.backButton.setOnClickListener(this::onBackClicked);
        }
        // setDate, called above, is where WeekDayView picks its selected day, so the highlight at
        // animation end has a target to light.
        binding.headAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.vodSign.binding.dailyWeekView.highlightSelectedDay();
            }
        });
        StreakCardBuilder.bindDate(binding.headAnimation, amenResult.getDate());
        LottieSizeAdjuster.INSTANCE.fitToScreenWidth(binding.headAnimation, 360f, 233f);
    }

    /**
     * Clears firstCheck after any call, whatever the result. For example, the first call passes
     * true and every later call passes false.
     */
    private boolean shouldLoadBottomAd() {
        boolean result = AdManager.isNativeLoaded(adId, "resultBottom", contentKey, firstCheck);
        firstCheck = false;
        return result;
    }

    private void onCloseClicked(View view) {
        finishOnce();
    }

    private void onBackClicked(View view) {
        AnalyzeHelper.getInstance().logButtonClick("back_btn", "amen_result_scr");
        exitWithAction();
    }

    /**
     * For bottom-placement events, this records the placement so later showBottomAd calls also
     * show the label. Any Throwable is swallowed so nothing escapes into the ad callback.
     */
    private void onAdStateChanged(AdInfo adInfo) {
        try {
            if (TextUtils.equals(adInfo.getPlacement(), "resultBottom")) {
                AdManager.registerPlacement("resultBottom");
                binding.adText.setVisibility(View.VISIBLE);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The extra key must match the one read in onCreate, and AmenResult travels as a Serializable.
     */
    public static void launch(Context context, AmenResult amenResult) {
        Intent intent = new Intent(context, ResultUIActivity.class);
        intent.putExtra("amen_result_into", amenResult);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ResultUiTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());

        // Without the extra the activity finishes before any ad or view setup. onDestroy still
        // runs and guards against the null result.
        amenResult = (AmenResult) getIntent().getSerializableExtra("amen_result_into");
        if (amenResult == null) {
            finish();
            return;
        }
        // Order matters: initViews binds vodSign, which sets permissionGranted and the selected
        // day, before ads may play the animation and before trackByDayType reads getShowEntryType.
        initViews();
        initAdsAndData();
        applyHeaderGradient();
        trackByDayType();
    }

    @Override
    protected boolean shouldSuppressMessage() {
        return true;
    }

    // Only the first exit is handled; later taps are ignored.
    private boolean consumeFirstExit() {
        if (rateHandled) {
            return false;
        }
        rateHandled = true;
        // The close count is saved only when reviews are allowed, and the preference flag is set
        // only when shouldShowAfterAmenClose also agrees after that save.
        if (RateUsManager.isReviewAllowed()) {
            RateUsManager.saveAmenCloseTimes();
            if (RateUsManager.shouldShowAfterAmenClose()) {
                PrefsHelper.putBoolean("is_show_rate_dialog_in_activity", true);
            }
        }
        return true;
    }

    private void finishOnce() {
        if (!consumeFirstExit()) {
            return;
        }
        finish();
    }

    /**
     * The finally block finishes the activity even if startReturnToToday throws; the exception
     * still propagates.
     */
    private void exitWithAction() {
        if (!consumeFirstExit()) {
            return;
        }
        try {
            ReturnToTodayHelper.startReturnToToday(this);
        } finally {
            finish();
        }
    }

    /**
     * Resolves entry name plus source type to a spec. The result slot's placement becomes
     * sourceKey, used for the interstitial, and the resultBottom slot's placement becomes
     * contentKey, used for the native ad.
     */
    private void initDetailKeys() {
        DetailAdSlots adSlots =
                DetailEntry.fromName(amenResult.getEntryName())
                        .spec(DetailContent.ofFromType(amenResult.getFrom()))
                        .getAds();
        sourceKey = adSlots.getResult().getPlacement();
        contentKey = adSlots.getResultBottom().getPlacement();
    }

    /**
     * Keys must be resolved first because every ad query below passes them.
     */
    private void initAdsAndData() {
        initDetailKeys();
        adId = AdManager.getAdSdkVersion();
        registerAdEvents();
        if (shouldLoadBottomAd()) {
            showBottomAd();
        } else {
            AdManager.registerListener("resultBottom", bottomAdListener);
        }
        String adId2 = AdManager.getAdSdkVersion();
        // If an interstitial is ready, the animation and achievement check wait for
        // resultAdListener.onADClose; otherwise they run immediately.
        if (AdManager.isInterstitialLoaded(adId2, "result", sourceKey)) {
            AdManager.loadAdWithListener(adId2, "result", resultAdListener, sourceKey);
        } else {
            binding.headAnimation.playAnimation();
            openLinkFromConfig();
        }
    }

    private void registerAdEvents() {
        AdFacade.registerCallback(adStateCallback);
    }

    /**
     * Three theme colours, ordered top, middle and bottom, form the header gradient.
     */
    private void applyHeaderGradient() {
        ThemeHelper.getInstance()
                .setBackgroundGradientColors(
                        binding.headAnimation,
                        new int[] {
                                ThemeHelper.getInstance()
                                        .getColor(AttrIds.dailyResultHeaderGradientTop),
                                ThemeHelper.getInstance()
                                        .getColor(AttrIds.dailyResultHeaderGradientMiddle),
                                ThemeHelper.getInstance()
                                        .getColor(AttrIds.dailyResultHeaderGradientBottom)
                        });
    }

    /**
     * The ad layout may lack any of the three views, so each one is null-checked before it is
     * tinted.
     */
    public void applyAdTextColors() {
        ThemeHelper theme = ThemeHelper.getInstance();
        TextView title = binding.adContainer.findViewById(ResourceIds.adTitleTv);
        if (title != null) {
            title.setTextColor(theme.getColor(AttrIds.commonTextTitle));
        }
        TextView desc = binding.adContainer.findViewById(ResourceIds.adDescTv);
        if (desc != null) {
            desc.setTextColor(theme.getColor(AttrIds.commonTextContentLight));
        }
        Button btn = binding.adContainer.findViewById(ResourceIds.adBtn);
        if (btn != null) {
            btn.setTextColor(theme.getColor(AttrIds.commonTextAntiWhite1));
            theme.tintBackground(btn, AttrIds.commonThemeGreen, true);
        }
    }

    /**
     * Maps the permission entry to a label: NOTIFICATION gives include_push_2, FLOAT_WINDOW gives
     * include_push_1, and NULL gives normal. For example, a missing overlay permission on a VOD
     * source logs ("vod_scr", isSign, "include_push_1").
     */
    private void trackScreenEvent(boolean isSign) {
        String superPushShowType;
        VodSignView.PermissionType permissionType = binding.vodSign.getShowEntryType();
        if (permissionType == VodSignView.PermissionType.NOTIFICATION) {
            superPushShowType = "include_push_2";
        } else if (permissionType == VodSignView.PermissionType.FLOAT_WINDOW) {
            superPushShowType = "include_push_1";
        } else {
            superPushShowType = "normal";
        }
        if (DetailTypes.isDevotionOrDod(amenResult.getFrom())) {
            AnalyzeHelper.getInstance().logAmenResultShort("dod_scr", isSign, superPushShowType);
        } else {
            AnalyzeHelper.getInstance().logAmenResultShort("vod_scr", isSign, superPushShowType);
        }
    }

    private void trackNormalScreen() {
        trackScreenEvent(false);
    }

    private void trackSignedScreen() {
        trackScreenEvent(true);
    }

    /**
     * The dialog opens only when the live data holds a non-empty id; a null value is skipped as
     * well.
     */
    private void openLinkFromConfig() {
        String faithAchievementId = FaithAchievementManager.faithAchievementIdLiveData.getValue();
        if (!TextUtils.isEmpty(faithAchievementId)) {
            FaithAchievementDialog.showDialog(this, faithAchievementId);
        }
    }

    /**
     * Night VOD logs as signed and day VOD as normal. Otherwise the time decides: before the
     * refresh time is normal, after it is signed.
     */
    private void trackByDayType() {
        if (DetailTypes.isVodNight(amenResult)) {
            trackSignedScreen();
            return;
        }
        if (DetailTypes.isVodDay(amenResult)) {
            trackNormalScreen();
            return;
        }
        if (DateUtils.isBeforeRefreshTime()) {
            trackNormalScreen();
        } else {
            trackSignedScreen();
        }
    }

    /**
     * Ad cleanup runs before the null check, so it also happens when onCreate finished early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdTracker.getInstance().removeCallback(adStateCallback);
        AdManager.clearListener("resultBottom");
        AdManager.destroyAd("resultBottom");
        binding.adContainer.removeAllViews();
        if (amenResult == null) {
            return;
        }
        // Devotion or dod sources log "dod"; Portuguese uses the result's own isNight flag; other
        // languages follow the same day/night rules as trackByDayType, where before the refresh
        // time means day_vod.
        if (DetailTypes.isDevotionOrDod(amenResult.getFrom())) {
            AnalyzeHelper.getInstance().logScrShow("dod_scr", "dod");
            return;
        }
        if (LanguageUtils.isPortuguese()) {
            if (amenResult.isNight()) {
                AnalyzeHelper.getInstance().logScrShow("vod_scr", "night_vod");
            } else {
                AnalyzeHelper.getInstance().logScrShow("vod_scr", "day_vod");
            }
            return;
        }
        if (DetailTypes.isVodNight(amenResult)) {
            AnalyzeHelper.getInstance().logScrShow("vod_scr", "night_vod");
            return;
        }
        if (DetailTypes.isVodDay(amenResult)) {
            AnalyzeHelper.getInstance().logScrShow("vod_scr", "day_vod");
            return;
        }
        if (DateUtils.isBeforeRefreshTime()) {
            AnalyzeHelper.getInstance().logScrShow("vod_scr", "day_vod");
        } else {
            AnalyzeHelper.getInstance().logScrShow("vod_scr", "night_vod");
        }
    }

    @Override
    public void onBackPressed() {
        finishOnce();
    }

    /**
     * Only the request code is forwarded to WidgetRefresher, and the same handling follows
     * permission results below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WidgetRefresher.handleResult(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WidgetRefresher.handleResult(this, requestCode);
    }

    /**
     * Re-evaluates the permission entry on each resume, so changes made in the guide or settings
     * screens opened from it show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.vodSign.refreshEntry();
        AdManager.showAdIfAllowed("resultBottom");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.showInterstitialAd("resultBottom");
    }
}
