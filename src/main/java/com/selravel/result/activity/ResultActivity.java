/*
 * Shows the result screen after a prayer or amen: it counts the recorded amen dates, may show a
 * full-screen ad first, then plays a header animation. When the header ends, a shake loop starts
 * and the count rolls up by one; when the roll ends, the result card fades in, which then
 * schedules a bottom banner and may open overlay tips. The intent extras fromWhere, fromWhereSub
 * and prayDate choose the ad placements, the day or night theme and the analytics labels. Closing
 * by button or back updates rate-us counters. onDestroy removes ad callbacks and may post a mood
 * guide event.
 */
package com.selravel.result.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import ads.core.AdListener2;
import com.minovex.library.base.MainHandler;
import com.selravel.activity.OverDrawTimesActivity;
import com.selravel.ads.AdManager;
import com.selravel.base.App;
import app.plan.UserProfile2;
import app.amen.AmenInfoBiz;
import com.selravel.utils.DateUtils;
import com.selravel.base.BaseActivity;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import com.minovex.analytics.core.Analytics;
import login2.EventBusUtil;
import core.app.events.MoodGuideEvent;
import com.minovex.library.base.Prefs;
import rate.us.RateUsManager;
import common.app.overlay.config.OverlayHelper;

import kjv.bible.kingjamesbible.R;
import kjv.bible.kingjamesbible.databinding.ActivityResultBinding;

public class ResultActivity extends BaseActivity {
    private String fromWhere;
    private String prayDate;
    private ActivityResultBinding binding;
    /**
     * Both placements stay empty unless fromWhere is "vodThoughts" or "devotion".
     */
    private String resultAdPlacement = "";
    private String bottomAdPlacement = "";
    /**
     * Set when the delayed banner attempt finds no ad ready, so a later load through
     * bottomAdListener shows it instead.
     */
    private boolean bottomAdPending = false;

    private void animateIn(View view) {
        if (view == null) return;
        AnimatorSet set = new AnimatorSet();
        // Slides up from 30 dp below its resting place while fading in, both over 800 ms together.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, com.minovex.library.base.DisplayUtil.dpToPx(this, 30), 0f);
        translationY.setDuration(800);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        alpha.setDuration(800);
        set.play(translationY).with(alpha);
        set.start();
    }

    AdListener2 bottomAdListener = new AdListener2() {
        @Override
        public void onADLoaded(String s) {
            // A load that arrives before the delayed attempt is ignored here, because that attempt
            // checks readiness itself and shows the ad.
            if (bottomAdPending) {
                showBottomAd();
            }
        }
    };

    private void showBottomAd() {
        if (AdManager.isAdReady("result", "resultBottom", bottomAdPlacement)) {
            binding.adContainer.setVisibility(View.VISIBLE);
            AdManager.showBanner("result", "resultBottom", binding.adContainer, bottomAdPlacement);
            animateIn(binding.adContainer);
        } else {
            bottomAdPending = true;
        }
    }

    AdListener2 resultAdListener = new AdListener2() {
        @Override
        public void onADClose(String location) {
            // The header sequence waits for the full-screen ad to be dismissed; when no ad is
            // shown, onCreate starts it directly.
            AdManager.clearListener("result");
            // 弹窗消失回调
            binding.headerAnimation.playAnimation();
        }
    };

    private void animateResultIn() {
        // The card was GONE since onCreate; it becomes visible just before its alpha runs from 0.
        binding.resultCard.setVisibility(View.VISIBLE);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.resultCard.binding.dailyWeekView.highlightSelectedDay();
                // The banner is tried 800 ms after the card settles; onDestroy removes this same
                // runnable so it cannot fire after the screen is gone.
                MainHandler.postDelayed(loadBottomAdRunnable, 800);
                // Overlay tips open only when the helper is enabled and OverDrawTimesActivity
                // reports them due.
                if (OverlayHelper.isEnabled()) {
                    if (OverDrawTimesActivity.shouldShowOverlayTips()) {
                        OverDrawTimesActivity.launchIfDue(ResultActivity.this, fromWhere);
                    }
                }
            }
        });
        ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.resultCard, View.TRANSLATION_Y, com.minovex.library.base.DisplayUtil.dpToPx(this, 30), 0f);
        translationY.setDuration(800);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.resultCard, View.ALPHA, 0f, 1f);
        alpha.setDuration(800);
        set.play(translationY).with(alpha);
        set.start();
    }

    private static final String FROM_WHERE = "fromWhere";
    private static final String FROM_WHERE_SUB = "fromWhereSub";
    private static final String PRAY_DATE = "prayDate";

    /**
     * No FROM_WHERE_SUB is stored here, so isVodDetailDay and isVodDetailNight are both false and
     * the theme falls back to the time of day.
     */
    public static Intent createIntent(Context context, String fromWhere, String prayDate) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(FROM_WHERE, fromWhere);
        intent.putExtra(PRAY_DATE, prayDate);
        return intent;
    }

    public static Intent createIntentWithSub(Context context, String fromWhere, String fromWhereSub, String prayDate) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(FROM_WHERE_SUB, fromWhereSub);
        intent.putExtra(FROM_WHERE, fromWhere);
        intent.putExtra(PRAY_DATE, prayDate);
        return intent;
    }

    /**
     * Kept in a field so onDestroy can remove the exact instance it posted.
     */
    Runnable loadBottomAdRunnable = () -> showBottomAd();

    private boolean isVodDetailDay() {
        return "vodDetailDay".equals(getIntent().getStringExtra(FROM_WHERE_SUB));
    }

    private boolean isVodDetailNight() {
        return "vodDetailNight".equals(getIntent().getStringExtra(FROM_WHERE_SUB));
    }

    private boolean isDevotion() {
        return "devotion".equals(fromWhere);
    }

    private void onCloseClick(View view) {
        closeAndRateCheck();
    }

    public static void start(Context context, String fromWhere, String prayDate) {
        context.startActivity(createIntent(context, fromWhere, prayDate));
    }

    public static void startWithSub(Context context, String fromWhere, String fromWhereSub, String prayDate) {
        context.startActivity(createIntentWithSub(context, fromWhere, fromWhereSub, prayDate));
    }

    private void bindDate() {
        binding.resultCard.setDate(prayDate);
    }

    private void applyDayTheme() {
        binding.headerAnimation.setAnimation(R.raw.header_day_a);
        binding.shakeAnimation.setAnimation(R.raw.shake_day_a);
        binding.topBackground.setBackgroundColor(Color.parseColor("#258181"));
        binding.bottomBackground.setBackgroundColor(Color.parseColor("#258181"));
        reportTheme(false);
    }

    /**
     * The close counter is saved only when a review is allowed; the dialog flag goes to Prefs and
     * is not read by this class.
     */
    private void closeAndRateCheck() {
        if (RateUsManager.isReviewAllowed()) {
            RateUsManager.saveAmenCloseTimes();
            if (RateUsManager.shouldShowAfterAmenClose()) {
                Prefs.putBoolean("is_show_rate_dialog_in_activity", true);
            }
        }
        finish();
    }

    private void applyNightTheme() {
        binding.headerAnimation.setAnimation(R.raw.header_night_a);
        binding.shakeAnimation.setAnimation(R.raw.shake_night_a);
        binding.topBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.color_3b5fb3));
        binding.bottomBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.color_3b5fb3));
        binding.daysTitle.setTextColor(ContextCompat.getColor(this, R.color.common_white));
        binding.daysCount.setTextColor(ContextCompat.getColor(this, R.color.common_white));
        reportTheme(true);
    }

    private void reportTheme(boolean isNight) {
        // One theme application can log two events: "include_plan" when a plan exists, plus
        // exactly one of "include_push_1" or "normal".
        if (UserProfile2.getCurrentPlan() != null) {
            if (isDevotion()) {
                Analytics.get().logResultShow("dod_scr", isNight, "include_plan");
            } else {
                Analytics.get().logResultShow("vod_scr", isNight, "include_plan");
            }
        }

        // canDrawOverlays exists only from API 23, so older devices are treated as having the
        // permission and log "normal".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(App.context)) {
            if (isDevotion()) {
                Analytics.get().logResultShow("dod_scr", isNight, "include_push_1");
            } else {
                Analytics.get().logResultShow("vod_scr", isNight, "include_push_1");
            }
        } else if (isDevotion()) {
            Analytics.get().logResultShow("dod_scr", isNight, "normal");
        } else {
            Analytics.get().logResultShow("vod_scr", isNight, "normal");
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same close path as the close button instead of the default finish.
        closeAndRateCheck();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());

        // With no recorded amen dates the screen finishes before any view setup, ads or animation.
        int days = AmenInfoBiz.getAmenDates().size();
        if (days <= 0) {
            finish();
            return;
        }

        binding.close.setOnClickListener(view -> onCloseClick(view));
        fromWhere = getIntent().getStringExtra(FROM_WHERE);
        prayDate = getIntent().getStringExtra(PRAY_DATE);
        if ("vodThoughts".equals(fromWhere)) {
            resultAdPlacement = "vod_result";
            bottomAdPlacement = "vod_bottom";
        } else if ("devotion".equals(fromWhere)) {
            resultAdPlacement = "dod_result";
            bottomAdPlacement = "dod_bottom";
        }

        // Starts one below the real count; rolls up to it after the header animation
        binding.daysCount.setText(String.valueOf(days - 1), false);
        binding.daysCount.setAnimationDuration(800);
        binding.daysCount.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP));
        // Digits roll along this order, so going from 4 to 5 scrolls up one step.
        binding.daysCount.addCharOrder("0123456789");
        binding.daysCount.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        binding.daysCount.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Skips the card entrance if the user already closed the screen during the roll.
                if (isFinishing()) {
                    return;
                }
                animateResultIn();
            }
        });
        // Theme priority: the always-day setting, then an explicit night sub-source, then an
        // explicit day sub-source, then the clock.
        if (com.selravel.base.DayModeConfig.isAlwaysDay()) {
            applyDayTheme();
        } else if (isVodDetailNight()) {
            applyNightTheme();
        } else if (isVodDetailDay()) {
            applyDayTheme();
        } else if (DateUtils.isDaytime()) {
            applyDayTheme();
        } else {
            applyNightTheme();
        }
        bindDate();
        binding.resultCard.setFrom(fromWhere);
        // Hidden until the count roll ends and animateResultIn fades it in.
        binding.resultCard.setVisibility(View.GONE);

        binding.headerAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The one-shot header is replaced by the shake animation, looping forever back and
                // forth, while the count rolls to its real value.
                binding.headerAnimation.setVisibility(View.GONE);
                binding.shakeAnimation.setVisibility(View.VISIBLE);
                binding.shakeAnimation.setRepeatMode(ValueAnimator.REVERSE);
                binding.shakeAnimation.setRepeatCount(ValueAnimator.INFINITE);
                binding.shakeAnimation.playAnimation();
                binding.daysCount.setText(String.valueOf(days), true);
            }
        });
        // The bottom listener is registered only when the banner is not already loaded; onDestroy
        // clears it.
        if (!AdManager.isInterstitialLoaded("result", "resultBottom", bottomAdPlacement, true)) {
            AdManager.registerListener("resultBottom", bottomAdListener);
        }
        if (AdManager.isAdReady("result", "result", resultAdPlacement)) {
            // Records when the full-screen ad was shown.
            Prefs.putLong("me_vod_show_ad_time", System.currentTimeMillis());
            AdManager.showAd("result", "result", resultAdListener, resultAdPlacement);
        } else {
            binding.headerAnimation.playAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainHandler.removeCallbacks(loadBottomAdRunnable);
        AdManager.clearListener("resultBottom");
        AdManager.destroyAd("resultBottom");
        // Runs only when mood is not hidden and the quote page has never been opened. If the tips
        // were shown on day D, closing this screen on D+1 posts one MoodGuideEvent and marks D+1
        // as done; on D+2 the same happens once with the D+2 key; on any other day nothing is
        // posted.
        if (!experiments.SyncFlags.isMoodHidden() && (!Prefs.getBoolean("into_quote_page", false))) {
            long showTipsTime = Prefs.getLong("show_quote_tips_time", 0);
            String day1 = DateUtils.getDateOffsetFromMillis(showTipsTime, 1);
            String day1Key = "show_quote_guide" + day1;
            String day2 = DateUtils.getDateOffsetFromMillis(showTipsTime, 2);
            String day2Key = "show_quote_guide" + day2;

            if (DateUtils.getToday().equals(day1) && !Prefs.getBoolean(day1Key, false)) {
                Prefs.putBoolean(day1Key, true);
                EventBusUtil.post(new MoodGuideEvent());
            } else if (DateUtils.getToday().equals(day2) && !Prefs.getBoolean(day2Key, false)) {
                Prefs.putBoolean(day2Key, true);
                EventBusUtil.post(new MoodGuideEvent());
            }
        }
        // The close labels follow the same priority as the theme choice in onCreate, so each close
        // reports the theme the screen used.
        if (isDevotion()) {
            Analytics.get().logResultClose("dod_scr", "dod");
        } else {
            if (com.selravel.base.DayModeConfig.isAlwaysDay()) {
                Analytics.get().logResultClose("vod_scr", "day_vod");
            } else if (isVodDetailNight()) {
                Analytics.get().logResultClose("vod_scr", "night_vod");
            } else if (isVodDetailDay()) {
                Analytics.get().logResultClose("vod_scr", "day_vod");
            } else if (DateUtils.isDaytime()) {
                Analytics.get().logResultClose("vod_scr", "day_vod");
            } else {
                Analytics.get().logResultClose("vod_scr", "night_vod");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the card entry on every resume, including a return from the overlay tips
        // activity.
        binding.resultCard.refreshEntry();
    }
}
