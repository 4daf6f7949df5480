/*
 * An endless linear animator, started on attach and cancelled on detach, sweeps a phase from 0 to
 * 1 and redraws on each frame. onDraw clips to a circle, fills below a sine curve at the progress
 * height, then strokes the border.
 */
package com.selravel.plan.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A round gauge filled with water up to the plan's progress (0-100), whose surface is a moving
 * sine wave; one wave length passes in the animation duration.
 */
public class WaveLoadingView extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    private int progress;
    private long animDuration = 1000;
    private float phase;
    private ValueAnimator animator;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#4A90E2"));
        wavePaint.setColor(Color.parseColor("#804A90E2"));
    }

    /**
     * Also retimes an animator that is already running; otherwise the value takes effect at the
     * next attach.
     */
    public void setAnimDuration(long duration) {
        animDuration = duration;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    /** The fill level, 0 to 100. */
    public void setProgressValue(int value) {
        // Clamped, so 150 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh animator is built on each attach, because detaching discards the old one.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // Inset by the stroke width so the border stays inside the view: a 200x100 view at density
        // 2 has a 4 px stroke and a radius of 46.
        float radius = Math.min(w, h) / 2f - borderPaint.getStrokeWidth();
        float cx = w / 2f;
        float cy = h / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        // The water line in y: progress 0 puts it at the circle's bottom, 100 at its top, and 50
        // at the centre.
        float level = cy + radius - 2 * radius * progress / 100f;
        // Flat when empty or full, so no wave shows past the rim; otherwise the crest height is 8%
        // of the radius.
        float amplitude = progress == 0 || progress == 100 ? 0 : radius * 0.08f;
        wavePath.reset();
        // Starting and closing along the bottom edge makes the filled region everything under the
        // wave.
        wavePath.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // Across the full width the angle spans one wave length, and phase slides it: a phase
            // of 0.25 shifts the wave by a quarter.
            double angle = 2 * Math.PI * (x / (double) w + phase);
            wavePath.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        // Restored before the border is drawn, so the clip does not cut the stroke.
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, borderPaint);
    }
}
