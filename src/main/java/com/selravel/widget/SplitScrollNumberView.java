/*
 * Draws one line of digits with a single Paint and animates changes through a shared progress
 * value. setNumber keeps the previous and new digit strings and restarts a 0-to-1 animator; on
 * each frame onDraw rolls the differing digits upward by progress times the line height, inside a
 * one-line clip. onMeasure sizes the view to the current string's text width and one font line.
 * Detaching snaps progress to 1, so the next draw is static.
 */
package com.selravel.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Shows a whole number whose digits each scroll on their own: on setNumber every digit that
 * changes rolls up from its old value to its new one, and unchanged digits stay still.
 */
public class SplitScrollNumberView extends View {

    private static final long SCROLL_DURATION = 600L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The string shown before the latest setNumber; onDraw pairs it with digits from the right, so
     * it may be longer or shorter than digits.
     */
    private String oldDigits = "0";
    private String digits = "0";
    /**
     * Animation fraction from 0 to 1; at 1 every digit is drawn still, so the starting value shows
     * the number without any roll.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    public SplitScrollNumberView(Context context) {
        this(context, null);
    }

    public SplitScrollNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(40 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setNumber(int number) {
        String newDigits = String.valueOf(number);
        // Skipping equal text keeps a running roll from restarting when the same number is set
        // twice.
        if (newDigits.equals(digits)) return;
        boolean sameLength = newDigits.length() == digits.length();
        oldDigits = digits;
        digits = newDigits;
        if (animator != null) {
            animator.cancel();
        }
        // Width is remeasured only when the digit count changes; numbers of the same length keep
        // the current size.
        if (!sameLength) {
            requestLayout();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SCROLL_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        // Reset before start so that a draw before the first update shows the old digits in place,
        // not the finished state.
        progress = 0f;
        animator.start();
    }

    private float lineHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(paint.measureText(digits)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(lineHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        progress = 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineHeight = lineHeight();
        // Puts the top of the ascent at the top padding; ascent is negative, so subtracting it
        // moves the baseline down.
        float baseline = getPaddingTop() - paint.getFontMetrics().ascent;
        canvas.save();
        // Clips to one line, so the digit coming in from below and the one leaving above are
        // hidden outside the band.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getPaddingTop() + lineHeight);
        // Digits are matched from the right, so the ones place of the old number rolls into the
        // ones place of the new one.
        int offset = oldDigits.length() - digits.length();
        float x = getPaddingLeft();
        for (int i = 0; i < digits.length(); i++) {
            String digit = digits.substring(i, i + 1);
            // Example: old "99", new "100": offset is -1, so new index 0 maps to old index -1 and
            // gets an empty old digit, and the 1 rolls up from nothing.
            int oldIndex = i + offset;
            String oldDigit = oldIndex >= 0 && oldIndex < oldDigits.length()
                    ? oldDigits.substring(oldIndex, oldIndex + 1) : "";
            if (progress >= 1f || digit.equals(oldDigit)) {
                canvas.drawText(digit, x, baseline, paint);
            } else {
                // At progress 0.5 with a 50-pixel line, the old digit sits 25 pixels above the
                // baseline and the new one 25 pixels below it.
                float shift = lineHeight * progress;
                canvas.drawText(oldDigit, x, baseline - shift, paint);
                canvas.drawText(digit, x, baseline + lineHeight - shift, paint);
            }
            // Advances by the new digit's width, so the old digit rolling away is drawn at the new
            // digit's position.
            x += paint.measureText(digit);
        }
        canvas.restore();
    }
}
