/*
 * Static helpers that run one-shot ObjectAnimator animations on a View's translationY, alpha or
 * scale. The first group uses a fixed 300 ms and returns nothing; the hide variants set the view
 * GONE when the animation ends, while slideIn and fadeIn leave visibility to the caller. The
 * variants taking duration and delay use an accelerate-decelerate curve, start at once and return
 * the animator so callers can cancel or chain it.
 */
package com.selravel.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import anim.SimpleAnimatorListener;

public class AnimationUtil {

    /**
     * 滑动消失
     */
    public static void slideOutAndHide(View view) {
        // Only a visible view is animated; it moves down by its own height, so a view not yet laid
        // out (height 0) stays put and just disappears at the end. translationY is not reset after
        // hiding.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, view.getHeight());
            animator.setDuration(300);
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }
            });
            animator.start();
        }
    }

    /**
     * 渐出后隐藏
     */
    public static void fadeOutAndHide(View view) {
        fadeOut(view, true);
    }

    /** Fades the view out and hides it. */
    public static void animateHide(View view) {
        fadeOutAndHide(view);
    }

    /**
     * 渐出动画，hide为true时结束后隐藏
     */
    public static void fadeOut(View view, boolean hide) {
        // Animates alpha from 1 to 0; with hide false the view stays VISIBLE but transparent, and
        // alpha is not restored in either case, so showing it again needs fadeIn or an explicit
        // alpha.
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
            animator.setDuration(300);
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (hide) {
                        view.setVisibility(View.GONE);
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * 从下往上进入动画
     */
    public static void slideIn(View view) {
        // Starts one view height below and slides up to offset 0; it does not change visibility,
        // so a GONE view must be made visible first, and a view with height 0 does not move.
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getHeight(), 0f);
            animator.setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * 渐入动画
     */
    public static void fadeIn(View view) {
        // Starts from alpha 0 even if the view is already opaque, so a visible view briefly blanks
        // before fading back in; visibility is left unchanged.
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
            animator.setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * 渐入动画，透明度0-1
     *
     * @param view     目标view
     * @param duration 动画时长
     * @param delay    动画延迟
     */
    public static Animator fadeInWithDelay(@NonNull View view, Long duration, Long delay) {
        return fadeInToAlpha(view, duration, delay, 1.0f);
    }

    /**
     * 渐入动画，透明度0-alpha
     *
     * @param view     目标view
     * @param duration 动画时长
     * @param delay    动画延迟
     * @param alpha    目标透明度
     */
    public static Animator fadeInToAlpha(@NonNull View view, Long duration, Long delay, float alpha) {
        // Duration and delay are boxed Longs, so null fails when they are unboxed for
        // setStartDelay and setDuration. Example: delay 200, duration 400, alpha 0.5 waits 200 ms,
        // then eases from 0 to half opacity over 400 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, alpha);
        anim.setStartDelay(delay);
        anim.setDuration(duration);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
        return anim;
    }

    /**
     * 缩放
     */
    public static Animator scaleAnimation(View view, Float startScale, Float endScale, Long duration, Long delay) {
        // Both axes use the same start and end values, so the view scales uniformly; the set's
        // duration and delay apply to both children, e.g. 1.0 to 1.2 over 300 ms grows width and
        // height by 20%.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, startScale, endScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, startScale, endScale);
        AnimatorSet animatorSetsuofang = new AnimatorSet();
        animatorSetsuofang.playTogether(scaleX, scaleY);
        animatorSetsuofang.setStartDelay(delay);
        animatorSetsuofang.setDuration(duration);
        animatorSetsuofang.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSetsuofang.start();
        return animatorSetsuofang;
    }

    public static Animator translateYAnimation(View view, Float startPos, Float endPos, Long duration, Long delay) {
        // Positions are pixel offsets from the view's layout position, not absolute screen
        // coordinates.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, startPos, endPos);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        return animator;
    }
}
