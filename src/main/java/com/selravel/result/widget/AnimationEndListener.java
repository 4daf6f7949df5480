/*
 * Couples a WeekDayView's light effect to an animator: animation start calls startLight with the
 * given ItemRing, and animation end calls stopLight.
 */
package com.selravel.result.widget;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;
import app.ring.ItemRing;

class AnimationEndListener extends AnimatorListenerAdapter {
    final WeekDayView weekDayView;
    private final ItemRing itemRing;

    AnimationEndListener(WeekDayView weekDayView, ItemRing itemRing) {
        this.weekDayView = weekDayView;
        this.itemRing = itemRing;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        weekDayView.binding.lightIv.stopLight();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        weekDayView.binding.lightIv.startLight(itemRing);
    }
}
