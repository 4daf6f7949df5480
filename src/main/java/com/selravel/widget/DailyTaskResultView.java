/*
 * Builds the result card shown after the daily tasks. It has a praise line, an icon, a heading,
 * three task rows for verse, devotion and Bible, a result text and a row of three feedback
 * options. playAnimation moves every piece off screen with resetPositions, then slides each in
 * with staggered delays. It reports the heading animation's end to the listener from
 * setAnimatorListener. The caller shows, hides or removes the feedback row. The first and third
 * options fade the row out and swap the result text for a tip, and the third also closes the night
 * reminder alarm. The second opens the reminder screen. Each option sends an analytics event.
 */
package com.selravel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.ScreenUtils;
import com.minovex.library.base.StringUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.base.App;
import com.selravel.notification.manager.NightReminderManager;
import com.selravel.notification.activity.VodReminderActivity;

import kjv.bible.kingjamesbible.R;

public class DailyTaskResultView extends RelativeLayout {

    private ImageView praiseLine;
    private TextView option1Text;
    private TextView option2Text;
    private TextView option3Text;
    private TextView tipsText;
    private LinearLayout buttonLayout;
    private ImageView praiseIcon;
    private TaskProcessView devotionProcess;
    private TaskProcessView verseProcess;
    private TaskProcessView bibleProcess;
    private TextView resultDescText;
    private TextView greatWorkText;

    /**
     * Screen width in pixels, read once at construction; resetPositions and the entrance keyframes
     * use it as the off-screen distance.
     */
    private int screenWidth;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    public DailyTaskResultView(Context context) {
        super(context);
        initViews();
    }

    public DailyTaskResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DailyTaskResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_daily_task_result, this);
        praiseLine = (ImageView) ViewFinder.find(itemView, R.id.imgv_PraiseLine);
        option1Text = (TextView) ViewFinder.find(itemView, R.id.tv_1);
        option2Text = (TextView) ViewFinder.find(itemView, R.id.tv_2);
        option3Text = (TextView) ViewFinder.find(itemView, R.id.tv_3);
        tipsText = (TextView) ViewFinder.find(itemView, R.id.tv_tips);
        buttonLayout = (LinearLayout) ViewFinder.find(itemView, R.id.ll_btn);
        praiseIcon = (ImageView) ViewFinder.find(itemView, R.id.imgv_PraiseIcon);
        greatWorkText = (TextView) ViewFinder.find(itemView, R.id.txtv_GreatWork);
        resultDescText = (TextView) ViewFinder.find(itemView, R.id.txtvResultDesc);
        devotionProcess = (TaskProcessView) ViewFinder.find(itemView, R.id.devotionProcess);
        devotionProcess.setProcessTitle(getContext().getString(R.string.devotion));
        verseProcess = (TaskProcessView) ViewFinder.find(itemView, R.id.verseProcess);
        verseProcess.setProcessTitle(getContext().getString(R.string.summary_verse));
        bibleProcess = (TaskProcessView) ViewFinder.find(itemView, R.id.bibleProcess);
        bibleProcess.setProcessTitle(getContext().getString(R.string.bible));
        // Both 500 ms animators change buttonLayout's alpha; only the hide animator changes
        // visibility, to GONE at its end, so the faded row stops taking space.
        showAnimator = ObjectAnimator.ofFloat(buttonLayout, View.ALPHA, 0.0f, 1.0f);
        showAnimator.setDuration(500);
        hideAnimator = ObjectAnimator.ofFloat(buttonLayout, View.ALPHA, 1.0f, 0.0f);
        hideAnimator.setDuration(500);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                buttonLayout.setVisibility(GONE);
            }
        });
        // The tip fade-in and the result text fade-out are shared by the first and third options.
        final ObjectAnimator showTipsAnimator = ObjectAnimator.ofFloat(tipsText, View.ALPHA, 0.0f, 1.0f);
        showTipsAnimator.setDuration(500);

        final ObjectAnimator hideDescAnimator = ObjectAnimator.ofFloat(resultDescText, View.ALPHA, 1.0f, 0.0f);
        hideDescAnimator.setDuration(500);

        option1Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // First option: the row and result text fade out while the tip fades in; nothing
                // else changes.
                if (hideAnimator != null) {
                    hideAnimator.start();
                }
                hideDescAnimator.start();
                tipsText.setVisibility(VISIBLE);
                tipsText.setText("God be with you ! Amen");
                showTipsAnimator.start();

                Analytics.sendEvent("nightvod_feedback_select", "select", "good");
            }
        });

        option2Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reminder screen opens only when the view's Context is an Activity, which is
                // then finished so the user is left on the new screen. With any other Context
                // nothing opens, but the event is still sent.
                if (getContext() instanceof Activity) {
                    VodReminderActivity.start(getContext());
                    ((Activity) getContext()).finish();
                }

                Analytics.sendEvent("nightvod_feedback_select", "select", "change");
            }
        });

        option3Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideAnimator != null) {
                    hideAnimator.start();
                }

                hideDescAnimator.start();
                tipsText.setVisibility(VISIBLE);
                tipsText.setText("Alarm closed, Thank you");
                showTipsAnimator.start();
                // Besides the same fades as the first option, this choice turns off the night
                // reminder alarm.
                NightReminderManager.getInstance().closeAlarm(getContext(), null);
                Analytics.sendEvent("nightvod_feedback_select", "select", "close");
            }
        });
    }

    public void updatePraiseVisibility() {
        if (App.isPraiseLineVisible()) {
            praiseLine.setVisibility(View.VISIBLE);
        } else {
            praiseLine.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility is set before the fade starts, so the row appears at alpha 0 and then rises to
     * full.
     */
    public void showButtons() {
        if (buttonLayout == null || showAnimator == null) {
            return;
        }
        buttonLayout.setVisibility(View.VISIBLE);
        showAnimator.start();
    }

    public void hideButtons() {
        if (buttonLayout == null) {
            return;
        }
        // INVISIBLE keeps the row's space, so a later showButtons does not shift the layout;
        // removeButtons uses GONE to free it.
        buttonLayout.setVisibility(View.INVISIBLE);
    }

    public void removeButtons() {
        if (buttonLayout == null) {
            return;
        }
        buttonLayout.setVisibility(View.GONE);
    }

    public void playEntranceAnimation(Animator.AnimatorListener listener) {
        // Keyframes go from -screenWidth to -280, reach 0, then overshoot to 80, -40 and 20,
        // coming back to 0 each time, so the view bounces to rest over 4 seconds. The decelerate
        // interpolator shortens the later swings.
        ObjectAnimator ptimgvPraiseLineAnimator =
                ObjectAnimator.ofFloat(praiseLine, "translationX",
                        -screenWidth, -280f, 0, 80, 0, -40, 0, 20, 0);
        ptimgvPraiseLineAnimator.setRepeatCount(0);
        ptimgvPraiseLineAnimator.setDuration(4000);
        ptimgvPraiseLineAnimator.setInterpolator(new DecelerateInterpolator());
        ptimgvPraiseLineAnimator.start();

        // The icon uses the same path and timing as the praise line, so the two move together.
        ObjectAnimator ptimgvResultIconAnimator =
                ObjectAnimator.ofFloat(praiseIcon, "translationX",
                        -screenWidth, -280f, 0, 80, 0, -40, 0, 20, 0);
        ptimgvResultIconAnimator.setRepeatCount(0);
        ptimgvResultIconAnimator.setDuration(4000);
        ptimgvResultIconAnimator.setInterpolator(new DecelerateInterpolator());
        ptimgvResultIconAnimator.start();

        // The heading starts 320 ms later with smaller swings of 60, -30 and 15; its end is the
        // one passed on to the given listener.
        ObjectAnimator txtvGreatWorkAnimator =
                ObjectAnimator.ofFloat(greatWorkText, "translationX",
                        -screenWidth, -280f, 0, 60, 0, -30, 0, 15, 0);
        txtvGreatWorkAnimator.setRepeatCount(0);
        txtvGreatWorkAnimator.setDuration(4000);
        txtvGreatWorkAnimator.setInterpolator(new DecelerateInterpolator());
        txtvGreatWorkAnimator.addListener(listener);
        txtvGreatWorkAnimator.setStartDelay(320);
        txtvGreatWorkAnimator.start();

        // The task rows start at 640, 960 and 1280 ms, each with a 1 second slide and one
        // overshoot of 40. Each fadeIn value is its slide's start delay plus 1200, as in 640 +
        // 1200 = 1840.
        ObjectAnimator verseAnimator = ObjectAnimator.ofFloat(verseProcess, "translationX",
                -screenWidth, -280f, 0, 40, 0);
        verseAnimator.setRepeatCount(0);
        verseAnimator.setDuration(1000);
        verseAnimator.setStartDelay(640);
        verseAnimator.setInterpolator(new DecelerateInterpolator());
        verseAnimator.start();
        verseProcess.fadeIn(1840);

        ObjectAnimator devotionAnimator = ObjectAnimator.ofFloat(devotionProcess, "translationX",
                -screenWidth, -280f, 0, 40, 0);
        devotionAnimator.setRepeatCount(0);
        devotionAnimator.setDuration(1000);
        devotionAnimator.setStartDelay(960);
        devotionAnimator.setInterpolator(new DecelerateInterpolator());
        devotionAnimator.start();

        devotionProcess.fadeIn(2160);

        ObjectAnimator bibleAnimator = ObjectAnimator.ofFloat(bibleProcess, "translationX",
                -screenWidth, -280f, 0, 40, 0);
        bibleAnimator.setRepeatCount(0);
        bibleAnimator.setDuration(1000);
        bibleAnimator.setStartDelay(1280);
        bibleAnimator.setInterpolator(new DecelerateInterpolator());
        bibleAnimator.start();

        bibleProcess.fadeIn(2480);

        // The result text comes last, at 1600 ms, 320 after the last task row, like the other
        // steps.
        ObjectAnimator resultDescAnimator = ObjectAnimator.ofFloat(resultDescText, "translationX",
                -screenWidth, -280f, 0, 36, 0);
        resultDescAnimator.setRepeatCount(0);
        resultDescAnimator.setDuration(1000);
        resultDescAnimator.setInterpolator(new DecelerateInterpolator());
        resultDescAnimator.setStartDelay(1600);
        resultDescAnimator.start();
    }

    /**
     * Held apart from the listener handed to playEntranceAnimation and read only when the heading
     * animation ends, so it may be set at any time before that end.
     */
    private Animator.AnimatorListener animatorListener;

    /** The thoughts result: the verse row shows as done. */
    public void setThoughtsMode() {
        setDailyThoughtDone(true);
    }

    /** The night-prayer feedback row keeps its space, hidden until showFeedback. */
    public void showNightPrayerInfo() {
        hideButtons();
    }

    public void hideNightPrayerInfo() {
        removeButtons();
    }

    public void showFeedback() {
        showButtons();
    }

    /** Plays the entrance; its end reaches the listener set by setAnimatorListener, if any. */
    public void playAnimation() {
        // Resetting first puts every piece off screen and restores the task rows' alpha before
        // their fade-ins run.
        resetPositions();
        playEntranceAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd(animation);
                }
            }
        });
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
    }

    public void setDailyThoughtDone(boolean done) {
        verseProcess.setLineAndIconVisible(done);
    }

    public void setDailyBibleDone(boolean done) {
        bibleProcess.setLineAndIconVisible(done);
    }

    public void setDailyDevotionDone(boolean done) {
        devotionProcess.setLineAndIconVisible(done);
    }

    public void setResultDesc(String desc) {
        // Null or empty text leaves the current description in place.
        if (!StringUtil.isEmpty((CharSequence) desc)) {
            resultDescText.setText(desc);
        }
    }

    /**
     * Moves each animated view screenWidth to the right, off screen. It also restores the result
     * text's alpha, which a feedback choice may have faded to 0.
     */
    public void resetPositions() {
        praiseLine.setTranslationX(screenWidth);
        praiseIcon.setTranslationX(screenWidth);
        devotionProcess.setTranslationX(screenWidth);
        devotionProcess.resetAlpha();
        verseProcess.setTranslationX(screenWidth);
        verseProcess.resetAlpha();
        bibleProcess.setTranslationX(screenWidth);
        bibleProcess.resetAlpha();
        greatWorkText.setTranslationX(screenWidth);
        resultDescText.setTranslationX(screenWidth);
        resultDescText.setAlpha(1.0f);
    }
}
