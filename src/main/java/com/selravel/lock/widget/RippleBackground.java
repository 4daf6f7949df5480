/*
 * Draws pulses behind its children. The constructor reads styled attributes, adds rippleAmount
 * hidden circle views centred in the layout and builds one animator set in which each circle
 * scales from 1 to rippleScale while its alpha changes, each circle starting rippleDelay after the
 * one before. startRippleAnimation shows the circles and starts the set, stopRippleAnimation ends
 * it, and the started flag makes a repeated call do nothing. All circles share one Paint and the
 * outer strokeWidth.
 */
package com.selravel.lock.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;

import app.resources.ColorResources;
import app.resources.DimenRes2;
import app.resources.StyleableIds;

/**
 * 波纹背景
 */
public class RippleBackground extends RelativeLayout {

    private static final int DEFAULT_DURATION_TIME = 3000;
    private static final int DEFAULT_RIPPLE_COUNT = 6;
    private static final float DEFAULT_SCALE = 6.0f;
    /**
     * Type 0 fills the circles; any other value draws them as outlines.
     */
    private static final int DEFAULT_FILL_TYPE = 0;

    /**
     * Built once in initAttributes with three animators per circle: scale X, scale Y and alpha.
     */
    private AnimatorSet animatorSet;
    private ArrayList<Animator> animatorList;
    /**
     * One set of params, shared by every circle, that centres it in this layout.
     */
    private LayoutParams rippleParams;
    private Paint paint;

    // -------------------- 可配置属性 --------------------
    // 水波颜色
    private int rippleColor;
    // 水波描边宽度，填充类型时为 0
    private float strokeWidth;
    // 水波半径
    private float radius;
    // 扩散动画时长 default 3000
    private int duration;
    // 水波数量 default 6
    private int rippleAmount;
    // 波纹扩散动画缩放比例  default 6.0f
    private float rippleScale;
    // 填充类型,默认填充 0,边框 1
    private int rippleType;

    // 两个波纹之间的间隔时间
    private int rippleDelay;

    private boolean started = false;
    private ArrayList<RippleCircleView> rippleViewList = new ArrayList<>();

    /** The layout inflater's constructor. */
    public RippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are required outside the layout editor, and in edit mode no ripples are built.
     */
    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @RequiresApi
    private void initAttributes(Context context, AttributeSet attrs) {

        // In edit mode no attributes are read and no circles or animators are created.
        if (isInEditMode()) {
            return;
        }

        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RippleBackground);
        // Each attribute missing from XML falls back to a resource value or a DEFAULT_ constant.
        rippleColor = typedArray.getColor(StyleableIds.RippleBackground_rb_color, getResources().getColor(ColorResources.accent));
        strokeWidth = typedArray.getDimension(StyleableIds.RippleBackground_rb_strokeWidth, getResources().getDimension(DimenRes2.rippleStrokeWidth));
        radius = typedArray.getDimension(StyleableIds.RippleBackground_rb_radius, getResources().getDimension(DimenRes2.rippleRadius));
        duration = typedArray.getInt(StyleableIds.RippleBackground_rb_duration, DEFAULT_DURATION_TIME);
        rippleAmount = typedArray.getInt(StyleableIds.RippleBackground_rb_rippleAmount, DEFAULT_RIPPLE_COUNT);
        rippleScale = typedArray.getFloat(StyleableIds.RippleBackground_rb_scale, DEFAULT_SCALE);
        rippleType = typedArray.getInt(StyleableIds.RippleBackground_rb_type, DEFAULT_FILL_TYPE);
        typedArray.recycle();

        // 计算两条波纹之间的启动间隔
        rippleDelay = duration / rippleAmount;
        paint = new Paint();
        paint.setAntiAlias(true);

        // 填充或描边
        if (rippleType == DEFAULT_FILL_TYPE) {
            // A filled circle has no outline, so zeroing the stroke keeps both the view size and
            // the drawn radius equal to radius.
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }

        paint.setColor(rippleColor);

        // Each circle view is a square 2 × (radius + strokeWidth) wide. Example: radius 50 px and
        // stroke 4 px in outline mode gives 108 px, and onDraw draws radius 54 − 4 = 50, so the
        // stroke stays inside the view.
        rippleParams = new LayoutParams((int) (2 * (radius + strokeWidth)), (int) (2 * (radius + strokeWidth)));
        rippleParams.addRule(CENTER_IN_PARENT, TRUE);


        animatorSet = new AnimatorSet();
        // The set passes its interpolator to each child animator, so every pulse speeds up and
        // then slows within a cycle.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorList = new ArrayList<>();

        // With the defaults, 3000 ms over 6 circles gives 500 ms steps: circle i starts at i × 500
        // ms and, once all six run, they stay evenly spaced across each 3 s cycle. The integer
        // division drops any remainder, and a rippleAmount of 0 makes it throw
        // ArithmeticException.
        for (int i = 0; i < rippleAmount; i++) {
            RippleCircleView rippleView = new RippleCircleView(getContext());
            // 默认不显示
            addView(rippleView, rippleParams);
            rippleViewList.add(rippleView);

            // The property names resolve to setScaleX and setScaleY. Scaling keeps the circle
            // centred because a view's pivot defaults to its centre.
            ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, rippleScale);
            scaleXAnimation.setRepeatCount(ObjectAnimator.INFINITE);
            // 重复模式为重新执行动画
            scaleXAnimation.setRepeatMode(ObjectAnimator.RESTART);
            // 设置启动延时
            scaleXAnimation.setStartDelay(i * rippleDelay);
            // 设置动画时长
            scaleXAnimation.setDuration(duration);
            animatorList.add(scaleXAnimation);

            // 缩放 Y 轴
            ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, rippleScale);
            scaleYAnimation.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimation.setRepeatMode(ObjectAnimator.RESTART);
            // 设置启动延时
            scaleYAnimation.setStartDelay(i * rippleDelay);
            // 设置动画时长
            scaleYAnimation.setDuration(duration);
            animatorList.add(scaleYAnimation);

            // 透明度变化
            ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(rippleView, "Alpha", 0.1f, 1.0f, 0.4f, 0.1f);
            // Alpha goes 0.1 to 1.0 to 0.4 to 0.1, so each pulse ends nearly transparent just
            // before it restarts at scale 1.
            alphaAnimation.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimation.setRepeatMode(ObjectAnimator.RESTART);
            // 设置启动延时
            alphaAnimation.setStartDelay(i * rippleDelay);
            // 设置动画时长
            alphaAnimation.setDuration(duration);
            animatorList.add(alphaAnimation);
        }

        // All animators start together and each waits its own start delay; the delay applies only
        // to the first cycle, and later RESTART repeats follow one another with no gap.
        animatorSet.playTogether(animatorList);

    }

    public void startRippleAnimation() {
        if (started) {
            return;
        }
        // Circles stay invisible until the first start, so nothing shows before the animation
        // runs.
        for (RippleCircleView rippleView : rippleViewList) {
            rippleView.setVisibility(VISIBLE);
        }
        animatorSet.start();
        started = true;
    }

    public void stopRippleAnimation() {
        if (!started) {
            return;
        }
        // The circles keep their visibility after end(), and a later start runs the same set
        // again.
        animatorSet.end();
        started = false;
    }

    /**
     * An inner class, so onDraw can read the outer paint and strokeWidth.
     */
    private class RippleCircleView extends View {

        public RippleCircleView(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        // 绘制内部圆
        @Override
        protected void onDraw(Canvas canvas) {
            // The smaller side keeps the circle within the view. Subtracting strokeWidth keeps an
            // outline inside the bounds; for filled circles the stroke is 0.
            int radius = Math.min(getWidth(), getHeight()) / 2;
            // 根据控件的宽度，进行绘图
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius - strokeWidth, paint);
        }
    }
}
