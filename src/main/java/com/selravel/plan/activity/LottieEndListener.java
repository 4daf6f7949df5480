/*
 * Hides the result screen's animation view once its animation ends, reaching the private binding
 * through PlanResultActivity's static accessor.
 */
package com.selravel.plan.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LottieEndListener extends AnimatorListenerAdapter {

    final PlanResultActivity activity;

    LottieEndListener(PlanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PlanResultActivity.getBinding(activity).animationView.setVisibility(View.GONE);
    }
}
