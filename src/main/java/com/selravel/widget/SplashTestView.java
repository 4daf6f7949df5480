/*
 * Splash view driven by startLottie. It picks a day/night transition Lottie by comparing the
 * previous open's mode with the current one, sizes the Lottie to cover the screen, and fills in
 * today's date plus either a faith-day counter or a description. Once layout completes, it
 * staggers the text entrance. isDayMode is fixed when the view is created, and the animation
 * choice, text colours and subtitle highlight all read it. faithDays, filled by setTextData, feeds
 * the number roller after the subtitle fades in. Prefs records the last mode and the last date the
 * counter was shown, which limits the counter to once per day.
 */
package com.selravel.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selravel.base.App;
import com.selravel.base.AppStatus;
import app.remind.SplashDateUtils;
import com.selravel.utils.DateUtil;
import com.selravel.utils.DateUtils;
import com.selravel.utils.DimenUtils;
import com.selravel.utils.LogUtil;
import com.selravel.utils.ColorUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import anim.SimpleAnimatorListener;
import com.minovex.library.base.Prefs;
import logging.Logger;
import ui.layout.generated.databinding.SplashTestViewBinding;

import kjv.bible.kingjamesbible.R;

public class SplashTestView extends ConstraintLayout implements SplashAnimatable {
    /**
     * Sampled once at construction, so a view kept past the day/night boundary keeps its old mode.
     */
    boolean isDayMode = DateUtils.isDaytime();

    SplashTestViewBinding binding;

    /**
     * Values the counter rolls through, filled by setTextData and read when the subtitle fade
     * ends; stays empty when the counter is hidden or a ParseException occurs.
     */
    List<Integer> faithDays = new ArrayList<>();
    /**
     * Only the subtitle pulse set is stored, so onDetachedFromWindow can cancel it; the entrance
     * animators are not kept.
     */
    AnimatorSet textAnimator;

    public SplashTestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        binding = SplashTestViewBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * Picks one of four transitions from the mode stored by the previous open and the current
     * mode, then stores the current mode for the next open. For example, a night open followed by
     * a day open plays night_to_day. On the first open there is no stored value, so the same-mode
     * animation plays.
     */
    private void setLottieAnimation() {
        //如果之前已经进过开屏页，则判断之前时间（昼夜）与当前时间（昼夜）是否相同

        if(!Prefs.contains("is_last_open_splash_day")){
            //之前没有保存过上一次打开开屏页的日夜模式
            //直接播放同日
            if(isDayMode){
                //当前时间是白天模式
                binding.lottieView.setAnimation(R.raw.splash_day_to_day);
            }else{
                binding.lottieView.setAnimation(R.raw.splash_night_to_night);
            }
        }else{
            //获取上次打开开屏页的日夜模式
            boolean isLastOpenDay = Prefs.getBoolean("is_last_open_splash_day", true);

            if(isLastOpenDay){
                //上次打开开屏页是白天模式
                if(isDayMode){
                    //当前是白天模式，播放同日
                    binding.lottieView.setAnimation(R.raw.splash_day_to_day);
                }else{
                    //当前是夜间模式，播放异日
                    binding.lottieView.setAnimation(R.raw.splash_day_to_night);
                }
            }else{
                //上次打开开屏页是夜间模式
                if(isDayMode){
                    //当前是白天模式，播放异日
                    binding.lottieView.setAnimation(R.raw.splash_night_to_day);
                }else{
                    //当前是夜间模式，播放同日
                    binding.lottieView.setAnimation(R.raw.splash_night_to_night);
                }
            }
        }

        //保存当前的日夜模式
        Prefs.putBoolean("is_last_open_splash_day", isDayMode);
    }

    /**
     * Sets fonts, the date and the subtitle, and decides whether the counter shows. It needs a
     * stored first faith time, and today must differ from the date the counter was last shown;
     * otherwise the counter layout is hidden and a splash description is used.
     */
    private void setTextData(){
        Typeface dateFont = Typeface.createFromAsset(App.context.getAssets(), "fonts/OpenSans-ExtraBold.ttf");

        binding.dateText.setTypeface(dateFont);

        Typeface subFont = Typeface.createFromAsset(App.context.getAssets(), "fonts/OpenSans-SemiBold.ttf");
        binding.subtitleText.setTypeface(subFont);

        // 获取当前月份和日期
        Calendar calendar = Calendar.getInstance();
        // Full month name and two-digit day in the device locale, e.g. "March 05" in English.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd", Locale.getDefault());
        String date = dateFormat.format(calendar.getTime());

        // 更新TextView的文本
        binding.dateText.setText(date);

        // When the counter is switched off, it stays hidden whatever dates are stored.
        if(AppStatus.getInstance().isCounterHidden()){
            binding.faithDaysLayout.setVisibility(GONE);
            binding.subtitleText.setText(SplashDateUtils.getSplashDescription(App.context));
        }else{
            String firstFaithTime = Prefs.getString("user_first_faith_time", "");
            String firstFaithTimeShowDate = Prefs.getString("user_first_faith_time_show_date", "");
            String todayDate = DateUtils.getToday();

            Logger.debug("SplashTestView", "setTextData: firstFaithTime = " + firstFaithTime + "; firstFaithTimeShowDate = " + firstFaithTimeShowDate);
            //这个判断条件是想达到 同一天只显示一次数字动画的效果
            if(!TextUtils.isEmpty(firstFaithTime) && !firstFaithTimeShowDate.equals(todayDate)){
                // The counter layout must be visible before startEntranceAnimation runs, because
                // its layout callback checks this visibility.
                binding.faithDaysLayout.setVisibility(VISIBLE);
                binding.subtitleText.setText(R.string.daily_faith_connect_with_god);

                try{
                    // The +1 counts the first day itself: if getDaysBetween returns 2, dayCount is
                    // 3.
                    int dayCount = DateUtil.getDaysBetween(firstFaithTime, DateUtils.getToday()) + 1;
                    // Collects up to three values stepping from dayCount toward zero and stops
                    // after zero. dayCount 3 gives 3,2,1; 1 gives 1,0; 0 gives 0; -2 gives
                    // -2,-1,0.
                    int size = dayCount;
                    if(size >= 0){
                        while(faithDays.size() < 3 && size >= 0){
                            faithDays.add(size--);
                        }
                    }else{
                        while(faithDays.size() < 3 && size <= 0){
                            faithDays.add(size++);
                        }
                    }

                    // Reversed so the list ends with dayCount: 3,2,1 becomes 1,2,3, and -2,-1,0
                    // becomes 0,-1,-2.
                    Collections.reverse(faithDays);
                    Logger.debug("SplashTestView", "setTextData: " + Arrays.toString(faithDays.toArray()));
                    // The roller first shows the list's first value, the one furthest from
                    // dayCount.
                    binding.faithDaysRoller.setCurrentText(faithDays.get(0) + "");
                    binding.dayUnitText.setTypeface(subFont);
                    // Only counts above one use the plural unit; 1, 0 and negative counts use the
                    // singular.
                    if(dayCount > 1){
                        binding.dayUnitText.setText(R.string.days);
                    }else{
                        binding.dayUnitText.setText(R.string.day);
                    }

                    // Recording today is what limits the counter to once per day. A ParseException
                    // skips this line, so the next open today tries again.
                    Prefs.putString("user_first_faith_time_show_date", todayDate);
                }catch (ParseException e){
                    // After a parse failure the counter layout stays visible, but nothing was
                    // added to faithDays, so the subtitle pulse plays instead of the roller.
                    LogUtil.logException(e);
                }

            }else{
                binding.faithDaysLayout.setVisibility(GONE);
                binding.subtitleText.setText(SplashDateUtils.getSplashDescription(App.context));
            }

        }
    }

    /**
     * Dark grey for day and white for night; the subtitle pulse restores these same colours when
     * it ends.
     */
    private void updateTextColor() {
        if (isDayMode) {
            binding.dateText.setTextColor(ColorUtils.getColor(R.color.color_444444));
            binding.subtitleText.setTextColor(ColorUtils.getColor(R.color.color_444444));
            binding.dayUnitText.setTextColor(ColorUtils.getColor(R.color.color_444444));
        }else{
            binding.dateText.setTextColor(ColorUtils.getColor(R.color.common_white));
            binding.subtitleText.setTextColor(ColorUtils.getColor(R.color.common_white));
            binding.dayUnitText.setTextColor(ColorUtils.getColor(R.color.common_white));
        }
    }

    /**
     * Nothing is held here to cancel: the entrance animators run to completion, and the subtitle
     * pulse is cancelled in onDetachedFromWindow.
     */
    @Override
    public void cancelAnimation() {
    }

    /**
     * Runs once, after the next layout pass, so getY returns laid-out positions. The date rises by
     * offset and fades in from 1.6 s to 2.2 s. The subtitle and, when shown, the counter layout do
     * the same from 1.8 s to 2.4 s. When the subtitle fade ends, either the counter rolls or the
     * subtitle pulses.
     */
    private void startEntranceAnimation() {
        binding.dateText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so later layout passes do not start the animations again.
                binding.dateText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The same rise distance is used for the date, the subtitle and the counter
                // layout.
                float offset = getContext().getResources().getDimension(R.dimen.qb_px_8);

                ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.dateText, View.Y,
                        binding.dateText.getY(), binding.dateText.getY() - offset);
                animator1.setDuration(600);
                animator1.setStartDelay(1600);
                animator1.start();

                ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.dateText, ALPHA,
                        0f, 1f);
                animator2.setDuration(600);
                animator2.setStartDelay(1600);
                animator2.start();

                ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding.subtitleText, View.Y,
                        binding.subtitleText.getY(), binding.subtitleText.getY() - offset);
                animator3.setDuration(600);
                animator3.setStartDelay(1800);
                animator3.start();

                ObjectAnimator animator4 = ObjectAnimator.ofFloat(binding.subtitleText, ALPHA,
                        0f, 1f);
                animator4.setDuration(600);
                animator4.setStartDelay(1800);
                animator4.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The roller runs only when the counter is visible and has values;
                        // otherwise the subtitle pulse ends the sequence.
                        if(binding.faithDaysLayout.getVisibility() == VISIBLE && !faithDays.isEmpty()){
                            binding.faithDaysRoller.setData(faithDays);
                            binding.faithDaysRoller.setDuration(800);
                            binding.faithDaysRoller.startPlay();
                        }else{
                            // The subtitle grows 2% and back over 800 ms after a 400 ms delay,
                            // about 2.8 s to 3.6 s after layout, and uses an accent colour while
                            // it runs.
                            textAnimator = new AnimatorSet();

                            ObjectAnimator animatorXAngle = ObjectAnimator.ofFloat(binding.subtitleText, View.SCALE_X, 1f, 1.02f, 1f);
                            animatorXAngle.addListener(new SimpleAnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    if(isDayMode){
                                        binding.subtitleText.setTextColor(ColorUtils.getColor(R.color.color_dd850c));
                                    }else{
                                        binding.subtitleText.setTextColor(ColorUtils.getColor(R.color.color_ffcf5f));
                                    }
                                }
                            });
                            ObjectAnimator animatorYAngle = ObjectAnimator.ofFloat(binding.subtitleText, View.SCALE_Y, 1f, 1.02f, 1f);
                            textAnimator.addListener(new SimpleAnimatorListener() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if(isDayMode){
                                        binding.subtitleText.setTextColor(ColorUtils.getColor(R.color.color_444444));
                                    }else{
                                        binding.subtitleText.setTextColor(ColorUtils.getColor(R.color.common_white));
                                    }
                                }
                            });
                            textAnimator.playTogether(animatorXAngle, animatorYAngle);
                            textAnimator.setDuration(800);
                            textAnimator.setStartDelay(400);
                            textAnimator.start();
                        }
                    }
                });
                animator4.start();

                // setTextData has already set this visibility by the time layout runs, so the
                // counter layout animates only when it is shown.
                if(binding.faithDaysLayout.getVisibility() == VISIBLE){
                    ObjectAnimator animator5 = ObjectAnimator.ofFloat(binding.faithDaysLayout, View.Y,
                            binding.faithDaysLayout.getY(), binding.faithDaysLayout.getY() - offset);
                    animator5.setDuration(600);
                    animator5.setStartDelay(1800);
                    animator5.start();

                    ObjectAnimator animator6 = ObjectAnimator.ofFloat(binding.faithDaysLayout, ALPHA,
                            0f, 1f);
                    animator6.setDuration(600);
                    animator6.setStartDelay(1800);
                    animator6.start();
                }
            }
        });
    }

    /**
     * Order matters. The animation must be chosen before playAnimation, and setTextData must run
     * before startEntranceAnimation, whose layout callback reads the counter visibility and
     * faithDays. Each call also writes the current mode to Prefs.
     */
    @Override
    public void startLottie() {
        setLottieAnimation();
        updateTextColor();
        adjustLottieSize();
        binding.lottieView.playAnimation();
        setTextData();

        startEntranceAnimation();
    }

    @Override
    public void fadeIn() {
    }

    /**
     * Cancelling fires the pulse's end listener, which restores the normal subtitle colour.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(textAnimator != null){
            textAnimator.cancel();
        }
    }

    /**
     * Sizes the Lottie to cover the screen at a 375:834 aspect ratio: one side matches the screen
     * and the other grows. On 1080x1920, 375/1080 ≈ 0.347 is below 834/1920 ≈ 0.434, so the width
     * stays 1080 and the height becomes 834*1080/375 ≈ 2401. On 1080x2600, the else branch keeps
     * the height and sets the width to 375*2600/834 ≈ 1169.
     */
    void adjustLottieSize(){
        ViewGroup.LayoutParams layoutParams = binding.lottieView.getLayoutParams();

        //比较宽高比，使Lottie动画一边贴合屏幕，另一边按动画的宽高比放大铺满
        float screenWidth = DimenUtils.getScreenWidth(App.context);
        float screenHeight = DimenUtils.getScreenHeight(App.context);

        if ((float) 375 / screenWidth < (float) 834 / screenHeight) {
            screenHeight = 834 * screenWidth / (float) 375;
        } else {
            screenWidth = 375 * screenHeight / (float) 834;
        }

        Logger.info("SplashTestView", "onCreate: screenWidth = " + screenWidth + ", screenHeight = " + screenHeight);

        // The int casts drop the fractions, e.g. 2401.92 becomes 2401.
        layoutParams.width = (int) screenWidth;
        layoutParams.height = (int) screenHeight;

        binding.lottieView.setLayoutParams(layoutParams);
    }

    /**
     * Left empty, like pulseStars and animateClouds below; these hooks have no effect in this
     * view.
     */
    public void setLottieProgress(float progress) {

    }
    @Override
    public void pulseStars() {

    }

    @Override
    public void animateClouds() {

    }
}
