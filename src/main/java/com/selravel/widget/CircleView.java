/*
 * Paints a filled, anti-aliased circle centred in the view, with a radius of half its smaller
 * side, under the image. Nothing but the image is drawn until setColor has been called once.
 */
package com.selravel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round colour swatch: fills a circle with the colour given by setColor, under any image.
 */
public class CircleView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasColor;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        hasColor = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasColor) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // Example: a 100 by 60 view gives a centre of (50, 30) and a radius of 30, so the
            // circle touches the top and bottom edges.
            canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
        }
        // Called after the circle so the image is drawn on top of the colour.
        super.onDraw(canvas);
    }
}
