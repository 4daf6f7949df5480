/*
 * Draws a circular progress arc for a pull-to-refresh header, driven through the IRefreshStatus
 * callbacks. While the user pulls, pullProgress grows the arc's sweep. refreshing then starts an
 * endless animator that spins the arc's start angle, and reset cancels it and returns to an empty
 * arc. onSizeChanged fits the arc bounds to the view and rebuilds the circular background, and
 * detaching from the window stops the animator.
 */
package com.minovex.library.common.refresh.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;

import com.dinuscxj.refresh.IRefreshStatus;

public class MaterialRefreshView extends View implements IRefreshStatus {

    private float strokeWidth;

    private final RectF arcBounds = new RectF();
    private final Paint paint = new Paint();

    private float startDegrees;
    private float swipeDegrees;
    private ValueAnimator animator;

    private int shadowRadius;
    private boolean refreshing;

    public MaterialRefreshView(Context context) {
        this(context, null);
    }

    public MaterialRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Dimensions are set before the paint because initPaint reads the stroke width.
        initDimensions();
        initPaint();
    }

    /**
     * The paint uses stroke style, so only the outline from startDegrees spanning swipeDegrees
     * clockwise is drawn, inside the inset bounds.
     */
    private void drawArc(Canvas canvas) {
        canvas.drawArc(arcBounds, startDegrees, swipeDegrees, false, paint);
    }

    private boolean useOvalShape() {
        return true;
    }

    /**
     * Rebuilt on every size change; with the oval shape the shadow comes from the density-scaled
     * elevation, and the fill is a near-white color.
     */
    private void setupBackground(float radius) {
        ShapeDrawable circle;
        float density = getContext().getResources().getDisplayMetrics().density;
        final int diameter = (int) (radius * density * 2f);
        final int shadowYOffset = (int) (density * 1.75f);
        final int shadowXOffset = (int) (density * 0f);
        final int color = Color.parseColor("#FFFAFAFA");;
        shadowRadius = (int) (density * 3.5f);
        if (useOvalShape()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4f * density);
        } else {
            ShadowShape ss = new ShadowShape(shadowRadius, diameter);
            circle = new ShapeDrawable(ss);
            // A Paint shadow layer on shapes only renders in software.
            ViewCompat.setLayerType(this, View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    0x1E000000);
            final int padding = shadowRadius;
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);
    }

    private class ShadowShape extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint = new Paint();
        private int diameter;

        public ShadowShape (int shadowRadius, int diameter) {
            MaterialRefreshView.this.shadowRadius = shadowRadius;
            this.diameter = diameter;
            gradient = new RadialGradient(this.diameter / 2,
                    this.diameter / 2,
                    MaterialRefreshView.this.shadowRadius,
                    new int[] {
                            0x3D000000, 0},
                    null,
                    Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = MaterialRefreshView.this.getWidth();
            final int viewHeight = MaterialRefreshView.this.getHeight();
            canvas.drawCircle(viewWidth / 2, viewHeight / 2,
                    (diameter / 2 + MaterialRefreshView.this.shadowRadius), shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2), paint);
        }
    }

    private void initDimensions() {
        // Two density-independent pixels in pixels, so the stroke looks alike on every density;
        // 285 degrees puts the start 15 degrees clockwise past the top.
        strokeWidth = getResources().getDisplayMetrics().density * 2;
        startDegrees = 285;
        swipeDegrees = 0;
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#FF669900"));
    }

    /**
     * Removes the update listener as well as cancelling and clears the field, so the old animator
     * can no longer move startDegrees and a repeat call does nothing.
     */
    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    /**
     * Each 888 ms cycle moves the start angle linearly from 285 to 645 degrees, one full turn,
     * then restarts without end; at t = 0.5 the start is 465, the same spot as 105. The sweep
     * stays as the pull left it.
     */
    private void startAnimator() {
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                setStartDegrees(285 + 360 * t);
            }
        });
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(888);
        animator.start();
    }

    private void setStartDegrees(float degrees) {
        startDegrees = degrees;
        // postInvalidate schedules a redraw from the animator update or any other thread.
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the infinite repeat once the view leaves the window.
        cancelAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawArc(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The arc sits in a square centred in the view and shrunk by a third of its radius on each
        // side; a 120 by 120 view gives radius 60 and bounds from about 20 to 100.
        float radius = Math.min(w, h) / 2f;
        float centerX = w / 2f;
        float centerY = h / 2f;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        arcBounds.inset(0.333f * radius, 0.333f * radius);

        setupBackground(radius);
    }

    @Override
    public void pullProgress(float pullDistance, float pullProgress) {
        // Ignored while refreshing so the spinning arc keeps its sweep; otherwise 0.5 gives 165
        // degrees and 1.4 is clamped to 330.
        if (!refreshing) {
            setSwipeDegrees(330 * Math.min(1f, pullProgress));
        }
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshing() {
        // Set before the spin starts so that pull updates arriving during it no longer change the
        // sweep.
        refreshing = true;
        startAnimator();
    }

    @Override
    public void releaseToRefresh() {

    }

    @Override
    public void reset() {
        // Restores the starting angle and empty sweep without posting an invalidate, so the change
        // appears on the next draw.
        cancelAnimator();
        refreshing = false;
        startDegrees = 285;
        swipeDegrees = 0;
    }

    public void setSwipeDegrees(float degrees) {
        swipeDegrees = degrees;
        // A zero sweep stays empty, so the arc is hidden at the start of a pull.
        if (degrees == 0) {
            swipeDegrees = 0;
        }
        postInvalidate();
    }
}
