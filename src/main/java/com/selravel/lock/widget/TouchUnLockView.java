/*
 * Draws a stroked ring around a lock container and grows it with the drag distance, reporting an
 * unlock or cancel when the finger lifts. A press must start inside the container. A move past 10
 * px on either axis starts the drag. From then on, each move sets dragDistance to the
 * straight-line distance from the down point and redraws. On ACTION_UP, a drag longer than 3/7 of
 * maxDistance counts as an unlock; every other ending reports a cancel. Starting and stopping the
 * ripple are passed straight to the inflated RippleBackground.
 */
package com.selravel.lock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.minovex.library.base.DensityUtil;
import com.minovex.library.base.ScreenUtils;
import com.selravel.utils.ViewFinder;

import kjv.bible.kingjamesbible.R;

public class TouchUnLockView extends FrameLayout {

    /**
     * The hit target for presses, and its centre is the centre of the ring.
     */
    private View lockContainer;
    private RippleBackground ripple;

    private float downX;
    private float downY;

    private boolean moved = false;

    /**
     * 0 means pressed but not dragging, 1 means dragging.
     */
    private int state = 0;
    private int baseRadius = 0;
    /**
     * Straight-line pixels from the down point in any direction, truncated to int; added to the
     * ring radius.
     */
    private int dragDistance = 0;
    /**
     * For example, a 1080 px screen gives 720, so the unlock threshold is 720 * 3 / 7, about 308.6
     * px.
     */
    private float maxDistance = 0;

    /**
     * Reused across draws and reset each time, so no style carries over between frames.
     */
    private Paint circlePaint = new Paint();

    public TouchUnLockView(Context context) {
        super(context);
        initView();
    }

    public TouchUnLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TouchUnLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // A FrameLayout skips onDraw by default; without this call the ring would never appear.
        setWillNotDraw(false);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.touch_to_unlock_view, this);
        lockContainer = ViewFinder.findView(view, R.id.fram_UnLockContainer);
        maxDistance = ScreenUtils.getScreenWidth(getContext()) * 2 / 3f;

        ripple = ViewFinder.findView(view, R.id.rb_LockRipple);
        // 22 dp plus 2 px, so the ring sits just outside the container when there is no drag.
        baseRadius = DensityUtil.dpToPx(getContext(), 22) + 2;
    }


    public void startRipple() {
        ripple.startRippleAnimation();
    }


    public void stopRipple() {
        ripple.stopRippleAnimation();
    }

    private void resetPaint() {
        circlePaint.reset();
        circlePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        resetPaint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3);

        int circleRadius = getCircleRadius();
        circlePaint.setColor(Color.parseColor("#99FFFFFF"));
        // The width and height halves use integer division before being added to the float
        // position.
        canvas.drawCircle(lockContainer.getX() + lockContainer.getWidth() / 2, lockContainer.getY() + lockContainer.getHeight() / 2,
                circleRadius, circlePaint);

    }

    /**
     * Edges count as inside.
     */
    private boolean isTouchInside(float x, float y) {
        return x >= lockContainer.getX() && x <= lockContainer.getX() + lockContainer.getWidth()
                && y >= lockContainer.getY() && y <= lockContainer.getY() + lockContainer.getHeight();
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = x;
                downY = y;
                state = 0;

                if (isTouchInside(downX, downY)) {
                    if (listener != null) {
                        listener.onPressDown();
                    }
                    // Claiming ACTION_DOWN is what routes the rest of the gesture here; presses
                    // elsewhere fall to super.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (state == 1) {    // 如果按下后开始拖拽了

                    if (listener != null) {
                        // ACTION_CANCEL always reports a cancel, even when the drag passed the
                        // threshold.
                        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                                && dragDistance > (maxDistance * 3 / 7f)) {
                            listener.onUnlocked();
                        } else {
                            listener.onCanceled();
                        }
                    }

                    state = 0;
                    downX = 0;
                    downY = 0;
                    dragDistance = 0;
                    // Redraws the ring back at its base radius, since dragDistance is now 0.
                    invalidate();
                    return true;
                } else if (state == 0) { // 直接取消
                    if (listener != null) {
                        listener.onCanceled();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (moved || isTouchInside(downX, downY)) {
                    int moveX = (int) (x - downX);
                    int moveY = (int) (y - downY);

                    boolean move = Math.abs(moveX) > 10 || Math.abs(moveY) > 10;
                    if (state == 0 && move) { // 从状态0，move了一点触发拖动
                        state = 1;
                        moved = true;
                    }

                    if (state == 1) { // 如果已经拖动了
                        // Uses radial distance, so a drag in any direction counts toward
                        // unlocking.
                        dragDistance = distance(downX, downY, x, y);
                        invalidate();

                        if (listener != null) {
                            // Capped at 1, e.g. 360 / 720 gives 0.5 and 900 / 720 gives 1.
                            float p = dragDistance / maxDistance;
                            listener.onDragging(p > 1 ? 1 : p);
                        }
                        return true;
                    }
                }

                break;
        }

        return super.onTouchEvent(ev);
    }

    private int getCircleRadius() {
        return baseRadius + dragDistance;
    }

    /**
     * Euclidean distance truncated to whole pixels.
     */
    private int distance(float x1, float y1, float x2, float y2) {
        float pow = (float) Math.pow(x2 - x1, 2) + (float) Math.pow(y2 - y1, 2);
        return (int) Math.sqrt(pow);
    }

    private OnTouchToUnlockListener listener;

    public void setOnTouchToUnlockListener(OnTouchToUnlockListener listener) {
        this.listener = listener;
    }

    public interface OnTouchToUnlockListener {
        void onPressDown();
        void onDragging(float ratio);
        void onUnlocked();
        void onCanceled();
    }

}
