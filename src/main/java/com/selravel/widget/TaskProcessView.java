/*
 * Shows one step of a progress list: a title, plus a connecting line and an icon that can be
 * hidden or faded in. fadeIn runs two 1600 ms decelerating alpha animations from 0 to 1, one on
 * the line and one on the icon, with the same start delay. A caller can list several steps with
 * growing delays so they appear one after another, and call resetAlpha to hide both again before
 * replaying.
 */
package com.selravel.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovex.library.base.StringUtil;
import com.selravel.utils.ViewFinder;

import kjv.bible.kingjamesbible.R;

public class TaskProcessView extends LinearLayout {
    private TextView titleView;
    private ImageView lineView;
    private ImageView iconView;

    public TaskProcessView(Context context) {
        super(context);

        initView();
    }

    public TaskProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public TaskProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_task_process, this);
        titleView = ViewFinder.findView(rootView, R.id.txtv_ProcessTitle);
        lineView = ViewFinder.findView(rootView, R.id.imgv_ProcessLine);
        iconView = ViewFinder.findView(rootView, R.id.imgv_ProcessIcon);
    }

    public void setProcessTitle(String title) {
        // An empty title is shown as blank text.
        titleView.setText(StringUtil.isEmpty((CharSequence) title) ? "" : title);
    }

    public void setProcessTitle(int id) {
        titleView.setText(id);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden line and icon also give up their layout space.
     */
    public void setLineAndIconVisible(boolean visible) {
        if (visible) {
            lineView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        }
    }

    public void fadeIn(long startDelay) {
        fadeIn(null, startDelay);
    }

    /**
     * The listener is added to the icon's animator only. The two animators use the same delay and
     * duration, so its end marks the whole fade: fadeIn(l, 300) ends for both at 1900 ms.
     */
    public void fadeIn(Animator.AnimatorListener listener, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(lineView, View.ALPHA, 0.0f, 1.0f);
        animator.setRepeatCount(0);
        animator.setDuration(1600);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setStartDelay(startDelay);
        animator.start();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(iconView, View.ALPHA, 0.0f, 1.0f);
        animator1.setRepeatCount(0);
        animator1.setDuration(1600);
        animator1.setStartDelay(startDelay);
        animator1.setInterpolator(new DecelerateInterpolator());
        if (listener != null) {
            animator1.addListener(listener);
        }
        animator1.start();
    }

    /**
     * Sets both to fully transparent, so a later fadeIn starts from nothing to see.
     */
    public void resetAlpha() {
        lineView.setAlpha(0.0f);
        iconView.setAlpha(0.0f);
    }
}
