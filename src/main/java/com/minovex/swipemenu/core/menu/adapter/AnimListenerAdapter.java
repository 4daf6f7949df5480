package com.minovex.swipemenu.core.menu.adapter;

import android.view.animation.Animation;

/**
 * An animation listener with empty callbacks, so a caller overrides only the ones it needs.
 */
public abstract class AnimListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
