/*
 * Draws the splash screen and, when DisplayHelper says the splash should run, plays its entrance
 * animation. start2() must be called after construction: it creates the SplashAnimator helper,
 * then either posts the sun-area rectangle update and starts the text animations, or only applies
 * the static background. The date and description texts each slide up by one dimension and fade
 * in, the description starting 200 ms after the date. When the description fade finishes, a short
 * scale pulse tints its text and then sets a resting color. Detaching cancels the stored
 * animators, removes the pending rectangle update and clears the helper's image requests.
 */
package com.selravel.activity.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import anim.AnimationListener;
import com.selravel.utils.AppUtil;
import com.selravel.utils.DateUtils;
import app.binding.SplashTestViewBinding;
import app.display.DisplayHelper;
import app.resources.AttrIds;
import app.resources.DimenRes2;
import app.remind.ThemeManager;
import app.splash.animation.SplashAnimator;
import theme2.ThemeHelper;

public class SplashTestView extends ConstraintLayout {

    private SplashTestViewBinding binding;
    /**
     * Created only when the description fade ends, so it stays null if the view is detached
     * earlier.
     */
    private AnimatorSet animatorSet;
    /**
     * Kept so detach can drop the description fade's listener and cancel it.
     */
    private Animator fadeAnimator;
    private SplashAnimator helper;

    public SplashTestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashTestView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Waits for the first global layout of the date text so getY() returns laid-out positions; the
     * listener removes itself on its first call, so the animations are set up once. Timeline: the
     * date moves and fades from 1600 to 2200 ms, the description from 1800 to 2400 ms, then the
     * pulse starts 400 ms later and lasts 800 ms.
     */
    private void startAnimations() {
        final ViewTreeObserver observer = binding.dateTv.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.dateTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 动态获取布局后，移除或者取消
                // 获取动画需要播放的距离
                float distance = getContext().getResources().getDimension(DimenRes2.qb_px_8);
                // Animates from the current Y up by the distance; with the text at y 500 and a
                // distance of 10, it ends at 490.
                ObjectAnimator objectAnimatorDate = ObjectAnimator.ofFloat(binding.dateTv, View.Y, binding.dateTv.getY(), binding.dateTv.getY() - distance);
                objectAnimatorDate.setDuration(600);
                objectAnimatorDate.setStartDelay(1600);
                objectAnimatorDate.start();

                // Alpha runs from 0 to 1 over the same window as the move, so the text appears
                // while rising.
                ObjectAnimator objectAnimatorDateALPHA = ObjectAnimator.ofFloat(binding.dateTv, View.ALPHA, 0, 1);
                objectAnimatorDateALPHA.setDuration(600);
                objectAnimatorDateALPHA.setStartDelay(1600);
                objectAnimatorDateALPHA.start();


                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.descTv, View.Y, binding.descTv.getY(), binding.descTv.getY() - distance);
                objectAnimator.setDuration(600);
                objectAnimator.setStartDelay(1800);
                objectAnimator.start();

                ObjectAnimator objectAnimatorALPHA = ObjectAnimator.ofFloat(binding.descTv, View.ALPHA, 0, 1);
                objectAnimatorALPHA.setDuration(600);
                objectAnimatorALPHA.setStartDelay(1800);
                objectAnimatorALPHA.addListener(new AnimationListener() {
                    // Runs once the description has fully faded in; a new AnimatorSet is built on
                    // each run and the field keeps the latest, so detach can cancel it.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animatorSet = new AnimatorSet();
                        ThemeHelper themeHelper = ThemeHelper.getInstance();
                        // Scales horizontally from 1 to 1.02 and back, paired with the Y scale
                        // below for an even two percent pulse.
                        Animator objectAnimatorScaleX = ObjectAnimator.ofFloat(binding.descTv, View.SCALE_X, 1f, 1.02f, 1f);
                        objectAnimatorScaleX.addListener(new AnimationListener() {
                            // The pulse color is chosen when the pulse starts: the day variant
                            // while DateUtils reports the time is before the refresh time, the
                            // night variant otherwise.
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                boolean beforeRefreshTime = DateUtils.isBeforeRefreshTime();
                                if (beforeRefreshTime) {
                                    binding.descTv.setTextColor(themeHelper.getColor(AttrIds.splashDayAnimationText));
                                } else {
                                    binding.descTv.setTextColor(themeHelper.getColor(AttrIds.splashNightAnimationText));
                                }
                            }
                        });
                        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(binding.descTv, View.SCALE_Y, 1f, 1.02f, 1f);
                        animatorSet.addListener(new AnimationListener() {
                            // After the pulse the text settles on the normal day or night splash
                            // color, chosen by the same time check at that moment.
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                boolean beforeRefreshTime = DateUtils.isBeforeRefreshTime();
                                if (beforeRefreshTime) {
                                    binding.descTv.setTextColor(themeHelper.getColor(AttrIds.splashDayText));
                                } else {
                                    binding.descTv.setTextColor(themeHelper.getColor(AttrIds.splashNightText));
                                }
                            }
                        });
                        animatorSet.playTogether(objectAnimatorScaleX, objectAnimatorScaleY);
                        // The set's 800 ms duration overrides the durations of both scale
                        // animators.
                        animatorSet.setDuration(800);
                        animatorSet.setStartDelay(400);

                        animatorSet.start();
                    }
                });
                // Stored before starting so detach can remove its listener and cancel it.
                fadeAnimator = objectAnimatorALPHA;
                objectAnimatorALPHA.start();
            }
        });
    }

    private void initView(Context context) {
        binding = SplashTestViewBinding.inflate(LayoutInflater.from(context), this);
        if (ThemeManager.getInstance().isNightMode()) {
            // In night mode a faint mask darkens the splash; otherwise the mask is fully
            // transparent.
            binding.maskView.setAlpha(0.1f);
        } else {
            binding.maskView.setAlpha(0f);
        }
    }

    private void scheduleRectUpdate() {
        // Posting to the sun image delays the measurement until after its layout pass, so getX()
        // and getY() hold real positions.
        binding.splashSunIv.post(rectUpdater);
    }

    /**
     * Builds a rectangle centered horizontally on the sun image's X and reaching down from its Y,
     * then hands it to the helper. With the image at (300, 50), a half width of 100 and a height
     * of 120, it is left 200, top 50, right 400, bottom 170. It is posted only from start2(),
     * after the helper exists, and does nothing once the hosting activity is destroyed.
     */
    private final Runnable rectUpdater = new Runnable() {
        @Override
        public void run() {
            if (AppUtil.isActivityDestroyed(getContext())) {
                return;
            }
            int x = (int) getContext().getResources().getDimension(DimenRes2.qb_px_109);
            int y = (int) getContext().getResources().getDimension(DimenRes2.qb_px_112);
            RectF rectF = new RectF();
            rectF.left = binding.splashSunIv.getX() - x;
            rectF.top = binding.splashSunIv.getY();
            rectF.right = binding.splashSunIv.getX() + x;
            rectF.bottom = binding.splashSunIv.getY() + y;
            helper.animate(rectF);
        }
    };

    /**
     * Listeners come off the fade before cancelling because cancel also delivers onAnimationEnd,
     * which would otherwise build and start the pulse on a detached view. The theme reset through
     * DisplayHelper also happens here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        DisplayHelper.INSTANCE.resetTheme();
        binding.splashSunIv.removeCallbacks(rectUpdater);
        if (helper != null) {
            helper.clearGlideRequests();
        }
    }

    public void start2() {
        // Created first because both branches below use the helper.
        helper = SplashAnimator.Companion.create(binding);
        if (DisplayHelper.INSTANCE.shouldShowSplash()) {
            scheduleRectUpdate();
            startAnimations();
        } else {
            helper.applyBackground();
        }
    }
}
