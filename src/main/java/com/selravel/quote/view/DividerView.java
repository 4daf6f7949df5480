/*
 * Custom view that draws one dashed line through its centre. The constructor reads the dash gap,
 * dash length, thickness, colour and orientation from XML attributes into a stroke Paint. onDraw
 * uses that paint to draw a line across the full width or the full height.
 */
package com.selravel.quote.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import app.resources.StyleableIds;

public class DividerView extends View {
    private int orientation;

    public static int horizontal = 0;
    private Paint paint;

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.DividerView, 0, 0);
        try {
            // Defaults are raw pixel counts: gap 5, dash length 5, thickness 3, plus colour black
            // and horizontal orientation.
            int gap = ta.getDimensionPixelSize(StyleableIds.DividerView_dashGap, 5);
            int size = ta.getDimensionPixelSize(StyleableIds.DividerView_dashLength, 5);
            int thickness = ta.getDimensionPixelSize(StyleableIds.DividerView_dashThickness, 3);
            int lineColor = ta.getColor(StyleableIds.DividerView_divider_line_color, Color.BLACK);
            orientation = ta.getInt(StyleableIds.DividerView_divider_orientation, horizontal);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(lineColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(thickness);
            // Intervals are on/off pairs: {size, gap} draws size pixels, then skips gap pixels.
            // With defaults that is 5 on, 5 off.
            final DashPathEffect dashPath = new DashPathEffect(new float[]{size, gap}, 0);
            paint.setPathEffect(dashPath);
        } finally {
            ta.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the value 0 draws horizontally; any other orientation value draws a vertical line
        // at half the width.
        if (orientation == horizontal) {
            float y = getHeight() * 0.5f;
            canvas.drawLine(0, y, getWidth(), y, paint);
        } else {
            float x = getWidth() * 0.5f;
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }
    /**
     * Replaces the dash colour set from XML and invalidates so that the next draw uses it.
     */
    public void setBgColor(@NonNull int color) {
        paint.setColor(color);
        invalidate();
    }
}
