/*
 * Daytime splash view. It inflates a layout with three clouds, a background image and a Lottie
 * view, colours the background, and loads the day Lottie scaled from a 360x640 design. Each
 * SplashAnimatable call starts its own effect: fadeIn fades the background in over 300 ms,
 * startLottie plays the Lottie, and animateClouds brightens the clouds and then sways them until
 * cancelAnimation stops the shared cloudAnimator. pulseStars has no effect in this view.
 */
package com.selravel.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.library.base.ViewFinderUtil;
import com.selravel.utils.DimenUtils;
import com.selravel.utils.scale.ViewScaleUtil;

import kjv.bible.kingjamesbible.R;

public class SplashDayView extends ConstraintLayout implements SplashAnimatable {

    private ImageView cloud1;
    private ImageView cloud2;
    private ImageView cloud3;

    ImageView splashRoot;
    LottieAnimationView lottieView;

    /**
     * Kept as a field, unlike the one-shot fade animators, so cancelAnimation can reach the
     * endlessly repeating cloud sway.
     */
    AnimatorSet cloudAnimator = new AnimatorSet();
    private int cloudOffset = 0;

    public SplashDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_splash_day_view, this);
        cloud1 = (ImageView) ViewFinderUtil.findView(this, R.id.yun1);
        cloud2 = (ImageView) ViewFinderUtil.findView(this, R.id.yun2);
        cloud3 = (ImageView) ViewFinderUtil.findView(this, R.id.yun3);

        // Sway distance in pixels, derived from 30 dp.
        cloudOffset = DimenUtils.dpToPx(context, 30f);

        splashRoot = (ImageView) ViewFinderUtil.findView(this, R.id.splash_root);
        lottieView = (LottieAnimationView) ViewFinderUtil.findView(this, R.id.lottieView);

        splashRoot.setBackgroundColor(Color.parseColor("#030C21"));
        lottieView.setAnimation(R.raw.splash_day_3s);
        ViewScaleUtil.scale(lottieView, 360f, 640f);
    }

    @Override
    public void cancelAnimation() {
        cloudAnimator.cancel();
    }

    @Override
    public void startLottie() {
        lottieView.playAnimation();
    }

    @Override
    public void fadeIn() {
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(splashRoot, View.ALPHA, 0f, 1f);
        fadeInAnimator.setDuration(300);
        fadeInAnimator.start();
    }

    @Override
    public void pulseStars() {

    }

    @Override
    public void animateClouds() {
        // Clouds brighten from 30% to full opacity over 1.1 s; this local set is not stopped by
        // cancelAnimation.
        AnimatorSet cloudsIn = new AnimatorSet();
        ObjectAnimator cloudIn1 = ObjectAnimator.ofFloat(cloud1, View.ALPHA, 0.3f, 1f);
        ObjectAnimator cloudIn2 = ObjectAnimator.ofFloat(cloud2, View.ALPHA, 0.3f, 1f);
        ObjectAnimator cloudIn3 = ObjectAnimator.ofFloat(cloud3, View.ALPHA, 0.3f, 1f);
        cloudsIn.playTogether(cloudIn1, cloudIn2, cloudIn3);
        cloudsIn.setDuration(1100);
        cloudsIn.start();

        // Each cloud moves out by cloudOffset and back to its start in one 2.8 s cycle, peaking at
        // 1.4 s; cloud2 goes the opposite way to cloud1 and cloud3.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(cloud1, View.TRANSLATION_X, 0f, cloudOffset, 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(cloud2, View.TRANSLATION_X, 0f, -cloudOffset, 0f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(cloud3, View.TRANSLATION_X, 0f, cloudOffset, 0f);
        // With infinite repeats on the children, the set never ends by itself; only
        // cancelAnimation stops it.
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        cloudAnimator.playTogether(animator1, animator2, animator3);
        // Duration set on the AnimatorSet applies to every child, so all three clouds share the
        // 2800 ms cycle.
        cloudAnimator.setDuration(2800);
        cloudAnimator.setInterpolator(new LinearInterpolator());
        cloudAnimator.start();
    }

    /**
     * Seeks the Lottie to a fraction of its length, from 0 to 1.
     */
    public void setLottieProgress(float progress) {
        lottieView.setProgress(progress);
    }

}
