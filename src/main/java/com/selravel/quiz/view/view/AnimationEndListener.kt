/*
 * Runs onComplete once, when an animator ends normally. The shared doneFlag is set on cancel or by
 * the caller, and it suppresses the end callback that Android sends after a cancel.
 */
package com.selravel.quiz.view.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.jvm.internal.Ref

class AnimationEndListener(private val doneFlag: Ref.BooleanRef, private val onComplete: () -> Unit) :
    AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        doneFlag.element = true
        animation.removeListener(this)
    }
    override fun onAnimationEnd(animation: Animator) {
        if (doneFlag.element) return
        doneFlag.element = true
        animation.removeListener(this)
        onComplete()
    }
}
