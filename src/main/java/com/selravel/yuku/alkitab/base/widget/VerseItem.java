package com.selravel.yuku.alkitab.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The row of one verse. After setFlashTime it draws a fading highlight over itself for
 * FLASH_DURATION ms, so the reader sees which verse was jumped to.
 */
public class VerseItem extends LinearLayout {

    private static final long FLASH_DURATION = 2000L;
    private static final int FLASH_COLOR = Color.rgb(0xff, 0xeb, 0x3b);

    private long flashTime;

    public VerseItem(Context context) {
        super(context);
    }

    public VerseItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the flash at the given time (System.currentTimeMillis()); 0 stops it. */
    public void setFlashTime(long flashTime) {
        this.flashTime = flashTime;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (flashTime == 0L) return;
        long elapsed = System.currentTimeMillis() - flashTime;
        if (elapsed < 0 || elapsed >= FLASH_DURATION) return;
        int alpha = (int) (0x80 * (FLASH_DURATION - elapsed) / FLASH_DURATION);
        canvas.drawColor(Color.argb(alpha, Color.red(FLASH_COLOR), Color.green(FLASH_COLOR), Color.blue(FLASH_COLOR)));
        postInvalidateOnAnimation();
    }
}
