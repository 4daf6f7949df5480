/*
 * Shows the screen that follows a completed plan day: it loads the plan named by the intent's
 * "plan_id" and picks one of three layouts, for the first day (progress 1), the final day
 * (progress equal to totalDays) or any other day. The final-day layout adds a star rating row and
 * a rotating light ring, and the chosen rating is logged from finish(), so every way out reports
 * it. onCreate posts two delayed tasks to the main thread, and onDestroy removes them. The first
 * task shows the animation after 500 ms; the second opens the alarm dialog after 2000 ms, and is
 * posted only while the reminder preference is still set. The light ring starts once layout has
 * given its view a size, and it then stops and restarts with pause and resume.
 */
package com.selravel.plan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.selravel.base.BaseActivity;
import com.selravel.plan.entity.MyPlan;
import com.selravel.utils.AppUtil;
import com.selravel.utils.CrashlyticsUtil;

import prefs.PrefsHelper;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.StringResources;

import theme2.ThemeHelper;

import app.binding.PlanResultBinding;

import com.selravel.eventbus.EventSender;
import event.FindNewPlanEvent;

import app.ring.ItemRing;

import model.PlanChangedEvent;

import app.display.AlarmTimeDialog;

import shape.ViewStyler;

import app.plan.UserProfile2;

public class PlanResultActivity extends BaseActivity {

    /**
     * Shared with LottieEndListener through getBinding, which is why that accessor exists.
     */
    private PlanResultBinding binding;
    /**
     * Set only in onCreate's final-day branch; it decides whether exitWithCompletion posts events
     * and whether the set-alarm button may appear.
     */
    private boolean finished;
    /**
     * Stays null until the layout listener builds it, so onPause and onResume only touch the light
     * view on the final-day layout and only after a non-zero size was measured.
     */
    private ItemRing lightConfig;
    private String planId;
    /**
     * Zero-based index of the tapped star; -1 means none was chosen, and reportRating then logs
     * nothing.
     */
    private int selectedRating = -1;

    /**
     * Held in fields so onDestroy can remove the very Runnable instances that onCreate posted.
     */
    Runnable showLottieTask = () -> playLottieAnimation();
    Runnable showReminderTask = () -> showReminderPrompt();

    static PlanResultBinding getBinding(PlanResultActivity activity) {
        return activity.binding;
    }

    /**
     * Fills stars 0 through position and clears the rest; with five stars, position 2 fills three
     * and clears two, and -1 clears all. Every child of rateLayout must be an ImageView, or the
     * cast fails.
     */
    private void setRating(int position) {
        int count = binding.rateLayout.getChildCount();
        int unfilled = DrawableIds.rate_star_unfilled_icon;
        int filled = DrawableIds.rate_star_filled_icon;
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) binding.rateLayout.getChildAt(i);
            if (i <= position) {
                imageView.setImageResource(filled);
            } else {
                imageView.setImageResource(unfilled);
            }
        }
        selectedRating = position;
    }

    private void initLightAnimation() {
        // Width and height are 0 before the first layout pass, so the ring is built in a layout
        // callback.
        binding.trophyLightView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the ring is built and started once, not again on every later
                // layout pass.
                binding.trophyLightView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = binding.trophyLightView.getWidth();
                int height = binding.trophyLightView.getHeight();
                // A zero size is logged and the ring is not built, which leaves lightConfig null.
                if (width == 0 || height == 0) {
                    CrashlyticsUtil.logException(new IllegalArgumentException("light size is 0"));
                    return;
                }
                int itemWith = 18;
                // With an item width of 18 this gives 360 / 36 = 10.
                float velocity = 360f / (itemWith * 2);
                int[] itemColor = new int[]{ThemeHelper.getInstance().getColor(AttrIds.rotatingLightPlan0),
                        ThemeHelper.getInstance().getColor(AttrIds.rotatingLightPlan1),
                        ThemeHelper.getInstance().getColor(AttrIds.rotatingLightPlan2),
                        ThemeHelper.getInstance().getColor(AttrIds.rotatingLightPlan3),
                        ThemeHelper.getInstance().getColor(AttrIds.rotatingLightPlan4)
                };
                // Centred in the view, with a radius of half its width.
                lightConfig = new ItemRing(width / 2, height / 2, width / 2, itemColor, itemWith, 7000, velocity);
                binding.trophyLightView.start(lightConfig);
            }
        });
    }

    private void setupRatingStars() {
        int count = binding.rateLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            int finalI = i;
            // finalI copies the loop index because the lambda needs an effectively final value.
            binding.rateLayout.getChildAt(i).setOnClickListener(v -> onRatingStarClicked(finalI, v));
        }

        // Starts the row with every star unfilled and no rating selected.
        setRating(-1);
    }

    private void onRatingStarClicked(int position, View view) {
        setRating(position);
    }

    private void playLottieAnimation() {
        // Runs 500 ms after onCreate, by which time the activity may already be destroyed.
        if (AppUtil.isActivityDestroyed(this)) {
            return;
        }
        binding.animationView.setVisibility(View.VISIBLE);
        binding.animationView.setRepeatCount(2);
        // The listener hides the view again when its animation ends.
        binding.animationView.addAnimatorListener(new LottieEndListener(this));
    }

    private void showReminderPrompt() {
        // Runs 2000 ms after onCreate, so it checks that the activity still exists before showing
        // a dialog.
        if (AppUtil.isActivityDestroyed(this)) {
            return;
        }
        // Cleared before the dialog opens, so later result screens take the other branch in
        // onCreate and are not prompted automatically.
        PrefsHelper.putBoolean("key_show_plan_reminder", false);
        showAlarmDialog("auto");
    }

    private void onCloseClick(View view) {
        exitWithCompletion();
    }

    private void onSetReminderClick(View view) {
        onSetReminder();
    }

    private void onDoneClick(View view) {
        exitPage();
    }

    /**
     * Passed to AlarmTimeDialog as its callback: it hides the button and logs the alarm for this
     * plan.
     */
    private void hideReminderButton() {
        binding.setAlarmText.setVisibility(View.GONE);
        AnalyzeHelper.getInstance().logPlanAlarmSet(planId);
    }

    /**
     * An empty id, or one with no stored plan, makes onCreate close the screen at once.
     */
    public static void start(Context context, String planId) {
        Intent intent = new Intent(context, PlanResultActivity.class);
        intent.putExtra("plan_id", planId);
        context.startActivity(intent);
    }

    /**
     * clickFrom is "auto" for the timed prompt and "click" for the button, and it is logged as the
     * source.
     */
    private void showAlarmDialog(String clickFrom) {
        new AlarmTimeDialog(this, "android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION", this::hideReminderButton).show();
        AnalyzeHelper.getInstance().logDialogShow("plan_alarm_dlg", clickFrom, "plan_result_scr");
    }

    private void reportRating() {
        // Tapping the third star stores 2, and the log then receives "3".
        if (selectedRating >= 0) {
            AnalyzeHelper.getInstance().logPlanRate(planId, (selectedRating + 1) + "");//+1，打点数据从1开始
        }
    }

    /**
     * On the final day it also posts events after closing, so other screens can refresh their plan
     * lists; otherwise it only closes. Both paths report the rating through finish().
     */
    public void exitWithCompletion() {
        if (finished) {
            finish();
            EventSender.post(new FindNewPlanEvent());
            EventSender.post(new PlanChangedEvent());
        } else {
            finish();
        }
    }

    public void onSetReminder() {
        showAlarmDialog("click");
    }

    public void exitPage() {
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        reportRating();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PlanResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());

        planId = getIntent().getStringExtra("plan_id");
        // These early returns skip all wiring and task posting, so onDestroy then has no callbacks
        // to remove.
        if (TextUtils.isEmpty(planId)) {
            finish();
            return;
        }
        MyPlan myPlan = UserProfile2.getMyPlan(planId);
        if (myPlan == null) {
            finish();
            return;
        }
        ViewStyler.apply(binding.continueText);
        binding.continueText.setOnClickListener(this::onCloseClick);
        binding.setAlarmText.setOnClickListener(this::onSetReminderClick);
        binding.backIcon.setOnClickListener(this::onDoneClick);

        // Checked before the totalDays case, so a one-day plan gets the first-day layout and
        // finished stays false.
        if (myPlan.progress == 1) {
            binding.rewardIcon.setVisibility(View.VISIBLE);
            binding.rewardCompleteIcon.setVisibility(View.GONE);
            binding.tipsText.setText(StringResources.day_1_finished);
            binding.titleText.setText(StringResources.a_great_start);
            AnalyzeHelper.getInstance().logPlanResult("start");
        } else if (myPlan.progress == myPlan.totalDays) {
            finished = true;
            binding.rewardIcon.setVisibility(View.GONE);
            binding.rewardCompleteIcon.setVisibility(View.VISIBLE);
            binding.tipsText.setText(StringResources.you_have_finished_plan);
            binding.titleText.setText(StringResources.you_made_it);
            binding.continueText.setText(StringResources.find_new_plan);
            AnalyzeHelper.getInstance().logPlanResult("end");
            // String.valueOf turns a null title into "null" instead of throwing.
            AnalyzeHelper.getInstance().logPlanFinished(String.valueOf(myPlan.title), myPlan.id);
            binding.rateLayout.setVisibility(View.VISIBLE);
            binding.rateHintText.setVisibility(View.VISIBLE);
            setupRatingStars();
            initLightAnimation();
        } else {
            binding.rewardIcon.setVisibility(View.VISIBLE);
            binding.rewardCompleteIcon.setVisibility(View.GONE);
            binding.tipsText.setText(StringResources.finished_daily_plan);
            binding.titleText.setText(StringResources.you_are_great);
            AnalyzeHelper.getInstance().logPlanResult("mid");
        }
        // Posted for all three layouts.
        MainThread.postDelayed(showLottieTask, 500L);

        // The preference defaults to true, so the first visit hides the button and auto-prompts.
        // Later visits show the button only when the plan notification flag is off and the plan is
        // unfinished; otherwise its visibility is left as inflated.
        if (PrefsHelper.getBoolean("key_show_plan_reminder", true)) {
            binding.setAlarmText.setVisibility(View.GONE);
            MainThread.postDelayed(showReminderTask, 2000L);
        } else if (!PrefsHelper.getBoolean("key_plan_notification", false) && !finished) {
            binding.setAlarmText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending tasks are dropped here so they cannot fire against a finished screen.
        super.onDestroy();
        MainThread.removeCallbacks(showLottieTask);
        MainThread.removeCallbacks(showReminderTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Non-null only on the final-day layout and after a measured size.
        if (lightConfig != null) {
            binding.trophyLightView.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lightConfig != null) {
            binding.trophyLightView.start(lightConfig);
        }
    }
}
