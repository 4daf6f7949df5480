/*
 * Shows a list of integers one after another in a TextSwitcher, each new value sliding up from
 * below while the old one slides out above, then briefly pulses the text on screen. Calls are
 * expected in the order setData, setDuration (which reads the list size), startPlay. startPlay
 * shows one value and posts the pulse, and each finished out-animation shows the next value, so
 * the switches chain themselves until the list runs out. Both paths advance the shared playIndex,
 * which is never reset.
 */
package com.selravel.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.minovex.library.base.CollectionUtils;
import com.minovex.library.base.MainHandler;
import com.selravel.base.App;
import com.selravel.utils.DateUtil;

import android.animation.AnimatorListenerAdapter;

import java.util.List;

import kjv.bible.kingjamesbible.R;

public class SwitchTextView extends TextSwitcher {


    /**
     * Delay in milliseconds before the pulse runs after startPlay; setDuration replaces it with
     * the total play time.
     */
    private int interval = 1000;
    private final TranslateAnimation outAnimation;
    private final TranslateAnimation inAnimation;
    /**
     * Index of the next value to show; starting at 1 means the first startPlay shows data.get(1),
     * not the first element.
     */
    private int playIndex = 1;

    private final Runnable pulseRunnable = this::playPulse;
    AnimatorSet pulseAnimator;

    /**
     * Read once at construction, so the text colours follow the night state at creation time only.
     */
    private final boolean darkMode = DateUtil.isNight();

    public SwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> createTextView(context));
        // Both animations move the same distance: incoming text travels from dy below up to its
        // place, outgoing text from its place to dy above.
        int dy = (int) context.getResources().getDimension(R.dimen.qb_px_34);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        inAnimation = new TranslateAnimation(0, 0, dy, 0);
        inAnimation.setInterpolator(linearInterpolator);
        outAnimation = new TranslateAnimation(0, 0, 0, -dy);
        outAnimation.setInterpolator(linearInterpolator);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each setText swaps views and starts both animations, so calling it again here
                // chains the next step; once playIndex reaches data.size() the chain stops. With 5
                // values, startPlay shows index 1 and this listener then shows 2, 3 and 4.
                if (CollectionUtils.isEmpty(data)) {
                    return;
                }
                if (playIndex < data.size()) {
                    setText(String.valueOf(data.get(playIndex)));
                    playIndex++;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    private View createTextView(Context context) {
        TextView textView = new TextView(context);
        // The font is loaded from assets each time the factory runs, once for each of the two
        // views the switcher holds.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-ExtraBold.ttf"));
        if (darkMode) {
            textView.setTextColor(com.selravel.utils.ColorUtils.getColor(R.color.color_dd850c));
        } else {
            textView.setTextColor(com.selravel.utils.ColorUtils.getColor(R.color.color_ffcf5f));
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.qb_px_22));
        return textView;
    }

    private void playPulse() {
        // Scales the view now shown by 2% and back on both axes over 800 ms, giving it a brighter
        // colour while it runs and restoring the normal colour when it ends.
        ObjectAnimator scaleX = ObjectAnimator
                .ofFloat(getCurrentView(), View.SCALE_X, 1f, 1.02f, 1f);
        ObjectAnimator scaleY = ObjectAnimator
                .ofFloat(getCurrentView(), View.SCALE_Y, 1f, 1.02f, 1f);
        pulseAnimator = new AnimatorSet();
        pulseAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (darkMode) {
                    ((TextView) getCurrentView()).setTextColor(com.selravel.utils.ColorUtils.getColor(R.color.color_ff8f0b));
                } else {
                    ((TextView) getCurrentView()).setTextColor(com.selravel.utils.ColorUtils.getColor(R.color.color_ffe063));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (darkMode) {
                    ((TextView) getCurrentView()).setTextColor(com.selravel.utils.ColorUtils.getColor(R.color.color_dd850c));
                } else {
                    ((TextView) getCurrentView()).setTextColor(com.selravel.utils.ColorUtils.getColor(R.color.color_ffcf5f));
                }
            }
        });
        pulseAnimator.playTogether(scaleX, scaleY);
        pulseAnimator.setDuration(800);
        pulseAnimator.start();
    }

    List<Integer> data;

    public void startPlay() {
        // At least two values are needed because playback starts at index 1.
        if (CollectionUtils.isEmpty(data) || data.size() <= 1) {
            com.socks.library.KLog.d("SWitchTextView", "startPlay: data is empty");
            return;
        }
        setText(String.valueOf(data.get(playIndex)));
        playIndex++;
        // The pulse is timed from startPlay, not from the end of the switching chain.
        MainHandler.postDelayed(pulseRunnable, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the slide animations so they do not keep running on a view that has left the
        // window.
        inAnimation.cancel();
        outAnimation.cancel();
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }

    public void setData(List<Integer> data) {
        // A null or empty list is ignored and any earlier list stays in place.
        if (data == null || data.size() == 0) {
            return;
        }
        this.data = data;
    }

    public void setDuration(int duration) {
        this.interval = duration;
        // Splits the total time across the list: 1000 ms with 5 values gives 200 ms for each in
        // and out animation. setData must already have stored a list, as data starts out null.
        int unit = duration / data.size();
        inAnimation.setDuration(unit);
        outAnimation.setDuration(unit);
    }
}
