/*
 * Draws a preview of the bottom-corner trigger areas. Each enabled side gets two rectangles: a
 * vertical strip along the screen edge, and a horizontal strip along the bottom that sits beside
 * it. Their sizes are interpolated between min and max dimension resources from a percent. The
 * formula is the same one SwipeWindowTriggerView.updateLayout uses, so the preview matches the
 * real windows. Drawing uses the size recorded in onSizeChanged.
 */
package com.minovex.swipemenu.core.setting.area;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.minovex.resources.AppResources;

/**
 * 底部侧滑区域，能够显示设置之后的效果
 */
public class TriggerAreaView extends View {
    private int minWidth; // 底部侧滑区域的最小宽度
    private int maxWidth; // 底部侧滑区域的最大宽度
    /**
     * The ranges are cached so updateSizes only has to scale them.
     */
    private int widthRange;

    private int minHeight; // 底部侧滑区域的最小高度
    private int maxHeight; // 底部侧滑区域的最大高度
    private int heightRange;

    private int minLandSize; // 底部侧滑区域的最小边长（底部区域的高度和侧边区域的宽度）
    private int maxLandSize; // 底部侧滑区域的最大边长
    private int landRange;

    /**
     * Recorded in onSizeChanged; onDraw uses them as the right and bottom edges of the drawing.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Start at the minimums so the view has sizes before any percent is set.
     */
    private int currentWidth;
    private int currentHeight;
    private int currentLandSize;


    /**
     * Both start false, so nothing is drawn until a setter enables a side.
     */
    private boolean leftEnabled, rightEnabled;

    private Paint paint;

    public TriggerAreaView(Context context) {
        super(context);
        initDimensions(context);
    }

    public TriggerAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    private void initDimensions(Context context) {
        Resources res = getResources();

        minWidth = res.getDimensionPixelSize(AppResources.Dimen.swipe_trigger_area_min_width);
        maxWidth = res.getDimensionPixelSize(AppResources.Dimen.swipe_trigger_area_max_width);
        widthRange = maxWidth - minWidth;

        minHeight = res.getDimensionPixelSize(AppResources.Dimen.swipe_trigger_area_min_height);
        maxHeight = res.getDimensionPixelSize(AppResources.Dimen.swipe_trigger_area_max_height);
        heightRange = maxHeight - minHeight;

        minLandSize = res.getDimensionPixelSize(AppResources.Dimen.swipe_trigger_area_min_land);
        maxLandSize = res.getDimensionPixelSize(AppResources.Dimen.swipe_trigger_area_max_land);
        landRange = maxLandSize - minLandSize;

        currentWidth = minWidth;
        currentHeight = minHeight;
        currentLandSize = minLandSize;

        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff41484c);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // startTop is the top of the vertical edge strip; sideTop is the top of the bottom strip,
        // whose height equals the land size.
        int startTop = viewHeight - currentHeight;
        int sideTop = viewHeight - currentLandSize;
        int rightStart = viewWidth - currentLandSize;

        if (leftEnabled) {
            // Left side: the edge strip spans x 0 to land, and the bottom strip starts at x land,
            // so the two touch without overlapping.
            canvas.drawRect(0, startTop, currentLandSize, viewHeight, paint);
            canvas.drawRect(currentLandSize, sideTop, currentLandSize + currentWidth, viewHeight, paint);
        }

        if (rightEnabled) {
            // Mirror of the left side: the bottom strip ends where the right edge strip begins, at
            // viewWidth minus land.
            float start = rightStart - currentWidth;
            float end = rightStart;
            canvas.drawRect(start, sideTop, end, viewHeight, paint);
            canvas.drawRect(end, startTop, viewWidth, viewHeight, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
    }

    public void setTriggerAreaPercent(int percent) {
        // 计算当前的宽度/高度/边长，根据比例进行计算
        updateSizes(percent);

        // postInvalidate can be called from any thread; the next onDraw uses the new sizes.
        postInvalidate();
    }

    private void updateSizes(int percent) {
        // Half a percent is added and the result is truncated by the int cast. Example: widthRange
        // 200, minWidth 40 and percent 50 give 200 * 50.5 / 100 = 101, plus 40, which is 141.
        float offsetPercent = percent + 0.5f;
        currentWidth = (int) (widthRange * offsetPercent / 100.0f + minWidth);
        currentHeight = (int) (heightRange * offsetPercent / 100.0f + minHeight);
        currentLandSize = (int) (landRange * offsetPercent / 100.0f + minLandSize);
    }

    public void setLeftTrigger(boolean show) {
        leftEnabled = show;
        postInvalidate();
    }

    public void setRightTrigger(boolean show) {
        rightEnabled = show;
        postInvalidate();
    }
}
