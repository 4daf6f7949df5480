package com.minovex.animator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import app.ring.ItemSource;
import app.ring.item.RingItem;

/**
 * A view that animates light rings: each frame it redraws the items of every source it was given
 * for the time since the animation started, until it is stopped.
 */
public class ValueUpdateAnimateView extends View {

    private final List<ItemSource> sources = new ArrayList<>();
    private ValueAnimator animator;
    private long startTime;

    public ValueUpdateAnimateView(Context context) {
        super(context);
    }

    public ValueUpdateAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValueUpdateAnimateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows this source alone and starts the animation. */
    public void start(ItemSource source) {
        sources.clear();
        addRing(source);
    }

    public void startLight(ItemSource source) {
        start(source);
    }

    public void playAnimation(ItemSource source) {
        start(source);
    }

    /** Adds a source to the ones shown and starts the animation if it is not running. */
    public void addRing(ItemSource source) {
        if (source != null) {
            sources.add(source);
        }
        if (animator == null) {
            startTime = System.currentTimeMillis();
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> invalidate());
            animator.start();
        }
        invalidate();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    public void stopLight() {
        stop();
    }

    public void stopAnimation() {
        stop();
    }

    /** Stops and forgets every source. */
    public void release() {
        stop();
        sources.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        for (ItemSource source : sources) {
            for (RingItem item : source.getItems()) {
                item.draw(canvas, elapsed);
            }
        }
    }
}
