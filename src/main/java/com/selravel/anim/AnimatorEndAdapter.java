package com.selravel.anim;

import android.animation.AnimatorListenerAdapter;

/** An animator listener for callers that only handle the end of an animation (onAnimationEnd). */
public abstract class AnimatorEndAdapter extends AnimatorListenerAdapter {
}
