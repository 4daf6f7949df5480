/*
 * Shows a three-page guide and closes itself through the skip button or the pager's bounce-back
 * callback. The back key is blocked. A runnable on the shared main handler moves forward one page
 * every 3 s until the last page, index 2, is selected. Selecting that page stops the auto-advance
 * and starts an endless pulse on the skip button. Page-change speed is set through reflection: 800
 * ms for automatic moves and 200 ms once the user touches the pager. Every way of finishing goes
 * through the overridden finish, which logs main-screen analytics, including a variant chosen by a
 * stored test-style preference.
 */
package com.selravel.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.minovex.analytics.core.Analytics;
import com.selravel.activity.ActivityHelper;
import com.minovex.library.base.MainHandler;
import com.selravel.activity.fragment.FunctionGuideFragment;
import com.selravel.base.BaseActivity;
import com.selravel.manager.AutoModeManager;
import com.selravel.storage.PrefStorage;
import com.selravel.utils.ViewUtils2;
import com.selravel.widget.BounceBackViewPager;
import com.selravel.widget.FixedSpeedScroller;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.lang.reflect.Field;

import kjv.bible.kingjamesbible.R;

public class FunctionGuideActivity extends BaseActivity {

    private BounceBackViewPager viewPager;
    private ViewGroup skipLayout;
    private DotsIndicator dotsIndicator;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * Guards startSkipPulse so the animators are created only once, even if page 2 is selected
     * again after swiping back and forth.
     */
    private boolean pulseStarted = false;
    private AnimatorSet pulseAnimatorSet;
    /**
     * Set when page 2 is first selected; from then on the auto-scroll runnable returns without
     * doing anything.
     */
    private boolean lastPageReached = false;

    /**
     * Each run moves forward one page and posts itself again 3000 ms later. Trace: at 3 s the
     * pager goes from 0 to 1; at 6 s it goes from 1 to 2 and posts again. At 9 s the current item
     * is 2 and lastPageReached is true, so the run returns and the chain ends.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager == null || lastPageReached) return;
            if (viewPager.getCurrentItem() >= 2) return;
            scrollToNextPage();
            MainHandler.postDelayed(autoScrollRunnable, 3000L);
        }
    };

    /**
     * Replaces ViewPager's private mScroller field with a new FixedSpeedScroller, so the next page
     * change takes `duration` ms. If the reflection fails, for example because the field is not
     * present, the stack trace is printed and the existing scroller stays in place.
     */
    public void setScrollerDuration(Context context, ViewPager viewPager, int duration){
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(context, new DecelerateInterpolator());
            scroller.setScrollDuration(duration);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        setContentView(R.layout.activity_function_guide);

        viewPager = (BounceBackViewPager) ViewUtils2.findView(this, R.id.nsvp_ViewPager);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When a touch goes down, the speed switches to 200 ms so a drag settles quickly
                // after an 800 ms automatic move. Returning false lets the pager still handle the
                // touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setScrollerDuration(FunctionGuideActivity.this, viewPager, 200);
                }
                return false;
            }
        });
        viewPager.setBounceBackListener(new BounceBackViewPager.BounceBackListener() {
            @Override
            public void onBounceBack() {
                // The isFinishing check stops finish, and the analytics it logs, from running
                // twice if the callback fires again while the activity is already closing.
                if(!FunctionGuideActivity.this.isFinishing()) {
                    FunctionGuideActivity.this.finish();
                }
            }
        });
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return FunctionGuideFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                // The page count is fixed at three, which makes index 2 the last page that the
                // checks in this class test for.
                return 3;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the last page (count 3 minus 1).
                if (position == 2) {
                    lastPageReached = true;
                    MainHandler.removeCallbacks(autoScrollRunnable);
                    startSkipPulse();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        skipLayout = (ViewGroup) ViewUtils2.findView(this, R.id.linel_skip);
        skipLayout.setOnClickListener(this::onSkipClicked);
        dotsIndicator = (DotsIndicator) ViewUtils2.findView(this, R.id.dots_indicator);
        // The dots cannot be clicked, so pages change only by swiping or by auto-scroll.
        dotsIndicator.setDotsClickable(false);
        dotsIndicator.setViewPager(viewPager);

        // Starts the auto-advance chain, with the first move 3 s after creation.
        MainHandler.postDelayed(autoScrollRunnable, 3000L);
    }

    private void onSkipClicked(View view) {
        finish();
    }




    /**
     * Does nothing when already on the last page; otherwise it sets the slower 800 ms speed and
     * then moves forward one page.
     */
    public void scrollToNextPage() {
        if (viewPager != null && pagerAdapter != null) {
            if (viewPager.getCurrentItem() < pagerAdapter.getCount() - 1) {
                setScrollerDuration(this, viewPager, 800);
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    }

    /**
     * Scales the skip layout from 1x to 1.2x on both axes over 1000 ms, then reverses, repeating
     * forever. One grow-and-shrink cycle therefore takes 2 s.
     */
    private void startSkipPulse() {
        if (pulseStarted) return;
        pulseStarted = true;
        pulseAnimatorSet = new AnimatorSet();
        ObjectAnimator pulseAnimatorX = ObjectAnimator.ofFloat(skipLayout, View.SCALE_X, 1f, 1.2f);
        pulseAnimatorX.setDuration(1000);
        pulseAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimatorX.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimatorX.setInterpolator(new LinearInterpolator());
        pulseAnimatorX.start();

        ObjectAnimator pulseAnimatorY = ObjectAnimator.ofFloat(skipLayout, View.SCALE_Y, 1f, 1.2f);
        pulseAnimatorY.setDuration(1000);
        pulseAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimatorY.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimatorY.setInterpolator(new LinearInterpolator());
        pulseAnimatorY.start();

        pulseAnimatorSet.playTogether(pulseAnimatorX, pulseAnimatorY);
        pulseAnimatorSet.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending auto-scroll post so the runnable cannot run against a destroyed
        // activity.
        MainHandler.removeCallbacks(autoScrollRunnable);
        skipLayout.clearAnimation();
        if (pulseAnimatorSet != null) {
            pulseAnimatorSet.cancel();
        }
    }

    /**
     * Runs for every exit path, both skip and bounce-back. It always logs screen_main_home, adds
     * screen_main in auto mode, and adds one screen_main_x entry matching the stored style from a
     * to p. An empty or unknown style adds no variant screen.
     */
    @Override
    public void finish() {
        super.finish();
        Analytics.logScreen("screen_main_home");
        if (AutoModeManager.isAutoMode()) {
            Analytics.logScreen("screen_main");
        }
        String testStyle = PrefStorage.getString("key_group_style_test_type_new", "");
        switch (testStyle) {
            case "group_style_a":
                Analytics.logScreen("screen_main_a");
                break;
            case "group_style_b":
                Analytics.logScreen("screen_main_b");
                break;
            case "group_style_c":
                Analytics.logScreen("screen_main_c");
                break;
            case "group_style_d":
                Analytics.logScreen("screen_main_d");
                break;
            case "group_style_e":
                Analytics.logScreen("screen_main_e");
                break;
            case "group_style_f":
                Analytics.logScreen("screen_main_f");
                break;
            case "group_style_g":
                Analytics.logScreen("screen_main_g");
                break;
            case "group_style_h":
                Analytics.logScreen("screen_main_h");
                break;
            case "group_style_i":
                Analytics.logScreen("screen_main_i");
                break;
            case "group_style_j":
                Analytics.logScreen("screen_main_j");
                break;
            case "group_style_k":
                Analytics.logScreen("screen_main_k");
                break;
            case "group_style_l":
                Analytics.logScreen("screen_main_l");
                break;
            case "group_style_m":
                Analytics.logScreen("screen_main_m");
                break;
            case "group_style_n":
                Analytics.logScreen("screen_main_n");
                break;
            case "group_style_o":
                Analytics.logScreen("screen_main_o");
                break;
            case "group_style_p":
                Analytics.logScreen("screen_main_p");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so pressing back does not close the guide.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
