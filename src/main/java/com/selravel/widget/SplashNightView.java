/*
 * Night splash view. It inflates a layout with three clouds, three stars, a background image and a
 * Lottie view, colours the background dark, and loads the night Lottie scaled from a 360x640
 * design. Each SplashAnimatable call starts its own effect: fadeIn fades the background in over
 * 300 ms, startLottie plays the Lottie, animateClouds brightens and sways the clouds, and
 * pulseStars scales the stars in and out. The sway and the pulse repeat forever in two shared
 * AnimatorSets, and cancelAnimation stops both.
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

public class SplashNightView extends ConstraintLayout implements SplashAnimatable {

    private ImageView cloud1;
    private ImageView cloud2;
    private ImageView cloud3;

    private ImageView star1;
    private ImageView star2;
    private ImageView star3;

    ImageView splashRoot;
    LottieAnimationView lottieView;

    /**
     * Both sets are fields so cancelAnimation can reach the two endless animations; the one-shot
     * fades are local.
     */
    AnimatorSet cloudAnimator = new AnimatorSet();
    AnimatorSet starAnimator = new AnimatorSet();
    private int cloudOffset = 0;

    public SplashNightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashNightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_splash_night_view, this);
        cloud1 = (ImageView) ViewFinderUtil.findView(this, R.id.yun1);
        cloud2 = (ImageView) ViewFinderUtil.findView(this, R.id.yun2);
        cloud3 = (ImageView) ViewFinderUtil.findView(this, R.id.yun3);
        star1 = (ImageView) ViewFinderUtil.findView(this, R.id.star1);
        star2 = (ImageView) ViewFinderUtil.findView(this, R.id.star2);
        star3 = (ImageView) ViewFinderUtil.findView(this, R.id.star3);

        // Cloud sway distance in pixels, derived from 30 dp.
        cloudOffset = DimenUtils.dpToPx(context, 30f);

        splashRoot = (ImageView) ViewFinderUtil.findView(this, R.id.splash_root);
        lottieView = (LottieAnimationView) ViewFinderUtil.findView(this, R.id.lottieView);

        splashRoot.setBackgroundColor(Color.parseColor("#0A0844"));
        lottieView.setAnimation(R.raw.splash_night_3s);
        ViewScaleUtil.scale(lottieView, 360f, 640f);
    }

    /**
     * The cloud fade-in set and the background fade are not stopped here; they end on their own
     * within 1.1 s and 300 ms.
     */
    @Override
    public void cancelAnimation() {
        cloudAnimator.cancel();
        starAnimator.cancel();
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
        // Each star scales equally on both axes, so it keeps its shape. Star1 grows to 110%, star2
        // to 115%, and star3 shrinks to 70%; each returns to 100% at the end of every cycle.
        ObjectAnimator star1y = ObjectAnimator.ofFloat(star1, View.SCALE_Y, 1f, 1.1f, 1f);
        ObjectAnimator star1x = ObjectAnimator.ofFloat(star1, View.SCALE_X, 1f, 1.1f, 1f);
        ObjectAnimator star2y = ObjectAnimator.ofFloat(star2, View.SCALE_Y, 1f, 1.15f, 1f);
        ObjectAnimator star2x = ObjectAnimator.ofFloat(star2, View.SCALE_X, 1f, 1.15f, 1f);
        ObjectAnimator star3y = ObjectAnimator.ofFloat(star3, View.SCALE_Y, 1f, 0.7f, 1f);
        ObjectAnimator star3x = ObjectAnimator.ofFloat(star3, View.SCALE_X, 1f, 0.7f, 1f);
        // With infinite repeats the set never completes by itself; it runs until cancelAnimation.
        star1y.setRepeatCount(ValueAnimator.INFINITE);
        star1x.setRepeatCount(ValueAnimator.INFINITE);
        star2y.setRepeatCount(ValueAnimator.INFINITE);
        star2x.setRepeatCount(ValueAnimator.INFINITE);
        star3y.setRepeatCount(ValueAnimator.INFINITE);
        star3x.setRepeatCount(ValueAnimator.INFINITE);
        starAnimator.playTogether(star1y, star1x, star2y, star2x, star3y, star3x);
        // The set's duration applies to all six children, so every star shares one 2 s cycle and
        // reaches its extreme at 1 s.
        starAnimator.setDuration(2000);
        starAnimator.start();
    }

    @Override
    public void animateClouds() {
        // Clouds brighten from 30% to full opacity over 1.1 s, while the sway below starts at the
        // same moment.
        AnimatorSet cloudsIn = new AnimatorSet();
        ObjectAnimator cloudIn1 = ObjectAnimator.ofFloat(cloud1, View.ALPHA, 0.3f, 1f);
        ObjectAnimator cloudIn2 = ObjectAnimator.ofFloat(cloud2, View.ALPHA, 0.3f, 1f);
        ObjectAnimator cloudIn3 = ObjectAnimator.ofFloat(cloud3, View.ALPHA, 0.3f, 1f);
        cloudsIn.playTogether(cloudIn1, cloudIn2, cloudIn3);
        cloudsIn.setDuration(1100);
        cloudsIn.start();

        // cloud2 moves opposite to the other two; each reaches cloudOffset at 1.4 s and is back at
        // its start at 2.8 s.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(cloud1, View.TRANSLATION_X, 0f, cloudOffset, 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(cloud2, View.TRANSLATION_X, 0f, -cloudOffset, 0f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(cloud3, View.TRANSLATION_X, 0f, cloudOffset, 0f);
        // Endless repeats keep the sway running until cancelAnimation stops cloudAnimator.
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        cloudAnimator.playTogether(animator1, animator2, animator3);
        cloudAnimator.setDuration(2800);
        // Linear pacing keeps the speed constant, instead of the default easing in and out at each
        // end of the cycle.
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
